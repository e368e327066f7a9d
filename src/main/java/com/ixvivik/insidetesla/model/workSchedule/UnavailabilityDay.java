/*
 * Holds one day entry, with a day code, start and end time strings and an all-day flag, as parsed
 * from JSON. It is nested inside ScheduleAssignment and parceled along with it. The constructor
 * reads the three strings and then the flag byte, in the order writeToParcel writes them, so the
 * two must change together.
 */
package com.ixvivik.insidetesla.model.workSchedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnavailabilityDay implements Parcelable {

    @SerializedName("dayCode")
    public String dayCode;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("isAllDayEvent")
    public boolean isAllDayEvent;

    public UnavailabilityDay() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The times stay strings here. Nothing in this class parses or checks them, so a null or
        // malformed value passes through the parcel unchanged.
        dest.writeString(this.dayCode);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // Written as one byte, 1 for true and 0 for false; the constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.isAllDayEvent ? (byte) 1 : (byte) 0);
    }

    protected UnavailabilityDay(Parcel in) {
        this.dayCode = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isAllDayEvent = in.readByte() != 0;
    }

    public static final Creator<UnavailabilityDay> CREATOR = new Creator<UnavailabilityDay>() {
        @Override
        public UnavailabilityDay createFromParcel(Parcel source) {
            return new UnavailabilityDay(source);
        }

        @Override
        public UnavailabilityDay[] newArray(int size) {
            return new UnavailabilityDay[size];
        }
    };
}
