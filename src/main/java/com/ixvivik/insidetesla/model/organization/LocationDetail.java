/*
 * Company location that Gson fills from the named address keys and that can be passed between
 * Android components as a Parcelable. All seven fields are strings, written in declaration order
 * and read back in that same order, so any of them may be null after either path.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A company location with its address. */
public class LocationDetail implements Parcelable {

    @SerializedName("locationName")
    public String locationName;
    @SerializedName("address1")
    public String address1;
    @SerializedName("address2")
    public String address2;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("zipCode")
    public String zipCode;
    @SerializedName("country")
    public String country;

    public LocationDetail() {
    }

    /**
     * Order matters: each readString takes the next value in the parcel, so this list must match
     * writeToParcel line for line; a missing or swapped line would shift every later field, for
     * example putting the city into address2.
     */
    protected LocationDetail(Parcel in) {
        this.locationName = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipCode = in.readString();
        this.country = in.readString();
    }

    /**
     * Writes the seven strings in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationName);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipCode);
        dest.writeString(this.country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationDetail> CREATOR = new Creator<LocationDetail>() {
        @Override
        public LocationDetail createFromParcel(Parcel source) {
            return new LocationDetail(source);
        }

        @Override
        public LocationDetail[] newArray(int size) {
            return new LocationDetail[size];
        }
    };
}
