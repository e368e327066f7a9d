/*
 * Groups a country code with a start date and an end date, decoded by Gson using the keys below
 * and passed between components as a Parcel of three strings.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HolidayRequest implements Parcelable {

    @SerializedName("countryCode")
    public String countryCode;

    /**
     * The dates are plain strings with no parsing or range check here, so a start date after the
     * end date passes through unchanged.
     */
    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The readers take the strings back in this order: country, start, end. Swapping any two
        // would silently exchange their values, because all three are strings.
        dest.writeString(this.countryCode);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    public void readFromParcel(Parcel source) {
        this.countryCode = source.readString();
        this.startDate = source.readString();
        this.endDate = source.readString();
    }

    public HolidayRequest() {
    }

    protected HolidayRequest(Parcel in) {
        this.countryCode = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Parcelable.Creator<HolidayRequest> CREATOR = new Parcelable.Creator<HolidayRequest>() {
        @Override
        public HolidayRequest createFromParcel(Parcel source) {
            return new HolidayRequest(source);
        }

        @Override
        public HolidayRequest[] newArray(int size) {
            return new HolidayRequest[size];
        }
    };
}
