/*
 * Describes one menu entry: an ordering value, a title, menu and image URLs and up to three
 * start/end time pairs. Gson fills it from JSON, and it passes between components as a Parcelable.
 * writeToParcel and the Parcel constructor walk the eleven fields in the same order, and that
 * shared order is the only thing that ties them together.
 */
package com.ixvivik.insidetesla.model.culinary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DailyMenuDetail implements Parcelable {

    /**
     * Kept as a String here, unlike the int ids of the contact records.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("order")
    public int order;

    @SerializedName("title")
    public String title;

    @SerializedName("menuUrl")
    public String menuUrl;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * Times stay as raw strings; nothing in this class parses them or checks that a start comes
     * before its end.
     */
    @SerializedName("startTime1")
    public String startTime1;

    @SerializedName("endTime1")
    public String endTime1;

    @SerializedName("startTime2")
    public String startTime2;

    @SerializedName("endTime2")
    public String endTime2;

    @SerializedName("startTime3")
    public String startTime3;

    @SerializedName("endTime3")
    public String endTime3;

    public DailyMenuDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field here needs the same change in the Parcel constructor, or
        // every later field is read from the wrong slot.
        dest.writeString(this.id);
        dest.writeInt(this.order);
        dest.writeString(this.title);
        dest.writeString(this.menuUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.startTime1);
        dest.writeString(this.endTime1);
        dest.writeString(this.startTime2);
        dest.writeString(this.endTime2);
        dest.writeString(this.startTime3);
        dest.writeString(this.endTime3);
    }

    protected DailyMenuDetail(Parcel in) {
        this.id = in.readString();
        this.order = in.readInt();
        this.title = in.readString();
        this.menuUrl = in.readString();
        this.imageUrl = in.readString();
        this.startTime1 = in.readString();
        this.endTime1 = in.readString();
        this.startTime2 = in.readString();
        this.endTime2 = in.readString();
        this.startTime3 = in.readString();
        this.endTime3 = in.readString();
    }

    public static final Parcelable.Creator<DailyMenuDetail> CREATOR = new Parcelable.Creator<DailyMenuDetail>() {
        @Override
        public DailyMenuDetail createFromParcel(Parcel source) {
            return new DailyMenuDetail(source);
        }

        @Override
        public DailyMenuDetail[] newArray(int size) {
            return new DailyMenuDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
