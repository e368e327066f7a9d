/*
 * Holds one employee's calendar as Gson parses it: identity and job fields, a list of day entries
 * and three hour summaries. It is Parcelable so the whole tree can be passed between Android
 * components. writeToParcel writes scalars first, then the EmployeeSchedule list through
 * writeTypedList, then each EmployeeWiseSummary through writeParcelable. The Parcel constructor
 * and readFromParcel read back in exactly that order, so any field added must go into all three at
 * the same position.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarSchedule implements Parcelable {

    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("managerId")
    public String managerId;

    @SerializedName("jobTitle")
    public String jobTitle;

    @SerializedName("costCenter")
    public String costCenter;

    @SerializedName("primaryLocation")
    public String primaryLocation;

    /**
     * Parcel has no boolean writer here, so this is stored as a single byte: 1 for true, 0 for
     * false.
     */
    @SerializedName("isManager")
    public boolean isManager;

    @SerializedName("shiftCode")
    public String shiftCode;

    @SerializedName("scheduledWeeklyHours")
    public float scheduledWeeklyHours;

    /**
     * Each element is parceled through EmployeeSchedule's own writeToParcel, so that class's field
     * order also governs this parcel.
     */
    @SerializedName("schedule")
    public List<EmployeeSchedule> schedule;

    /**
     * The three summaries share one type; their order in the parcel (schedules, time-offs,
     * combined) is the only thing that tells them apart when read back.
     */
    @SerializedName("schedulesOnlySummary")
    public EmployeeWiseSummary schedulesOnlySummary;

    @SerializedName("timeOffsOnlySummary")
    public EmployeeWiseSummary timeOffsOnlySummary;

    @SerializedName("combinedSummary")
    public EmployeeWiseSummary combinedSummary;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeString(this.managerId);
        dest.writeString(this.jobTitle);
        dest.writeString(this.costCenter);
        dest.writeString(this.primaryLocation);
        // Encodes the flag as one byte; the readers turn any nonzero byte back into true.
        dest.writeByte(this.isManager ? (byte) 1 : (byte) 0);
        dest.writeString(this.shiftCode);
        dest.writeFloat(this.scheduledWeeklyHours);
        // writeTypedList records the element count before the elements, and a marker for a null
        // list, so the reader knows how many to rebuild.
        dest.writeTypedList(this.schedule);
        // writeParcelable stores the class name ahead of the object and handles null, so an absent
        // summary comes back as null rather than an empty one.
        dest.writeParcelable(this.schedulesOnlySummary, flags);
        dest.writeParcelable(this.timeOffsOnlySummary, flags);
        dest.writeParcelable(this.combinedSummary, flags);
    }

    /**
     * Same read sequence as the Parcel constructor, but fills an existing object; a change to one
     * must be made in the other.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.employeeName = source.readString();
        this.managerId = source.readString();
        this.jobTitle = source.readString();
        this.costCenter = source.readString();
        this.primaryLocation = source.readString();
        this.isManager = source.readByte() != 0;
        this.shiftCode = source.readString();
        // A float read here must match the writeFloat above; reading an int instead would shift
        // every later field.
        this.scheduledWeeklyHours = source.readFloat();
        this.schedule = source.createTypedArrayList(EmployeeSchedule.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        this.schedulesOnlySummary = source.readParcelable(EmployeeWiseSummary.class.getClassLoader());
        this.timeOffsOnlySummary = source.readParcelable(EmployeeWiseSummary.class.getClassLoader());
        this.combinedSummary = source.readParcelable(EmployeeWiseSummary.class.getClassLoader());
    }

    public CalendarSchedule() {
    }

    protected CalendarSchedule(Parcel in) {
        this.employeeId = in.readString();
        this.employeeName = in.readString();
        this.managerId = in.readString();
        this.jobTitle = in.readString();
        this.costCenter = in.readString();
        this.primaryLocation = in.readString();
        this.isManager = in.readByte() != 0;
        this.shiftCode = in.readString();
        this.scheduledWeeklyHours = in.readFloat();
        // Rebuilds the list with EmployeeSchedule.CREATOR, giving null if a null list was written.
        this.schedule = in.createTypedArrayList(EmployeeSchedule.CREATOR);
        this.schedulesOnlySummary = in.readParcelable(EmployeeWiseSummary.class.getClassLoader());
        this.timeOffsOnlySummary = in.readParcelable(EmployeeWiseSummary.class.getClassLoader());
        this.combinedSummary = in.readParcelable(EmployeeWiseSummary.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<CalendarSchedule> CREATOR = new Parcelable.Creator<CalendarSchedule>() {
        @Override
        public CalendarSchedule createFromParcel(Parcel source) {
            return new CalendarSchedule(source);
        }

        @Override
        public CalendarSchedule[] newArray(int size) {
            return new CalendarSchedule[size];
        }
    };
}
