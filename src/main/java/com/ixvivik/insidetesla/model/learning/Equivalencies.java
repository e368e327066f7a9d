/*
 * Pairs a piece of learning content with a flag saying whether it is active, and moves the pair
 * through Android Parcels. The flag is written as one byte and the content as a nested Parcelable.
 * Both read paths take them back in that order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Entity for the API Equivalencies model.
 */

public class Equivalencies implements Parcelable {

    @SerializedName("isActive")
    public boolean isActive;

    @SerializedName("learningContent")
    public LearningContent learningContent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes first as one byte, 1 or 0, and the reader turns any nonzero byte back into
        // true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.learningContent, flags);
    }

    public void readFromParcel(Parcel source) {
        this.isActive = source.readByte() != 0;
        // The nested content is written with its class name, so this passes LearningContent's
        // class loader; null content is restored as null.
        this.learningContent = source.readParcelable(LearningContent.class.getClassLoader());
    }

    public Equivalencies() {
    }

    protected Equivalencies(Parcel in) {
        this.isActive = in.readByte() != 0;
        this.learningContent = in.readParcelable(LearningContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<Equivalencies> CREATOR = new Parcelable.Creator<Equivalencies>() {
        @Override
        public Equivalencies createFromParcel(Parcel source) {
            return new Equivalencies(source);
        }

        @Override
        public Equivalencies[] newArray(int size) {
            return new Equivalencies[size];
        }
    };
}
