/*
 * Describes one open spot for a role, with its id, name, start and end time strings and the number
 * still open, as parsed from JSON. It can be parceled into a DashboardResponse. The write and read
 * orders must stay the same: int, three strings, int.
 */
package com.ixvivik.insidetesla.model.workSchedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OpenSpot implements Parcelable {

    /**
     * roleId and numOpen are primitives, so when the JSON lacks them they stay 0 rather than null.
     */
    @SerializedName("roleId")
    public int roleId;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("roleName")
    public String roleName;

    @SerializedName("numOpen")
    public int numOpen;

    public OpenSpot() {
        //NO-OP
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is roleId, startTime, endTime, roleName, numOpen, and the constructor
        // below reads in that order.
        dest.writeInt(this.roleId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.roleName);
        dest.writeInt(this.numOpen);
    }

    protected OpenSpot(Parcel in) {
        this.roleId = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.roleName = in.readString();
        this.numOpen = in.readInt();
    }

    public static final Creator<OpenSpot> CREATOR = new Creator<OpenSpot>() {
        @Override
        public OpenSpot createFromParcel(Parcel source) {
            return new OpenSpot(source);
        }

        @Override
        public OpenSpot[] newArray(int size) {
            return new OpenSpot[size];
        }
    };
}
