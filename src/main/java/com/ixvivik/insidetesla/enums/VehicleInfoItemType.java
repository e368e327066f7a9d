package com.ixvivik.insidetesla.enums;

public enum VehicleInfoItemType {
    //used to differentiate which item views are populating the VehicleInfo recycler view
    UNKNOWN(0),
    /**
     * Values after UNKNOWN stay distinct so each one selects its own item view.
     */
    DESCRIPTION(1),
    NO_DATA(2),
    VEHICLE_SUMMARY(3);

    private final int value;

    VehicleInfoItemType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
