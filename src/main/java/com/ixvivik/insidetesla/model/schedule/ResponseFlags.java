/*
 * Holds four yes/no markers for a day entry, parsed by Gson and parceled inside EmployeeSchedule.
 * Each boolean is written as one byte, 1 for true and 0 for false. The readers take the bytes back
 * in the order schedule, time-off, unavailability, holiday, treating any nonzero byte as true.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResponseFlags implements Parcelable {

    /**
     * A missing JSON key leaves each flag at the Java default, false.
     */
    @SerializedName("hasSchedule")
    public boolean hasSchedule;

    @SerializedName("hasTimeOff")
    public boolean hasTimeOff;

    @SerializedName("hasUnavailability")
    public boolean hasUnavailability;

    @SerializedName("hasHoliday")
    public boolean hasHoliday;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four single-byte writes in fixed order; nothing in the parcel names them, so position
        // alone identifies each flag.
        dest.writeByte(this.hasSchedule ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTimeOff ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasUnavailability ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasHoliday ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors the Parcel constructor on an existing object; both must follow the write order.
     */
    public void readFromParcel(Parcel source) {
        this.hasSchedule = source.readByte() != 0;
        this.hasTimeOff = source.readByte() != 0;
        this.hasUnavailability = source.readByte() != 0;
        this.hasHoliday = source.readByte() != 0;
    }

    public ResponseFlags() {
    }

    /**
     * Built by CREATOR when EmployeeSchedule calls readParcelable for its responseFlags.
     */
    protected ResponseFlags(Parcel in) {
        this.hasSchedule = in.readByte() != 0;
        this.hasTimeOff = in.readByte() != 0;
        this.hasUnavailability = in.readByte() != 0;
        this.hasHoliday = in.readByte() != 0;
    }

    /**
     * Must stay public, static and named CREATOR for readParcelable to rebuild the flags.
     */
    public static final Parcelable.Creator<ResponseFlags> CREATOR = new Parcelable.Creator<ResponseFlags>() {
        @Override
        public ResponseFlags createFromParcel(Parcel source) {
            return new ResponseFlags(source);
        }

        @Override
        public ResponseFlags[] newArray(int size) {
            return new ResponseFlags[size];
        }
    };
}
