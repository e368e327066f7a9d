/*
 * Plain holder pairing display text and a row type with the vehicle info details behind it.
 */
package com.ixvivik.insidetesla.model.ui;

import com.ixvivik.insidetesla.enums.VehicleInfoItemType;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails;

public class VehicleInfoItem {
    public String text;
    public VehicleInfoItemType itemType;
    public VehicleInfoDetails vehicleInfoDetails;
}
