/*
 * Names the kinds of authentication passed to authenticateCredential in MobileAccess.
 */
package com.mellarel.security.mobileaccess;

public enum MobileCredentialAuthType {
    UNSPECIFIED,
    MOBILE_CREDENTIAL,
}
