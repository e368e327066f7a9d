/*
 * Holds the audit fields shared by models. Gson fills them from JSON keys of the same names, and
 * Android components pass them between each other as a Parcelable. Writing and both reading paths
 * handle the five fields in one fixed order: the four strings, then the active flag as a byte.
 */
package com.ixvivik.insidetesla.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Base model holding the common audit fields.
 */

@SuppressWarnings("WeakerAccess")
public class BaseModel implements Parcelable {
    @SerializedName("createdBy") public String createdBy;
    @SerializedName("createDate") public String createDate;
    @SerializedName("modifiedBy") public String modifiedBy;
    @SerializedName("modifyDate") public String modifyDate;
    @SerializedName("isActive") public boolean isActive;

    public BaseModel() {
    }

    /**
     * Android rebuilds instances through this creator, which calls the protected parcel
     * constructor.
     */
    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel source) {
            return new BaseModel(source);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdBy);
        dest.writeString(this.createDate);
        dest.writeString(this.modifiedBy);
        dest.writeString(this.modifyDate);
        // The flag is stored as 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance. It must read in the same order as writeToParcel, or fields
     * would receive each other's values.
     */
    public void readFromParcel(Parcel source) {
        this.createdBy = source.readString();
        this.createDate = source.readString();
        this.modifiedBy = source.readString();
        this.modifyDate = source.readString();
        this.isActive = source.readByte() != 0;
    }

    protected BaseModel(Parcel in) {
        this.createdBy = in.readString();
        this.createDate = in.readString();
        this.modifiedBy = in.readString();
        this.modifyDate = in.readString();
        this.isActive = in.readByte() != 0;
    }
}
