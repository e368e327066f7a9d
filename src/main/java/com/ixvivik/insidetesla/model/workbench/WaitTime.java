/*
 * Describes wait-time data for one location and department: an id, a space, a change hash, a
 * dataset name and description, and an average wait in minutes. Gson fills it from lower-case JSON
 * keys. It is parcelled with the int first, then the seven strings in alphabetical order of their
 * Java names, and both read paths use that order.
 */
package com.ixvivik.insidetesla.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WaitTime implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("space")
    public String space;

    @SerializedName("changehash")
    public String changeHash;

    @SerializedName("waittimelocation")
    public String waitTimeLocation;

    @SerializedName("waittimedepartment")
    public String waitTimeDepartment;

    @SerializedName("dataset")
    public String dataSet;

    @SerializedName("datasetdescription")
    public String datasetDescription;

    /**
     * Stays 0 when the key is absent from the JSON, since Gson only sets keys it finds.
     */
    @SerializedName("averagewaittimeinminutes")
    public int averageWaitTimeInMinutes;

    public WaitTime(){ }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int leads, followed by seven strings; a Parcel carries no names, so the readers rely
        // on this exact sequence.
        dest.writeInt(this.averageWaitTimeInMinutes);
        dest.writeString(this.changeHash);
        dest.writeString(this.dataSet);
        dest.writeString(this.datasetDescription);
        dest.writeString(this.id);
        dest.writeString(this.space);
        dest.writeString(this.waitTimeDepartment);
        dest.writeString(this.waitTimeLocation);
    }

    /**
     * Repeats the Parcel constructor's reads to refill an existing object; both must follow any
     * change to writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.averageWaitTimeInMinutes = source.readInt();
        this.changeHash = source.readString();
        this.dataSet = source.readString();
        this.datasetDescription = source.readString();
        this.id = source.readString();
        this.space = source.readString();
        this.waitTimeDepartment = source.readString();
        this.waitTimeLocation = source.readString();
    }

    protected WaitTime(Parcel in) {
        this.averageWaitTimeInMinutes = in.readInt();
        this.changeHash = in.readString();
        this.dataSet = in.readString();
        this.datasetDescription = in.readString();
        this.id = in.readString();
        this.space = in.readString();
        this.waitTimeDepartment = in.readString();
        this.waitTimeLocation = in.readString();
    }

    /**
     * WaitTimeStatus reaches this creator through readParcelable, which looks it up from the class
     * name stored in the parcel.
     */
    public static final Creator<WaitTime> CREATOR = new Creator<WaitTime>() {
        @Override
        public WaitTime createFromParcel(Parcel source) {
            return new WaitTime(source);
        }

        @Override
        public WaitTime[] newArray(int size) {
            return new WaitTime[size];
        }
    };
}
