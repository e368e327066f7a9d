/*
 * Goal status that Gson fills from id and name and that is parcelled as an int followed by a
 * string. A missing id key leaves id at 0.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A status a goal can have. */
public class GoalStatus implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public GoalStatus() {
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; reversing the order would misread
     * the parcel's data.
     */
    protected GoalStatus(Parcel in) {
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

    public static final Creator<GoalStatus> CREATOR = new Creator<GoalStatus>() {
        @Override
        public GoalStatus createFromParcel(Parcel source) {
            return new GoalStatus(source);
        }

        @Override
        public GoalStatus[] newArray(int size) {
            return new GoalStatus[size];
        }
    };
}
