/*
 * Holds the four optional channel-binding strings and writes only the non-null ones into a JSON
 * object.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFChannelBinding {

    final String serverEndPoint;
    final String tlsServerCertificate;
    final String tlsUnique;
    final String cid_pubkey;

    /**
     * All fields are null, so toJson returns an empty object; FidoUAFAuthenticationRequest builds
     * its final challenge params with this form.
     */
    FidoUAFChannelBinding() {
        this( null, null, null, null );
    }

    FidoUAFChannelBinding( String serverEndPoint, String tlsServerCrtificate, String tlsUnique, String cid_pubkey ) {
        this.serverEndPoint = serverEndPoint;
        this.tlsServerCertificate = tlsServerCrtificate;
        this.tlsUnique = tlsUnique;
        this.cid_pubkey = cid_pubkey;
    }

    /**
     * Because null fields are omitted, a binding with only tlsUnique set serialises to a one-key
     * object; a JSONException is rethrown as FatalError.
     */
    JSONObject toJson() {
        final JSONObject json = new JSONObject();

        try {
            if ( serverEndPoint != null ) {
                json.put( "serverEndPoint", serverEndPoint );
            }

            if ( tlsServerCertificate != null ) {
                json.put( "tlsServerCertificate", tlsServerCertificate );
            }

            if ( tlsUnique != null ) {
                json.put( "tlsUnique", tlsUnique );
            }

            if ( cid_pubkey != null ) {
                json.put( "cid_pubkey", cid_pubkey );
            }

        } catch ( JSONException exception ) {
            throw new FatalError( exception );
        }

        return json;
    }
}
