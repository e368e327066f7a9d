/*
 * Errors for second factor requirements the device cannot meet; the abstract base has a
 * package-private constructor, and each nested subtype supplies its own fixed message.
 */
package com.mellarel.security.mobileaccess;

/**
 * Superclass for errors caused by second factor requirements that cannot be met.
 */
abstract class SecondFactorError extends Error {

    SecondFactorError(String message) {
        super(message);
    }

    static class SecureAuthenticatorRequired extends SecondFactorError {

        public SecureAuthenticatorRequired() {
            super("The second factor requirement was not able to be met by the available authenticators on the device");
        }
    }

    static class FidoSecondFactorRequired extends SecondFactorError {

        FidoSecondFactorRequired() {
            super("The demanded policy was not able to be met by the available Mobile Credentials");
        }
    }

}
