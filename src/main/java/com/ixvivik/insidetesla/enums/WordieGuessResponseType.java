/*
 * Codes the outcome of a guess as incorrect, partly correct or correct, numbered 1 to 3, with
 * UNKNOWN at 0.
 */
package com.ixvivik.insidetesla.enums;

public enum WordieGuessResponseType {
    UNKNOWN(0),
    INCORRECT(1),
    PARTIAL_CORRECT(2),
    CORRECT(3);

    private final int value;

    WordieGuessResponseType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
