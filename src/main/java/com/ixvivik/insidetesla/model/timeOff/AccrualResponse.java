/*
 * Holds one leave-type accrual record decoded from JSON through the Gson annotations, and lets it
 * travel between Android components as a Parcel. writeToParcel writes the nine fields in a fixed
 * sequence that readFromParcel and the Parcel constructor repeat exactly. That sequence differs
 * from the declaration order, so a new field must be added at the same position in all three
 * methods.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccrualResponse implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("leaveTypeId")
    public int leaveTypeId;

    @SerializedName("status")
    public String status;

    @SerializedName("leaveType")
    public String leaveType;


    @SerializedName("effectiveFromDate")
    public String effectiveFromDate;

    @SerializedName("effectiveToDate")
    public String effectiveToDate;

    @SerializedName("startingBalance")
    public float startingBalance;

    @SerializedName("endingBalance")
    public float endingBalance;

    @SerializedName("isAccrued")
    public boolean isAccrued;


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * status and leaveType are written before leaveTypeId; a Parcel stores no field names, so the
     * readers depend on this exact order and would misread every later field if only one side
     * changed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.status);
        dest.writeString(this.leaveType);
        dest.writeInt(this.leaveTypeId);
        dest.writeString(this.effectiveFromDate);
        dest.writeString(this.effectiveToDate);
        dest.writeFloat(this.startingBalance);
        dest.writeFloat(this.endingBalance);
        // The boolean travels as one byte: true becomes 1 and reads back as true because 1 != 0.
        dest.writeByte(this.isAccrued ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors the Parcel constructor so an existing object can be refilled; both must change
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.status = source.readString();
        this.leaveType = source.readString();
        this.leaveTypeId = source.readInt();
        this.effectiveFromDate = source.readString();
        this.effectiveToDate = source.readString();
        this.startingBalance = source.readFloat();
        this.endingBalance = source.readFloat();
        this.isAccrued = source.readByte() != 0;
    }

    public AccrualResponse() {
    }

    protected AccrualResponse(Parcel in) {
        this.employeeId = in.readString();
        this.status = in.readString();
        this.leaveType = in.readString();
        this.leaveTypeId = in.readInt();
        this.effectiveFromDate = in.readString();
        this.effectiveToDate = in.readString();
        this.startingBalance = in.readFloat();
        this.endingBalance = in.readFloat();
        this.isAccrued = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AccrualResponse> CREATOR = new Parcelable.Creator<AccrualResponse>() {
        @Override
        public AccrualResponse createFromParcel(Parcel source) {
            return new AccrualResponse(source);
        }

        @Override
        public AccrualResponse[] newArray(int size) {
            return new AccrualResponse[size];
        }
    };
}
