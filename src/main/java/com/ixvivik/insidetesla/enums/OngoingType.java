/*
 * Kinds of ongoing items, each with an integer code from 0 to 3 returned by getValue.
 */
package com.ixvivik.insidetesla.enums;

public enum OngoingType {
    UNKNOWN(0),
    RESPONSE(1),
    QUESTION(2),
    SUBMIT(3);

    private int value;

    OngoingType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
