/*
 * Full timecard payload for one employee as the server returns it. It carries lists of punches,
 * comments, exceptions, pay-code hours, transfers, schedules, holidays, time sheets and lookup
 * items, plus single nested objects for workflow, notification, meal waiver, flags and time zone.
 * Gson fills the fields from the JSON keys. For Android hand-off, writeToParcel writes nineteen
 * values, and the constructor and readFromParcel read them back in the same sequence. Every type
 * read with createTypedArrayList must expose its own CREATOR.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.organization.Holiday;

import java.util.ArrayList;
import java.util.List;

public class TimecardResponse implements Parcelable {

    /**
     * The JSON key's capitalisation differs from the field name, and Gson matches keys exactly, so
     * the annotation is what makes this mapping work.
     */
    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("managerId")
    public String managerId;

    @SerializedName("employeePunches")
    public List<PunchesByDate> employeePunches;

    @SerializedName("employeePunchComments")
    public List<PunchComment> employeePunchComments;

    @SerializedName("employeePunchExceptions")
    public List<PunchException> employeePunchExceptions;

    @SerializedName("employeePayCodeHours")
    public List<TimeSheetHourResponse> employeePayCodeHours;

    @SerializedName("empTransferDetails")
    public List<EmpTransfer> empTransferDetails;

    @SerializedName("workFlow")
    public WorkFlow workFlow;

    @SerializedName("notificationMessage")
    public NotificationMessage notificationMessage;

    @SerializedName("mealWaiverInfo")
    public EmpMealWaiver mealWaiverInfo;

    @SerializedName("employeeSchedules")
    public List<EmployeeSchedule> employeeSchedules;

    /**
     * Inside writeToParcel this field is hidden by the parameter of the same name, so it has to be
     * reached there as this.flags.
     */
    @SerializedName("flags")
    public OutStandingItemFlags flags;

    @SerializedName("employeeTimeZone")
    public EmpTimeZone employeeTimeZone;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("holidays")
    public List<Holiday> holidays;

    @SerializedName("employeeTimeSheets")
    public List<TimeSheet> employeeTimeSheets;

    @SerializedName("timeSheetStatuses")
    public List<AttributeLookUpItems> timeSheetStatuses;

    @SerializedName("bulkActionItems")
    public List<AttributeLookUpItems> bulkActionItems;

    public TimecardResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeString(this.managerId);
        dest.writeTypedList(this.employeePunches);
        dest.writeTypedList(this.employeePunchComments);
        // Unlike the neighbouring lists, these two go through writeList, which tags each element
        // with its class name. They must be read back with readList, not createTypedArrayList, or
        // every later value in the parcel shifts. A null list here comes back as an empty
        // ArrayList, not null.
        dest.writeList(this.employeePunchExceptions);
        dest.writeList(this.employeePayCodeHours);
        dest.writeTypedList(this.empTransferDetails);
        // writeParcelable writes the class name and then the object's contents, or a null marker
        // for null. readParcelable can then rebuild the right class or return null. The flags
        // argument is passed on to the nested writeToParcel.
        dest.writeParcelable(this.workFlow, flags);
        dest.writeParcelable(this.notificationMessage, flags);
        dest.writeParcelable(this.mealWaiverInfo, flags);
        dest.writeTypedList(this.employeeSchedules);
        // this.flags is the OutStandingItemFlags field, while the bare flags is the parcel
        // write-flags parameter.
        dest.writeParcelable(this.flags, flags);
        dest.writeParcelable(this.employeeTimeZone, flags);
        dest.writeString(this.countryCode);
        dest.writeTypedList(this.holidays);
        dest.writeTypedList(this.employeeTimeSheets);
        // Both lookup lists use AttributeLookUpItems and are written back to back, so swapping
        // their order here or on read would silently exchange their contents.
        dest.writeTypedList(this.timeSheetStatuses);
        dest.writeTypedList(this.bulkActionItems);
    }

    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.employeeName = source.readString();
        this.managerId = source.readString();
        this.employeePunches = source.createTypedArrayList(PunchesByDate.CREATOR);
        this.employeePunchComments = source.createTypedArrayList(PunchComment.CREATOR);
        // readList appends into the list it is given and resolves element classes with the
        // supplied loader, so a fresh list must exist before the call.
        this.employeePunchExceptions = new ArrayList<PunchException>();
        source.readList(this.employeePunchExceptions, PunchException.class.getClassLoader());
        this.employeePayCodeHours = new ArrayList<TimeSheetHourResponse>();
        source.readList(this.employeePayCodeHours, TimeSheetHourResponse.class.getClassLoader());
        this.empTransferDetails = source.createTypedArrayList(EmpTransfer.CREATOR);
        this.workFlow = source.readParcelable(WorkFlow.class.getClassLoader());
        this.notificationMessage = source.readParcelable(NotificationMessage.class.getClassLoader());
        this.mealWaiverInfo = source.readParcelable(EmpMealWaiver.class.getClassLoader());
        this.employeeSchedules = source.createTypedArrayList(EmployeeSchedule.CREATOR);
        this.flags = source.readParcelable(OutStandingItemFlags.class.getClassLoader());
        this.employeeTimeZone = source.readParcelable(EmpTimeZone.class.getClassLoader());
        this.countryCode = source.readString();
        this.holidays = source.createTypedArrayList(Holiday.CREATOR);
        this.employeeTimeSheets = source.createTypedArrayList(TimeSheet.CREATOR);
        this.timeSheetStatuses = source.createTypedArrayList(AttributeLookUpItems.CREATOR);
        this.bulkActionItems = source.createTypedArrayList(AttributeLookUpItems.CREATOR);
    }

    /**
     * Performs the same reads as readFromParcel in the same order; changing any one of the three
     * parcel methods needs the matching change in the other two.
     */
    protected TimecardResponse(Parcel in) {
        this.employeeId = in.readString();
        this.employeeName = in.readString();
        this.managerId = in.readString();
        this.employeePunches = in.createTypedArrayList(PunchesByDate.CREATOR);
        this.employeePunchComments = in.createTypedArrayList(PunchComment.CREATOR);
        this.employeePunchExceptions = new ArrayList<PunchException>();
        in.readList(this.employeePunchExceptions, PunchException.class.getClassLoader());
        this.employeePayCodeHours = new ArrayList<TimeSheetHourResponse>();
        in.readList(this.employeePayCodeHours, TimeSheetHourResponse.class.getClassLoader());
        this.empTransferDetails = in.createTypedArrayList(EmpTransfer.CREATOR);
        this.workFlow = in.readParcelable(WorkFlow.class.getClassLoader());
        this.notificationMessage = in.readParcelable(NotificationMessage.class.getClassLoader());
        this.mealWaiverInfo = in.readParcelable(EmpMealWaiver.class.getClassLoader());
        this.employeeSchedules = in.createTypedArrayList(EmployeeSchedule.CREATOR);
        this.flags = in.readParcelable(OutStandingItemFlags.class.getClassLoader());
        this.employeeTimeZone = in.readParcelable(EmpTimeZone.class.getClassLoader());
        this.countryCode = in.readString();
        this.holidays = in.createTypedArrayList(Holiday.CREATOR);
        this.employeeTimeSheets = in.createTypedArrayList(TimeSheet.CREATOR);
        this.timeSheetStatuses = in.createTypedArrayList(AttributeLookUpItems.CREATOR);
        this.bulkActionItems = in.createTypedArrayList(AttributeLookUpItems.CREATOR);
    }

    /**
     * Delegates to the protected constructor; newArray lets Parcel allocate arrays of this type.
     */
    public static final Parcelable.Creator<TimecardResponse> CREATOR = new Parcelable.Creator<TimecardResponse>() {
        @Override
        public TimecardResponse createFromParcel(Parcel source) {
            return new TimecardResponse(source);
        }

        @Override
        public TimecardResponse[] newArray(int size) {
            return new TimecardResponse[size];
        }
    };
}
