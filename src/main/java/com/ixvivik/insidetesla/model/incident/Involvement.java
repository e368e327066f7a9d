/*
 * Pairs an involvement code with its name. Gson fills it from JSON, and it is Parcelable so it can
 * pass between Android components. Both strings are written and read in code-then-name order.
 */
package com.ixvivik.insidetesla.model.incident;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Involvement implements Parcelable {

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    public Involvement() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected Involvement(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Involvement> CREATOR = new Parcelable.Creator<Involvement>() {
        @Override
        public Involvement createFromParcel(Parcel source) {
            return new Involvement(source);
        }

        @Override
        public Involvement[] newArray(int size) {
            return new Involvement[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
