/*
 * Holds three hour totals parsed by Gson and lets them be parceled. CalendarSchedule holds three
 * of these, one each for schedules only, time-offs only and both combined, and writes each with
 * writeParcelable. The totals are written and read as three floats in the order scheduled,
 * productive, non-productive.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeeWiseSummary implements Parcelable {
    /**
     * All totals are floats, so a JSON value such as 37.5 is kept exactly as parsed.
     */
    @SerializedName("totalScheduledHours")
    public float totalScheduledHours;

    @SerializedName("totalProductiveHours")
    public float totalProductiveHours;

    @SerializedName("totalNonProductiveHours")
    public float totalNonProductiveHours;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor and readFromParcel read the three floats in this same order;
        // swapping two would silently swap their values.
        dest.writeFloat(this.totalScheduledHours);
        dest.writeFloat(this.totalProductiveHours);
        dest.writeFloat(this.totalNonProductiveHours);
    }

    public void readFromParcel(Parcel source) {
        this.totalScheduledHours = source.readFloat();
        this.totalProductiveHours = source.readFloat();
        this.totalNonProductiveHours = source.readFloat();
    }

    public EmployeeWiseSummary() {
    }

    /**
     * Called by CREATOR; with only floats there is no null case, and a missing JSON key reads as
     * 0.
     */
    protected EmployeeWiseSummary(Parcel in) {
        this.totalScheduledHours = in.readFloat();
        this.totalProductiveHours = in.readFloat();
        this.totalNonProductiveHours = in.readFloat();
    }

    /**
     * readParcelable in CalendarSchedule finds this CREATOR through the class loader it is given.
     */
    public static final Parcelable.Creator<EmployeeWiseSummary> CREATOR = new Parcelable.Creator<EmployeeWiseSummary>() {
        @Override
        public EmployeeWiseSummary createFromParcel(Parcel source) {
            return new EmployeeWiseSummary(source);
        }

        @Override
        public EmployeeWiseSummary[] newArray(int size) {
            return new EmployeeWiseSummary[size];
        }
    };
}
