/*
 * Holds a count and a URL from JSON and makes them parcelable. writeToParcel writes count, then
 * url. readFromParcel and the Parcel constructor used by CREATOR read them back in that same
 * order.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DashboardCount implements Parcelable {
    /**
     * Boxed, so a count missing from the JSON stays null instead of 0.
     */
    @SerializedName("count")
    public Integer count;

    @SerializedName("url")
    public String url;

    public DashboardCount() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null count is written and read back as null.
        dest.writeValue(this.count);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        this.count = (Integer) source.readValue(Integer.class.getClassLoader());
        this.url = source.readString();
    }

    /**
     * Same reads as readFromParcel, in the same order; both must track writeToParcel.
     */
    protected DashboardCount(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
    }

    public static final Parcelable.Creator<DashboardCount> CREATOR = new Parcelable.Creator<DashboardCount>() {
        @Override
        public DashboardCount createFromParcel(Parcel source) {
            return new DashboardCount(source);
        }

        @Override
        public DashboardCount[] newArray(int size) {
            return new DashboardCount[size];
        }
    };
}
