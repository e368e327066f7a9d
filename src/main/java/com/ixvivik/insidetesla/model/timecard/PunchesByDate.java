/*
 * Groups the punches for one timesheet date with a status string, read from JSON by Gson and
 * passed between components as a Parcelable. The punch list is flattened through Punch's own
 * writeToParcel and rebuilt with Punch.CREATOR, so changes to Punch's parcel layout carry through
 * here.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PunchesByDate implements Parcelable{
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    @SerializedName("punches")
    public List<Punch> punches;
    @SerializedName("status")
    public String status;

    public static final Parcelable.Creator<PunchesByDate> CREATOR = new Parcelable.Creator<PunchesByDate>() {
        @Override
        public PunchesByDate createFromParcel(Parcel source) {
            return new PunchesByDate(source);
        }

        @Override
        public PunchesByDate[] newArray(int size) {
            return new PunchesByDate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timeSheetDate);
        // A null list is written as -1, and createTypedArrayList turns that back into null, so a
        // missing punches array stays null rather than becoming empty.
        dest.writeTypedList(this.punches);
        dest.writeString(this.status);
    }

    public void readFromParcel(Parcel source) {
        this.timeSheetDate = source.readString();
        this.punches = source.createTypedArrayList(Punch.CREATOR);
        this.status = source.readString();
    }

    public PunchesByDate() {
    }

    protected PunchesByDate(Parcel in) {
        this.timeSheetDate = in.readString();
        this.punches = in.createTypedArrayList(Punch.CREATOR);
        this.status = in.readString();
    }
}
