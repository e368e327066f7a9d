/*
 * Represents one punch-in/punch-out record of an employee, with each end kept as raw, local and
 * UTC strings. Alongside these sit the hours worked, activity, retro and approval state, a
 * deletion flag, coordinates, punch source and time zone id. Gson fills it from JSON, and it moves
 * between Android components as a Parcelable. writeToParcel writes the eighteen fields in
 * declaration order, and the Parcel constructor and readFromParcel read them back in exactly that
 * order, so any field change has to be made in all three places.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Punch implements Parcelable{
    @SerializedName("timeSheetAggregatePunchId")
    public int timeSheetAggregatePunchId;
    @SerializedName("employeeId")
    public String employeeId;
    /**
     * Times are kept as the strings received; nothing in this class parses them or converts
     * between time zones.
     */
    @SerializedName("punchIn")
    public String punchIn;
    @SerializedName("punchInLocalTime")
    public String punchInLocalTime;
    @SerializedName("punchInUTCTime")
    public String punchInUTCTime;
    @SerializedName("punchOut")
    public String punchOut;
    @SerializedName("punchOutLocalTime")
    public String punchOutLocalTime;
    @SerializedName("punchOutUTCTime")
    public String punchOutUTCTime;
    /**
     * Taken as given from JSON; nothing here derives it from the in and out times.
     */
    @SerializedName("punchHours")
    public float punchHours;
    @SerializedName("activityId")
    public int activityId;
    @SerializedName("isRetro")
    public boolean isRetro;
    /**
     * The JSON key is spelled approverID while the Java field is approverId; the annotation
     * bridges the two, so the key must stay as written for Gson to fill this field.
     */
    @SerializedName("approverID")
    public String approverId;
    @SerializedName("approvalStatus")
    public String approvalStatus;
    /**
     * Boxed so an absent value stays null; written with writeValue and read with readValue so that
     * null survives parceling.
     */
    @SerializedName("isDeleted")
    public Boolean isDeleted;
    /**
     * float keeps roughly seven significant digits; for a longitude near 122 the step between
     * representable values is about 0.0000076 degrees.
     */
    @SerializedName("latitude")
    public float latitude;
    @SerializedName("longitude")
    public float longitude;
    @SerializedName("punchSourceId")
    public int punchSourceId;
    @SerializedName("timeZoneId")
    public int timeZoneId;

    public static final Parcelable.Creator<Punch> CREATOR = new Parcelable.Creator<Punch>() {
        @Override
        public Punch createFromParcel(Parcel source) {
            return new Punch(source);
        }

        @Override
        public Punch[] newArray(int size) {
            return new Punch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.timeSheetAggregatePunchId);
        dest.writeString(this.employeeId);
        dest.writeString(this.punchIn);
        dest.writeString(this.punchInLocalTime);
        dest.writeString(this.punchInUTCTime);
        dest.writeString(this.punchOut);
        dest.writeString(this.punchOutLocalTime);
        dest.writeString(this.punchOutUTCTime);
        dest.writeFloat(this.punchHours);
        dest.writeInt(this.activityId);
        // One byte for isRetro, 1 for true and 0 for false; any nonzero byte reads back as true.
        dest.writeByte(this.isRetro ? (byte) 1 : (byte) 0);
        dest.writeString(this.approverId);
        dest.writeString(this.approvalStatus);
        dest.writeValue(this.isDeleted);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeInt(this.punchSourceId);
        dest.writeInt(this.timeZoneId);
    }

    public void readFromParcel(Parcel source) {
        this.timeSheetAggregatePunchId = source.readInt();
        this.employeeId = source.readString();
        this.punchIn = source.readString();
        this.punchInLocalTime = source.readString();
        this.punchInUTCTime = source.readString();
        this.punchOut = source.readString();
        this.punchOutLocalTime = source.readString();
        this.punchOutUTCTime = source.readString();
        this.punchHours = source.readFloat();
        this.activityId = source.readInt();
        this.isRetro = source.readByte() != 0;
        this.approverId = source.readString();
        this.approvalStatus = source.readString();
        this.isDeleted = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.latitude = source.readFloat();
        this.longitude = source.readFloat();
        this.punchSourceId = source.readInt();
        this.timeZoneId = source.readInt();
    }

    public Punch() {
    }

    protected Punch(Parcel in) {
        this.timeSheetAggregatePunchId = in.readInt();
        this.employeeId = in.readString();
        this.punchIn = in.readString();
        this.punchInLocalTime = in.readString();
        this.punchInUTCTime = in.readString();
        this.punchOut = in.readString();
        this.punchOutLocalTime = in.readString();
        this.punchOutUTCTime = in.readString();
        this.punchHours = in.readFloat();
        this.activityId = in.readInt();
        this.isRetro = in.readByte() != 0;
        this.approverId = in.readString();
        this.approvalStatus = in.readString();
        this.isDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.punchSourceId = in.readInt();
        this.timeZoneId = in.readInt();
    }
}
