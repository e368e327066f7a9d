package com.mellarel.security.mobileaccess;

/**
 * Enumeration of the various second factor authentication types that can be used to
 * unlock an ACS secure credential
 *
 */
public enum SecondFactorAuthenticationType {
    /**
     * The second factors that can be used.
     */
    PIN,
    FINGERPRINT
}
