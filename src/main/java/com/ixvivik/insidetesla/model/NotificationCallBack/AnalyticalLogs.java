/*
 * Carries one analytics record of four strings, mapped to JSON keys by Gson and passed between
 * Android components as a Parcel. writeToParcel, readFromParcel, the Parcel constructor and
 * CREATOR all move the fields in one shared order, so a parcel written here is read back field for
 * field.
 */
package com.ixvivik.insidetesla.model.NotificationCallBack;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AnalyticalLogs implements Parcelable {
    @SerializedName("event")
    public String event;

    @SerializedName("eventType")
    public String eventType;

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("deviceId")
    public String deviceId;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order event, eventType, employeeId, deviceId is the parcel format; reordering or
        // adding a field needs the same change in both readers below.
        dest.writeString(this.event);
        dest.writeString(this.eventType);
        dest.writeString(this.employeeId);
        dest.writeString(this.deviceId);
    }

    public void readFromParcel(Parcel source) {
        this.event = source.readString();
        this.eventType = source.readString();
        this.employeeId = source.readString();
        this.deviceId = source.readString();
    }

    /**
     * Null arguments are stored as given; writeString and readString carry a null through the
     * parcel unchanged.
     */
    public AnalyticalLogs(String event, String eventType, String employeeId, String deviceId) {
        this.event = event;
        this.eventType = eventType;
        this.employeeId = employeeId;
        this.deviceId = deviceId;
    }


    protected AnalyticalLogs(Parcel in) {
        this.event = in.readString();
        this.eventType = in.readString();
        this.employeeId = in.readString();
        this.deviceId = in.readString();
    }

    public static final Creator<AnalyticalLogs> CREATOR = new Creator<AnalyticalLogs>() {
        @Override
        public AnalyticalLogs createFromParcel(Parcel source) {
            return new AnalyticalLogs(source);
        }

        @Override
        public AnalyticalLogs[] newArray(int size) {
            return new AnalyticalLogs[size];
        }
    };
}
