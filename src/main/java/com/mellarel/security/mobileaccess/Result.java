/*
 * Outcome holder with two variants: Ok carries an AuthenticationResult and Fail carries an
 * AuthenticationException, and callers tell them apart by subclass.
 */
package com.mellarel.security.mobileaccess;

abstract class Result {
    static class Ok extends Result {
        final AuthenticationResult authenticationResult;

        Ok(AuthenticationResult authenticationResult) {
            this.authenticationResult = authenticationResult;
        }
    }

    static class Fail extends Result {
        final AuthenticationException authenticationError;

        Fail(AuthenticationException authenticationError) {
            this.authenticationError = authenticationError;
        }
    }
}
