/*
 * Holds whether relocation applies, its estimated cost and the home state, all as strings keyed
 * for Gson. It writes them to a Parcel in that same order and reads them back the same way. Only
 * Candidate holds this section, since Employee has no relocation field.
 */
package com.ixvivik.insidetesla.model.onboarding.exec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Relocation implements Parcelable {

    @SerializedName("relocationAvailed")
    public String relocationAvailed;

    /**
     * VisaSponsorship has a field with the same JSON key, but the two are separate values. Each
     * sits in its own nested object, so they do not clash.
     */
    @SerializedName("estimatedCost")
    public String estimatedCost;

    @SerializedName("homeState")
    public String homeState;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relocationAvailed);
        dest.writeString(this.estimatedCost);
        dest.writeString(this.homeState);
    }

    /**
     * Reads in the order writeToParcel wrote, to refill an existing object.
     */
    public void readFromParcel(Parcel source) {
        this.relocationAvailed = source.readString();
        this.estimatedCost = source.readString();
        this.homeState = source.readString();
    }

    public Relocation() {
    }

    protected Relocation(Parcel in) {
        this.relocationAvailed = in.readString();
        this.estimatedCost = in.readString();
        this.homeState = in.readString();
    }

    public static final Parcelable.Creator<Relocation> CREATOR = new Parcelable.Creator<Relocation>() {
        @Override
        public Relocation createFromParcel(Parcel source) {
            return new Relocation(source);
        }

        @Override
        public Relocation[] newArray(int size) {
            return new Relocation[size];
        }
    };
}
