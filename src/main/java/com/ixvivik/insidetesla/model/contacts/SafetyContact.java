/*
 * Extends the shared contact fields with one notes string and makes the record Parcelable; notes
 * is written after the base fields and read back after super(in), in that same position.
 */
package com.ixvivik.insidetesla.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SafetyContact extends ContactBasic {

    @SerializedName("notes")
    public String notes;

    public SafetyContact() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.notes);
    }

    protected SafetyContact(Parcel in) {
        super(in);
        this.notes = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild a SafetyContact from a parcel.
     */
    public static final Parcelable.Creator<SafetyContact> CREATOR = new Parcelable.Creator<SafetyContact>() {
        @Override
        public SafetyContact createFromParcel(Parcel source) {
            return new SafetyContact(source);
        }

        @Override
        public SafetyContact[] newArray(int size) {
            return new SafetyContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
