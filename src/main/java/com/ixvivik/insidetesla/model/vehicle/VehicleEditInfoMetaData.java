package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

/** A make or model offered for a vehicle. */
public class VehicleEditInfoMetaData {

    /**
     * The only key read from each make or model entry; Gson ignores the others.
     */
    @SerializedName("metaDataDescription")
    public String metaDataDescription;
}
