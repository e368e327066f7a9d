/*
 * Holds one day's totals for a schedule footer, as Gson parses them, and makes them Parcelable. A
 * date string comes first, then six floats covering hours and counts of staff, schedules and
 * time-offs. writeToParcel and both readers use that order of one string followed by six floats.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FooterSummary implements Parcelable {
    /**
     * The date is kept as the server's string and is the only field that can be null in the
     * parcel.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("totalScheduledHours")
    public float totalScheduledHours;

    @SerializedName("totalProductiveHours")
    public float totalProductiveHours;

    @SerializedName("totalNonProductiveHours")
    public float totalNonProductiveHours;

    /**
     * Counts are typed as floats, not ints, so they are parceled with writeFloat; a count of 12
     * travels as 12.0.
     */
    @SerializedName("totalStaffCount")
    public float totalStaffCount;

    @SerializedName("totalSchedules")
    public float totalSchedules;

    @SerializedName("totalTimeOffs")
    public float totalTimeOffs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added at the same position here, in readFromParcel and in the
        // Parcel constructor.
        dest.writeString(this.date);
        dest.writeFloat(this.totalScheduledHours);
        dest.writeFloat(this.totalProductiveHours);
        dest.writeFloat(this.totalNonProductiveHours);
        // The three counts follow the three hour totals; reading them in another order would mix
        // counts and hours without any error.
        dest.writeFloat(this.totalStaffCount);
        dest.writeFloat(this.totalSchedules);
        dest.writeFloat(this.totalTimeOffs);
    }

    /**
     * Same sequence as the Parcel constructor, applied to an existing instance.
     */
    public void readFromParcel(Parcel source) {
        this.date = source.readString();
        this.totalScheduledHours = source.readFloat();
        this.totalProductiveHours = source.readFloat();
        this.totalNonProductiveHours = source.readFloat();
        this.totalStaffCount = source.readFloat();
        this.totalSchedules = source.readFloat();
        this.totalTimeOffs = source.readFloat();
    }

    public FooterSummary() {
    }

    /**
     * Used by CREATOR to build a new footer from the parcel.
     */
    protected FooterSummary(Parcel in) {
        this.date = in.readString();
        this.totalScheduledHours = in.readFloat();
        this.totalProductiveHours = in.readFloat();
        this.totalNonProductiveHours = in.readFloat();
        this.totalStaffCount = in.readFloat();
        this.totalSchedules = in.readFloat();
        this.totalTimeOffs = in.readFloat();
    }

    /**
     * Android finds this public static field by name when unparceling a FooterSummary.
     */
    public static final Parcelable.Creator<FooterSummary> CREATOR = new Parcelable.Creator<FooterSummary>() {
        @Override
        public FooterSummary createFromParcel(Parcel source) {
            return new FooterSummary(source);
        }

        @Override
        public FooterSummary[] newArray(int size) {
            return new FooterSummary[size];
        }
    };
}
