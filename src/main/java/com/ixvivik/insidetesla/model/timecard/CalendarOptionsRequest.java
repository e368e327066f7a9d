/*
 * Holds a calendar options request, made of a numeric id, an employee id string and a manager
 * flag, which Gson maps to JSON keys and which can travel as a Parcelable. The parcel layout is an
 * int, a string, then one byte for the flag, and both readers consume exactly that sequence.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalendarOptionsRequest implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("isManager")
    public boolean isManager;


    public CalendarOptionsRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.employeeId);
        // The boolean is stored as one byte, 1 for true and 0 for false; the readers treat any
        // nonzero byte as true.
        dest.writeByte(this.isManager ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this instance in the same order as writeToParcel, duplicating the Parcel constructor
     * below.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.employeeId = source.readString();
        this.isManager = source.readByte() != 0;
    }

    protected CalendarOptionsRequest(Parcel in) {
        this.id = in.readInt();
        this.employeeId = in.readString();
        this.isManager = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CalendarOptionsRequest> CREATOR = new Parcelable.Creator<CalendarOptionsRequest>() {
        @Override
        public CalendarOptionsRequest createFromParcel(Parcel source) {
            return new CalendarOptionsRequest(source);
        }

        @Override
        public CalendarOptionsRequest[] newArray(int size) {
            return new CalendarOptionsRequest[size];
        }
    };
}
