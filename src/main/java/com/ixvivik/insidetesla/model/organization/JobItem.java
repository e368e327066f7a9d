/*
 * Job search result that Gson fills from the id and statusName keys; as a Parcelable it is written
 * and read as two strings.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A job (site) found by job search. */
public class JobItem implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("statusName")
    public String statusName;

    public JobItem() {
    }

    /**
     * Reads id and then statusName, the order in which writeToParcel writes them; the two methods
     * must stay in step, because a parcel carries no field names.
     */
    protected JobItem(Parcel in) {
        this.id = in.readString();
        this.statusName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.statusName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JobItem> CREATOR = new Creator<JobItem>() {
        @Override
        public JobItem createFromParcel(Parcel source) {
            return new JobItem(source);
        }

        @Override
        public JobItem[] newArray(int size) {
            return new JobItem[size];
        }
    };
}
