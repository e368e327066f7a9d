/*
 * Check-in statuses coded 0 to 4 in declaration order, with IN_PROGRESS last at 4.
 */
package com.ixvivik.insidetesla.enums;

public enum CheckInStatusType {
    UNKNOWN(0),
    OPEN(1),
    SUBMITTED(2),
    COMPLETED(3),
    IN_PROGRESS(4);

    private int value;

    CheckInStatusType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
