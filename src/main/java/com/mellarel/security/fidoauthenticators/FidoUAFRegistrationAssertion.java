/*
 * Holds one registration assertion read from an authenticator's JSON output and writes it back out
 * as JSON for the registration response.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFRegistrationAssertion {
    final String assertionScheme;
    final String assertion;

    /**
     * Both assertionScheme and assertion must be present, non-empty strings, or PROTOCOL_ERROR is
     * thrown. A string-valued exts field stops processing with a FatalError.
     */
    FidoUAFRegistrationAssertion(JSONWrapper obj) throws FidoUAFException {
        String assertionScheme = obj.get("assertionScheme").asString();
        String assertion = obj.get("assertion").asString();

        if (assertionScheme == null || assertionScheme.isEmpty()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "assertionScheme missing or empty");
        }

        if (assertion == null || assertion.isEmpty()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "assertion missing or empty");
        }

        if (obj.get("exts").asString() != null) {
            throw new FatalError("exts handling not implemented");
        }

        this.assertionScheme = assertionScheme;
        this.assertion = assertion;
    }

    /**
     * A JSONException from put becomes an unchecked FatalError, so callers need no checked
     * handling.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("assertionScheme", assertionScheme);
            result.put("assertion", assertion);
        } catch (JSONException ex) {
            throw new FatalError(ex);
        }

        return result;
    }

    /**
     * Keeps array order, with one JSON object per assertion.
     */
    public static JSONArray toJsonArray(FidoUAFRegistrationAssertion[] assertion) {
        JSONArray result = new JSONArray();
        for (FidoUAFRegistrationAssertion assertion1 : assertion) {
            result.put(assertion1.toJson());
        }
        return result;
    }
}
