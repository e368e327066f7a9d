/*
 * Reads one assertion from an ASM response's JSON, requiring non-empty assertionScheme and
 * assertion strings, and writes the same two fields back out as JSON.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFAuthenticatorSignAssertion {

    final String assertionScheme;
    final String assertion;
    /**
     * Always null; toJson never writes it.
     */
    final FidoExtension[] exts = null;  // extensions are not supported

    FidoUAFAuthenticatorSignAssertion( JSONWrapper json ) throws FidoUAFException {

        final String assertionScheme = json.get( "assertionScheme" ).asString();
        final String assertion = json.get( "assertion" ).asString();
        // Any non-null exts value aborts with FatalError, and because this check runs first it
        // wins even when the scheme or assertion is also missing.
        final String exts = json.get( "exts" ).asString();
        if ( exts != null ) {
            throw new FatalError( "exts handling not implemented" );
        }

        if ( assertionScheme == null || assertionScheme.isEmpty() ) {
            throw new FidoUAFException( FidoUAFErrorCode.PROTOCOL_ERROR, "assertionScheme missing or empty" );
        }

        if ( assertion == null || assertion.isEmpty() ) {
            throw new FidoUAFException( FidoUAFErrorCode.PROTOCOL_ERROR, "assertion missing or empty" );
        }

        this.assertionScheme = assertionScheme;
        this.assertion = assertion;

    }

    /**
     * A JSONException here is rethrown as FatalError.
     */
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put( "assertionScheme", assertionScheme );
            json.put( "assertion", assertion );
        } catch ( JSONException exception ) {
            throw new FatalError( exception );
        }
        return json;
    }

    /**
     * Keeps input order; an empty input array gives an empty JSONArray.
     */
    public static JSONArray toJsonArray( FidoUAFAuthenticatorSignAssertion[] signAssertions ) {
        JSONArray ret = new JSONArray();
        for ( FidoUAFAuthenticatorSignAssertion signAssertion : signAssertions ) {
            ret.put( signAssertion.toJson() );
        }
        return ret;
    }
}
