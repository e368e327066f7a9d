/*
 * Holds nine learning counts as Gson reads them from JSON, and parcels them for Android
 * components. Each count is a long, written with writeLong and read with readLong in the same
 * order by readFromParcel and the Parcel constructor. CREATOR builds instances through that
 * constructor.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LearningSummary implements Parcelable {
    /**
     * Primitive long, so a JSON record without this key leaves the count at 0.
     */
    @SerializedName("programsCompleted")
    public long programsCompleted;
    @SerializedName("coursesCompleted")
    public long coursesCompleted;
    @SerializedName("certificatesCompleted")
    public long certificatesCompleted;
    @SerializedName("coursesInProgress")
    public long coursesInProgress;
    @SerializedName("programsInProgress")
    public long programsInProgress;
    @SerializedName("expiringSoon")
    public long expiringSoon;
    @SerializedName("expired")
    public long expired;
    @SerializedName("overdue")
    public long overdue;
    @SerializedName("nearingDueDate")
    public long nearingDueDate;

    public LearningSummary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order must match this write order. Because every field is a long, a mismatch
        // raises no error and instead moves one count into another field: reading expired before
        // expiringSoon would swap those two values.
        dest.writeLong(this.programsCompleted);
        dest.writeLong(this.coursesCompleted);
        dest.writeLong(this.certificatesCompleted);
        dest.writeLong(this.coursesInProgress);
        dest.writeLong(this.programsInProgress);
        dest.writeLong(this.expiringSoon);
        dest.writeLong(this.expired);
        dest.writeLong(this.overdue);
        dest.writeLong(this.nearingDueDate);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor, so the two must change
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.programsCompleted = source.readLong();
        this.coursesCompleted = source.readLong();
        this.certificatesCompleted = source.readLong();
        this.coursesInProgress = source.readLong();
        this.programsInProgress = source.readLong();
        this.expiringSoon = source.readLong();
        this.expired = source.readLong();
        this.overdue = source.readLong();
        this.nearingDueDate = source.readLong();
    }

    /**
     * CREATOR calls this constructor to build a new summary from a Parcel.
     */
    protected LearningSummary(Parcel in) {
        this.programsCompleted = in.readLong();
        this.coursesCompleted = in.readLong();
        this.certificatesCompleted = in.readLong();
        this.coursesInProgress = in.readLong();
        this.programsInProgress = in.readLong();
        this.expiringSoon = in.readLong();
        this.expired = in.readLong();
        this.overdue = in.readLong();
        this.nearingDueDate = in.readLong();
    }

    public static final Parcelable.Creator<LearningSummary> CREATOR = new Parcelable.Creator<LearningSummary>() {
        @Override
        public LearningSummary createFromParcel(Parcel source) {
            return new LearningSummary(source);
        }

        @Override
        public LearningSummary[] newArray(int size) {
            return new LearningSummary[size];
        }
    };
}
