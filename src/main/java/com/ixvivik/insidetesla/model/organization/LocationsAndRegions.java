/*
 * Holds one location entry with its code, name, state and region, decoded by Gson and made
 * Parcelable through the BaseModel superclass. Both writing and reading begin with the
 * superclass's segment of the Parcel, followed by this class's five strings. That segment order
 * must stay the same in writeToParcel, readFromParcel and the Parcel constructor.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class LocationsAndRegions extends BaseModel {

    /**
     * Kept as a String, not an int, under the JSON key "orgEntityID".
     */
    @SerializedName("orgEntityID")
    public String orgEntityId;

    @SerializedName("locationCode")
    public String locationCode;

    @SerializedName("locationName")
    public String locationName;

    @SerializedName("locationState")
    public String locationState;

    @SerializedName("regionCode")
    public String regionCode;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first. For the same reason, readFromParcel and the constructor
        // call super before reading their own strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.orgEntityId);
        dest.writeString(this.locationCode);
        dest.writeString(this.locationName);
        dest.writeString(this.locationState);
        dest.writeString(this.regionCode);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.orgEntityId = source.readString();
        this.locationCode = source.readString();
        this.locationName = source.readString();
        this.locationState = source.readString();
        this.regionCode = source.readString();
    }

    public LocationsAndRegions() {
    }

    protected LocationsAndRegions(Parcel in) {
        // super(in) consumes the superclass's segment, so the next readString starts at
        // orgEntityId.
        super(in);
        this.orgEntityId = in.readString();
        this.locationCode = in.readString();
        this.locationName = in.readString();
        this.locationState = in.readString();
        this.regionCode = in.readString();
    }

    public static final Parcelable.Creator<LocationsAndRegions> CREATOR = new Parcelable.Creator<LocationsAndRegions>() {
        @Override
        public LocationsAndRegions createFromParcel(Parcel source) {
            return new LocationsAndRegions(source);
        }

        @Override
        public LocationsAndRegions[] newArray(int size) {
            return new LocationsAndRegions[size];
        }
    };
}
