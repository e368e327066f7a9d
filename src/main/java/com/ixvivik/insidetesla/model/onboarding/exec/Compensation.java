/*
 * Holds the compensation section of an offer as four strings keyed for Gson, and flattens them
 * into a Parcel. writeToParcel, the Parcel constructor and readFromParcel all use the order
 * offerPayRate, totalEquity, signOnBonus, signOnBonusAmount. Parcel strings carry no names, so
 * that order alone ties each value to its field.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Compensation implements Parcelable {

    @SerializedName("offerPayRate")
    public String offerPayRate;

    @SerializedName("totalEquity")
    public String totalEquity;

    /**
     * Kept as text like every field here, so nothing in this class parses or checks the value.
     */
    @SerializedName("signOnBonus")
    public String signOnBonus;

    @SerializedName("signOnBonusAmount")
    public String signOnBonusAmount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.offerPayRate);
        dest.writeString(this.totalEquity);
        dest.writeString(this.signOnBonus);
        dest.writeString(this.signOnBonusAmount);
    }

    public void readFromParcel(Parcel source) {
        this.offerPayRate = source.readString();
        this.totalEquity = source.readString();
        this.signOnBonus = source.readString();
        this.signOnBonusAmount = source.readString();
    }

    public Compensation() {
    }

    protected Compensation(Parcel in) {
        this.offerPayRate = in.readString();
        this.totalEquity = in.readString();
        this.signOnBonus = in.readString();
        this.signOnBonusAmount = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. Candidate reaches it when
     * it reads this class as a nested Parcelable.
     */
    public static final Parcelable.Creator<Compensation> CREATOR = new Parcelable.Creator<Compensation>() {
        @Override
        public Compensation createFromParcel(Parcel source) {
            return new Compensation(source);
        }

        @Override
        public Compensation[] newArray(int size) {
            return new Compensation[size];
        }
    };
}
