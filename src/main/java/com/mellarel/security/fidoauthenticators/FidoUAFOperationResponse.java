/*
 * Carries the outcome of a UAF operation back to the caller: an error code, an optional
 * description, and on success the serialized response message.
 */
package com.mellarel.security.fidoauthenticators;

public class FidoUAFOperationResponse {
    public final String message;
    public final FidoUAFErrorCode errorCode;
    public final String errorDescription;

    public FidoUAFOperationResponse(FidoUAFErrorCode errorCode, String errorDescription) {
        this(errorCode, null, errorDescription);
    }

    /**
     * message stays null when none is given, as with the public constructor used for error
     * results.
     */
    FidoUAFOperationResponse(FidoUAFErrorCode errorCode, String message, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        if (message != null && message.isEmpty()) {
            // an empty message is sent as an array holding one empty object
            this.message = "[{}]";
        } else {
            this.message = message;
        }
    }
}
