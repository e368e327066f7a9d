package com.ixvivik.insidetesla.enums;

/** Whether an individual in an asset incident was injured. */
public enum IncidentAssetInjuredType {
    NOT_INJURED("NotInjured"),
    INJURED("Injured"),
    UNKNOWN("Unknown");

    private final String value;

    IncidentAssetInjuredType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the value, such as "NotInjured", rather than the constant name.
     */
    @Override
    public String toString() {
        return value;
    }
}
