/*
 * Records the hours booked against one pay code for an employee on a timesheet date, along with
 * the code's type, its display name, and whether the hours are productive or manual, read from
 * JSON by Gson. Fields cross a Parcel in declaration order: writeToParcel writes them, and the
 * Parcel constructor or readFromParcel must read them back in the same sequence.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayCodeHours implements Parcelable{

    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    @SerializedName("payCode")
    public String payCode;
    @SerializedName("hours")
    public float hours;
    @SerializedName("isProductive")
    public boolean isProductive;
    @SerializedName("payCodeType")
    public String payCodeType;
    @SerializedName("payCodeDisplayName")
    public String payCodeDisplayName;
    /**
     * Boxed so a missing JSON value stays null, separate from an explicit false; isProductive,
     * being primitive, cannot tell those apart.
     */
    @SerializedName("isManual")
    public Boolean isManual;

    public static final Parcelable.Creator<PayCodeHours> CREATOR = new Parcelable.Creator<PayCodeHours>() {
        @Override
        public PayCodeHours createFromParcel(Parcel source) {
            return new PayCodeHours(source);
        }

        @Override
        public PayCodeHours[] newArray(int size) {
            return new PayCodeHours[size];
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
        dest.writeString(this.payCode);
        dest.writeFloat(this.hours);
        // 1 for true, 0 for false; read back as true for any nonzero byte.
        dest.writeByte(this.isProductive ? (byte) 1 : (byte) 0);
        dest.writeString(this.payCodeType);
        dest.writeString(this.payCodeDisplayName);
        // writeValue stores a type tag with the Boolean, so null survives the round trip and
        // readValue returns it as null.
        dest.writeValue(this.isManual);
    }

    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.timeSheetDate = source.readString();
        this.payCode = source.readString();
        this.hours = source.readFloat();
        this.isProductive = source.readByte() != 0;
        this.payCodeType = source.readString();
        this.payCodeDisplayName = source.readString();
        this.isManual = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public PayCodeHours() {
    }

    protected PayCodeHours(Parcel in) {
        this.employeeId = in.readString();
        this.timeSheetDate = in.readString();
        this.payCode = in.readString();
        this.hours = in.readFloat();
        this.isProductive = in.readByte() != 0;
        this.payCodeType = in.readString();
        this.payCodeDisplayName = in.readString();
        this.isManual = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}
