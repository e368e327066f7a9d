package com.mellarel.security.mobileaccess;

/**
 * Represents an unexpected error that we intend to crash the app with.
 */
public class FatalError extends RuntimeException {
    /**
     * Unchecked, so it propagates without declarations until something catches it.
     */
    public FatalError(String message, Throwable cause) {
        super(message, cause);
    }

    public FatalError(String message) {
        super(message);
    }
}
