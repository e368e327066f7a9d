/*
 * Checked exception carrying a message and optionally a FidoResult; getResult returns null when
 * the message-only constructor was used.
 */
package com.mellarel.security.mobileaccess;

public class FidoAuthenticationException extends Exception {
    private FidoResult mResult;

    FidoAuthenticationException(String message) {
        super(message);
    }

    FidoAuthenticationException(String message, FidoResult result) {
        super(message);
        mResult = result;
    }

    public FidoResult getResult() {
        return mResult;
    }
}
