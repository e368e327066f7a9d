/*
 * Holds a user's first and last name from JSON and parcels them as two strings, first name then
 * last name. readFromParcel and the Parcel constructor used by CREATOR must read in that order.
 * Both fields are strings, so swapping the order would raise no error but would silently swap the
 * names.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DashboardUser implements Parcelable {

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    public DashboardUser() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns it as null.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
    }

    public void readFromParcel(Parcel source) {
        this.firstName = source.readString();
        this.lastName = source.readString();
    }

    protected DashboardUser(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
    }

    public static final Parcelable.Creator<DashboardUser> CREATOR = new Parcelable.Creator<DashboardUser>() {
        @Override
        public DashboardUser createFromParcel(Parcel source) {
            return new DashboardUser(source);
        }

        @Override
        public DashboardUser[] newArray(int size) {
            return new DashboardUser[size];
        }
    };
}
