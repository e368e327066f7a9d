/*
 * Holds one employee's shift for a timesheet date, made of a shift code, start and end times as
 * strings, and a night-shift flag, all filled by Gson from JSON. Parceling writes five strings and
 * then one byte for the flag, and readFromParcel and the Parcel constructor read that same
 * sequence. Times and dates stay as strings, so no parsing happens here and their format is
 * whatever the JSON supplied.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeeSchedule implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("shiftCode")
    public String shiftCode;
    @SerializedName("shiftStartTime")
    public String shiftStartTime;
    @SerializedName("shiftEndTime")
    public String shiftEndTime;
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    @SerializedName("isNightShift")
    public boolean isNightShift;

    public EmployeeSchedule() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.shiftCode);
        dest.writeString(this.shiftStartTime);
        dest.writeString(this.shiftEndTime);
        dest.writeString(this.timeSheetDate);
        // The flag is written as a byte. For example, true writes 1, which reads back as true
        // because 1 != 0.
        dest.writeByte(this.isNightShift ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in writeToParcel's order, duplicating the Parcel constructor
     * below.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.shiftCode = source.readString();
        this.shiftStartTime = source.readString();
        this.shiftEndTime = source.readString();
        this.timeSheetDate = source.readString();
        this.isNightShift = source.readByte() != 0;
    }

    protected EmployeeSchedule(Parcel in) {
        this.employeeId = in.readString();
        this.shiftCode = in.readString();
        this.shiftStartTime = in.readString();
        this.shiftEndTime = in.readString();
        this.timeSheetDate = in.readString();
        this.isNightShift = in.readByte() != 0;
    }

    /**
     * Parcel rebuilds schedules through this field; the readers and writeToParcel define the
     * layout it relies on.
     */
    public static final Parcelable.Creator<EmployeeSchedule> CREATOR = new Parcelable.Creator<EmployeeSchedule>() {
        @Override
        public EmployeeSchedule createFromParcel(Parcel source) {
            return new EmployeeSchedule(source);
        }

        @Override
        public EmployeeSchedule[] newArray(int size) {
            return new EmployeeSchedule[size];
        }
    };
}
