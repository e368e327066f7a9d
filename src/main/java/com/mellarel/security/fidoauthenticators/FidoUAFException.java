/*
 * Checked exception that carries a FidoUAFErrorCode with its message, so that whoever catches a
 * parsing or validation failure can turn it into a UAF error response.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;

public class FidoUAFException extends Exception {
    private final FidoUAFErrorCode errorCode;

    FidoUAFException(FidoUAFErrorCode errorCode, String message, Throwable cause) {
        super(message, cause);

        this.errorCode = errorCode;
    }

    FidoUAFException(FidoUAFErrorCode errorCode, JSONException ex) {
        super(ex.getMessage(), ex);

        this.errorCode = errorCode;
    }

    FidoUAFException(FidoUAFErrorCode errorCode, String message) {
        super(message);

        this.errorCode = errorCode;
    }

    /**
     * Looks only at the direct cause of ex, never at ex itself. A wrapper whose cause is a
     * FidoUAFException yields that code, while a FidoUAFException passed in directly with no such
     * cause yields UNKNOWN.
     */
    public static FidoUAFErrorCode extractErrorCode(Throwable ex) {
        Throwable cause = ex.getCause();
        if (cause instanceof FidoUAFException) {
            return ((FidoUAFException) cause).errorCode;
        } else {
            return FidoUAFErrorCode.UNKNOWN;
        }
    }

    public FidoUAFErrorCode getErrorCode() {
        return errorCode;
    }
}
