/*
 * One day's cumulative figure for an employee, filled by Gson and parceled as two strings followed
 * by a float, with the same order on write and on both read paths.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeSheetHourResponseForEmp implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    /**
     * When the JSON has no such key, Gson leaves the field at its default of 0.
     */
    @SerializedName("cumulative")
    public float cumulative;

    public TimeSheetHourResponseForEmp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.timeSheetDate);
        dest.writeFloat(this.cumulative);
    }

    /**
     * Must follow the write order exactly; reading the float before a string would misread every
     * later value instead of failing cleanly.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.timeSheetDate = source.readString();
        this.cumulative = source.readFloat();
    }

    protected TimeSheetHourResponseForEmp(Parcel in) {
        this.employeeId = in.readString();
        this.timeSheetDate = in.readString();
        this.cumulative = in.readFloat();
    }

    public static final Parcelable.Creator<TimeSheetHourResponseForEmp> CREATOR = new Parcelable.Creator<TimeSheetHourResponseForEmp>() {
        @Override
        public TimeSheetHourResponseForEmp createFromParcel(Parcel source) {
            return new TimeSheetHourResponseForEmp(source);
        }

        @Override
        public TimeSheetHourResponseForEmp[] newArray(int size) {
            return new TimeSheetHourResponseForEmp[size];
        }
    };
}
