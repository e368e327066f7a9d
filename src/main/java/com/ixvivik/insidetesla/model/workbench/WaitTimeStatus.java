/*
 * Wraps a single WaitTime record, not a list, together with count, total and nextSkip integers. It
 * parcels the record as a nested Parcelable followed by the three ints.
 */
package com.ixvivik.insidetesla.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WaitTimeStatus implements Parcelable {
    @SerializedName("data")
    public WaitTime data;

    @SerializedName("count")
    public int count;

    @SerializedName("total")
    public int total;

    /**
     * The JSON key here is all lower case, "nextskip", while QueueStatus maps "nextSkip", so the
     * two classes read differently spelled keys.
     */
    @SerializedName("nextskip")
    public int nextSkip;

    public WaitTimeStatus(){ }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the record's fields, and the reads pass
        // WaitTime's class loader to resolve it; a null data field comes back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.count);
        dest.writeInt(this.total);
        dest.writeInt(this.nextSkip);
    }

    /**
     * Mirrors the Parcel constructor below; keep the record-then-count-total-nextSkip order the
     * same in both.
     */
    public void readFromParcel(Parcel source) {
        this.data = source.readParcelable(WaitTime.class.getClassLoader());
        this.count = source.readInt();
        this.total = source.readInt();
        this.nextSkip = source.readInt();
    }

    protected WaitTimeStatus(Parcel in) {
        this.data = in.readParcelable(WaitTime.class.getClassLoader());
        this.count = in.readInt();
        this.total = in.readInt();
        this.nextSkip = in.readInt();
    }

    public static final Creator<WaitTimeStatus> CREATOR = new Creator<WaitTimeStatus>() {
        @Override
        public WaitTimeStatus createFromParcel(Parcel source) {
            return new WaitTimeStatus(source);
        }

        @Override
        public WaitTimeStatus[] newArray(int size) {
            return new WaitTimeStatus[size];
        }

    };
}
