/*
 * Holds one sort rule made of an order value, a field name and a direction, mapped by Gson. It is
 * parcelled as an int, a String, then one byte for the boolean, the order that both readers
 * repeat.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SortParam implements Parcelable {

    /**
     * A primitive int, so a sortOrder missing from the JSON becomes 0. It is written with
     * writeInt, which has no null form.
     */
    @SerializedName("sortOrder")
    public int sortOrder;

    @SerializedName("sortField")
    public String sortField;

    @SerializedName("ascending")
    public boolean ascending;

    public SortParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sortOrder);
        dest.writeString(this.sortField);
        // true is written as 1 and false as 0, and on reading any nonzero byte counts as true.
        dest.writeByte(this.ascending ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.sortOrder = source.readInt();
        this.sortField = source.readString();
        this.ascending = source.readByte() != 0;
    }

    protected SortParam(Parcel in) {
        this.sortOrder = in.readInt();
        this.sortField = in.readString();
        this.ascending = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SortParam> CREATOR = new Parcelable.Creator<SortParam>() {
        @Override
        public SortParam createFromParcel(Parcel source) {
            return new SortParam(source);
        }

        @Override
        public SortParam[] newArray(int size) {
            return new SortParam[size];
        }
    };
}
