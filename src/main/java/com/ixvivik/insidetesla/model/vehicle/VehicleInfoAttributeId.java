/*
 * Maps each vehicle field to the autoGenerateId string that identifies it in the form JSON;
 * getValue returns that string for comparison with an attribute's autoGenerateId.
 */
package com.ixvivik.insidetesla.model.vehicle;

/** The autoGenerateId of each vehicle field in a VehicleInfoForm. */
public enum VehicleInfoAttributeId {
    VEHICLE_ID("employeeVehicleDetailID"),
    LICENSE_PLATE("licensePlate"),
    COUNTRY("country"),
    STATE("state"),
    YEAR("vehicleYear"),
    INPUT_YEAR("vehicleInputYear"),
    VEHICLE_MAKE("vehicleMake"),
    VEHICLE_INPUT_MAKE("vehicleInputMake"),
    VEHICLE_MODEL("vehicleModel"),
    VEHICLE_INPUT_MODEL("vehicleInputModel"),
    VEHICLE_COLOR("vehicleColor");

    /**
     * The string as it appears in the JSON, which differs from the constant's name, for example
     * YEAR is "vehicleYear".
     */
    private final String value;

    VehicleInfoAttributeId(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
