package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One vehicle of the form: its display name and its attributes. */
public class VehicleInfoGroupDetail {

    @SerializedName("groupDetailDisplayName")
    public String groupDetailDisplayName;
    /**
     * Gson leaves this null, not empty, when the JSON has no attributes key.
     */
    @SerializedName("attributes")
    public List<VehicleInfoGroupDetailAttribute> attributes;
}
