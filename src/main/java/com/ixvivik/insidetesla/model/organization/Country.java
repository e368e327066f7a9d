/*
 * Holds one country record mapped from JSON by Gson and made Parcelable: three strings, then the
 * active flag. The Parcel constructor that CREATOR calls and readFromParcel both read these back
 * in that same order.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("countryDescription")
    public String countryDescription;

    @SerializedName("regionCode")
    public String regionCode;

    @SerializedName("isActive")
    public boolean isActive;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCode);
        dest.writeString(this.countryDescription);
        dest.writeString(this.regionCode);
        // The flag travels as one byte, 1 for true and 0 for false. The readers treat any nonzero
        // byte as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.countryCode = source.readString();
        this.countryDescription = source.readString();
        this.regionCode = source.readString();
        // This must stay last to match the write order; reading it any earlier would consume data
        // that belongs to a string.
        this.isActive = source.readByte() != 0;
    }

    public Country() {
    }

    protected Country(Parcel in) {
        this.countryCode = in.readString();
        this.countryDescription = in.readString();
        this.regionCode = in.readString();
        this.isActive = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
