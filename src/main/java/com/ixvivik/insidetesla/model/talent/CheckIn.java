/*
 * Models one check-in: its identity, display labels, the employee it concerns, an int type and
 * status, and feedback state, parsed by Gson from the keys named in @SerializedName. Four fields
 * have no annotation (hashMapKey, monthYearName, linkedCheckIn, isPreviousRecognized). They still
 * go through the parcel, so values set on an instance survive being passed between components.
 * writeToParcel and the Parcel constructor share one order of fourteen fields.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for a Check-In.
 */
public class CheckIn implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("dueDateLabel")
    public String dueDateLabel;

    /**
     * Kept as the raw string from JSON; nothing in this class parses it as a date.
     */
    @SerializedName("completionDateUtc")
    public String completionDateUtc;

    @SerializedName("checkInType")
    public int checkInType;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("employeeTitle")
    public String employeeTitle;

    @SerializedName("referentEmployeeId")
    public String referentEmployeeId;

    @SerializedName("status")
    public int status;

    @SerializedName("isFeedbackReceived")
    public boolean isFeedbackReceived;

    public String hashMapKey;

    public String monthYearName;

    /**
     * A further CheckIn of the same type. It is parcelled recursively inside this one, so a chain
     * of links becomes nested objects and must end in null.
     */
    public CheckIn linkedCheckIn;

    public boolean isPreviousRecognized;

    public CheckIn() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.dueDateLabel);
        dest.writeString(this.completionDateUtc);
        dest.writeInt(this.checkInType);
        dest.writeString(this.employeeName);
        dest.writeString(this.employeeTitle);
        dest.writeString(this.referentEmployeeId);
        dest.writeInt(this.status);
        // Booleans travel as single bytes and read back as true for any non-zero value.
        dest.writeByte(this.isFeedbackReceived ? (byte) 1 : (byte) 0);
        dest.writeString(this.hashMapKey);
        dest.writeString(this.monthYearName);
        // writeParcelable stores the class name before the object's fields and accepts null. The
        // reading side uses that name to locate the CREATOR.
        dest.writeParcelable(this.linkedCheckIn, flags);
        dest.writeByte(this.isPreviousRecognized ? (byte) 1 : (byte) 0);
    }

    protected CheckIn(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.dueDateLabel = in.readString();
        this.completionDateUtc = in.readString();
        this.checkInType = in.readInt();
        this.employeeName = in.readString();
        this.employeeTitle = in.readString();
        this.referentEmployeeId = in.readString();
        this.status = in.readInt();
        this.isFeedbackReceived = in.readByte() != 0;
        this.hashMapKey = in.readString();
        this.monthYearName = in.readString();
        // Passes CheckIn's class loader so the class name written by writeParcelable can be
        // resolved. A null link comes back as null.
        this.linkedCheckIn = in.readParcelable(CheckIn.class.getClassLoader());
        this.isPreviousRecognized = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckIn> CREATOR = new Parcelable.Creator<CheckIn>() {
        @Override
        public CheckIn createFromParcel(Parcel source) {
            return new CheckIn(source);
        }

        @Override
        public CheckIn[] newArray(int size) {
            return new CheckIn[size];
        }
    };
}
