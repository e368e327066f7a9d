/*
 * Numbers the sort and filter choices 0 to 6: newest or oldest first, newest or oldest due date
 * first, by date or by status, with UNKNOWN as 0.
 */
package com.ixvivik.insidetesla.enums;

public enum SortFilterType {
    UNKNOWN(0),
    NEWEST_ON_TOP(1),
    OLDEST_ON_TOP(2),
    NEWEST_DUE_DATE_ON_TOP(3),
    OLDEST_DUE_DATE_ON_TOP(4),
    DATE(5),
    STATUS(6);

    private final int value;

    SortFilterType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
