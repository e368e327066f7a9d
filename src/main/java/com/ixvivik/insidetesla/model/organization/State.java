/*
 * State or province that Gson fills from four keys, two of which are name-like and two code-like,
 * and that is parcelled as four strings. Whichever keys a response leaves out stay null.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A state or province of a country. */
public class State implements Parcelable {

    @SerializedName("stateCode")
    public String stateCode;
    @SerializedName("stateName")
    public String stateName;
    @SerializedName("name")
    public String name;
    @SerializedName("abbreviation")
    public String abbreviation;

    public State() {
    }

    /**
     * The read order must match writeToParcel: stateCode, stateName, name, abbreviation. A swapped
     * pair would quietly exchange values, because all four are strings.
     */
    protected State(Parcel in) {
        this.stateCode = in.readString();
        this.stateName = in.readString();
        this.name = in.readString();
        this.abbreviation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stateCode);
        dest.writeString(this.stateName);
        dest.writeString(this.name);
        dest.writeString(this.abbreviation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };
}
