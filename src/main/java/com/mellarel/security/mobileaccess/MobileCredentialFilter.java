package com.mellarel.security.mobileaccess;

/**
 * Passed to getMobileCredentials to decide whether revoked credentials are returned.
 */
public enum MobileCredentialFilter {
    /** Includes only mobile credentials that have NOT been administratively revoked */
    ACTIVE_ONLY,
    /** Includes all mobile credentials, regardless of administratively revoked status */
    INCLUDE_REVOKED,
}
