/*
 * Holds the outcome of one enrollment attempt for a learner: whether it succeeded, a reason and
 * the resulting enrollment IDs. Gson fills it from the API response. writeToParcel writes the
 * fields in a fixed order, and both readFromParcel and the CREATOR constructor read them back in
 * that order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity for the API Enrollment result model.
 */

public class EnrollmentResult implements Parcelable {

    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("learnerID")
    public int learnerId;

    @SerializedName("userName")
    public String userName;

    /**
     * Bound to the JSON key exactly as spelled in the annotation, which differs from the Java
     * field name; Gson matches only that key string.
     */
    @SerializedName("sucessfulEnrollment")
    public boolean successfulEnrollment;

    @SerializedName("reason")
    public String reason;

    /**
     * Can hold several IDs for one learner; it is parcelled as a tagged list of Integers.
     */
    @SerializedName("enrollmentIDs")
    public List<Integer> enrollmentIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeInt(this.learnerId);
        dest.writeString(this.userName);
        // One byte, 1 for success and 0 otherwise.
        dest.writeByte(this.successfulEnrollment ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
        dest.writeList(this.enrollmentIds);
    }

    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.learnerId = source.readInt();
        this.userName = source.readString();
        this.successfulEnrollment = source.readByte() != 0;
        this.reason = source.readString();
        // A new list is created before readList fills it, so the field is a list object after
        // reading.
        this.enrollmentIds = new ArrayList<Integer>();
        source.readList(this.enrollmentIds, Integer.class.getClassLoader());
    }

    public EnrollmentResult() {
    }

    /**
     * Mirrors readFromParcel; CREATOR reaches it through createFromParcel.
     */
    protected EnrollmentResult(Parcel in) {
        this.employeeId = in.readString();
        this.learnerId = in.readInt();
        this.userName = in.readString();
        this.successfulEnrollment = in.readByte() != 0;
        this.reason = in.readString();
        this.enrollmentIds = new ArrayList<Integer>();
        in.readList(this.enrollmentIds, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<EnrollmentResult> CREATOR = new Parcelable.Creator<EnrollmentResult>() {
        @Override
        public EnrollmentResult createFromParcel(Parcel source) {
            return new EnrollmentResult(source);
        }

        @Override
        public EnrollmentResult[] newArray(int size) {
            return new EnrollmentResult[size];
        }
    };
}
