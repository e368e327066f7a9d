/*
 * An exception that carries an ASM status code and optional JSON response data, so request
 * handlers can turn a failure directly into a FidoASMResponse. The message-only constructor uses
 * the generic error status and no data.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONObject;

class FidoASMException extends Exception {
    final   FidoASMStatusCode statusCode;
    final   JSONObject       responseData;

    FidoASMException(String statusMessage) {
        this(statusMessage, FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null);
    }

    FidoASMException(String statusMessage, FidoASMStatusCode statusCode, JSONObject responseData) {
        super(statusMessage);
        this.statusCode = statusCode;
        this.responseData = responseData;
    }
}
