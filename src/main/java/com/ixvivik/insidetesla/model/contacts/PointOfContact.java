/*
 * Adds three free-text fields to the shared contact fields and makes the record Parcelable.
 * Writing appends text1 to text3 after the base fields, and the Parcel constructor reads the base
 * fields through super before reading the same three strings, so both sides stay aligned.
 */
package com.ixvivik.insidetesla.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PointOfContact extends ContactBasic {

    @SerializedName("text1")
    public String text1;

    @SerializedName("text2")
    public String text2;

    @SerializedName("text3")
    public String text3;

    public PointOfContact() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must come first because the base fields sit at the front of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.text1);
        dest.writeString(this.text2);
        dest.writeString(this.text3);
    }

    protected PointOfContact(Parcel in) {
        super(in);
        this.text1 = in.readString();
        this.text2 = in.readString();
        this.text3 = in.readString();
    }

    public static final Parcelable.Creator<PointOfContact> CREATOR = new Parcelable.Creator<PointOfContact>() {
        @Override
        public PointOfContact createFromParcel(Parcel source) {
            return new PointOfContact(source);
        }

        @Override
        public PointOfContact[] newArray(int size) {
            return new PointOfContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
