/*
 * Pairs each incident report kind with a fixed label that getValue and toString both return.
 */
package com.ixvivik.insidetesla.enums;

/** Kinds of safety incident reports. */
public enum IncidentType {
    INJURY("Injury"),
    AUTOMOBILE("Automobile"),
    ASSET("Asset");

    private final String value;

    IncidentType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * INJURY prints as "Injury".
     */
    @Override
    public String toString() {
        return value;
    }
}
