/*
 * Holds a course event from the API, with a string metadata map, an instructor group and a list of
 * sessions, and moves it through Android Parcels. writeToParcel writes the BaseModel part, then
 * each field in a fixed order, with the map written as a count followed by key-value pairs.
 * readFromParcel and the CREATOR constructor repeat that order step for step. A null map is
 * written with count 0 and always reads back as an empty HashMap, so it never returns as null.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entity for the API Associated Course Event model.
 */

public class CourseEvent extends BaseModel {

    @SerializedName("learningContentID")
    public int learningContentId;

    @SerializedName("referenceID")
    public String referenceId;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("courseUrl")
    public String courseUrl;

    /**
     * Gson fills this from a JSON object with string values; it may be null when the key is
     * absent.
     */
    @SerializedName("metaData")
    public Map<String, String> metaData;

    @SerializedName("version")
    public String version;

    @SerializedName("instructorGroup")
    public InstructorGroup instructorGroup;

    @SerializedName("lastAuthor")
    public String lastAuthor;

    @SerializedName("sessions")
    public List<SessionMin> sessions;

    @SerializedName("isReadOnly")
    public boolean isReadOnly;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learningContentId);
        dest.writeString(this.referenceId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.courseUrl);
        // A missing map is written as an empty one
        dest.writeInt(this.metaData == null ? 0 : this.metaData.size());
        // Each entry is two strings, key then value; a map {a=1, b=2} goes out as 2, a, 1, b, 2,
        // and the reader pairs them up the same way.
        if (this.metaData != null) {
            for (Map.Entry<String, String> entry : this.metaData.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeString(this.version);
        dest.writeParcelable(this.instructorGroup, flags);
        dest.writeString(this.lastAuthor);
        // writeTypedList writes a count and each session's own data; a null list is marked so
        // createTypedArrayList gives null back.
        dest.writeTypedList(this.sessions);
        // Booleans are stored as one byte, 1 for true and 0 for false, and read back as "not
        // zero".
        dest.writeByte(this.isReadOnly ? (byte) 1 : (byte) 0);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.learningContentId = source.readInt();
        this.referenceId = source.readString();
        this.name = source.readString();
        this.description = source.readString();
        this.courseUrl = source.readString();

        // The count written first tells how many key-value pairs follow; a count of 0 skips the
        // loop.
        int metaDataSize = source.readInt();
        // Sized to the count so the map needs no regrowth while filling.
        this.metaData = new HashMap<>(metaDataSize);
        for (int i = 0; i < metaDataSize; i++) {
            String key = source.readString();
            String value = source.readString();
            // Keys come from a map that was written out, so each key is unique and no put
            // overwrites an earlier one.
            this.metaData.put(key, value);
        }

        this.version = source.readString();
        this.instructorGroup = source.readParcelable(InstructorGroup.class.getClassLoader());
        this.lastAuthor = source.readString();
        // Uses SessionMin.CREATOR to build each element, so the elements must have been written by
        // SessionMin's own writeToParcel.
        this.sessions = source.createTypedArrayList(SessionMin.CREATOR);
        this.isReadOnly = source.readByte() != 0;
    }

    public CourseEvent() {
    }

    protected CourseEvent(Parcel in) {
        super(in);
        this.learningContentId = in.readInt();
        this.referenceId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.courseUrl = in.readString();

        // Same map format as readFromParcel: a count, then that many key-value string pairs.
        int metaDataSize = in.readInt();
        this.metaData = new HashMap<>(metaDataSize);
        for (int i = 0; i < metaDataSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.metaData.put(key, value);
        }

        this.version = in.readString();
        this.instructorGroup = in.readParcelable(InstructorGroup.class.getClassLoader());
        this.lastAuthor = in.readString();
        this.sessions = in.createTypedArrayList(SessionMin.CREATOR);
        this.isReadOnly = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CourseEvent> CREATOR = new Parcelable.Creator<CourseEvent>() {
        @Override
        public CourseEvent createFromParcel(Parcel source) {
            return new CourseEvent(source);
        }

        @Override
        public CourseEvent[] newArray(int size) {
            return new CourseEvent[size];
        }
    };
}
