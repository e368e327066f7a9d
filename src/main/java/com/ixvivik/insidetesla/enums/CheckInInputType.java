/*
 * Check-in input kinds, each with a fixed integer code from 0 to 2 that getValue returns.
 */
package com.ixvivik.insidetesla.enums;

public enum CheckInInputType {
    UNKNOWN(0),
    TEXT_AREA(1),
    LABEL(2);

    private int value;

    CheckInInputType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
