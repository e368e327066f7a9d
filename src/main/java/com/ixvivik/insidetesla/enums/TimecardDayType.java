/*
 * Codes a timecard day as UNKNOWN 0, REGULAR 1 or TODAY 2, exposed through getValue.
 */
package com.ixvivik.insidetesla.enums;

public enum TimecardDayType {
    UNKNOWN(0),
    REGULAR(1),
    TODAY(2);

    private final int value;

    TimecardDayType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
