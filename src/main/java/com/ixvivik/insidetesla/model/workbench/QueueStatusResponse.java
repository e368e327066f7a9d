/*
 * Top-level response that combines two QueueStatus blocks, under the JSON keys status and
 * inProgress, with a WaitTimeStatus block under waitTime. It parcels all three as nested
 * Parcelables in that order.
 */
package com.ixvivik.insidetesla.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QueueStatusResponse implements Parcelable{
    @SerializedName("status")
    public QueueStatus status;

    @SerializedName("inProgress")
    public QueueStatus inProgress;

    @SerializedName("waitTime")
    public WaitTimeStatus waitTime;

    public QueueStatusResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its contents, or a null marker
        // for a null field. Each block is therefore self-describing, and a missing block comes
        // back as null.
        dest.writeParcelable(this.status, flags);
        dest.writeParcelable(this.inProgress, flags);
        dest.writeParcelable(this.waitTime, flags);
    }

    public void readFromParcel(Parcel source) {
        // The class loader resolves the class name that writeParcelable stored. The three reads
        // must follow the status, inProgress, waitTime order.
        this.status = source.readParcelable(QueueStatus.class.getClassLoader());
        this.inProgress = source.readParcelable(QueueStatus.class.getClassLoader());
        this.waitTime = source.readParcelable(WaitTimeStatus.class.getClassLoader());
    }

    protected QueueStatusResponse(Parcel in) {
        this.status = in.readParcelable(QueueStatus.class.getClassLoader());
        this.inProgress = in.readParcelable(QueueStatus.class.getClassLoader());
        this.waitTime = in.readParcelable(WaitTimeStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<QueueStatusResponse> CREATOR = new Parcelable.Creator<QueueStatusResponse>() {
        @Override
        public QueueStatusResponse createFromParcel(Parcel source) {
            return new QueueStatusResponse(source);
        }

        @Override
        public QueueStatusResponse[] newArray(int size) {
            return new QueueStatusResponse[size];
        }
    };
}
