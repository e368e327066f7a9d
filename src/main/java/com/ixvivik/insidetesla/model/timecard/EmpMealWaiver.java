/*
 * Holds an employee's meal waiver setting: employee id, waiver type id, waiver value, shift code,
 * location and an effective date range stored as strings, all filled by Gson from JSON. As a
 * Parcelable it is written as one int among six strings, and readFromParcel and the Parcel
 * constructor read the same sequence. Because most slots are strings, reading two of them in the
 * wrong order would not fail; it would silently swap their values.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmpMealWaiver implements Parcelable {

    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("mealWaiverTypeId")
    public int mealWaiverTypeId;
    @SerializedName("mealWaiverValue")
    public String mealWaiverValue;
    @SerializedName("shiftcode")
    public String shiftcode;
    @SerializedName("location")
    public String location;
    @SerializedName("effectiveFromDate")
    public String effectiveFromDate;
    @SerializedName("effectiveToDate")
    public String effectiveToDate;

    public EmpMealWaiver() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        // The only int in the layout sits second; moving it requires the same change in both
        // readers.
        dest.writeInt(this.mealWaiverTypeId);
        dest.writeString(this.mealWaiverValue);
        dest.writeString(this.shiftcode);
        dest.writeString(this.location);
        // The effective dates stay as raw strings, so no date parsing or validation happens during
        // parceling.
        dest.writeString(this.effectiveFromDate);
        dest.writeString(this.effectiveToDate);
    }

    /**
     * Refills an existing instance; keep it identical to the Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.mealWaiverTypeId = source.readInt();
        this.mealWaiverValue = source.readString();
        this.shiftcode = source.readString();
        this.location = source.readString();
        this.effectiveFromDate = source.readString();
        this.effectiveToDate = source.readString();
    }

    protected EmpMealWaiver(Parcel in) {
        this.employeeId = in.readString();
        this.mealWaiverTypeId = in.readInt();
        this.mealWaiverValue = in.readString();
        this.shiftcode = in.readString();
        this.location = in.readString();
        this.effectiveFromDate = in.readString();
        this.effectiveToDate = in.readString();
    }

    /**
     * Parcel rebuilds meal waivers through this field; newArray serves typed-array reads.
     */
    public static final Parcelable.Creator<EmpMealWaiver> CREATOR = new Parcelable.Creator<EmpMealWaiver>() {
        @Override
        public EmpMealWaiver createFromParcel(Parcel source) {
            return new EmpMealWaiver(source);
        }

        @Override
        public EmpMealWaiver[] newArray(int size) {
            return new EmpMealWaiver[size];
        }
    };
}
