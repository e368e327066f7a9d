/*
 * Wraps one employee search response, a total count plus a list of EmployeeDetail records, which
 * Gson decodes from JSON and which travels between components as a Parcelable. The count is
 * written first and the list second. Both readers take them back in that order and rebuild the
 * list through EmployeeDetail.CREATOR.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeSearchResult implements Parcelable {
    /**
     * The count is taken straight from the JSON; nothing here ties it to records.size().
     */
    @SerializedName("totalRecord")
    public int totalRecord;
    @SerializedName("records")
    public List<EmployeeDetail> records;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalRecord);
        // writeTypedList stores the list length and then each element's own writeToParcel output.
        // A null list is written as length -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.records);
    }

    public void readFromParcel(Parcel source) {
        this.totalRecord = source.readInt();
        this.records = source.createTypedArrayList(EmployeeDetail.CREATOR);
    }

    public EmployeeSearchResult() {
    }

    protected EmployeeSearchResult(Parcel in) {
        this.totalRecord = in.readInt();
        this.records = in.createTypedArrayList(EmployeeDetail.CREATOR);
    }

    public static final Parcelable.Creator<EmployeeSearchResult> CREATOR = new Parcelable.Creator<EmployeeSearchResult>() {
        @Override
        public EmployeeSearchResult createFromParcel(Parcel source) {
            return new EmployeeSearchResult(source);
        }

        @Override
        public EmployeeSearchResult[] newArray(int size) {
            return new EmployeeSearchResult[size];
        }
    };
}
