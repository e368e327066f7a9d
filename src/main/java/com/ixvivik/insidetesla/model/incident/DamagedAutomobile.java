/*
 * Gson target for one vehicle in an incident report, held in IncidentForm's damagedAutomobileList.
 */
package com.ixvivik.insidetesla.model.incident;

import com.google.gson.annotations.SerializedName;

public class DamagedAutomobile {

    @SerializedName("id")
    public int id;

    @SerializedName("licensePlate")
    public String licensePlate;

    @SerializedName("yearMakeModel")
    public String yearMakeModel;

    @SerializedName("vehicleType")
    public String vehicleType;

    @SerializedName("vin")
    public String vin;

    /**
     * This is an int, so a missing key reads as 0 rather than null; the same holds for the two
     * booleans below, which default to false.
     */
    @SerializedName("driverId")
    public int driverId;

    @SerializedName("teslaOwnedOrLeased")
    public boolean teslaOwnedOrLeased;

    @SerializedName("vehicleTowed")
    public boolean vehicleTowed;

    @SerializedName("damageDetail")
    public String damageDetail;

    @SerializedName("additionalInfo")
    public String additionalInfo;

}
