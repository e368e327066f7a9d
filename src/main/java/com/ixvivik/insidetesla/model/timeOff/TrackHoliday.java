/*
 * Describes one holiday (ids, names, country code and a date kept as a string) that Gson maps from
 * JSON and that can be passed around as a Parcelable. The nullable Integer fields travel through
 * writeValue/readValue, which tag each value with its type so that a null survives the round trip.
 * Strings use writeString/readString, which also carry null. Reading follows the same six-step
 * order as writing.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackHoliday implements Parcelable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("payCodeId")
    public Integer payCodeId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("countryCode")
    public Integer countryCode;
    @SerializedName("dateOfHoliday")
    public String dateOfHoliday;

    public TrackHoliday() {
    }

    protected TrackHoliday(Parcel in) {
        // The cast holds because writeValue put an Integer or a null in this slot; reordering the
        // writes alone would leave the cast reading a different kind of value.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.payCodeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.displayName = in.readString();
        this.countryCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateOfHoliday = in.readString();
    }

    public static final Creator<TrackHoliday> CREATOR = new Creator<TrackHoliday>() {
        @Override
        public TrackHoliday createFromParcel(Parcel source) {
            return new TrackHoliday(source);
        }

        @Override
        public TrackHoliday[] newArray(int size) {
            return new TrackHoliday[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt because these fields are boxed and may be null;
        // writeInt would unbox and could not represent null.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.payCodeId);
        dest.writeString(this.displayName);
        dest.writeValue(this.countryCode);
        dest.writeString(this.dateOfHoliday);
    }

    /**
     * Mirrors the Parcel constructor so an existing instance can be refilled; both must stay in
     * step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.name = source.readString();
        this.payCodeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.displayName = source.readString();
        this.countryCode = (Integer) source.readValue(Integer.class.getClassLoader());
        this.dateOfHoliday = source.readString();
    }
}
