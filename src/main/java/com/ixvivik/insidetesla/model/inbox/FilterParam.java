/*
 * Holds one triple of id, filter name and value, bound to JSON by Gson and passable as a Parcel.
 * The three strings are written and read in the order id, filterName, value.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterParam implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("filterName")
    public String filterName;
    @SerializedName("value")
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed, and readString returns null for them, so an unset value
        // survives the round trip.
        dest.writeString(this.id);
        dest.writeString(this.filterName);
        dest.writeString(this.value);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.filterName = source.readString();
        this.value = source.readString();
    }

    public FilterParam() {
    }

    protected FilterParam(Parcel in) {
        this.id = in.readString();
        this.filterName = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<FilterParam> CREATOR = new Parcelable.Creator<FilterParam>() {
        @Override
        public FilterParam createFromParcel(Parcel source) {
            return new FilterParam(source);
        }

        @Override
        public FilterParam[] newArray(int size) {
            return new FilterParam[size];
        }
    };
}
