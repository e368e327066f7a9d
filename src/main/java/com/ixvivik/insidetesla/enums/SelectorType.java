/*
 * Maps each selector kind to a fixed integer code from 0 to 7, with UNKNOWN at 0; getValue exposes
 * the code.
 */
package com.ixvivik.insidetesla.enums;

public enum SelectorType {
    UNKNOWN(0),
    CHECKMARK(1),
    MULTI_CHECK_BOX(2),
    RADIO(3),
    FEATURE(4),
    SECTION(5),
    SEPARATOR(6),
    LAYOUT(7);

    private final int value;

    SelectorType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
