/*
 * Holds a manager's team time-off payload as Gson fills it from JSON keys, and copies it through
 * an Android Parcel. The parcel carries four sections in a fixed order: employee leaves, the team
 * detail object, holidays, then footer summaries. writeToParcel, the Parcel constructor and
 * readFromParcel must all keep that order. The Parcel stores no field names, so a mismatch shifts
 * every later read.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.schedule.FooterSummary;

import java.util.ArrayList;
import java.util.List;

public class ManagerTeamTimeOffDetail implements Parcelable {

    @SerializedName("employeeLeaves")
    public List<EmployeeLeave> employeeLeaves;
    @SerializedName("teamTimeOffDetail")
    public ManagerLeaveDetail teamTimeOffDetail;
    @SerializedName("holidays")
    public List<TrackHoliday> holidays;
    @SerializedName("timeOffFooterSummary")
    public List<FooterSummary> timeOffFooterSummary;

    public ManagerTeamTimeOffDetail() {
    }


    protected ManagerTeamTimeOffDetail(Parcel in) {
        // Reads the typed list that writeTypedList wrote; a list written as null comes back as
        // null here rather than as an empty list.
        this.employeeLeaves = in.createTypedArrayList(EmployeeLeave.CREATOR);
        // writeParcelable stored the concrete class name, and ManagerLeaveDetail's class loader is
        // used to resolve it; a null written there reads back as null.
        this.teamTimeOffDetail = in.readParcelable(ManagerLeaveDetail.class.getClassLoader());
        // Holidays travel through writeList/readList, which tag each element with its type. The
        // list is created first and readList fills it in place, so holidays is never null after
        // reading.
        this.holidays = new ArrayList<TrackHoliday>();
        in.readList(this.holidays, TrackHoliday.class.getClassLoader());
        this.timeOffFooterSummary = in.createTypedArrayList(FooterSummary.CREATOR);
    }

    /**
     * Parcel rebuilds instances through this static field; newArray lets the platform allocate a
     * typed array of the right size.
     */
    public static final Creator<ManagerTeamTimeOffDetail> CREATOR = new Creator<ManagerTeamTimeOffDetail>() {
        @Override
        public ManagerTeamTimeOffDetail createFromParcel(Parcel source) {
            return new ManagerTeamTimeOffDetail(source);
        }

        @Override
        public ManagerTeamTimeOffDetail[] newArray(int size) {
            return new ManagerTeamTimeOffDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.employeeLeaves);
        dest.writeParcelable(this.teamTimeOffDetail, flags);
        dest.writeList(this.holidays);
        dest.writeTypedList(this.timeOffFooterSummary);
    }

    /**
     * Refills an existing object using the same read sequence as the Parcel constructor, so a
     * change to one must be made in the other and in writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.employeeLeaves = source.createTypedArrayList(EmployeeLeave.CREATOR);
        this.teamTimeOffDetail = source.readParcelable(ManagerLeaveDetail.class.getClassLoader());
        this.holidays = new ArrayList<TrackHoliday>();
        source.readList(this.holidays, TrackHoliday.class.getClassLoader());
        this.timeOffFooterSummary = source.createTypedArrayList(FooterSummary.CREATOR);
    }
}
