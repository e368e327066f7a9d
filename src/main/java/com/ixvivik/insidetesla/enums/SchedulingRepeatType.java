package com.ixvivik.insidetesla.enums;

/** Repeat options of a scheduling unavailability; toString is the spinner label. */
public enum SchedulingRepeatType {
    DO_NOT_REPEAT("Does not repeat"),
    DAILY("Daily"),
    WEEKLY("Weekly");

    private final String value;

    SchedulingRepeatType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Spinner adapters show toString, so editing a value changes the visible label.
     */
    @Override
    public String toString() {
        return value;
    }
}
