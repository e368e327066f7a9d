package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The personal vehicle form of an employee: its groups hold one detail per vehicle. */
public class VehicleInfoForm {

    /**
     * Gson leaves this null, not empty, when the JSON has no groups key.
     */
    @SerializedName("groups")
    public List<VehicleInfoGroup> groups;
}
