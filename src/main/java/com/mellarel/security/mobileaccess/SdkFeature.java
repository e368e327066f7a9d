package com.mellarel.security.mobileaccess;

/**
 * <p>
 * Enumeration of the various SDK features provided by the SDK.
 * </p>
 */
public enum SdkFeature {
    /**
     * The features the SDK can provide.
     */
    NOTIFICATIONS,
    SALTO,
    DIGITAL_ID,
    TOTP
}
