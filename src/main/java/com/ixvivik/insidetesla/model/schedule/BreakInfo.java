/*
 * Describes one break as Gson reads it from JSON, with start and end times kept as strings and the
 * length in minutes as a float. It is Parcelable, so it can travel inside EmployeeSchedule, which
 * parcels a list of these. writeToParcel and the readers share one field order.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BreakInfo implements Parcelable {

    @SerializedName("breakStartTime")
    public String breakStartTime;

    @SerializedName("breakEndTime")
    public String breakEndTime;

    /**
     * A float, so fractional minutes such as 7.5 survive both JSON parsing and parceling.
     */
    @SerializedName("breakMins")
    public float breakMins;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is String, String, float; the Parcel constructor and readFromParcel depend on it.
        dest.writeString(this.breakStartTime);
        dest.writeString(this.breakEndTime);
        dest.writeFloat(this.breakMins);
    }

    public void readFromParcel(Parcel source) {
        this.breakStartTime = source.readString();
        this.breakEndTime = source.readString();
        this.breakMins = source.readFloat();
    }

    public BreakInfo() {
    }

    protected BreakInfo(Parcel in) {
        this.breakStartTime = in.readString();
        this.breakEndTime = in.readString();
        this.breakMins = in.readFloat();
    }

    /**
     * EmployeeSchedule passes this CREATOR to createTypedArrayList to rebuild its breaks list.
     */
    public static final Parcelable.Creator<BreakInfo> CREATOR = new Parcelable.Creator<BreakInfo>() {
        @Override
        public BreakInfo createFromParcel(Parcel source) {
            return new BreakInfo(source);
        }

        @Override
        public BreakInfo[] newArray(int size) {
            return new BreakInfo[size];
        }
    };
}
