/*
 * Holds one queue entry: an incident with its location, queue type and status, a description, the
 * people involved, a VIP flag, a kiosk department and a reason for visit. It also holds a wait
 * time and a duration, each split into days, hours, minutes and seconds alongside a total. Gson
 * fills the public fields from lower-case JSON keys, and the class travels between Android
 * components as a Parcelable. writeToParcel writes the fields in mostly alphabetical order of
 * their Java names, with vip moved to the end. The Parcel constructor and readFromParcel read that
 * same order, so all three must be edited together.
 */
package com.ixvivik.insidetesla.model.workbench;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QueueData implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("incidentnumber")
    public String incidentNumber;

    @SerializedName("location")
    public String location;

    @SerializedName("queuetype")
    public String queueType;

    @SerializedName("queuestatus")
    public String queueStatus;

    @SerializedName("shortdescription")
    public String shortDescription;

    /**
     * The JSON key is "openedfor" while the field is openFor; renaming the field leaves the JSON
     * mapping intact as long as the annotation stays.
     */
    @SerializedName("openedfor")
    public String openFor;

    @SerializedName("assignedto")
    public String assignedTo;

    @SerializedName("vip")
    public boolean vip;

    @SerializedName("kioskdepartment")
    public String kioskDepartment;

    @SerializedName("reasonforvisit")
    public String reasonForVisit;

    /**
     * The unit parts are separate ints, and nothing here derives them from totalDuration or
     * totalWaitTime. Each holds what the JSON supplied, or 0 when its key is absent.
     */
    @SerializedName("durationhours")
    public int durationHours;

    @SerializedName("durationminutes")
    public int durationMinutes;

    @SerializedName("durationseconds")
    public int durationSeconds;

    @SerializedName("waittimedays")
    public int waitTimeDays;

    @SerializedName("totalwaittime")
    public int totalWaitTime;

    @SerializedName("durationdays")
    public int durationDays;

    @SerializedName("totalduration")
    public int totalDuration;

    @SerializedName("waittimehours")
    public int waitTimeHours;

    @SerializedName("waittimeminutes")
    public int waitTimeMinutes;

    @SerializedName("waittimeseconds")
    public int waitTimeSeconds;

    /**
     * Needed by Gson, which then sets the fields by reflection.
     */
    public QueueData(){ }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved, so a reader must call readString and readInt in
        // exactly this sequence.
        dest.writeString(this.assignedTo);
        dest.writeInt(this.durationDays);
        dest.writeInt(this.durationHours);
        dest.writeInt(this.durationMinutes);
        dest.writeInt(this.durationSeconds);
        dest.writeString(this.id);
        dest.writeString(this.incidentNumber);
        dest.writeString(this.kioskDepartment);
        dest.writeString(this.location);
        dest.writeString(this.openFor);
        dest.writeString(this.queueStatus);
        dest.writeString(this.queueType);
        dest.writeString(this.reasonForVisit);
        dest.writeString(this.shortDescription);
        dest.writeInt(this.totalDuration);
        dest.writeInt(this.totalWaitTime);
        dest.writeInt(this.waitTimeDays);
        dest.writeInt(this.waitTimeHours);
        dest.writeInt(this.waitTimeMinutes);
        dest.writeInt(this.waitTimeSeconds);
        // vip is the twenty-first and last value, written as a single byte, 1 or 0.
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this instance with the same reads as the Parcel constructor; keep the two identical.
     */
    public void readFromParcel(Parcel source) {
        this.assignedTo = source.readString();
        this.durationDays = source.readInt();
        this.durationHours = source.readInt();
        this.durationMinutes = source.readInt();
        this.durationSeconds = source.readInt();
        this.id = source.readString();
        this.incidentNumber = source.readString();
        this.kioskDepartment = source.readString();
        this.location = source.readString();
        this.openFor = source.readString();
        this.queueStatus = source.readString();
        this.queueType = source.readString();
        this.reasonForVisit = source.readString();
        this.shortDescription = source.readString();
        this.totalDuration = source.readInt();
        this.totalWaitTime = source.readInt();
        this.waitTimeDays = source.readInt();
        this.waitTimeHours = source.readInt();
        this.waitTimeMinutes = source.readInt();
        this.waitTimeSeconds = source.readInt();
        // Any non-zero byte reads as true.
        this.vip = source.readByte() != 0;
    }

    /**
     * Used by CREATOR; it reads twenty-one values, matching the twenty-one that writeToParcel
     * writes.
     */
    protected QueueData(Parcel in) {
        this.assignedTo = in.readString();
        this.durationDays = in.readInt();
        this.durationHours = in.readInt();
        this.durationMinutes = in.readInt();
        this.durationSeconds = in.readInt();
        this.id = in.readString();
        this.incidentNumber = in.readString();
        this.kioskDepartment = in.readString();
        this.location = in.readString();
        this.openFor = in.readString();
        this.queueStatus = in.readString();
        this.queueType = in.readString();
        this.reasonForVisit = in.readString();
        this.shortDescription = in.readString();
        this.totalDuration = in.readInt();
        this.totalWaitTime = in.readInt();
        this.waitTimeDays = in.readInt();
        this.waitTimeHours = in.readInt();
        this.waitTimeMinutes = in.readInt();
        this.waitTimeSeconds = in.readInt();
        this.vip = in.readByte() != 0;
    }

    /**
     * QueueStatus passes this CREATOR to createTypedArrayList to rebuild its list of entries.
     */
    public static final Creator<QueueData> CREATOR = new Creator<QueueData>() {
        @Override
        public QueueData createFromParcel(Parcel source) {
            return new QueueData(source);
        }

        @Override
        public QueueData[] newArray(int size) {
            return new QueueData[size];
        }
    };
}
