package com.ixvivik.insidetesla.model.vehicle;

import com.google.gson.annotations.SerializedName;

/** An option of a fixed list (a country: text = name, value = code). */
public class VehicleAttributeCollectionItem {

    /**
     * Gson leaves either field null when its key is missing.
     */
    @SerializedName("text")
    public String text;
    @SerializedName("value")
    public String value;
}
