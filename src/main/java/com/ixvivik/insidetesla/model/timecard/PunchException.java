/*
 * Maps a punch exception from JSON by Gson, linked to a punch by timeSheetAggregatePunchId; it
 * does not implement Parcelable, so it cannot be written to a Parcel directly.
 */
package com.ixvivik.insidetesla.model.timecard;

import com.google.gson.annotations.SerializedName;

public class PunchException {
    @SerializedName("id")
    public int id;
    @SerializedName("timeSheetAggregatePunchId")
    public int timeSheetAggregatePunchId;
    @SerializedName("punchTypeId")
    public Integer punchTypeId;
    @SerializedName("exceptionId")
    public Integer exceptionId;
    @SerializedName("exception")
    public String exception;
    @SerializedName("notes")
    public String notes;
}
