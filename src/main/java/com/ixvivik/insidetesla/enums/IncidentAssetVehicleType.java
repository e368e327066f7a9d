/*
 * Incident asset vehicle kinds, each carrying a fixed string that both getValue and toString
 * return.
 */
package com.ixvivik.insidetesla.enums;

public enum IncidentAssetVehicleType {
    CUSTOMER_VEHICLE("CustomerVehicle"),
    ENGINEERING_VEHICLE("EngineeringVehicle"),
    MARKETING_VEHICLE("MarketingVehicle"),
    RENTAL("Rental"),
    SERVICE_LOANER("ServiceLoaner"),
    TRUCK("Truck"),
    TRUCK_TRAILER("TruckAndTrailer"),
    VAN_VALET_VEHICLE("VanOrValetVehicle"),
    OTHER("Other");

    private String value;

    IncidentAssetVehicleType(String value) { this.value = value; }

    public String getValue() { return value; }

    /**
     * String.valueOf(TRUCK_TRAILER) gives "TruckAndTrailer" rather than the constant name, but
     * Enum.valueOf still expects the constant name, and this enum has no lookup by string.
     */
    @Override
    public String toString() {
        return getValue();
    }
}
