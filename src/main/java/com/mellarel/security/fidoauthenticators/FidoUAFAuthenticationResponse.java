/*
 * Carries an authentication response's header, sign assertions and base64url fcParams string and
 * writes them as a JSON object with the keys header, assertions and fcParams; a JSONException
 * while building it is rethrown as the unchecked FatalError.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFAuthenticationResponse {

    final FidoUAFHeader header;
    final FidoUAFAuthenticatorSignAssertion[] assertions;
    final String fcParams;

    FidoUAFAuthenticationResponse( FidoUAFHeader header, FidoUAFAuthenticatorSignAssertion[] assertions, String fcParams ) {
        this.header = header;
        this.assertions = assertions;
        this.fcParams = fcParams;
    }

    JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put( "header", header.toJson() );
            json.put( "assertions", FidoUAFAuthenticatorSignAssertion.toJsonArray( assertions ) );
            json.put( "fcParams", fcParams );
            return json;

        } catch ( JSONException exception ) {
            throw new FatalError( exception );
        }
    }
}
