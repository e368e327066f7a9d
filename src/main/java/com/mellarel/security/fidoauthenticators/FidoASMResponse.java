/*
 * Pairs an ASM status code with optional response data and turns them into JSON. The JSON holds
 * the code's numeric value and leaves responseData out when it is null. The exts field is always
 * null.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoASMResponse {
    final FidoASMStatusCode statusCode;
    final JSONObject responseData;
    final FidoExtension[] exts = null;

    FidoASMResponse(FidoASMStatusCode statusCode, JSONObject responseData) {
        this.statusCode = statusCode;
        this.responseData = responseData;
    }

    JSONObject toJson() throws JSONException {
        JSONObject j = new JSONObject();

        j.put("statusCode", statusCode.value);
        if (responseData != null) {
            j.put("responseData", responseData);
        }

        return j;
    }
}
