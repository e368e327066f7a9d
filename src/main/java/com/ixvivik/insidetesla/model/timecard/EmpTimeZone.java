/*
 * Records which time zone id applies to an employee between two date strings, filled by Gson from
 * JSON. It is parceled as two ints followed by three strings, and readFromParcel and the Parcel
 * constructor read them back in that exact order. When a key is missing, Gson leaves the int field
 * at 0, and 0 is then what travels in the parcel.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmpTimeZone implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("timeZoneId")
    public int timeZoneId;
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("effectiveFromDate")
    public String effectiveFromDate;
    @SerializedName("effectiveToDate")
    public String effectiveToDate;

    public EmpTimeZone() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and timeZoneId are both ints, so swapping their order on one side only would exchange
        // the two values without raising any error.
        dest.writeInt(this.id);
        dest.writeInt(this.timeZoneId);
        dest.writeString(this.employeeId);
        dest.writeString(this.effectiveFromDate);
        dest.writeString(this.effectiveToDate);
    }

    /**
     * Mirrors the Parcel constructor to refill an existing instance; keep both in step with
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.timeZoneId = source.readInt();
        this.employeeId = source.readString();
        this.effectiveFromDate = source.readString();
        this.effectiveToDate = source.readString();
    }

    protected EmpTimeZone(Parcel in) {
        this.id = in.readInt();
        this.timeZoneId = in.readInt();
        this.employeeId = in.readString();
        this.effectiveFromDate = in.readString();
        this.effectiveToDate = in.readString();
    }

    public static final Parcelable.Creator<EmpTimeZone> CREATOR = new Parcelable.Creator<EmpTimeZone>() {
        @Override
        public EmpTimeZone createFromParcel(Parcel source) {
            return new EmpTimeZone(source);
        }

        @Override
        public EmpTimeZone[] newArray(int size) {
            return new EmpTimeZone[size];
        }
    };
}
