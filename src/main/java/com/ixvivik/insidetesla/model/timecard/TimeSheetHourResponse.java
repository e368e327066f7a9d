/*
 * Holds one employee's hours for a time-sheet date range, filled by Gson from the JSON keys named
 * on each field, and passed between Android components as a Parcelable. writeToParcel writes three
 * strings followed by three typed lists. The protected constructor, reached through CREATOR, reads
 * them back in exactly that order, and so does readFromParcel, so a change to one of the three
 * must be matched in the other two.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeSheetHourResponse implements Parcelable {

    /**
     * The date range is kept as the raw JSON strings; nothing in this class parses them.
     */
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("timeSheetDateFrom")
    public String timeSheetDateFrom;
    @SerializedName("timeSheetDateTo")
    public String timeSheetDateTo;
    @SerializedName("totalPayCodeHours")
    public List<TotalPayCodeHours> totalPayCodeHours;
    @SerializedName("payCodeHours")
    public List<PayCodeHours> payCodeHours;
    @SerializedName("cumulativeVisInTotalsForEachDay")
    public List<TimeSheetHourResponseForEmp> cumulativeVisInTotalsForEachDay;

    public TimeSheetHourResponse() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.timeSheetDateFrom);
        dest.writeString(this.timeSheetDateTo);
        // writeTypedList writes a count and then each element's own fields with no class name, so
        // the reader must pass that element type's CREATOR. A null list is written as count -1 and
        // comes back as null.
        dest.writeTypedList(this.totalPayCodeHours);
        dest.writeTypedList(this.payCodeHours);
        dest.writeTypedList(this.cumulativeVisInTotalsForEachDay);
    }

    /**
     * Refills an existing instance from a parcel positioned at data written by writeToParcel,
     * repeating the constructor's reads step for step.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.timeSheetDateFrom = source.readString();
        this.timeSheetDateTo = source.readString();
        this.totalPayCodeHours = source.createTypedArrayList(TotalPayCodeHours.CREATOR);
        this.payCodeHours = source.createTypedArrayList(PayCodeHours.CREATOR);
        this.cumulativeVisInTotalsForEachDay = source.createTypedArrayList(TimeSheetHourResponseForEmp.CREATOR);
    }

    protected TimeSheetHourResponse(Parcel in) {
        this.employeeId = in.readString();
        this.timeSheetDateFrom = in.readString();
        this.timeSheetDateTo = in.readString();
        this.totalPayCodeHours = in.createTypedArrayList(TotalPayCodeHours.CREATOR);
        this.payCodeHours = in.createTypedArrayList(PayCodeHours.CREATOR);
        this.cumulativeVisInTotalsForEachDay = in.createTypedArrayList(TimeSheetHourResponseForEmp.CREATOR);
    }

    /**
     * Android finds this static field by its exact name, including when this type is read inside
     * another model's typed list.
     */
    public static final Parcelable.Creator<TimeSheetHourResponse> CREATOR = new Parcelable.Creator<TimeSheetHourResponse>() {
        @Override
        public TimeSheetHourResponse createFromParcel(Parcel source) {
            return new TimeSheetHourResponse(source);
        }

        @Override
        public TimeSheetHourResponse[] newArray(int size) {
            return new TimeSheetHourResponse[size];
        }
    };
}
