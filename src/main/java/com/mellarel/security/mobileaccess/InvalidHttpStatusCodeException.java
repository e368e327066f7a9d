/*
 * Checked exception for an HTTP response with an unexpected status code; the actual code stays
 * available through getStatusCode.
 */
package com.mellarel.security.mobileaccess;

class InvalidHttpStatusCodeException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int mActualStatusCode;

    InvalidHttpStatusCodeException(String message, int actualStatusCode) {
        super(message);
        mActualStatusCode = actualStatusCode;
    }

    public int getStatusCode() {
        return mActualStatusCode;
    }

}
