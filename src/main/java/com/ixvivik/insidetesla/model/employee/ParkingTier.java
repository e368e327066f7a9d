/*
 * Holds three strings, keyed employeeID, tier and description, as Gson decodes them from JSON, and
 * passes them between components as a Parcelable. writeToParcel emits them in field order. The
 * Parcel constructor, reached through CREATOR, and readFromParcel read them back in that same
 * order, so a change to one must be made to all three.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParkingTier  implements Parcelable {
    @SerializedName("employeeID")
    public String employeeId;
    /**
     * The tier value is kept as a string, so comparing tiers is a text comparison unless callers
     * parse it.
     */
    @SerializedName("tier")
    public String tier;
    @SerializedName("description")
    public String description;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.tier);
        dest.writeString(this.description);
    }

    /**
     * Overwrites all three fields of an existing instance; CREATOR does not call this method, so
     * it has to be called directly on an instance.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.tier = source.readString();
        this.description = source.readString();
    }

    public ParkingTier() {
    }

    protected ParkingTier(Parcel in) {
        this.employeeId = in.readString();
        this.tier = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<ParkingTier> CREATOR = new Parcelable.Creator<ParkingTier>() {
        @Override
        public ParkingTier createFromParcel(Parcel source) {
            return new ParkingTier(source);
        }

        @Override
        public ParkingTier[] newArray(int size) {
            return new ParkingTier[size];
        }
    };
}
