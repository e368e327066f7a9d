/*
 * Holds one schedule assignment as parsed from JSON, with its ids, dates, times, flags for
 * all-day, repeat and update behaviour, and a list of UnavailabilityDay entries. It also keeps a
 * column value for layout, which has no serialized name. The whole object is parceled so lists of
 * assignments can move between components. writeToParcel and the Parcel constructor walk all
 * nineteen fields in the same order: ints and strings, a boxed Integer, six flag bytes, a
 * repeat-end date, the day list, and column last. A field added to one side but not the other in
 * the same place shifts every value after it.
 */
package com.ixvivik.insidetesla.model.workSchedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleAssignment implements Parcelable {

    /**
     * With no annotation, Gson still maps this by the field name "column". It is written and read
     * last in the parcel, so its value survives a round trip.
     */
    public int column;

    @SerializedName("employeeScheduleAssignmentId")
    public int employeeScheduleAssignmentId;

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("title")
    public String title;

    /**
     * Boxed so it can be null when the JSON omits it; writeValue and readValue keep that null,
     * whereas the int ids below fall back to 0.
     */
    @SerializedName("workforcePlanningScheduleId")
    public Integer workforcePlanningScheduleId;

    @SerializedName("eventTypeId")
    public int eventTypeId;

    @SerializedName("unavailabilityScheduleId")
    public int unavailabilityScheduleId;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endTime")
    public String endTime;

    @SerializedName("isAllDayEvent")
    public boolean isAllDayEvent;

    @SerializedName("isCustomized")
    public boolean isCustomized;

    @SerializedName("published")
    public boolean published;

    @SerializedName("repeatDaily")
    public boolean repeatDaily;

    @SerializedName("repeatWeekly")
    public boolean repeatWeekly;

    @SerializedName("repeatEndDate")
    public String repeatEndDate;

    @SerializedName("updateFutureEvents")
    public boolean updateFutureEvents;

    @SerializedName("dayList")
    public List<UnavailabilityDay> dayList;

    public ScheduleAssignment() {
        //NO-OP
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads these values in this exact order.
        dest.writeInt(this.employeeScheduleAssignmentId);
        dest.writeString(this.employeeId);
        dest.writeString(this.title);
        dest.writeValue(this.workforcePlanningScheduleId);
        dest.writeInt(this.eventTypeId);
        dest.writeInt(this.unavailabilityScheduleId);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        // Each flag is written as its own byte, 1 or 0; for example isAllDayEvent true and
        // isCustomized false write 1 and then 0.
        dest.writeByte(this.isAllDayEvent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCustomized ? (byte) 1 : (byte) 0);
        dest.writeByte(this.published ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repeatDaily ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repeatWeekly ? (byte) 1 : (byte) 0);
        dest.writeString(this.repeatEndDate);
        dest.writeByte(this.updateFutureEvents ? (byte) 1 : (byte) 0);
        // Each day is written by UnavailabilityDay.writeToParcel. A null list is written as -1 and
        // read back as null.
        dest.writeTypedList(this.dayList);
        // This must stay the last write to match the last read in the constructor.
        dest.writeInt(this.column);
    }

    protected ScheduleAssignment(Parcel in) {
        this.employeeScheduleAssignmentId = in.readInt();
        this.employeeId = in.readString();
        this.title = in.readString();
        this.workforcePlanningScheduleId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.eventTypeId = in.readInt();
        this.unavailabilityScheduleId = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.isAllDayEvent = in.readByte() != 0;
        this.isCustomized = in.readByte() != 0;
        this.published = in.readByte() != 0;
        this.repeatDaily = in.readByte() != 0;
        this.repeatWeekly = in.readByte() != 0;
        this.repeatEndDate = in.readString();
        this.updateFutureEvents = in.readByte() != 0;
        this.dayList = in.createTypedArrayList(UnavailabilityDay.CREATOR);
        // Read last, after the day list, mirroring writeToParcel.
        this.column = in.readInt();
    }

    public static final Creator<ScheduleAssignment> CREATOR = new Creator<ScheduleAssignment>() {
        @Override
        public ScheduleAssignment createFromParcel(Parcel source) {
            return new ScheduleAssignment(source);
        }

        @Override
        public ScheduleAssignment[] newArray(int size) {
            return new ScheduleAssignment[size];
        }
    };
}
