/*
 * Carries a paged query made of a page number and size, sort and filter lists, and a tab name,
 * with JSON keys taken from the annotations. It parcels those five values in a fixed order that
 * the constructor and readFromParcel repeat.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxTasksRequest implements Parcelable {

    /**
     * Integer rather than int, so an unset page number or size stays null; writeValue and
     * readValue keep that null across a parcel.
     */
    @SerializedName("pageNumber")
    public Integer pageNumber;

    @SerializedName("pageSize")
    public Integer pageSize;

    @SerializedName("sortBy")
    public List<SortParam> sortBy;

    @SerializedName("filterBy")
    public List<FilterParam> filterBy;

    @SerializedName("tab")
    public String tab;

    public InboxTasksRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pageNumber);
        dest.writeValue(this.pageSize);
        // sortBy is written before filterBy, and each typed list is rebuilt through its own
        // CREATOR, first SortParam's and then FilterParam's. Swapping the two writes here would
        // make each CREATOR read the other type's data.
        dest.writeTypedList(this.sortBy);
        dest.writeTypedList(this.filterBy);
        dest.writeString(this.tab);
    }

    public void readFromParcel(Parcel source) {
        this.pageNumber = (Integer) source.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) source.readValue(Integer.class.getClassLoader());
        this.sortBy = source.createTypedArrayList(SortParam.CREATOR);
        this.filterBy = source.createTypedArrayList(FilterParam.CREATOR);
        this.tab = source.readString();
    }

    protected InboxTasksRequest(Parcel in) {
        this.pageNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sortBy = in.createTypedArrayList(SortParam.CREATOR);
        this.filterBy = in.createTypedArrayList(FilterParam.CREATOR);
        this.tab = in.readString();
    }

    public static final Parcelable.Creator<InboxTasksRequest> CREATOR = new Parcelable.Creator<InboxTasksRequest>() {
        @Override
        public InboxTasksRequest createFromParcel(Parcel source) {
            return new InboxTasksRequest(source);
        }

        @Override
        public InboxTasksRequest[] newArray(int size) {
            return new InboxTasksRequest[size];
        }
    };
}
