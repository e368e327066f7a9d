/*
 * Pairs each incident location with a fixed label that getValue and toString both return.
 */
package com.ixvivik.insidetesla.enums;

/** Where an incident took place. */
public enum IncidentLocationType {
    UNKNOWN("Unknown"),
    TESLA("Tesla"),
    SOLARWORKS("Solarworks"),
    OTHER("Other");

    private final String value;

    IncidentLocationType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * SOLARWORKS prints as "Solarworks" rather than its constant name.
     */
    @Override
    public String toString() {
        return value;
    }
}
