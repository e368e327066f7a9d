/*
 * Holds the completion details for a learning enrollment (grade, score and pass flag) and carries
 * them across Android Parcels. The score and pass flag are boxed types, so they can be absent, and
 * they are parcelled in a way that keeps null. writeToParcel, readFromParcel and the CREATOR
 * constructor all use the same field order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Entity for the API Associated Enrollment Completion Metadata model for a Learning Enrollment.
 */

public class CompletionMetaData implements Parcelable {

    @SerializedName("grade")
    public String grade;

    /**
     * Boxed rather than double so a missing score stays null instead of becoming 0.0.
     */
    @SerializedName("score")
    public Double score;

    @SerializedName("passed")
    public Boolean passed;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.grade);
        // writeValue writes a type tag before the value, so a null score or pass flag is restored
        // as null rather than as 0 or false.
        dest.writeValue(this.score);
        dest.writeValue(this.passed);
    }

    public void readFromParcel(Parcel source) {
        this.grade = source.readString();
        // The cast is needed because readValue returns Object; the tag written earlier decides the
        // type that comes back.
        this.score = (Double) source.readValue(Double.class.getClassLoader());
        this.passed = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public CompletionMetaData() {
    }

    protected CompletionMetaData(Parcel in) {
        this.grade = in.readString();
        this.score = (Double) in.readValue(Double.class.getClassLoader());
        this.passed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CompletionMetaData> CREATOR = new Parcelable.Creator<CompletionMetaData>() {
        @Override
        public CompletionMetaData createFromParcel(Parcel source) {
            return new CompletionMetaData(source);
        }

        @Override
        public CompletionMetaData[] newArray(int size) {
            return new CompletionMetaData[size];
        }
    };
}
