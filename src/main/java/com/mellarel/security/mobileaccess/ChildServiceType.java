package com.mellarel.security.mobileaccess;

/**
 * The kinds of items a child service of the updates service keeps.
 */
enum ChildServiceType {
    /**
     * Each child delegate reports one of these from getServiceType.
     */
    MOBILE_CREDENTIAL,
    E2E_ENCRYPTION,
    NOTIFICATIONS,
    SALTO,
    APERIO_KEY,
    DIGITAL_ID,
    TOTP
}
