/*
 * Describes one pay code: its names and short code, country and currency, unit and hours per day,
 * wage multiplier, visibility flags, overtime and absence rules, and the dates it is effective
 * between, mapped from JSON by Gson. As a Parcelable it is written field by field in declaration
 * order by writeToParcel. The Parcel constructor and readFromParcel read it back in the same
 * order. Inserting, removing or reordering a field in one of the three without the others shifts
 * every later value.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayCode implements Parcelable{

    @SerializedName("id")
    public int id;
    @SerializedName("paycodeName")
    public String paycodeName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("shortCode")
    public String shortCode;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("sortOrder")
    public float sortOrder;
    @SerializedName("payrollCode")
    public String payrollCode;
    @SerializedName("paycodeUnit")
    public String paycodeUnit;
    /**
     * Boxed so an absent or null JSON value stays null instead of becoming 0; the parcel code
     * keeps that null by using writeValue and readValue.
     */
    @SerializedName("hoursPerDay")
    public Float hoursPerDay;
    @SerializedName("currency")
    public String currency;
    @SerializedName("paycodeType")
    public String paycodeType;
    @SerializedName("visibleToUser")
    public boolean visibleToUser;
    @SerializedName("visibleInTotals")
    public boolean visibleInTotals;
    /**
     * A missing JSON key leaves a primitive at its Java default, so a pay code without this key
     * carries a multiplier of 0, not 1.
     */
    @SerializedName("wageMultiplier")
    public float wageMultiplier;
    @SerializedName("countTowardsOT")
    public boolean countTowardsOT;
    @SerializedName("excusesAbsence")
    public boolean excusesAbsence;
    @SerializedName("effectiveFromDate")
    public String effectiveFromDate;
    @SerializedName("effectiveToDate")
    public String effectiveToDate;

    public static final Parcelable.Creator<PayCode> CREATOR = new Parcelable.Creator<PayCode>() {
        @Override
        public PayCode createFromParcel(Parcel source) {
            return new PayCode(source);
        }

        @Override
        public PayCode[] newArray(int size) {
            return new PayCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.paycodeName);
        dest.writeString(this.displayName);
        dest.writeString(this.shortCode);
        dest.writeString(this.countryCode);
        dest.writeFloat(this.sortOrder);
        dest.writeString(this.payrollCode);
        dest.writeString(this.paycodeUnit);
        // writeValue tags the value with its type before the float, so a null hoursPerDay is
        // written as a null tag and read back as null.
        dest.writeValue(this.hoursPerDay);
        dest.writeString(this.currency);
        dest.writeString(this.paycodeType);
        // Booleans go in as one byte each, 1 for true and 0 for false; the readers treat any
        // nonzero byte as true.
        dest.writeByte(this.visibleToUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visibleInTotals ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.wageMultiplier);
        dest.writeByte(this.countTowardsOT ? (byte) 1 : (byte) 0);
        dest.writeByte(this.excusesAbsence ? (byte) 1 : (byte) 0);
        dest.writeString(this.effectiveFromDate);
        dest.writeString(this.effectiveToDate);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.paycodeName = source.readString();
        this.displayName = source.readString();
        this.shortCode = source.readString();
        this.countryCode = source.readString();
        this.sortOrder = source.readFloat();
        this.payrollCode = source.readString();
        this.paycodeUnit = source.readString();
        // readValue returns either a boxed Float or null, matching what writeValue stored at this
        // position.
        this.hoursPerDay = (Float) source.readValue(Float.class.getClassLoader());
        this.currency = source.readString();
        this.paycodeType = source.readString();
        this.visibleToUser = source.readByte() != 0;
        this.visibleInTotals = source.readByte() != 0;
        this.wageMultiplier = source.readFloat();
        this.countTowardsOT = source.readByte() != 0;
        this.excusesAbsence = source.readByte() != 0;
        this.effectiveFromDate = source.readString();
        this.effectiveToDate = source.readString();
    }

    public PayCode() {
    }

    /**
     * Mirrors readFromParcel but builds a new object; the creator uses this one.
     */
    protected PayCode(Parcel in) {
        this.id = in.readInt();
        this.paycodeName = in.readString();
        this.displayName = in.readString();
        this.shortCode = in.readString();
        this.countryCode = in.readString();
        this.sortOrder = in.readFloat();
        this.payrollCode = in.readString();
        this.paycodeUnit = in.readString();
        this.hoursPerDay = (Float) in.readValue(Float.class.getClassLoader());
        this.currency = in.readString();
        this.paycodeType = in.readString();
        this.visibleToUser = in.readByte() != 0;
        this.visibleInTotals = in.readByte() != 0;
        this.wageMultiplier = in.readFloat();
        this.countTowardsOT = in.readByte() != 0;
        this.excusesAbsence = in.readByte() != 0;
        this.effectiveFromDate = in.readString();
        this.effectiveToDate = in.readString();
    }
}
