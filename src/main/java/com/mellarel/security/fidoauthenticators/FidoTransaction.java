/*
 * Holds one transaction entry read from JSON; contentType and content are required and
 * construction fails when either is missing, while tcDisplayPNGCharacteristics starts null.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;

class FidoTransaction {

    FidoDisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics = null;
    final String contentType;
    final String content;

    FidoTransaction( JSONWrapper json ) throws JSONException {
        contentType = json.get( "contentType" ).asStringOrThrow( "Transaction missing contentType" );
        content = json.get( "content" ).asStringOrThrow( "Transaction missing content" );
    }
}
