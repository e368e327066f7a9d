/*
 * Carries a map pin for Gson to fill from JSON and for Android to pass between components in a
 * Parcel. The pin has a coordinate, a title and an optional zoom. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must stay mirror images. readFromParcel repeats the
 * constructor's reads so an existing instance can be refilled.
 */
package com.ixvivik.insidetesla.model.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class MapPinData implements Parcelable {

    @SerializedName("location")
    public LatLng location;

    @SerializedName("title")
    public String title;

    /**
     * Boxed so an absent zoom stays null rather than becoming 0.0.
     */
    @SerializedName("zoom")
    public Double zoom;

    public MapPinData() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.title);
        // Writes zoom as a value so a null zoom survives; the read order must match location, title,
        // zoom exactly.
        dest.writeValue(this.zoom);
    }

    public void readFromParcel(Parcel source) {
        // The LatLng class loader lets the Parcel resolve the class name that writeParcelable
        // stored; a location written as null comes back null.
        this.location = source.readParcelable(LatLng.class.getClassLoader());
        this.title = source.readString();
        this.zoom = (Double) source.readValue(Double.class.getClassLoader());
    }

    /**
     * Same three reads as readFromParcel; a change to either must be made in the other and in
     * writeToParcel.
     */
    protected MapPinData(Parcel in) {
        this.location = in.readParcelable(LatLng.class.getClassLoader());
        this.title = in.readString();
        this.zoom = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<MapPinData> CREATOR = new Parcelable.Creator<MapPinData>() {
        @Override
        public MapPinData createFromParcel(Parcel source) {
            return new MapPinData(source);
        }

        @Override
        public MapPinData[] newArray(int size) {
            return new MapPinData[size];
        }
    };
}
