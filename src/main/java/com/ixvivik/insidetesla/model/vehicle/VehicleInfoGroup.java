/*
 * Gson holder for one form group; its list is read from the groupDetail key.
 */
package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A group of a VehicleInfoForm. */
public class VehicleInfoGroup {

    @SerializedName("groupDetail")
    public List<VehicleInfoGroupDetail> groupDetail;
}
