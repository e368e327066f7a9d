/*
 * Check-in kinds, each with an integer code from 0 to 10 exposed by getValue.
 */
package com.ixvivik.insidetesla.enums;

public enum CheckInType {
    UNKNOWN(0),
    OAC_EMPLOYEE(1),
    OAC_MANAGER(2),
    QAC_EMPLOYEE(3),
    QAC_MANAGER(4),
    FAC_INTERN(5),
    FAC_MANAGER(6),
    /**
     * The V2 entries take codes 7 and 8, after FAC_MANAGER, rather than sitting next to their
     * earlier counterparts.
     */
    QAC_MANAGER_V2(7),
    QAC_EMPLOYEE_V2(8),
    HEADER(9),
    SUBHEADER(10);

    private int value;

    CheckInType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
