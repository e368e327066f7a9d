/*
 * Result of the type-ahead location search that Gson fills from the named keys and that can be
 * passed between Android components as a Parcelable. All six fields are strings, written in
 * declaration order and read back in that same order, so any of them may be null after either
 * path.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A location found by the type-ahead location search. */
public class LocationTypeAhead implements Parcelable {

    @SerializedName("locationCode")
    public String locationCode;
    @SerializedName("locationName")
    public String locationName;
    @SerializedName("locationTitle")
    public String locationTitle;
    @SerializedName("locationDescription")
    public String locationDescription;
    @SerializedName("address1")
    public String address1;
    @SerializedName("country")
    public String country;

    public LocationTypeAhead() {
    }

    /**
     * Order matters: each readString takes the next value in the parcel, so this list must match
     * writeToParcel line for line; a missing or swapped line would shift every later field, for
     * example putting the title into locationName.
     */
    protected LocationTypeAhead(Parcel in) {
        this.locationCode = in.readString();
        this.locationName = in.readString();
        this.locationTitle = in.readString();
        this.locationDescription = in.readString();
        this.address1 = in.readString();
        this.country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationCode);
        dest.writeString(this.locationName);
        dest.writeString(this.locationTitle);
        dest.writeString(this.locationDescription);
        dest.writeString(this.address1);
        dest.writeString(this.country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationTypeAhead> CREATOR = new Creator<LocationTypeAhead>() {
        @Override
        public LocationTypeAhead createFromParcel(Parcel source) {
            return new LocationTypeAhead(source);
        }

        @Override
        public LocationTypeAhead[] newArray(int size) {
            return new LocationTypeAhead[size];
        }
    };
}
