/*
 * Pairs each damaged asset kind with a fixed label that getValue and toString both return.
 */
package com.ixvivik.insidetesla.enums;

/** Kinds of damaged assets. */
public enum IncidentAssetType {
    VEHICLE("Vehicle"),
    EQUIPMENT("Equipment"),
    PROPERTY("Property"),
    OTHER("Other");

    private final String value;

    IncidentAssetType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * VEHICLE prints as "Vehicle", not "VEHICLE".
     */
    @Override
    public String toString() {
        return value;
    }
}
