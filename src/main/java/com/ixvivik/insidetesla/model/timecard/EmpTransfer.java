/*
 * Describes one transfer entry on an employee's timesheet: type id and name, transfer code and
 * value, timeSheetAggregationPunchId, mapId, mapTypeId and a day-level flag, all filled by Gson
 * from their JSON keys. Parceling writes the fields in declaration order, with the flag as one
 * byte. readFromParcel and the Parcel constructor must read that same sequence. Ints and strings
 * occupy differently sized slots, so one shifted read corrupts every later field.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmpTransfer implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("timeSheetDate")
    public String timeSheetDate;
    @SerializedName("transferTypeId")
    public int transferTypeId;
    @SerializedName("transferType")
    public String transferType;
    @SerializedName("transferCode")
    public String transferCode;
    @SerializedName("transferValue")
    public String transferValue;
    @SerializedName("timeSheetAggregationPunchId")
    public int timeSheetAggregationPunchId;
    @SerializedName("isDayLevel")
    public boolean isDayLevel;
    @SerializedName("mapId")
    public int mapId;
    @SerializedName("mapTypeId")
    public int mapTypeId;


    public EmpTransfer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.employeeId);
        // timeSheetDate stays the string from JSON, so no date parsing happens during parceling.
        dest.writeString(this.timeSheetDate);
        dest.writeInt(this.transferTypeId);
        dest.writeString(this.transferType);
        dest.writeString(this.transferCode);
        dest.writeString(this.transferValue);
        dest.writeInt(this.timeSheetAggregationPunchId);
        // isDayLevel goes as one byte, 1 for true and 0 for false; the readers treat any nonzero
        // byte as true.
        dest.writeByte(this.isDayLevel ? (byte) 1 : (byte) 0);
        // mapId and mapTypeId close the layout. A new field may be appended here only if both
        // readers append the matching read at the end.
        dest.writeInt(this.mapId);
        dest.writeInt(this.mapTypeId);
    }

    /**
     * Refills an existing instance with the same sequence as the Parcel constructor; change both
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.employeeId = source.readString();
        this.timeSheetDate = source.readString();
        this.transferTypeId = source.readInt();
        this.transferType = source.readString();
        this.transferCode = source.readString();
        this.transferValue = source.readString();
        this.timeSheetAggregationPunchId = source.readInt();
        this.isDayLevel = source.readByte() != 0;
        this.mapId = source.readInt();
        this.mapTypeId = source.readInt();
    }

    protected EmpTransfer(Parcel in) {
        this.id = in.readInt();
        this.employeeId = in.readString();
        this.timeSheetDate = in.readString();
        this.transferTypeId = in.readInt();
        this.transferType = in.readString();
        this.transferCode = in.readString();
        this.transferValue = in.readString();
        this.timeSheetAggregationPunchId = in.readInt();
        this.isDayLevel = in.readByte() != 0;
        this.mapId = in.readInt();
        this.mapTypeId = in.readInt();
    }

    /**
     * Parcel rebuilds transfers through this field; newArray allocates typed arrays for list and
     * array reads.
     */
    public static final Parcelable.Creator<EmpTransfer> CREATOR = new Parcelable.Creator<EmpTransfer>() {
        @Override
        public EmpTransfer createFromParcel(Parcel source) {
            return new EmpTransfer(source);
        }

        @Override
        public EmpTransfer[] newArray(int size) {
            return new EmpTransfer[size];
        }
    };
}
