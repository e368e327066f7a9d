/*
 * Authentication failure as an ASM exception; both constructors pass null response data.
 */
package com.mellarel.security.fidoauthenticators;

class FidoAuthenticationException extends FidoASMException {

    FidoAuthenticationException(String message){
        // Defaults to the generic UAF_ASM_STATUS_ERROR status.
        super(message, FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null);
    }

    FidoAuthenticationException(String message, FidoASMStatusCode statusCode){
        super(message, statusCode, null);
    }
}
