/*
 * Gson target pairing an injury code with its display name.
 */
package com.ixvivik.insidetesla.model.incident;

import com.google.gson.annotations.SerializedName;

public class Injury {

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

}
