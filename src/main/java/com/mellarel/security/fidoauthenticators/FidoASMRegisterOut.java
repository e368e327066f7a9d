/*
 * Carries a registration's assertion and its scheme name and renders them as a JSON object with
 * assertion and assertionScheme keys. A JSONException while building the object becomes a
 * FatalError, so toJson has no checked failure for callers to handle.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoASMRegisterOut {
    final String assertion;
    final String assertionScheme;

    FidoASMRegisterOut(String assertion, String assertionScheme) {
        this.assertion = assertion;
        this.assertionScheme = assertionScheme;
    }

    JSONObject toJson() {
        JSONObject j;
        try {
            j = new JSONObject();
            j.put("assertion", assertion);
            j.put("assertionScheme", assertionScheme);
        } catch (JSONException e) {
            throw new FatalError("FidoASMRegisterOut.toJson error", e);
        }
        return j;
    }
}
