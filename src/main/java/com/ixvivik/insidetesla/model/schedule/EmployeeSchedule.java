/*
 * Holds one day of an employee's calendar as Gson parses it: shift times, break times, leave,
 * holiday, unavailability and transfer details, plus hour totals. It is Parcelable and nests three
 * other Parcelable types: ResponseFlags by writeParcelable, and lists of EmpTransfer and BreakInfo
 * by writeTypedList. writeToParcel, the Parcel constructor and readFromParcel walk the 31 fields
 * in one fixed order, and all three must change together. A read of the wrong type at any point
 * shifts every field after it.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.timecard.EmpTransfer;

import java.util.List;

public class EmployeeSchedule implements Parcelable {

    /**
     * Times and dates are kept as the strings the server sends; nothing here parses them.
     */
    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("date")
    public String date;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("breakStartTime")
    public String breakStartTime;

    @SerializedName("breakEndTime")
    public String breakEndTime;

    /**
     * Each boolean in this class is parceled as one byte (1 or 0) and read back as true for any
     * nonzero byte.
     */
    @SerializedName("isNightShift")
    public boolean isNightShift;

    @SerializedName("published")
    public boolean published;

    @SerializedName("status")
    public String status;

    @SerializedName("occupiedAtOtherLocation")
    public boolean occupiedAtOtherLocation;

    /**
     * The only field whose name keeps the upper-case "ID" of its JSON key.
     */
    @SerializedName("occupiedLocationOrgEntityID")
    public int occupiedLocationOrgEntityID;

    @SerializedName("locationName")
    public String locationName;

    @SerializedName("isTransfer")
    public boolean isTransfer;

    @SerializedName("isHoliday")
    public boolean isHoliday;

    @SerializedName("holidayName")
    public String holidayName;

    @SerializedName("leaveType")
    public String leaveType;

    /**
     * Hour values are floats, so part-hours such as 0.5 survive the parcel.
     */
    @SerializedName("leaveTotalHrs")
    public float leaveTotalHrs;

    /**
     * A primitive int, so a missing key in the JSON reads as 0.
     */
    @SerializedName("timeOffID")
    public int timeOffId;

    @SerializedName("leaveStatus")
    public String leaveStatus;

    @SerializedName("unavailabilityStartTime")
    public String unavailabilityStartTime;

    @SerializedName("unavailabilityEndTime")
    public String unavailabilityEndTime;

    @SerializedName("shiftHours")
    public float shiftHours;

    @SerializedName("productiveHours")
    public float productiveHours;

    @SerializedName("nonProductiveHours")
    public float nonProductiveHours;

    /**
     * Nested flags object; it may be null if the JSON omits it, which writeParcelable preserves.
     */
    @SerializedName("responseFlags")
    public ResponseFlags responseFlags;

    /**
     * Parceled through EmpTransfer.CREATOR, so that class's field order is part of this parcel
     * too.
     */
    @SerializedName("empTransferDetails")
    public List<EmpTransfer> empTransferDetails;

    @SerializedName("unavailabilityID")
    public int unavailabilityID;

    @SerializedName("displayInactive")
    public boolean displayInactive;

    @SerializedName("patternTemplateId")
    public int patternTemplateId;

    /**
     * Boxed Integer, unlike the other ids, so a missing or null JSON value stays null instead of
     * becoming 0.
     */
    @SerializedName("shiftTemplateId")
    public Integer shiftTemplateId;

    /**
     * Each BreakInfo in this list parcels two strings and a float.
     */
    @SerializedName("breaks")
    public List<BreakInfo> breaks;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order below is the wire layout; the constructor and readFromParcel mirror it line for
     * line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.date);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.breakStartTime);
        dest.writeString(this.breakEndTime);
        // Two booleans in a row become two separate bytes, read back in the same order.
        dest.writeByte(this.isNightShift ? (byte) 1 : (byte) 0);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeByte(this.occupiedAtOtherLocation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.occupiedLocationOrgEntityID);
        dest.writeString(this.locationName);
        dest.writeByte(this.isTransfer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHoliday ? (byte) 1 : (byte) 0);
        dest.writeString(this.holidayName);
        dest.writeString(this.leaveType);
        dest.writeFloat(this.leaveTotalHrs);
        dest.writeInt(this.timeOffId);
        dest.writeString(this.leaveStatus);
        dest.writeString(this.unavailabilityStartTime);
        dest.writeString(this.unavailabilityEndTime);
        dest.writeFloat(this.shiftHours);
        dest.writeFloat(this.productiveHours);
        dest.writeFloat(this.nonProductiveHours);
        // Stores the class name ahead of the flags so readParcelable can rebuild them, or null if
        // there are none.
        dest.writeParcelable(this.responseFlags, flags);
        // The list is written with its count first, so the reader knows how many transfers to
        // rebuild.
        dest.writeTypedList(this.empTransferDetails);
        dest.writeInt(this.unavailabilityID);
        dest.writeByte(this.displayInactive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.patternTemplateId);
        // writeValue tags the value with its type, so a null shiftTemplateId is written as null
        // rather than failing on unboxing as writeInt would.
        dest.writeValue(this.shiftTemplateId);
        // Last in the layout; a field added after it must also be read after the breaks list.
        dest.writeTypedList(this.breaks);
    }

    /**
     * Refills an existing object with the same sequence as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.date = source.readString();
        this.startDate = source.readString();
        this.endDate = source.readString();
        this.breakStartTime = source.readString();
        this.breakEndTime = source.readString();
        this.isNightShift = source.readByte() != 0;
        this.published = source.readByte() != 0;
        this.status = source.readString();
        this.occupiedAtOtherLocation = source.readByte() != 0;
        this.occupiedLocationOrgEntityID = source.readInt();
        this.locationName = source.readString();
        this.isTransfer = source.readByte() != 0;
        this.isHoliday = source.readByte() != 0;
        this.holidayName = source.readString();
        this.leaveType = source.readString();
        this.leaveTotalHrs = source.readFloat();
        this.timeOffId = source.readInt();
        this.leaveStatus = source.readString();
        this.unavailabilityStartTime = source.readString();
        this.unavailabilityEndTime = source.readString();
        this.shiftHours = source.readFloat();
        this.productiveHours = source.readFloat();
        this.nonProductiveHours = source.readFloat();
        // Needs the ResponseFlags class loader to resolve the class name written by
        // writeParcelable.
        this.responseFlags = source.readParcelable(ResponseFlags.class.getClassLoader());
        this.empTransferDetails = source.createTypedArrayList(EmpTransfer.CREATOR);
        this.unavailabilityID = source.readInt();
        this.displayInactive = source.readByte() != 0;
        this.patternTemplateId = source.readInt();
        // readValue returns Object, so the cast restores the boxed Integer, including null.
        this.shiftTemplateId = (Integer) source.readValue(Integer.class.getClassLoader());
        // Gives an empty list for an empty one written, and null for a null one.
        this.breaks = source.createTypedArrayList(BreakInfo.CREATOR);
    }

    public EmployeeSchedule() {
    }

    /**
     * Used by CREATOR; each read matches the write at the same position in writeToParcel.
     */
    protected EmployeeSchedule(Parcel in) {
        this.employeeId = in.readString();
        this.date = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.breakStartTime = in.readString();
        this.breakEndTime = in.readString();
        this.isNightShift = in.readByte() != 0;
        this.published = in.readByte() != 0;
        this.status = in.readString();
        this.occupiedAtOtherLocation = in.readByte() != 0;
        this.occupiedLocationOrgEntityID = in.readInt();
        this.locationName = in.readString();
        this.isTransfer = in.readByte() != 0;
        this.isHoliday = in.readByte() != 0;
        this.holidayName = in.readString();
        this.leaveType = in.readString();
        this.leaveTotalHrs = in.readFloat();
        this.timeOffId = in.readInt();
        this.leaveStatus = in.readString();
        this.unavailabilityStartTime = in.readString();
        this.unavailabilityEndTime = in.readString();
        this.shiftHours = in.readFloat();
        this.productiveHours = in.readFloat();
        this.nonProductiveHours = in.readFloat();
        this.responseFlags = in.readParcelable(ResponseFlags.class.getClassLoader());
        this.empTransferDetails = in.createTypedArrayList(EmpTransfer.CREATOR);
        this.unavailabilityID = in.readInt();
        this.displayInactive = in.readByte() != 0;
        this.patternTemplateId = in.readInt();
        this.shiftTemplateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.breaks = in.createTypedArrayList(BreakInfo.CREATOR);
    }

    /**
     * CalendarSchedule passes this to createTypedArrayList to rebuild its schedule list.
     */
    public static final Parcelable.Creator<EmployeeSchedule> CREATOR = new Parcelable.Creator<EmployeeSchedule>() {
        @Override
        public EmployeeSchedule createFromParcel(Parcel source) {
            return new EmployeeSchedule(source);
        }

        @Override
        public EmployeeSchedule[] newArray(int size) {
            return new EmployeeSchedule[size];
        }
    };
}
