package com.ixvivik.insidetesla.model.vehicle;

/** Kinds of vehicle data: MAKE and MODEL are metadata queried by type; the others are typed inputs. */
public enum VehicleInfoMetaDataType {
    MAKE("make"),
    MODEL("model"),
    INPUT_YEAR("inputYear"),
    INPUT_MAKE("inputMake"),
    INPUT_MODEL("inputModel"),
    PLATE("plate");

    private final String value;

    VehicleInfoMetaDataType(final String value) {
        this.value = value;
    }

    /**
     * Gives the lowercase form used in data, e.g. MAKE gives "make" rather than "MAKE".
     */
    public String getValue() {
        return value;
    }
}
