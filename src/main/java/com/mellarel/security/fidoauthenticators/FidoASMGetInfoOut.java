/*
 * Wraps the authenticator list of a GetInfo reply and serializes it as a JSON object whose one
 * key, "Authenticators", holds each authenticator's JSON in array order.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoASMGetInfoOut {
    final FidoASMAuthenticatorInfo[] Authenticators;

    FidoASMGetInfoOut(FidoASMAuthenticatorInfo[] authenticators) {
        Authenticators = authenticators;
    }

    JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("Authenticators", FidoASMAuthenticatorInfo.toJsonArray(Authenticators));
        return result;
    }
}
