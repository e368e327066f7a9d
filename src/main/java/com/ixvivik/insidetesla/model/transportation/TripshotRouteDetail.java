/*
 * Pairs a route id and name with its list of stops, each a TripshotStop, as parsed from JSON.
 * Parceling writes the two strings and then the typed list, and the constructor reads them back in
 * the same order. Each stop is rebuilt through TripshotStop.CREATOR.
 */
package com.ixvivik.insidetesla.model.transportation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripshotRouteDetail implements Parcelable {

    @SerializedName("routeId")
    public String routeId;

    @SerializedName("routeName")
    public String routeName;

    @SerializedName("routeStopInfoList")
    public List<TripshotStop> routeStopInfoList;

    public TripshotRouteDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeId);
        dest.writeString(this.routeName);
        // Each stop is written by its own writeToParcel; a null list is written as a -1 length and
        // read back as null.
        dest.writeTypedList(this.routeStopInfoList);
    }

    protected TripshotRouteDetail(Parcel in) {
        this.routeId = in.readString();
        this.routeName = in.readString();
        // The CREATOR passed here must be the one for the element type that was written, or
        // reading the stops fails.
        this.routeStopInfoList = in.createTypedArrayList(TripshotStop.CREATOR);
    }

    public static final Creator<TripshotRouteDetail> CREATOR = new Creator<TripshotRouteDetail>() {
        @Override
        public TripshotRouteDetail createFromParcel(Parcel source) {
            return new TripshotRouteDetail(source);
        }

        @Override
        public TripshotRouteDetail[] newArray(int size) {
            return new TripshotRouteDetail[size];
        }
    };

}
