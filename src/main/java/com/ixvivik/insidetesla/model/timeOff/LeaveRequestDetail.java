/*
 * Carries the full detail of one leave request: IDs, employee, leave type and plan, requested
 * dates, comments, approval state, hours, audit fields and day totals. It maps to JSON through the
 * annotated names and crosses Android boundaries as a Parcel, where writeToParcel, readFromParcel
 * and the Parcel constructor share one fixed field sequence. Most numbers are primitives, but
 * totalDaysRequested and total are boxed Floats so that a missing value can survive as null.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeaveRequestDetail implements Parcelable {


    @SerializedName("timeOffId")
    public int timeOffId;

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("leaveType")
    public String leaveType;

    @SerializedName("payCode")
    public String payCode;

    @SerializedName("leavePlanId")
    public int leavePlanId;

    @SerializedName("leavePlanName")
    public String leavePlanName;

    @SerializedName("requestedFromDate")
    public String requestedFromDate;

    @SerializedName("requestedToDate")
    public String requestedToDate;

    @SerializedName("comments")
    public String comments;

    @SerializedName("approvalStatus")
    public String approvalStatus;

    /**
     * A primitive float: a missing JSON value gives 0, and it is parceled with plain writeFloat
     * and readFloat.
     */
    @SerializedName("totalHrs")
    public float totalHrs;

    @SerializedName("lastUpdated")
    public String lastUpdated;

    @SerializedName("statusChangedDate")
    public String statusChangedDate;

    @SerializedName("isRetro")
    public boolean isRetro;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("createDate")
    public String createDate;

    /**
     * Boxed, so null means no value was supplied; callers must null-check it before using it in
     * arithmetic.
     */
    @SerializedName("totalDaysRequested")
    public Float totalDaysRequested;

    @SerializedName("total")
    public Float total;

    @SerializedName("units")
    public String units;

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order of these twenty calls defines the Parcel layout, and both readers must follow it
     * call for call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.timeOffId);
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeString(this.leaveType);
        dest.writeString(this.payCode);
        dest.writeInt(this.leavePlanId);
        dest.writeString(this.leavePlanName);
        dest.writeString(this.requestedFromDate);
        dest.writeString(this.requestedToDate);
        dest.writeString(this.comments);
        dest.writeString(this.approvalStatus);
        dest.writeFloat(this.totalHrs);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.statusChangedDate);
        // isRetro is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isRetro ? (byte) 1 : (byte) 0);
        dest.writeString(this.createdBy);
        dest.writeString(this.createDate);
        // writeValue is used instead of writeFloat because it writes a type tag first and accepts
        // null, so a null total reaches readValue as null; writeFloat takes a primitive, and
        // unboxing null would throw NullPointerException.
        dest.writeValue(this.totalDaysRequested);
        dest.writeValue(this.total);
        dest.writeString(this.units);
    }

    public void readFromParcel(Parcel source) {
        this.timeOffId = source.readInt();
        this.employeeId = source.readString();
        this.employeeName = source.readString();
        this.leaveType = source.readString();
        this.payCode = source.readString();
        this.leavePlanId = source.readInt();
        this.leavePlanName = source.readString();
        this.requestedFromDate = source.readString();
        this.requestedToDate = source.readString();
        this.comments = source.readString();
        this.approvalStatus = source.readString();
        this.totalHrs = source.readFloat();
        this.lastUpdated = source.readString();
        this.statusChangedDate = source.readString();
        this.isRetro = source.readByte() != 0;
        this.createdBy = source.readString();
        this.createDate = source.readString();
        // readValue returns Object, so the result is cast back to Float; guided by the tag from
        // writeValue, it yields either a Float or null.
        this.totalDaysRequested = (Float) source.readValue(Float.class.getClassLoader());
        this.total = (Float) source.readValue(Float.class.getClassLoader());
        this.units = source.readString();
    }

    public LeaveRequestDetail() {
    }

    /**
     * Called by CREATOR; it must match readFromParcel line for line, including the two readValue
     * calls for the boxed totals.
     */
    protected LeaveRequestDetail(Parcel in) {
        this.timeOffId = in.readInt();
        this.employeeId = in.readString();
        this.employeeName = in.readString();
        this.leaveType = in.readString();
        this.payCode = in.readString();
        this.leavePlanId = in.readInt();
        this.leavePlanName = in.readString();
        this.requestedFromDate = in.readString();
        this.requestedToDate = in.readString();
        this.comments = in.readString();
        this.approvalStatus = in.readString();
        this.totalHrs = in.readFloat();
        this.lastUpdated = in.readString();
        this.statusChangedDate = in.readString();
        this.isRetro = in.readByte() != 0;
        this.createdBy = in.readString();
        this.createDate = in.readString();
        this.totalDaysRequested = (Float) in.readValue(Float.class.getClassLoader());
        this.total = (Float) in.readValue(Float.class.getClassLoader());
        this.units = in.readString();
    }

    /**
     * Required by Android so that lists of this type can be rebuilt, for example by
     * LeaveRequestDetailResponse through createTypedArrayList.
     */
    public static final Parcelable.Creator<LeaveRequestDetail> CREATOR = new Parcelable.Creator<LeaveRequestDetail>() {
        @Override
        public LeaveRequestDetail createFromParcel(Parcel source) {
            return new LeaveRequestDetail(source);
        }

        @Override
        public LeaveRequestDetail[] newArray(int size) {
            return new LeaveRequestDetail[size];
        }
    };
}
