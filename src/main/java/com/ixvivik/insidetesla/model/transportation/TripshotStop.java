/*
 * Holds a stop name and its list of time strings, as parsed from JSON, and parcels both so a route
 * detail can carry its stops. The strings are written and read back in the same order, name first
 * and then the list.
 */
package com.ixvivik.insidetesla.model.transportation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripshotStop implements Parcelable {

    @SerializedName("stopName")
    public String stopName;

    @SerializedName("timeList")
    public List<String> timeList;

    public TripshotStop() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stopName);
        // A null time list is written as length -1, and createStringArrayList turns that back into
        // null, not an empty list.
        dest.writeStringList(this.timeList);
    }

    protected TripshotStop(Parcel in) {
        this.stopName = in.readString();
        this.timeList = in.createStringArrayList();
    }

    public static final Creator<TripshotStop> CREATOR = new Creator<TripshotStop>() {
        @Override
        public TripshotStop createFromParcel(Parcel source) {
            return new TripshotStop(source);
        }

        @Override
        public TripshotStop[] newArray(int size) {
            return new TripshotStop[size];
        }
    };
}
