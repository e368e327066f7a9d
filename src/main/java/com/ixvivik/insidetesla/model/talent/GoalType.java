/*
 * Goal kind that Gson fills from id and name and that is parcelled as an int followed by a string.
 * A missing id key leaves id at 0.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A kind of goal (individual, organizational). */
public class GoalType implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public GoalType() {
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; reversing the order would misread
     * the parcel's data.
     */
    protected GoalType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoalType> CREATOR = new Creator<GoalType>() {
        @Override
        public GoalType createFromParcel(Parcel source) {
            return new GoalType(source);
        }

        @Override
        public GoalType[] newArray(int size) {
            return new GoalType[size];
        }
    };
}
