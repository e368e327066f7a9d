/*
 * Gson target for where an incident happened: address lines, county, state, postal and country
 * codes, an intersection and coordinates.
 */
package com.ixvivik.insidetesla.model.incident;

import com.google.gson.annotations.SerializedName;

public class IncidentLocation {

    @SerializedName("city")
    public String city;

    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any numeric
     * use; an empty or non-numeric value is not rejected here.
     */
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("referenceId")
    public String referenceId;

    @SerializedName("address2")
    public String address2;

    @SerializedName("address1")
    public String address1;

    @SerializedName("postalCode")
    public String postalCode;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("description")
    public String description;

    @SerializedName("county")
    public String county;

    @SerializedName("intersection")
    public String intersection;

    @SerializedName("state")
    public String state;

    @SerializedName("locationType")
    public String locationType;
}
