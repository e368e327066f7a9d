package com.mellarel.security.mobileaccess;

/**
 * An Error that is thrown when the presented demanded policy cannot be met by the
 * available Mobile Credentials.
 */
class FidoSecondFactorRequiredError extends Error {
    /**
     * Fixed message, so every instance reads the same.
     */
    FidoSecondFactorRequiredError() {
        super("The demanded policy was not able to be met by the available Mobile Credentials");
    }
}
