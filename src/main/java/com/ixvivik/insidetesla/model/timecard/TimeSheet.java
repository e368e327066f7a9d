/*
 * Describes one employee timesheet for a pay period: ids for the sheet, pay period and status, a
 * status text, a from and to date, a retro flag, and who acted on approval, mapped from JSON by
 * Gson. As a Parcelable, writeToParcel writes these nine fields in declaration order. The Parcel
 * constructor and readFromParcel read them back in the same order, so reordering one without the
 * others misreads each later field.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TimeSheet implements Parcelable{
    @SerializedName("id")
    public int id;
    @SerializedName("employeeId")
    public String employeeId;
    /**
     * Primitive ints default to 0 when the key is absent from JSON, so a 0 here cannot be told
     * apart from a missing value.
     */
    @SerializedName("payPeriodId")
    public int payPeriodId;
    @SerializedName("statusId")
    public int statusId;
    @SerializedName("status")
    public String status;
    @SerializedName("fromDate")
    public String fromDate;
    @SerializedName("toDate")
    public String toDate;
    @SerializedName("isRetro")
    public boolean isRetro;
    @SerializedName("approveActionBy")
    public String approveActionBy;

    public static final Parcelable.Creator<TimeSheet> CREATOR = new Parcelable.Creator<TimeSheet>() {
        @Override
        public TimeSheet createFromParcel(Parcel source) {
            return new TimeSheet(source);
        }

        @Override
        public TimeSheet[] newArray(int size) {
            return new TimeSheet[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.employeeId);
        dest.writeInt(this.payPeriodId);
        dest.writeInt(this.statusId);
        dest.writeString(this.status);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        // Written as 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.isRetro ? (byte) 1 : (byte) 0);
        dest.writeString(this.approveActionBy);
    }

    /**
     * Overwrites every field of an existing object from the parcel's current position, so it must
     * start exactly where writeToParcel's output begins.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.employeeId = source.readString();
        this.payPeriodId = source.readInt();
        this.statusId = source.readInt();
        this.status = source.readString();
        this.fromDate = source.readString();
        this.toDate = source.readString();
        this.isRetro = source.readByte() != 0;
        this.approveActionBy = source.readString();
    }

    public TimeSheet() {
    }

    protected TimeSheet(Parcel in) {
        this.id = in.readInt();
        this.employeeId = in.readString();
        this.payPeriodId = in.readInt();
        this.statusId = in.readInt();
        this.status = in.readString();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.isRetro = in.readByte() != 0;
        this.approveActionBy = in.readString();
    }
}
