/*
 * Holds the settings of one compensation program as parsed by Gson: date windows kept as raw
 * strings, status and type strings, and five permission or activity flags. writeToParcel writes
 * nine strings, then the five flags as single bytes, then the program id and name. Both the Parcel
 * constructor and readFromParcel read them in that order. No date is parsed or compared here, so
 * whatever text the JSON holds is passed on as it is.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CompensationProgram implements Parcelable {

    /**
     * Dates are stored as the JSON text, and nothing checks that a start comes before its end.
     */
    @SerializedName("programStartDate")
    public String programStartDate;
    @SerializedName("programEndDate")
    public String programEndDate;
    @SerializedName("reviewStartDate")
    public String reviewStartDate;
    @SerializedName("reviewEndDate")
    public String reviewEndDate;
    @SerializedName("adminStartDate")
    public String adminStartDate;
    @SerializedName("adminEndDate")
    public String adminEndDate;
    @SerializedName("programStatus")
    public String programStatus;
    @SerializedName("currencyRateType")
    public String currencyRateType;
    @SerializedName("userType")
    public String userType;
    /**
     * Primitive booleans, so a flag missing from the JSON stays false.
     */
    @SerializedName("isAdmin")
    public boolean isAdmin;
    @SerializedName("isCompAdminOrPartner")
    public boolean isCompAdminOrPartner;
    @SerializedName("isActiveForManager")
    public boolean isActiveForManager;
    @SerializedName("isActiveForCompAdminOrPartner")
    public boolean isActiveForCompAdminOrPartner;
    @SerializedName("isActiveForHRBP")
    public boolean isActiveForHRBP;
    @SerializedName("programID")
    public String programId;
    @SerializedName("programName")
    public String programName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.programStartDate);
        dest.writeString(this.programEndDate);
        dest.writeString(this.reviewStartDate);
        dest.writeString(this.reviewEndDate);
        dest.writeString(this.adminStartDate);
        dest.writeString(this.adminEndDate);
        dest.writeString(this.programStatus);
        dest.writeString(this.currencyRateType);
        dest.writeString(this.userType);
        // Each boolean is stored as one byte, 1 for true and 0 for false. For example, isAdmin
        // true writes 1, and the reader's != 0 turns it back into true.
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCompAdminOrPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActiveForManager ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActiveForCompAdminOrPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActiveForHRBP ? (byte) 1 : (byte) 0);
        // programId and programName follow the flags rather than the other strings, matching the
        // field declaration order. The readers expect them only after the five flag bytes.
        dest.writeString(this.programId);
        dest.writeString(this.programName);
    }

    public void readFromParcel(Parcel source) {
        this.programStartDate = source.readString();
        this.programEndDate = source.readString();
        this.reviewStartDate = source.readString();
        this.reviewEndDate = source.readString();
        this.adminStartDate = source.readString();
        this.adminEndDate = source.readString();
        this.programStatus = source.readString();
        this.currencyRateType = source.readString();
        this.userType = source.readString();
        // Any non-zero byte reads as true, so only an exact 0 gives false.
        this.isAdmin = source.readByte() != 0;
        this.isCompAdminOrPartner = source.readByte() != 0;
        this.isActiveForManager = source.readByte() != 0;
        this.isActiveForCompAdminOrPartner = source.readByte() != 0;
        this.isActiveForHRBP = source.readByte() != 0;
        this.programId = source.readString();
        this.programName = source.readString();
    }

    public CompensationProgram() {
    }

    /**
     * Mirrors readFromParcel for CREATOR, and the two must keep the same order of strings, flag
     * bytes and trailing strings.
     */
    protected CompensationProgram(Parcel in) {
        this.programStartDate = in.readString();
        this.programEndDate = in.readString();
        this.reviewStartDate = in.readString();
        this.reviewEndDate = in.readString();
        this.adminStartDate = in.readString();
        this.adminEndDate = in.readString();
        this.programStatus = in.readString();
        this.currencyRateType = in.readString();
        this.userType = in.readString();
        this.isAdmin = in.readByte() != 0;
        this.isCompAdminOrPartner = in.readByte() != 0;
        this.isActiveForManager = in.readByte() != 0;
        this.isActiveForCompAdminOrPartner = in.readByte() != 0;
        this.isActiveForHRBP = in.readByte() != 0;
        this.programId = in.readString();
        this.programName = in.readString();
    }

    public static final Parcelable.Creator<CompensationProgram> CREATOR = new Parcelable.Creator<CompensationProgram>() {
        @Override
        public CompensationProgram createFromParcel(Parcel source) {
            return new CompensationProgram(source);
        }

        @Override
        public CompensationProgram[] newArray(int size) {
            return new CompensationProgram[size];
        }
    };
}
