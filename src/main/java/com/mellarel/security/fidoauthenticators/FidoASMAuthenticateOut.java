/*
 * Authentication response built from a signed assertion and an assertion scheme, passed unchanged
 * to the register response type.
 */
package com.mellarel.security.fidoauthenticators;

class FidoASMAuthenticateOut extends FidoASMRegisterOut {

    FidoASMAuthenticateOut(String signedAssertion, String assertionScheme) {
        super(signedAssertion, assertionScheme);
    }
}
