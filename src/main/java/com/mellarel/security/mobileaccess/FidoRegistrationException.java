package com.mellarel.security.mobileaccess;

/**
 * This exception is used to indicate that a FIDO registration request has failed.
 */
public class FidoRegistrationException extends Exception {
    private FidoResult mResult;

    FidoRegistrationException(String message) {
        super(message);
    }
    FidoRegistrationException(String message, FidoResult result) {
        super(message);
        this.mResult = result;
    }

    /**
     * Returns a {@link FidoResult} with the details related to this exception.
     */
    public FidoResult getResult() {
        return mResult;
    }
}
