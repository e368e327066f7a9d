package com.ixvivik.insidetesla.enums;

/** Whether an impacted individual is a company worker. */
public enum IncidentIndividualType {
    TESLA("Tesla"),
    NON_TESLA("NonTesla");

    private final String value;

    IncidentIndividualType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the value, "NonTesla", rather than the constant name NON_TESLA.
     */
    @Override
    public String toString() {
        return value;
    }
}
