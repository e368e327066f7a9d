/*
 * Assigns each kind of timecard day detail an integer code from 0 to 6, with UNKNOWN as 0, read
 * back through getValue.
 */
package com.ixvivik.insidetesla.enums;

public enum TimecardDayDetailType {
    UNKNOWN(0),
    TIME(1),
    TEXT(2),
    TITLE(3),
    TRANSFER(4),
    TRANSFER_VALUE(5),
    ADD(6);

    private final int value;

    TimecardDayDetailType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
