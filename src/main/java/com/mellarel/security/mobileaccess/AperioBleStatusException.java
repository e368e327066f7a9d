/*
 * Checked exception carrying the AperioBleStatus that caused it, readable back through getStatus.
 */
package com.mellarel.security.mobileaccess;

class AperioBleStatusException extends Exception {
    private final AperioBleStatus mStatus;

    AperioBleStatusException(AperioBleStatus status) {
        super("Status: " + status);
        mStatus = status;
    }

    public AperioBleStatus getStatus() {
        return mStatus;
    }
}
