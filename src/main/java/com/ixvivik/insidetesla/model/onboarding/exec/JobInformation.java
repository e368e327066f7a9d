/*
 * Describes the position tied to a candidate or employee: the reqID number, manager, title,
 * profile, level, cost center and location. Gson fills it from JSON, and it is parcelled as one
 * int followed by seven strings. The Parcel constructor and readFromParcel read the int first and
 * then the strings in declaration order. Reading the int at any other point would misalign every
 * value after it.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JobInformation implements Parcelable {

    /**
     * Unlike the other ids, which are strings, this is an int. A missing JSON key leaves it at 0,
     * which cannot be told apart from a real 0.
     */
    @SerializedName("reqID")
    public int reqId;

    @SerializedName("managerName")
    public String managerName;

    @SerializedName("businessTitle")
    public String businessTitle;

    @SerializedName("jobProfileName")
    public String jobProfileName;

    @SerializedName("managementLevel")
    public String managementLevel;

    @SerializedName("costCenterName")
    public String costCenterName;

    /**
     * This id stays a String, unlike reqId, so the JSON value is kept as text.
     */
    @SerializedName("locationID")
    public String locationId;

    @SerializedName("locationName")
    public String locationName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, and both readers depend on readInt being their first call.
        dest.writeInt(this.reqId);
        dest.writeString(this.managerName);
        dest.writeString(this.businessTitle);
        dest.writeString(this.jobProfileName);
        dest.writeString(this.managementLevel);
        dest.writeString(this.costCenterName);
        dest.writeString(this.locationId);
        dest.writeString(this.locationName);
    }

    public void readFromParcel(Parcel source) {
        this.reqId = source.readInt();
        this.managerName = source.readString();
        this.businessTitle = source.readString();
        this.jobProfileName = source.readString();
        this.managementLevel = source.readString();
        this.costCenterName = source.readString();
        this.locationId = source.readString();
        this.locationName = source.readString();
    }

    public JobInformation() {
    }

    protected JobInformation(Parcel in) {
        this.reqId = in.readInt();
        this.managerName = in.readString();
        this.businessTitle = in.readString();
        this.jobProfileName = in.readString();
        this.managementLevel = in.readString();
        this.costCenterName = in.readString();
        this.locationId = in.readString();
        this.locationName = in.readString();
    }

    /**
     * Candidate and Employee reach this CREATOR through readParcelable when they rebuild their job
     * section.
     */
    public static final Parcelable.Creator<JobInformation> CREATOR = new Parcelable.Creator<JobInformation>() {
        @Override
        public JobInformation createFromParcel(Parcel source) {
            return new JobInformation(source);
        }

        @Override
        public JobInformation[] newArray(int size) {
            return new JobInformation[size];
        }
    };
}
