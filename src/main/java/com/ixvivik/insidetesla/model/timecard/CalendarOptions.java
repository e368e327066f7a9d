/*
 * Describes one calendar option: lookup ids, a name, metadata and start and end dates kept as
 * strings, filled by Gson and moved between components as a Parcelable. The field order in
 * writeToParcel differs from the declaration order. readFromParcel and the Parcel constructor
 * follow writeToParcel, not the declarations: int, int, string, string, int, string, string.
 * CalendarOptionsResponse rebuilds its typed list of these through CREATOR.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CalendarOptions implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("attributeLookupId")
    public int attributeLookupId;
    @SerializedName("name")
    public String name;
    @SerializedName("metaData")
    public String metaData;
    @SerializedName("itemId")
    public int itemId;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;

    public CalendarOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.attributeLookupId);
        dest.writeString(this.name);
        dest.writeString(this.metaData);
        // In the parcel layout itemId comes after the two strings. Moving it here requires the
        // same move in both readers, or every later field is read from a shifted slot.
        dest.writeInt(this.itemId);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    /**
     * Refills an existing instance in writeToParcel's order; it duplicates the Parcel constructor,
     * so edit both together.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.attributeLookupId = source.readInt();
        this.name = source.readString();
        this.metaData = source.readString();
        this.itemId = source.readInt();
        this.startDate = source.readString();
        this.endDate = source.readString();
    }

    protected CalendarOptions(Parcel in) {
        this.id = in.readInt();
        this.attributeLookupId = in.readInt();
        this.name = in.readString();
        this.metaData = in.readString();
        this.itemId = in.readInt();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Parcelable.Creator<CalendarOptions> CREATOR = new Parcelable.Creator<CalendarOptions>() {
        @Override
        public CalendarOptions createFromParcel(Parcel source) {
            return new CalendarOptions(source);
        }

        @Override
        public CalendarOptions[] newArray(int size) {
            return new CalendarOptions[size];
        }
    };
}
