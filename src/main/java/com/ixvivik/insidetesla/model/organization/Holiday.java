/*
 * Holiday model that Gson fills from the named JSON keys and that can be passed between Android
 * components as a Parcelable. Only the four JSON strings go into the parcel, written and read back
 * in the same order. dateRange and holidayItemType are transient, so both Gson and the parcel skip
 * them, and they are null after either path until set again.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.enums.HolidayItemType;

/** A public holiday of a country; dateRange and holidayItemType are filled for display. */
public class Holiday implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("province")
    public String province;
    public transient String dateRange;
    public transient HolidayItemType holidayItemType;

    public Holiday() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a parcel carries no field names; a
     * new field needs matching changes in both places.
     */
    protected Holiday(Parcel in) {
        this.name = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.province = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.province);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Holiday> CREATOR = new Creator<Holiday>() {
        @Override
        public Holiday createFromParcel(Parcel source) {
            return new Holiday(source);
        }

        @Override
        public Holiday[] newArray(int size) {
            return new Holiday[size];
        }
    };
}
