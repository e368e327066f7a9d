/*
 * Holds one candidate record that Gson fills from JSON through the SerializedName keys, and
 * carries it between Android components as a Parcel. writeToParcel writes the five strings first
 * and then the five nested sections, and each section flattens itself with its own writeToParcel.
 * The Parcel constructor, which CREATOR calls, and readFromParcel read the fields back in exactly
 * that order. Parcel values carry no names, so adding or reordering a field means changing all
 * three methods together, or later values land in the wrong fields.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Candidate implements Parcelable {
    @SerializedName("candidateName")
    public String candidateName;

    @SerializedName("targetStartDate")
    public String targetStartDate;

    @SerializedName("hireType")
    public String hireType;

    @SerializedName("roleType")
    public String roleType;

    /**
     * The JSON key ends in "ID" while the field ends in "Id". Gson matches on the annotation, so
     * renaming the field leaves the wire key unchanged.
     */
    @SerializedName("onboarderID")
    public String onboarderId;

    @SerializedName("jobInformation")
    public JobInformation jobInformation;

    @SerializedName("compensation")
    public Compensation compensation;

    @SerializedName("visaSponsorship")
    public VisaSponsorship visaSponsorship;

    @SerializedName("relocation")
    public Relocation relocation;

    @SerializedName("other")
    public ExecOther other;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.candidateName);
        dest.writeString(this.targetStartDate);
        dest.writeString(this.hireType);
        dest.writeString(this.roleType);
        dest.writeString(this.onboarderId);
        // writeParcelable records the nested object's class name before its contents. A null
        // section is written as a null marker, so the reader gets null back, not an empty object.
        dest.writeParcelable(this.jobInformation, flags);
        dest.writeParcelable(this.compensation, flags);
        dest.writeParcelable(this.visaSponsorship, flags);
        dest.writeParcelable(this.relocation, flags);
        dest.writeParcelable(this.other, flags);
    }

    /**
     * Refills an existing instance in the same order writeToParcel used. CREATOR does not call it,
     * so it must be kept in step with writeToParcel by hand.
     */
    public void readFromParcel(Parcel source) {
        this.candidateName = source.readString();
        this.targetStartDate = source.readString();
        this.hireType = source.readString();
        this.roleType = source.readString();
        this.onboarderId = source.readString();
        // The class loader lets the Parcel resolve the class name it stored for this nested
        // section.
        this.jobInformation = source.readParcelable(JobInformation.class.getClassLoader());
        this.compensation = source.readParcelable(Compensation.class.getClassLoader());
        this.visaSponsorship = source.readParcelable(VisaSponsorship.class.getClassLoader());
        this.relocation = source.readParcelable(Relocation.class.getClassLoader());
        this.other = source.readParcelable(ExecOther.class.getClassLoader());
    }

    public Candidate() {
    }

    protected Candidate(Parcel in) {
        this.candidateName = in.readString();
        this.targetStartDate = in.readString();
        this.hireType = in.readString();
        this.roleType = in.readString();
        this.onboarderId = in.readString();
        this.jobInformation = in.readParcelable(JobInformation.class.getClassLoader());
        this.compensation = in.readParcelable(Compensation.class.getClassLoader());
        this.visaSponsorship = in.readParcelable(VisaSponsorship.class.getClassLoader());
        this.relocation = in.readParcelable(Relocation.class.getClassLoader());
        this.other = in.readParcelable(ExecOther.class.getClassLoader());
    }

    public static final Parcelable.Creator<Candidate> CREATOR = new Parcelable.Creator<Candidate>() {
        @Override
        public Candidate createFromParcel(Parcel source) {
            return new Candidate(source);
        }

        @Override
        public Candidate[] newArray(int size) {
            return new Candidate[size];
        }
    };
}
