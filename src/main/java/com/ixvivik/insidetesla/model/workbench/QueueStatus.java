/*
 * Wraps a list of queue entries together with count, total and nextSkip integers taken from JSON.
 * It parcels the list first and the three ints after, and both read paths follow that order.
 */
package com.ixvivik.insidetesla.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueueStatus implements Parcelable {
    @SerializedName("data")
    public List<QueueData> data;

    @SerializedName("count")
    public int count;

    @SerializedName("total")
    public int total;

    @SerializedName("nextSkip")
    public int nextSkip;

    public QueueStatus(){ }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each QueueData without its class name. That is why the read side
        // must be given QueueData.CREATOR rather than a class loader.
        dest.writeTypedList(this.data);
        dest.writeInt(this.count);
        dest.writeInt(this.total);
        dest.writeInt(this.nextSkip);
    }

    /**
     * Mirrors the Parcel constructor below; keep the list-then-count-total-nextSkip order the same
     * in both.
     */
    public void readFromParcel(Parcel source) {
        this.data = source.createTypedArrayList(QueueData.CREATOR);
        this.count = source.readInt();
        this.total = source.readInt();
        this.nextSkip = source.readInt();
    }

    protected QueueStatus(Parcel in) {
        this.data = in.createTypedArrayList(QueueData.CREATOR);
        this.count = in.readInt();
        this.total = in.readInt();
        this.nextSkip = in.readInt();
    }

    public static final Creator<QueueStatus> CREATOR = new Creator<QueueStatus>() {
        @Override
        public QueueStatus createFromParcel(Parcel source) {
            return new QueueStatus(source);
        }

        @Override
        public QueueStatus[] newArray(int size) {
            return new QueueStatus[size];
        }
    };
}
