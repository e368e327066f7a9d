/*
 * One pay code's total hours, filled by Gson and parceled as two strings followed by a float,
 * which the constructor and readFromParcel read back in that order.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TotalPayCodeHours implements Parcelable{
    @SerializedName("totalPayCode")
    public String totalPayCode;
    @SerializedName("payCode")
    public String payCode;
    /**
     * writeFloat stores the full 32-bit value, so a fractional total such as 7.5 survives the
     * parcel unchanged. A missing JSON key leaves it at 0.
     */
    @SerializedName("totalHours")
    public float totalHours;

    public TotalPayCodeHours() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalPayCode);
        dest.writeString(this.payCode);
        dest.writeFloat(this.totalHours);
    }

    /**
     * Refills an existing instance in the same order the constructor uses, so the two must stay in
     * step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.totalPayCode = source.readString();
        this.payCode = source.readString();
        this.totalHours = source.readFloat();
    }

    protected TotalPayCodeHours(Parcel in) {
        this.totalPayCode = in.readString();
        this.payCode = in.readString();
        this.totalHours = in.readFloat();
    }

    public static final Parcelable.Creator<TotalPayCodeHours> CREATOR = new Parcelable.Creator<TotalPayCodeHours>() {
        @Override
        public TotalPayCodeHours createFromParcel(Parcel source) {
            return new TotalPayCodeHours(source);
        }

        @Override
        public TotalPayCodeHours[] newArray(int size) {
            return new TotalPayCodeHours[size];
        }
    };
}
