/*
 * Holds the fixed description of one authenticator. The AAID, the version and the two requirement
 * flags are final, but the algorithm and key encoding are not final, so they can be reassigned
 * after construction.
 */
package com.mellarel.security.fidoauthenticators;

class FidoAuthenticatorParams {

    final byte[] aaid;
    final short version;

    FidoAuthenticationAlgorithm authenticationAlgorithm;
    FidoPublicKeyEncoding publicKeyEncoding;

    final boolean isKeyEncryptionRequired;
    final boolean isUserAuthenticationRequired;

    FidoAuthenticatorParams(
            final byte[] aaid,
            final short version,
            final FidoAuthenticationAlgorithm authenticationAlgorithm,
            final FidoPublicKeyEncoding publicKeyEncoding,
            final boolean isKeyEncryptionRequired,
            final boolean isUserAuthenticationRequired){
        // The AAID array reference is stored as given, so later changes to the caller's array show
        // through here.
        this.aaid = aaid;
        this.version = version;
        this.authenticationAlgorithm = authenticationAlgorithm;
        this.publicKeyEncoding = publicKeyEncoding;
        this.isKeyEncryptionRequired = isKeyEncryptionRequired;
        this.isUserAuthenticationRequired = isUserAuthenticationRequired;
    }
}
