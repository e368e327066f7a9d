package com.mellarel.security.mobileaccess;

/**
 * This exception is used to indicate that a FIDO deregistration request has failed.
 */
public class FidoDeregistrationException extends Exception {
    /**
     * Stays null when the message-only constructor is used, so getResult can return null.
     */
    private FidoResult mResult;

    FidoDeregistrationException(String message) {
        super(message);
    }
    FidoDeregistrationException(String message, FidoResult result) {
        super(message);
        this.mResult = result;
    }

    /**
     * Returns a {@link FidoResult} with the details related to this exception.
     */
    public FidoResult getResult() {
        // Null when no result was supplied.
        return mResult;
    }
}
