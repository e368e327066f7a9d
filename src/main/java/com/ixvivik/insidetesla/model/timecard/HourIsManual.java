/*
 * Groups manual pay-code hours for one employee on one timesheet date, as Gson reads them from
 * JSON. It is parceled as two strings followed by a typed list of PayCodeHours, which each reader
 * rebuilds through PayCodeHours.CREATOR.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HourIsManual implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    @SerializedName("payCodeHoursIsManual")
    public List<PayCodeHours> payCodeHoursIsManual;


    public HourIsManual() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.timeSheetDate);
        // writeTypedList writes the element count and then each element. A null list is written so
        // that createTypedArrayList returns null, which keeps null distinct from an empty list.
        dest.writeTypedList(this.payCodeHoursIsManual);
    }

    /**
     * Refills this instance in the same order as writeToParcel; keep it matched with the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.timeSheetDate = source.readString();
        this.payCodeHoursIsManual = source.createTypedArrayList(PayCodeHours.CREATOR);
    }

    protected HourIsManual(Parcel in) {
        this.employeeId = in.readString();
        this.timeSheetDate = in.readString();
        this.payCodeHoursIsManual = in.createTypedArrayList(PayCodeHours.CREATOR);
    }

    public static final Parcelable.Creator<HourIsManual> CREATOR = new Parcelable.Creator<HourIsManual>() {
        @Override
        public HourIsManual createFromParcel(Parcel source) {
            return new HourIsManual(source);
        }

        @Override
        public HourIsManual[] newArray(int size) {
            return new HourIsManual[size];
        }
    };
}
