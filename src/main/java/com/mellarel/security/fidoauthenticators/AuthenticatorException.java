/*
 * Checked exception that carries an error message together with its underlying cause.
 */
package com.mellarel.security.fidoauthenticators;

class AuthenticatorException extends Exception {
    AuthenticatorException(String errorMessage, Throwable nestedException) {
        super(errorMessage, nestedException);
    }
}
