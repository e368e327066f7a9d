/*
 * Holds an existing employee's record: a name and id, plus the job, visa and other sections that
 * Candidate also uses, but without compensation or relocation. Gson fills it from JSON. A Parcel
 * round trip writes two strings and then three nested Parcelables, each of which writes its own
 * fields. The constructor and readFromParcel must read in the same sequence that writeToParcel
 * writes.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Employee implements Parcelable {

    @SerializedName("employeeName")
    public String employeeName;

    /**
     * The JSON key "employeeID" maps onto the field employeeId.
     */
    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("jobInformation")
    public JobInformation jobInformation;

    @SerializedName("visaSponsorship")
    public VisaSponsorship visaSponsorship;

    @SerializedName("other")
    public ExecOther other;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeName);
        dest.writeString(this.employeeId);
        // A null section is written as a null marker and comes back as null. Code that reads these
        // nested fields after unparcelling must allow for that.
        dest.writeParcelable(this.jobInformation, flags);
        dest.writeParcelable(this.visaSponsorship, flags);
        dest.writeParcelable(this.other, flags);
    }

    public void readFromParcel(Parcel source) {
        this.employeeName = source.readString();
        this.employeeId = source.readString();
        this.jobInformation = source.readParcelable(JobInformation.class.getClassLoader());
        this.visaSponsorship = source.readParcelable(VisaSponsorship.class.getClassLoader());
        this.other = source.readParcelable(ExecOther.class.getClassLoader());
    }

    public Employee() {
    }

    /**
     * Only CREATOR.createFromParcel calls this constructor. Ordinary code builds instances with
     * the empty public constructor.
     */
    protected Employee(Parcel in) {
        this.employeeName = in.readString();
        this.employeeId = in.readString();
        this.jobInformation = in.readParcelable(JobInformation.class.getClassLoader());
        this.visaSponsorship = in.readParcelable(VisaSponsorship.class.getClassLoader());
        this.other = in.readParcelable(ExecOther.class.getClassLoader());
    }

    public static final Parcelable.Creator<Employee> CREATOR = new Parcelable.Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel source) {
            return new Employee(source);
        }

        @Override
        public Employee[] newArray(int size) {
            return new Employee[size];
        }
    };
}
