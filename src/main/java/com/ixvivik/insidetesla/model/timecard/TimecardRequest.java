/*
 * Request body naming the employees and the date range whose timecards are wanted, serialized by
 * Gson and also parcelable. writeToParcel writes five values, and the constructor and
 * readFromParcel read them back in the same order.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TimecardRequest implements Parcelable {

    /**
     * The JSON key is "employeeID" even though the field holds a list of ids, so the annotation,
     * not the field name, fixes the wire format.
     */
    @SerializedName("employeeID")
    public List<String> employeeIdList;
    @SerializedName("fromDate")
    public String fromDate;
    @SerializedName("toDate")
    public String toDate;

    @SerializedName("timeSheetAggregatePunchIds")
    public List<Integer> timeSheetAggregatePunchIds;

    @SerializedName("payGroup")
    public String payGroup;

    public TimecardRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as -1, and createStringArrayList turns that back into null.
        dest.writeStringList(this.employeeIdList);
        dest.writeString(this.fromDate);
        dest.writeString(this.toDate);
        // writeList tags each Integer with its type through writeValue. The readers therefore need
        // a class loader and an existing list to append into. A null list writes count -1, which
        // readList treats as no elements, so null comes back as an empty list.
        dest.writeList(this.timeSheetAggregatePunchIds);
        dest.writeString(this.payGroup);
    }

    public void readFromParcel(Parcel source) {
        this.employeeIdList = source.createStringArrayList();
        this.fromDate = source.readString();
        this.toDate = source.readString();
        this.timeSheetAggregatePunchIds = new ArrayList<Integer>();
        source.readList(this.timeSheetAggregatePunchIds, Integer.class.getClassLoader());
        this.payGroup = source.readString();
    }

    protected TimecardRequest(Parcel in) {
        this.employeeIdList = in.createStringArrayList();
        this.fromDate = in.readString();
        this.toDate = in.readString();
        this.timeSheetAggregatePunchIds = new ArrayList<Integer>();
        in.readList(this.timeSheetAggregatePunchIds, Integer.class.getClassLoader());
        this.payGroup = in.readString();
    }

    public static final Parcelable.Creator<TimecardRequest> CREATOR = new Parcelable.Creator<TimecardRequest>() {
        @Override
        public TimecardRequest createFromParcel(Parcel source) {
            return new TimecardRequest(source);
        }

        @Override
        public TimecardRequest[] newArray(int size) {
            return new TimecardRequest[size];
        }
    };
}
