/*
 * Holds one employee's pay-code hour totals for a timesheet date: one list for the manager view,
 * one for the employee view, and a cumulative figure. Gson fills it from JSON through the
 * SerializedName keys, and it travels between Android components as a Parcelable. writeToParcel
 * fixes the field order, and both the Parcel constructor and readFromParcel must read fields in
 * that same order, or later values land in the wrong fields.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HourResponseForEmp implements Parcelable{
    /**
     * Gson matches on the quoted key, so renaming the Java field does not change which JSON key
     * fills it.
     */
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    @SerializedName("totalPayCodeHoursVisInTotalsManagerView")
    public List<TotalPayCodeHours> totalPayCodeHoursVisInTotalsManagerView;
    @SerializedName("totalPayCodeHoursVisInTotalsEmpView")
    public List<TotalPayCodeHours> totalPayCodeHoursVisInTotalsEmpView;
    @SerializedName("cumulative")
    public float cumulative;

    /**
     * Parcel rebuilds instances through this creator, which hands the Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<HourResponseForEmp> CREATOR = new Parcelable.Creator<HourResponseForEmp>() {
        @Override
        public HourResponseForEmp createFromParcel(Parcel source) {
            return new HourResponseForEmp(source);
        }

        @Override
        public HourResponseForEmp[] newArray(int size) {
            return new HourResponseForEmp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.timeSheetDate);
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList, so null and empty lists stay distinct after the round trip.
        dest.writeTypedList(this.totalPayCodeHoursVisInTotalsManagerView);
        dest.writeTypedList(this.totalPayCodeHoursVisInTotalsEmpView);
        dest.writeFloat(this.cumulative);
    }

    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.timeSheetDate = source.readString();
        this.totalPayCodeHoursVisInTotalsManagerView = source.createTypedArrayList(TotalPayCodeHours.CREATOR);
        this.totalPayCodeHoursVisInTotalsEmpView = source.createTypedArrayList(TotalPayCodeHours.CREATOR);
        this.cumulative = source.readFloat();
    }

    public HourResponseForEmp() {
    }

    protected HourResponseForEmp(Parcel in) {
        this.employeeId = in.readString();
        this.timeSheetDate = in.readString();
        this.totalPayCodeHoursVisInTotalsManagerView = in.createTypedArrayList(TotalPayCodeHours.CREATOR);
        this.totalPayCodeHoursVisInTotalsEmpView = in.createTypedArrayList(TotalPayCodeHours.CREATOR);
        this.cumulative = in.readFloat();
    }
}
