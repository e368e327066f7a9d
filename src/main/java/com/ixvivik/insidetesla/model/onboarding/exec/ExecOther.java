/*
 * Holds three free-text justification answers that Gson maps from JSON keys of the same names.
 * Both Candidate and Employee use it as their "other" section. writeToParcel, the Parcel
 * constructor and readFromParcel keep one field order.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExecOther implements Parcelable {

    @SerializedName("employeeDemonstratingExcellence")
    public String employeeDemonstratingExcellence;

    @SerializedName("positiveImpact")
    public String positiveImpact;

    @SerializedName("roleJustification")
    public String roleJustification;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip: writeString marks them, and readString returns null
        // rather than an empty string.
        dest.writeString(this.employeeDemonstratingExcellence);
        dest.writeString(this.positiveImpact);
        dest.writeString(this.roleJustification);
    }

    public void readFromParcel(Parcel source) {
        this.employeeDemonstratingExcellence = source.readString();
        this.positiveImpact = source.readString();
        this.roleJustification = source.readString();
    }

    public ExecOther() {
    }

    protected ExecOther(Parcel in) {
        this.employeeDemonstratingExcellence = in.readString();
        this.positiveImpact = in.readString();
        this.roleJustification = in.readString();
    }

    public static final Parcelable.Creator<ExecOther> CREATOR = new Parcelable.Creator<ExecOther>() {
        @Override
        public ExecOther createFromParcel(Parcel source) {
            return new ExecOther(source);
        }

        // Parcel helpers that read typed arrays of this class call newArray to allocate the array.
        @Override
        public ExecOther[] newArray(int size) {
            return new ExecOther[size];
        }
    };
}
