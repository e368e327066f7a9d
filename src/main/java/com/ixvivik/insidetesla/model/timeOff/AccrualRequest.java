/*
 * Carries an employee ID and an end date, both as JSON through the annotated names and as an
 * Android Parcel; writeToParcel, readFromParcel and the Parcel constructor must all handle the two
 * strings in the same order.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccrualRequest implements Parcelable {

    /**
     * The JSON key is spelled "employeeID" here, unlike the "employeeId" key used by
     * AccrualResponse.
     */
    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("toDate")
    public String toDate;


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.toDate);
    }

    /**
     * Refills an existing instance and must read in the same order as the Parcel constructor
     * below.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.toDate = source.readString();
    }

    public AccrualRequest() {
    }

    protected AccrualRequest(Parcel in) {
        this.employeeId = in.readString();
        this.toDate = in.readString();
    }

    public static final Parcelable.Creator<AccrualRequest> CREATOR = new Parcelable.Creator<AccrualRequest>() {
        @Override
        public AccrualRequest createFromParcel(Parcel source) {
            return new AccrualRequest(source);
        }

        @Override
        public AccrualRequest[] newArray(int size) {
            return new AccrualRequest[size];
        }
    };
}
