/*
 * Holds four float balance figures, read from JSON and passable as a Parcel. writeToParcel,
 * readFromParcel and the Parcel constructor all process them in the order accrual, planned,
 * available, requested.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeaveBalance implements Parcelable {

    /**
     * None of the four values is computed here; availableBalance is taken as sent rather than
     * derived from accrualBalance and plannedTaking.
     */
    @SerializedName("accrualBalance")
    public float accrualBalance;

    @SerializedName("plannedTaking")
    public float plannedTaking;

    @SerializedName("availableBalance")
    public float availableBalance;

    @SerializedName("requestedHours")
    public float requestedHours;

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * All four fields are floats, so a swapped pair would not fail at read time; the two values
     * would silently trade places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeFloat(this.accrualBalance);
        dest.writeFloat(this.plannedTaking);
        dest.writeFloat(this.availableBalance);
        dest.writeFloat(this.requestedHours);
    }

    public void readFromParcel(Parcel source) {
        this.accrualBalance = source.readFloat();
        this.plannedTaking = source.readFloat();
        this.availableBalance = source.readFloat();
        this.requestedHours = source.readFloat();
    }

    public LeaveBalance() {
    }

    protected LeaveBalance(Parcel in) {
        this.accrualBalance = in.readFloat();
        this.plannedTaking = in.readFloat();
        this.availableBalance = in.readFloat();
        this.requestedHours = in.readFloat();
    }

    public static final Parcelable.Creator<LeaveBalance> CREATOR = new Parcelable.Creator<LeaveBalance>() {
        @Override
        public LeaveBalance createFromParcel(Parcel source) {
            return new LeaveBalance(source);
        }

        @Override
        public LeaveBalance[] newArray(int size) {
            return new LeaveBalance[size];
        }
    };
}
