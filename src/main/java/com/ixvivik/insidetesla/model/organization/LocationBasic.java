/*
 * Holds one office location's identifiers, filled by Gson from the JSON keys named in each
 * @SerializedName, and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the five fields in one shared order (id, officeName,
 * officeCode, featureCode, apiUrlTemplate) because a Parcel stores values by position, not by
 * name.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for an Organization Location Basic Identification
 */
public class LocationBasic implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("officeName")
    public String officeName;
    @SerializedName("officeCode")
    public String officeCode;
    @SerializedName("featureCode")
    public int featureCode;
    @SerializedName("apiUrlTemplate")
    public String apiUrlTemplate;

    @Override
    public void writeToParcel(Parcel dest,int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.officeName);
        dest.writeString(this.officeCode);
        dest.writeInt(this.featureCode);
        dest.writeString(this.apiUrlTemplate);
    }

    public LocationBasic() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. If the orders differ, every later value
     * comes from the wrong slot, for example a string read where an int was written.
     */
    protected LocationBasic(Parcel in) {
        this.id = in.readInt();
        this.officeName = in.readString();
        this.officeCode = in.readString();
        this.featureCode = in.readInt();
        this.apiUrlTemplate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<LocationBasic> CREATOR = new Parcelable.Creator<LocationBasic>() {
        @Override
        public LocationBasic createFromParcel(Parcel source) {
            return new LocationBasic(source);
        }
        @Override
        public LocationBasic[] newArray(int size) {
            return new LocationBasic[size];
        }
    };
}
