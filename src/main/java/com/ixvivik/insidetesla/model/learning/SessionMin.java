/*
 * Summarizes a learning session by its ids, name, attendee limit and one embedded segment, for
 * Gson mapping and Android parceling. writeToParcel and both readers must keep the same five-step
 * field order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SessionMin implements Parcelable {

    @SerializedName("learningSessionID")
    public int learningSessionId;

    @SerializedName("learningContentID")
    public int learningContentId;

    @SerializedName("name")
    public String name;

    /**
     * A boxed Integer, so a missing limit stays null instead of becoming 0.
     */
    @SerializedName("maxAttendees")
    public Integer maxAttendees;

    @SerializedName("segment")
    public Segment segment;

    public SessionMin() {
    }

    protected SessionMin(Parcel in) {
        this.learningSessionId = in.readInt();
        this.learningContentId = in.readInt();
        this.name = in.readString();
        // readValue pairs with writeValue, which stores a type tag before the value, so null
        // survives the round trip.
        this.maxAttendees = (Integer) in.readValue(Integer.class.getClassLoader());
        // writeParcelable records the Segment class name before its data, and a null segment is
        // read back as null.
        this.segment = in.readParcelable(Segment.class.getClassLoader());
    }

    public static final Creator<SessionMin> CREATOR = new Creator<SessionMin>() {
        @Override
        public SessionMin createFromParcel(Parcel source) {
            return new SessionMin(source);
        }

        @Override
        public SessionMin[] newArray(int size) {
            return new SessionMin[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.learningSessionId);
        dest.writeInt(this.learningContentId);
        dest.writeString(this.name);
        dest.writeValue(this.maxAttendees);
        dest.writeParcelable(this.segment, flags);
    }

    public void readFromParcel(Parcel source) {
        this.learningSessionId = source.readInt();
        this.learningContentId = source.readInt();
        this.name = source.readString();
        this.maxAttendees = (Integer) source.readValue(Integer.class.getClassLoader());
        this.segment = source.readParcelable(Segment.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }
}
