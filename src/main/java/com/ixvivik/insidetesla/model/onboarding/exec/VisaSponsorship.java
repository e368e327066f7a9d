/*
 * Holds the visa and immigration part of a record as ten strings: visa type and sponsor,
 * dependents, cost, manager support, country, two immigration ids and the policy exception
 * details. Gson maps the JSON keys through SerializedName, and a Parcel round trip moves all ten
 * strings in declaration order. Candidate and Employee both embed it, so any change here affects
 * how both are parcelled and rebuilt.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VisaSponsorship implements Parcelable {

    @SerializedName("visaType")
    public String visaType;

    @SerializedName("visaSponsor")
    public String visaSponsor;

    /**
     * Kept as text rather than a boolean, so the value is stored as a string and compared as text
     * wherever it is used.
     */
    @SerializedName("inclusiveOfDependents")
    public String inclusiveOfDependents;

    @SerializedName("estimatedCost")
    public String estimatedCost;

    @SerializedName("hiringManagerSupport")
    public String hiringManagerSupport;

    @SerializedName("immigrationCountry")
    public String immigrationCountry;

    /**
     * The key suffix "ID" maps to the field suffix "Id", as with the other ids in this package.
     */
    @SerializedName("employeeImmigrationApprovalID")
    public String employeeImmigrationApprovalId;

    @SerializedName("employeeImmigrationDetailsID")
    public String employeeImmigrationDetailsId;

    @SerializedName("policyException")
    public String policyException;

    @SerializedName("exceptionType")
    public String exceptionType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These ten strings have no labels in the Parcel. A new field must be written here and
        // read at the same position in both the constructor and readFromParcel, or every later
        // field shifts by one.
        dest.writeString(this.visaType);
        dest.writeString(this.visaSponsor);
        dest.writeString(this.inclusiveOfDependents);
        dest.writeString(this.estimatedCost);
        dest.writeString(this.hiringManagerSupport);
        dest.writeString(this.immigrationCountry);
        dest.writeString(this.employeeImmigrationApprovalId);
        dest.writeString(this.employeeImmigrationDetailsId);
        dest.writeString(this.policyException);
        dest.writeString(this.exceptionType);
    }

    public void readFromParcel(Parcel source) {
        this.visaType = source.readString();
        this.visaSponsor = source.readString();
        this.inclusiveOfDependents = source.readString();
        this.estimatedCost = source.readString();
        this.hiringManagerSupport = source.readString();
        this.immigrationCountry = source.readString();
        this.employeeImmigrationApprovalId = source.readString();
        this.employeeImmigrationDetailsId = source.readString();
        this.policyException = source.readString();
        this.exceptionType = source.readString();
    }

    public VisaSponsorship() {
    }

    /**
     * CREATOR calls this constructor. It must read exactly as many strings as writeToParcel wrote,
     * or the next item in the enclosing Parcel starts at the wrong position. In a Candidate that
     * next item is Relocation, and in an Employee it is the other section.
     */
    protected VisaSponsorship(Parcel in) {
        this.visaType = in.readString();
        this.visaSponsor = in.readString();
        this.inclusiveOfDependents = in.readString();
        this.estimatedCost = in.readString();
        this.hiringManagerSupport = in.readString();
        this.immigrationCountry = in.readString();
        this.employeeImmigrationApprovalId = in.readString();
        this.employeeImmigrationDetailsId = in.readString();
        this.policyException = in.readString();
        this.exceptionType = in.readString();
    }

    public static final Parcelable.Creator<VisaSponsorship> CREATOR = new Parcelable.Creator<VisaSponsorship>() {
        @Override
        public VisaSponsorship createFromParcel(Parcel source) {
            return new VisaSponsorship(source);
        }

        @Override
        public VisaSponsorship[] newArray(int size) {
            return new VisaSponsorship[size];
        }
    };
}
