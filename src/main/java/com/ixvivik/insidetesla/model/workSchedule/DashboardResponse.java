/*
 * Wraps the two lists a dashboard reply carries, the user's schedule assignments and the open
 * spots, and parcels both. The lists go into the parcel in a set order, schedules first and then
 * open spots, and are read back in that same order. Each element is rebuilt by its own class's
 * CREATOR.
 */
package com.ixvivik.insidetesla.model.workSchedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse implements Parcelable {

    @SerializedName("scheduleList")
    public List<ScheduleAssignment> scheduleList;

    @SerializedName("openSpotList")
    public List<OpenSpot> openSpotList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length, so the matching read below gives null rather than
        // an empty list.
        dest.writeTypedList(this.scheduleList);
        dest.writeTypedList(this.openSpotList);
    }

    public DashboardResponse() {
    }

    protected DashboardResponse(Parcel in) {
        // Swapping these two reads would make each list be parsed with the other type's CREATOR.
        this.scheduleList = in.createTypedArrayList(ScheduleAssignment.CREATOR);
        this.openSpotList = in.createTypedArrayList(OpenSpot.CREATOR);
    }

    public static final Creator<DashboardResponse> CREATOR = new Creator<DashboardResponse>() {
        @Override
        public DashboardResponse createFromParcel(Parcel source) {
            return new DashboardResponse(source);
        }

        @Override
        public DashboardResponse[] newArray(int size) {
            return new DashboardResponse[size];
        }
    };
}
