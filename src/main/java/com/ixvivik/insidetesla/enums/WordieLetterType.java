/*
 * Codes a letter's state from NO_STATE 1 up to CORRECT 4, with CORRECT_LETTER 3 between INCORRECT
 * and CORRECT, and UNKNOWN at 0.
 */
package com.ixvivik.insidetesla.enums;

public enum WordieLetterType {
    UNKNOWN(0),
    NO_STATE(1),
    INCORRECT(2),
    CORRECT_LETTER(3),
    CORRECT(4);

    private final int value;

    WordieLetterType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
