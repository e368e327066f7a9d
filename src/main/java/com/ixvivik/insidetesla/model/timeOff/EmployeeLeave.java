/*
 * Describes one time-off entry for an employee as decoded from JSON: who asked, how much time,
 * which dates, its status and plan, and holiday details. The twenty fields are flattened into a
 * Parcel by writeToParcel and restored by readFromParcel or the Parcel constructor, and all three
 * walk them in declaration order. Primitive numbers and the boolean cannot carry a missing JSON
 * value: when a key is absent, Gson leaves them at 0 or false.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeeLeave implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("timeOffId")
    public int timeOffId;

    @SerializedName("hoursRequested")
    public float hoursRequested;

    @SerializedName("requestedDate")
    public String requestedDate;

    @SerializedName("paycode")
    public String paycode;

    /**
     * statusId and status are both kept as received; nothing here derives one from the other.
     */
    @SerializedName("statusId")
    public int statusId;

    @SerializedName("status")
    public String status;

    @SerializedName("leavePlanId")
    public int leavePlanId;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("isHoliday")
    public boolean isHoliday;

    @SerializedName("holidayName")
    public String holidayName;


    @SerializedName("leaveType")
    public String leaveType;

    @SerializedName("managerEmployeeId")
    public String managerEmployeeId;

    @SerializedName("requestedFromDate")
    public String requestedFromDate;

    @SerializedName("requestedToDate")
    public String requestedToDate;

    @SerializedName("totalDaysRequested")
    public float totalDaysRequested;

    @SerializedName("total")
    public float total;

    @SerializedName("units")
    public String units;

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * This order is the wire format. Ints, floats, strings and the boolean byte are interleaved,
     * and each reader must call the matching read method at the same step, for example readInt for
     * timeOffId right after employeeName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeInt(this.timeOffId);
        dest.writeFloat(this.hoursRequested);
        dest.writeString(this.requestedDate);
        dest.writeString(this.paycode);
        dest.writeInt(this.statusId);
        dest.writeString(this.status);
        dest.writeInt(this.leavePlanId);
        dest.writeString(this.createdBy);
        dest.writeString(this.createDate);
        // Encodes isHoliday as 1 or 0 so it fits Parcel's byte methods.
        dest.writeByte(this.isHoliday ? (byte) 1 : (byte) 0);
        dest.writeString(this.holidayName);
        dest.writeString(this.leaveType);
        dest.writeString(this.managerEmployeeId);
        dest.writeString(this.requestedFromDate);
        dest.writeString(this.requestedToDate);
        dest.writeFloat(this.totalDaysRequested);
        dest.writeFloat(this.total);
        dest.writeString(this.units);
    }

    /**
     * Repopulates this instance from a Parcel written by writeToParcel, in the same sequence as
     * the Parcel constructor below; editing one without the other makes them disagree.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.employeeName = source.readString();
        this.timeOffId = source.readInt();
        this.hoursRequested = source.readFloat();
        this.requestedDate = source.readString();
        this.paycode = source.readString();
        this.statusId = source.readInt();
        this.status = source.readString();
        this.leavePlanId = source.readInt();
        this.createdBy = source.readString();
        this.createDate = source.readString();
        this.isHoliday = source.readByte() != 0;
        this.holidayName = source.readString();
        this.leaveType = source.readString();
        this.managerEmployeeId = source.readString();
        this.requestedFromDate = source.readString();
        this.requestedToDate = source.readString();
        this.totalDaysRequested = source.readFloat();
        this.total = source.readFloat();
        this.units = source.readString();
    }

    public EmployeeLeave() {
    }

    /**
     * Used by CREATOR; it consumes exactly the twenty values writeToParcel produced, leaving the
     * Parcel positioned after units.
     */
    protected EmployeeLeave(Parcel in) {
        this.employeeId = in.readString();
        this.employeeName = in.readString();
        this.timeOffId = in.readInt();
        this.hoursRequested = in.readFloat();
        this.requestedDate = in.readString();
        this.paycode = in.readString();
        this.statusId = in.readInt();
        this.status = in.readString();
        this.leavePlanId = in.readInt();
        this.createdBy = in.readString();
        this.createDate = in.readString();
        this.isHoliday = in.readByte() != 0;
        this.holidayName = in.readString();
        this.leaveType = in.readString();
        this.managerEmployeeId = in.readString();
        this.requestedFromDate = in.readString();
        this.requestedToDate = in.readString();
        this.totalDaysRequested = in.readFloat();
        this.total = in.readFloat();
        this.units = in.readString();
    }

    /**
     * Static CREATOR required by Android's Parcelable contract; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<EmployeeLeave> CREATOR = new Parcelable.Creator<EmployeeLeave>() {
        @Override
        public EmployeeLeave createFromParcel(Parcel source) {
            return new EmployeeLeave(source);
        }

        @Override
        public EmployeeLeave[] newArray(int size) {
            return new EmployeeLeave[size];
        }
    };
}
