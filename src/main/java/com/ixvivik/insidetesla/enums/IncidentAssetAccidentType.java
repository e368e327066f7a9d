/*
 * Pairs each asset accident kind with a fixed label that getValue and toString both return.
 */
package com.ixvivik.insidetesla.enums;

/** Kinds of asset accidents. */
public enum IncidentAssetAccidentType {
    COLLISION("Collision"),
    THEFT("Theft"),
    VANDALISM("Vandalism"),
    WEATHER("Weather"),
    OTHER("Other");

    private final String value;

    IncidentAssetAccidentType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the label, not the constant name: THEFT prints as "Theft".
     */
    @Override
    public String toString() {
        return value;
    }
}
