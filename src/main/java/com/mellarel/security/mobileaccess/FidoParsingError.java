/*
 * Checked exception carrying a single code that says what kind of JSON processing failure
 * occurred.
 */
package com.mellarel.security.mobileaccess;

/**
 * Represents an error when processing Json data.
 */
class FidoParsingError extends Exception {
    enum Code {
        PARSING_FAILED,
        INVALID_VERSION,
        INVALID_CHALLENGE,
        INVALID_POLICY,
        INVALID_ENTRY_POSITION,
        INVALID_DATA,
        INVALID_REGISTRATION
    };

    /**
     * Fixed at construction; the exception has no message.
     */
    public final Code error;

    FidoParsingError(Code error) {
        this.error = error;
    }
}
