/*
 * Wraps one approval record as Gson reads it from JSON: a Candidate, an Employee and an integer
 * recordType. When parcelled, the two nested objects go first and the int goes last. Both readers
 * follow that order.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExecApproval implements Parcelable {

    @SerializedName("candidate")
    public Candidate candidate;

    @SerializedName("employee")
    public Employee employee;

    /**
     * Because this is an int, a JSON record without this key leaves it at 0. Unlike the two object
     * fields, it has no null case.
     */
    @SerializedName("recordType")
    public int recordType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.candidate, flags);
        dest.writeParcelable(this.employee, flags);
        // writeInt writes the raw value, and the readers take it with readInt only after both
        // readParcelable calls.
        dest.writeInt(this.recordType);
    }

    public void readFromParcel(Parcel source) {
        this.candidate = source.readParcelable(Candidate.class.getClassLoader());
        this.employee = source.readParcelable(Employee.class.getClassLoader());
        this.recordType = source.readInt();
    }

    public ExecApproval() {
    }

    protected ExecApproval(Parcel in) {
        this.candidate = in.readParcelable(Candidate.class.getClassLoader());
        this.employee = in.readParcelable(Employee.class.getClassLoader());
        this.recordType = in.readInt();
    }

    public static final Parcelable.Creator<ExecApproval> CREATOR = new Parcelable.Creator<ExecApproval>() {
        @Override
        public ExecApproval createFromParcel(Parcel source) {
            return new ExecApproval(source);
        }

        @Override
        public ExecApproval[] newArray(int size) {
            return new ExecApproval[size];
        }
    };
}
