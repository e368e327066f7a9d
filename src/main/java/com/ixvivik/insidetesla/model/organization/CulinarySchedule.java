/*
 * Describes one dining schedule entry that Gson decodes from JSON and that is passed between
 * Android components as a Parcel. It holds an int id, three pairs of start and end times kept as
 * raw strings, and several URLs. writeToParcel writes all of them in declaration order, and the
 * Parcel constructor and readFromParcel read them back in that same order.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CulinarySchedule implements Parcelable {

    /**
     * Read from the JSON key "culinaryScheduleID". If the key is missing, the int stays at 0, so 0
     * cannot be told apart from an absent id.
     */
    @SerializedName("culinaryScheduleID")
    public int culinaryScheduleId;

    @SerializedName("order")
    public String order;

    @SerializedName("locationCode")
    public String locationCode;

    @SerializedName("title")
    public String title;

    /**
     * Gson matches the annotated key "menuURL"; the casing of the field name plays no part. The
     * same holds for imageURL and mapURL below.
     */
    @SerializedName("menuURL")
    public String menuUrl;

    @SerializedName("imageURL")
    public String imageUrl;

    @SerializedName("mapURL")
    public String mapUrl;

    /**
     * The times stay as the strings the JSON supplies, and nothing here parses them. A time the
     * JSON leaves out stays null and is carried through the Parcel as null.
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

    @SerializedName("locationName")
    public String locationName;

    /**
     * Unlike the other URL keys, this one is spelled "foodTruckUrl" in mixed case, and it must
     * match the JSON's spelling exactly.
     */
    @SerializedName("foodTruckUrl")
    public String foodTruckUrl;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are fifteen values in total: the id first as an int, then fourteen strings, the
        // same sequence both read paths expect.
        dest.writeInt(this.culinaryScheduleId);
        dest.writeString(this.order);
        dest.writeString(this.locationCode);
        dest.writeString(this.title);
        dest.writeString(this.menuUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.mapUrl);
        dest.writeString(this.startTime1);
        dest.writeString(this.endTime1);
        dest.writeString(this.startTime2);
        dest.writeString(this.endTime2);
        dest.writeString(this.startTime3);
        dest.writeString(this.endTime3);
        dest.writeString(this.locationName);
        dest.writeString(this.foodTruckUrl);
    }

    public void readFromParcel(Parcel source) {
        this.culinaryScheduleId = source.readInt();
        this.order = source.readString();
        this.locationCode = source.readString();
        this.title = source.readString();
        this.menuUrl = source.readString();
        this.imageUrl = source.readString();
        this.mapUrl = source.readString();
        this.startTime1 = source.readString();
        this.endTime1 = source.readString();
        this.startTime2 = source.readString();
        this.endTime2 = source.readString();
        this.startTime3 = source.readString();
        this.endTime3 = source.readString();
        this.locationName = source.readString();
        this.foodTruckUrl = source.readString();
    }

    public CulinarySchedule() {
    }

    protected CulinarySchedule(Parcel in) {
        this.culinaryScheduleId = in.readInt();
        this.order = in.readString();
        this.locationCode = in.readString();
        this.title = in.readString();
        this.menuUrl = in.readString();
        this.imageUrl = in.readString();
        this.mapUrl = in.readString();
        this.startTime1 = in.readString();
        this.endTime1 = in.readString();
        this.startTime2 = in.readString();
        this.endTime2 = in.readString();
        this.startTime3 = in.readString();
        this.endTime3 = in.readString();
        this.locationName = in.readString();
        this.foodTruckUrl = in.readString();
    }

    public static final Parcelable.Creator<CulinarySchedule> CREATOR = new Parcelable.Creator<CulinarySchedule>() {
        @Override
        public CulinarySchedule createFromParcel(Parcel source) {
            return new CulinarySchedule(source);
        }

        @Override
        public CulinarySchedule[] newArray(int size) {
            return new CulinarySchedule[size];
        }
    };
}
