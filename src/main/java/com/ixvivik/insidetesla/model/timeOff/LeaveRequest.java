/*
 * Bundles the criteria for a leave query: employees, a date range, pay group, manager flag and ID,
 * status strings, a team filter and pay codes. It maps to JSON through the annotated names and to
 * a Parcel in declaration order, with string lists, typed lists of EmployeeDetail and PayCode,
 * plain strings and a boolean byte interleaved.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.model.timecard.PayCode;

import java.util.List;

public class LeaveRequest implements Parcelable {

    @SerializedName("employeeIds")
    public List<String> employeeIds;

    @SerializedName("fromDate")
    public String fromDate;

    @SerializedName("toDate")
    public String toDate;

    @SerializedName("payGroup")
    public String payGroup;

    @SerializedName("isManager")
    public boolean isManager;

    @SerializedName("managerEmployeeId")
    public String managerEmployeeId;


    @SerializedName("employeeDetails")
    public List<EmployeeDetail> employeeDetails;

    /**
     * A list of status strings here, unlike the single status string on the response models.
     */
    @SerializedName("status")
    public List<String> status;

    @SerializedName("teamFilter")
    public String teamFilter;


    @SerializedName("paycodes")
    public List<PayCode> paycodes;


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * writeTypedList writes each element through its own writeToParcel, so EmployeeDetail and
     * PayCode must be Parcelable with CREATOR fields that the readers pass to
     * createTypedArrayList; a null list is written as a -1 length marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.employeeIds);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        dest.writeString(this.payGroup);
        // isManager is stored as 1 or 0 and restored with != 0.
        dest.writeByte(this.isManager ? (byte) 1 : (byte) 0);
        dest.writeString(this.managerEmployeeId);
        dest.writeTypedList(this.employeeDetails);
        dest.writeStringList(this.status);
        dest.writeString(this.teamFilter);
        dest.writeTypedList(this.paycodes);
    }

    /**
     * Reads the ten fields in write order; createStringArrayList and createTypedArrayList build
     * new lists rather than filling the existing ones.
     */
    public void readFromParcel(Parcel source) {
        this.employeeIds = source.createStringArrayList();
        this.fromDate = source.readString();
        this.toDate = source.readString();
        this.payGroup = source.readString();
        this.isManager = source.readByte() != 0;
        this.managerEmployeeId = source.readString();
        this.employeeDetails = source.createTypedArrayList(EmployeeDetail.CREATOR);
        this.status = source.createStringArrayList();
        this.teamFilter = source.readString();
        this.paycodes = source.createTypedArrayList(PayCode.CREATOR);
    }

    public LeaveRequest() {
    }

    protected LeaveRequest(Parcel in) {
        this.employeeIds = in.createStringArrayList();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.payGroup = in.readString();
        this.isManager = in.readByte() != 0;
        this.managerEmployeeId = in.readString();
        this.employeeDetails = in.createTypedArrayList(EmployeeDetail.CREATOR);
        this.status = in.createStringArrayList();
        this.teamFilter = in.readString();
        this.paycodes = in.createTypedArrayList(PayCode.CREATOR);
    }

    public static final Parcelable.Creator<LeaveRequest> CREATOR = new Parcelable.Creator<LeaveRequest>() {
        @Override
        public LeaveRequest createFromParcel(Parcel source) {
            return new LeaveRequest(source);
        }

        @Override
        public LeaveRequest[] newArray(int size) {
            return new LeaveRequest[size];
        }
    };
}
