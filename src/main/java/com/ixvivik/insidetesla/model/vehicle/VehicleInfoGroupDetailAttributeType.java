package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Type and value of a vehicle field; autoGenerateId names the field (see VehicleInfoAttributeId). */
public class VehicleInfoGroupDetailAttributeType {

    /**
     * Compared with VehicleInfoAttributeId.getValue() to decide which vehicle field this attribute
     * fills.
     */
    @SerializedName("autoGenerateId")
    public String autoGenerateId;
    @SerializedName("table")
    public String table;
    @SerializedName("column")
    public String column;
    @SerializedName("value")
    public String value;
    /**
     * The allowed options of a fixed-list field, such as countries; null when the JSON has none.
     */
    @SerializedName("staticCollection")
    public List<VehicleAttributeCollectionItem> staticCollection;
}
