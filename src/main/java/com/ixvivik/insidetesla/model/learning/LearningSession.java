/*
 * Holds a learning session that Gson reads from JSON and that is parceled for Android components.
 * It extends BaseModel, so writeToParcel first lets the superclass write its part and then appends
 * this class's fields. readFromParcel and the Parcel constructor read the superclass part first in
 * the same way, and CREATOR builds instances through the constructor.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

import java.util.List;

public class LearningSession extends BaseModel {
    @SerializedName("learningSessionID")
    public int learningSessionId;
    @SerializedName("learningContentID")
    public int learningContentId;
    @SerializedName("name")
    public String name;
    @SerializedName("reasonToRemove")
    public String reasonToRemove;
    @SerializedName("segments")
    public List<Segment> segments;
    @SerializedName("isReadOnly")
    public boolean isReadOnly;
    /**
     * An Integer, so a session with no attendee limit can keep null apart from 0; writeValue
     * preserves that null.
     */
    @SerializedName("maxAttendees")
    public Integer maxAttendees;
    @SerializedName("isAvailableToExternal")
    public boolean isAvailableToExternal;

    public LearningSession() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must come first, because both readers below also start with the
        // superclass; moving either call misaligns every field after it.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learningSessionId);
        dest.writeInt(this.learningContentId);
        dest.writeString(this.name);
        dest.writeString(this.reasonToRemove);
        // Each segment is written through Segment's own Parcelable code; a null list comes back as
        // null.
        dest.writeTypedList(this.segments);
        dest.writeByte(this.isReadOnly ? (byte) 1 : (byte) 0);
        dest.writeValue(this.maxAttendees);
        dest.writeByte(this.isAvailableToExternal ? (byte) 1 : (byte) 0);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // This override refills the instance, reading the BaseModel part before this class's
        // fields.
        super.readFromParcel(source);
        this.learningSessionId = source.readInt();
        this.learningContentId = source.readInt();
        this.name = source.readString();
        this.reasonToRemove = source.readString();
        this.segments = source.createTypedArrayList(Segment.CREATOR);
        this.isReadOnly = source.readByte() != 0;
        this.maxAttendees = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isAvailableToExternal = source.readByte() != 0;
    }

    protected LearningSession(Parcel in) {
        // super(in) consumes the BaseModel part of the Parcel before the fields below are read.
        super(in);
        this.learningSessionId = in.readInt();
        this.learningContentId = in.readInt();
        this.name = in.readString();
        this.reasonToRemove = in.readString();
        this.segments = in.createTypedArrayList(Segment.CREATOR);
        this.isReadOnly = in.readByte() != 0;
        this.maxAttendees = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isAvailableToExternal = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LearningSession> CREATOR = new Parcelable.Creator<LearningSession>() {
        @Override
        public LearningSession createFromParcel(Parcel source) {
            return new LearningSession(source);
        }

        @Override
        public LearningSession[] newArray(int size) {
            return new LearningSession[size];
        }
    };
}
