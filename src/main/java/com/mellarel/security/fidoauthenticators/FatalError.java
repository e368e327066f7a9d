/*
 * Unchecked exception, so it passes through methods without a throws clause; it can be built from
 * a cause, a message or both.
 */
package com.mellarel.security.fidoauthenticators;

class FatalError extends RuntimeException {
    @SuppressWarnings("WeakerAccess")
    public FatalError(Throwable nestedException) {
        super(nestedException);
    }

    public FatalError(String message, Throwable nestedException) {
        super(message, nestedException);
    }

    @SuppressWarnings("unused")
    public FatalError(String message) {
        super(message);
    }
}
