/*
 * Wraps a query result: a list of leave request details, a list of holidays and a list of creator
 * names, decoded from JSON and passable as a single Parcel. The three lists are written and read
 * in that order, and the first two go element by element through LeaveRequestDetail.CREATOR and
 * TrackHoliday.CREATOR.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveRequestDetailResponse implements Parcelable {

    @SerializedName("employeeLeaveRequestDetailsList")
    public List<LeaveRequestDetail> employeeLeaveRequestDetailsList;

    @SerializedName("holidays")
    public List<TrackHoliday> holidays;

    /**
     * Holds plain strings; this class does not check that they are actually distinct.
     */
    @SerializedName("distinctCreatedByList")
    public List<String> distinctCreatedByList;

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * A null list is written as a -1 length marker and comes back as null, so callers should not
     * assume the lists are non-null after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.employeeLeaveRequestDetailsList);
        dest.writeTypedList(this.holidays);
        dest.writeStringList(this.distinctCreatedByList);
    }

    public void readFromParcel(Parcel source) {
        this.employeeLeaveRequestDetailsList = source.createTypedArrayList(LeaveRequestDetail.CREATOR);
        this.holidays = source.createTypedArrayList(TrackHoliday.CREATOR);
        this.distinctCreatedByList = source.createStringArrayList();
    }

    public LeaveRequestDetailResponse() {
    }

    protected LeaveRequestDetailResponse(Parcel in) {
        this.employeeLeaveRequestDetailsList = in.createTypedArrayList(LeaveRequestDetail.CREATOR);
        this.holidays = in.createTypedArrayList(TrackHoliday.CREATOR);
        this.distinctCreatedByList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<LeaveRequestDetailResponse> CREATOR = new Parcelable.Creator<LeaveRequestDetailResponse>() {
        @Override
        public LeaveRequestDetailResponse createFromParcel(Parcel source) {
            return new LeaveRequestDetailResponse(source);
        }

        @Override
        public LeaveRequestDetailResponse[] newArray(int size) {
            return new LeaveRequestDetailResponse[size];
        }
    };
}
