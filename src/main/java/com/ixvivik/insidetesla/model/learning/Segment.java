/*
 * Describes one scheduled segment of a learning session: start time, time zone, duration,
 * instructor and location, mapped from JSON by Gson. When parceled, the superclass writes its part
 * first, then this class appends two ints and twelve strings. The parcel constructor and
 * readFromParcel read them back in that same order. Adding or moving a field means changing all
 * three methods together, or later values land in the wrong fields.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class Segment extends BaseModel {

    @SerializedName("learningSessionSegmentID")
    public int learningSessionSegmentId;

    @SerializedName("learningSessionID")
    public int learningSessionId;

    @SerializedName("type")
    public String type;

    /**
     * Both start times are kept as the raw strings from JSON; nothing here parses them or converts
     * time zones.
     */
    @SerializedName("startDateTime")
    public String startDateTime;

    @SerializedName("startDateTimeUTC")
    public String startDateTimeUtc;

    @SerializedName("timeZone")
    public String timeZone;

    @SerializedName("sessionDuration")
    public String sessionDuration;

    /**
     * Instructor and location ids are strings, unlike the integer session ids above.
     */
    @SerializedName("instructorID")
    public String instructorId;

    @SerializedName("instructorName")
    public String instructorName;

    @SerializedName("locationID")
    public String locationId;

    @SerializedName("locationName")
    public String locationName;

    @SerializedName("floor")
    public String floor;

    @SerializedName("room")
    public String room;

    @SerializedName("teamsLink")
    public String teamsLink;

    public Segment() {
    }

    protected Segment(Parcel in) {
        // Reads the superclass's fields first because writeToParcel writes them first.
        super(in);
        this.learningSessionSegmentId = in.readInt();
        this.learningSessionId = in.readInt();
        this.type = in.readString();
        this.startDateTime = in.readString();
        this.startDateTimeUtc = in.readString();
        this.timeZone = in.readString();
        this.sessionDuration = in.readString();
        this.instructorId = in.readString();
        this.instructorName = in.readString();
        this.locationId = in.readString();
        this.locationName = in.readString();
        this.floor = in.readString();
        this.room = in.readString();
        this.teamsLink = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Segment objects from a parcel.
     */
    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel source) {
            return new Segment(source);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learningSessionSegmentId);
        dest.writeInt(this.learningSessionId);
        dest.writeString(this.type);
        dest.writeString(this.startDateTime);
        dest.writeString(this.startDateTimeUtc);
        dest.writeString(this.timeZone);
        dest.writeString(this.sessionDuration);
        dest.writeString(this.instructorId);
        dest.writeString(this.instructorName);
        dest.writeString(this.locationId);
        dest.writeString(this.locationName);
        dest.writeString(this.floor);
        dest.writeString(this.room);
        dest.writeString(this.teamsLink);
    }

    /**
     * Refills an existing instance from a parcel using the same order as the parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.learningSessionSegmentId = source.readInt();
        this.learningSessionId = source.readInt();
        this.type = source.readString();
        this.startDateTime = source.readString();
        this.startDateTimeUtc = source.readString();
        this.timeZone = source.readString();
        this.sessionDuration = source.readString();
        this.instructorId = source.readString();
        this.instructorName = source.readString();
        this.locationId = source.readString();
        this.locationName = source.readString();
        this.floor = source.readString();
        this.room = source.readString();
        this.teamsLink = source.readString();
    }

    public int describeContents() {
        return 0;
    }
}
