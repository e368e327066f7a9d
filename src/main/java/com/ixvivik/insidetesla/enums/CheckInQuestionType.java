/*
 * Check-in question kinds with integer codes 0 to 6; each code equals its constant's ordinal, and
 * getValue returns it.
 */
package com.ixvivik.insidetesla.enums;

public enum CheckInQuestionType {
    UNKNOWN(0),
    SELECT(1),
    RADIO(2),
    DROPDOWN_RANK(3),
    SECTION_SELECT(4),
    TEXT_AREA(5),
    SUBMIT(6);

    private int value;

    CheckInQuestionType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
