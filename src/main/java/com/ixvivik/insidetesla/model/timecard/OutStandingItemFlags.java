/*
 * Groups six yes/no markers for a timecard item, such as missed or edited punches, exceptions and
 * comments, read from JSON by Gson and passed between Android components as a Parcelable. Each
 * flag is flattened as one byte in declaration order, and the Parcel constructor and
 * readFromParcel read them back in that order.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OutStandingItemFlags implements Parcelable{
    @SerializedName("missedPunch")
    public boolean missedPunch;
    @SerializedName("editedPunch")
    public boolean editedPunch;
    @SerializedName("unApprovedException")
    public boolean unApprovedException;
    @SerializedName("approvedException")
    public boolean approvedException;
    @SerializedName("comments")
    public boolean comments;
    @SerializedName("editedAfterRetro")
    public boolean editedAfterRetro;

    public static final Parcelable.Creator<OutStandingItemFlags> CREATOR = new Parcelable.Creator<OutStandingItemFlags>() {
        @Override
        public OutStandingItemFlags createFromParcel(Parcel source) {
            return new OutStandingItemFlags(source);
        }

        @Override
        public OutStandingItemFlags[] newArray(int size) {
            return new OutStandingItemFlags[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is stored as a byte, 1 for true and 0 for false, so reading back takes six
        // one-byte reads in the same order.
        dest.writeByte(this.missedPunch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editedPunch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unApprovedException ? (byte) 1 : (byte) 0);
        dest.writeByte(this.approvedException ? (byte) 1 : (byte) 0);
        dest.writeByte(this.comments ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editedAfterRetro ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        // Any nonzero byte reads as true; only a 0 byte gives false.
        this.missedPunch = source.readByte() != 0;
        this.editedPunch = source.readByte() != 0;
        this.unApprovedException = source.readByte() != 0;
        this.approvedException = source.readByte() != 0;
        this.comments = source.readByte() != 0;
        this.editedAfterRetro = source.readByte() != 0;
    }

    /**
     * Gson and callers build through this no-argument constructor, so every flag starts false
     * until set.
     */
    public OutStandingItemFlags() {
    }

    protected OutStandingItemFlags(Parcel in) {
        this.missedPunch = in.readByte() != 0;
        this.editedPunch = in.readByte() != 0;
        this.unApprovedException = in.readByte() != 0;
        this.approvedException = in.readByte() != 0;
        this.comments = in.readByte() != 0;
        this.editedAfterRetro = in.readByte() != 0;
    }
}
