/*
 * Carries one transit route's id, public name, direction and blacklist flag as mapped from JSON,
 * and parcels them so they can be passed between components. The order of writes in writeToParcel
 * must match the order of reads in the Parcel constructor, field for field. A change to one
 * without the other shifts every later value.
 */
package com.ixvivik.insidetesla.model.transportation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripshotRoute implements Parcelable {

    @SerializedName("routeId")
    public String routeId;

    @SerializedName("publicName")
    public String publicName;

    /**
     * Kept as a boxed Boolean so it can stay null when the JSON omits the key; writeValue and
     * readValue carry that null through the parcel.
     */
    @SerializedName("isInbound")
    public Boolean isInbound;

    @SerializedName("isBlacklisted")
    public boolean isBlacklisted;

    public TripshotRoute() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeId);
        dest.writeString(this.publicName);
        dest.writeValue(this.isInbound);
        // Unlike isInbound, this field is a primitive, so a missing key turns into false and it
        // fits in one byte.
        dest.writeByte(this.isBlacklisted ? (byte) 1 : (byte) 0);
    }

    protected TripshotRoute(Parcel in) {
        this.routeId = in.readString();
        this.publicName = in.readString();
        this.isInbound = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBlacklisted = in.readByte() != 0;
    }

    public static final Creator<TripshotRoute> CREATOR = new Creator<TripshotRoute>() {
        @Override
        public TripshotRoute createFromParcel(Parcel source) {
            return new TripshotRoute(source);
        }

        @Override
        public TripshotRoute[] newArray(int size) {
            return new TripshotRoute[size];
        }
    };
}
