/*
 * Groups the header, assertions and fcParams of one registration response and serializes them into
 * a single JSON object.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFRegistrationResponse {
    final FidoUAFHeader header;
    final FidoUAFRegistrationAssertion[] assertions;
    final String fcParams;

    FidoUAFRegistrationResponse(FidoUAFHeader header, FidoUAFRegistrationAssertion[] assertions, String fcParam) {
        this.header = header;
        this.assertions = assertions;
        this.fcParams = fcParam;
    }

    /**
     * Writes the keys header, assertions and fcParams; a JSONException becomes an unchecked
     * FatalError.
     */
    JSONObject toJson() {
        try {
            JSONObject result = new JSONObject();
            result.put("header", this.header.toJson());
            result.put("assertions", FidoUAFRegistrationAssertion.toJsonArray(assertions));
            result.put("fcParams", fcParams);

            return result;
        } catch (JSONException ex) {
            throw new FatalError(ex);
        }
    }
}
