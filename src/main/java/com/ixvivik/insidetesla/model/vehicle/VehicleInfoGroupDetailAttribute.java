package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

/** One field of a vehicle (country, plate, ...). */
public class VehicleInfoGroupDetailAttribute {

    @SerializedName("fieldName")
    public String fieldName;
    /**
     * The id and value of the field sit in this nested object; fieldName is the only other key.
     */
    @SerializedName("fieldType")
    public VehicleInfoGroupDetailAttributeType fieldType;
}
