/*
 * Holds one employee record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and flattens it into an Android Parcel so it can travel between components.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order, and CREATOR hands
 * the Parcel to that constructor. Whenever a field is added or moved, the write order and the read
 * order must change together.
 */
package com.ixvivik.insidetesla.model.training;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PowergridReport implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("organizationEntityId")
    public int organizationEntityId;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("managerName")
    public String managerName;

    @SerializedName("departmentName")
    public String departmentName;

    @SerializedName("location")
    public String location;

    @SerializedName("line")
    public String line;

    @SerializedName("workStation")
    public String workStation;

    @SerializedName("level")
    public int level;

    @SerializedName("username")
    public String username;

    @SerializedName("trainerName")
    public String trainerName;

    @SerializedName("certifiedDate")
    public String certifiedDate;

    @SerializedName("timeSlot")
    public String timeSlot;

    @SerializedName("isProcessOwner")
    public boolean isProcessOwner;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written by position with no field names, so the Parcel constructor below must
        // read the same types in exactly this order.
        dest.writeString(this.employeeId);
        dest.writeInt(this.organizationEntityId);
        dest.writeString(this.employeeName);
        dest.writeString(this.startDate);
        dest.writeString(this.managerName);
        dest.writeString(this.departmentName);
        dest.writeString(this.location);
        dest.writeString(this.line);
        dest.writeString(this.workStation);
        dest.writeInt(this.level);
        dest.writeString(this.username);
        dest.writeString(this.trainerName);
        dest.writeString(this.certifiedDate);
        dest.writeString(this.timeSlot);
        // The flag is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isProcessOwner ? (byte) 1 : (byte) 0);
    }

    /**
     * The no-argument constructor leaves every field at its Java default (null, 0 or false), and
     * Gson can use it before it sets the fields.
     */
    public PowergridReport() {
    }

    protected PowergridReport(Parcel in) {
        this.employeeId = in.readString();
        this.organizationEntityId = in.readInt();
        this.employeeName = in.readString();
        this.startDate = in.readString();
        this.managerName = in.readString();
        this.departmentName = in.readString();
        this.location = in.readString();
        this.line = in.readString();
        this.workStation = in.readString();
        this.level = in.readInt();
        this.username = in.readString();
        this.trainerName = in.readString();
        this.certifiedDate = in.readString();
        this.timeSlot = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.isProcessOwner = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when it rebuilds the object from a Parcel, and
     * newArray supplies typed arrays for the same purpose.
     */
    public static final Parcelable.Creator<PowergridReport> CREATOR = new Parcelable.Creator<PowergridReport>() {
        @Override
        public PowergridReport createFromParcel(Parcel source) {
            return new PowergridReport(source);
        }

        @Override
        public PowergridReport[] newArray(int size) {
            return new PowergridReport[size];
        }
    };
}
