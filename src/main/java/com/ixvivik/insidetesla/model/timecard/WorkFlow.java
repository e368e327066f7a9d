/*
 * A named boolean flag from the timecard response, filled by Gson and parceled as a string
 * followed by a single byte.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkFlow implements Parcelable {

    @SerializedName("flag")
    public String flag;

    @SerializedName("value")
    public boolean value;

    public WorkFlow() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flag);
        // Parcel has no boolean write here, so the value travels as a byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.value ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.flag = source.readString();
        // Any nonzero byte reads as true, so only 0 maps back to false.
        this.value = source.readByte() != 0;
    }

    protected WorkFlow(Parcel in) {
        this.flag = in.readString();
        this.value = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WorkFlow> CREATOR = new Parcelable.Creator<WorkFlow>() {
        @Override
        public WorkFlow createFromParcel(Parcel source) {
            return new WorkFlow(source);
        }

        @Override
        public WorkFlow[] newArray(int size) {
            return new WorkFlow[size];
        }
    };
}
