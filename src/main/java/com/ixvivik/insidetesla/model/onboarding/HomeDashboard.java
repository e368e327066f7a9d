/*
 * Gathers the dashboard's user, a to-do count and a list of tabs, filled by Gson and parceled as
 * one object. writeToParcel writes user, count and tabs in that order. DashboardUser and each
 * DashboardTab are nested through their own parcel code. readFromParcel and the Parcel constructor
 * behind CREATOR read the values back in the same order.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDashboard implements Parcelable {

    @SerializedName("user")
    public DashboardUser user;

    /**
     * Boxed so an absent count stays null; writeValue keeps that null across the Parcel.
     */
    @SerializedName("toDoCount")
    public Integer toDoCount;

    @SerializedName("tabs")
    public List<DashboardTab> tabs;

    public HomeDashboard() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeValue(this.toDoCount);
        // writeTypedList writes the size, or -1 for a null list, then each tab without its class
        // name, which is why reading needs DashboardTab.CREATOR.
        dest.writeTypedList(this.tabs);
    }

    public void readFromParcel(Parcel source) {
        this.user = source.readParcelable(DashboardUser.class.getClassLoader());
        this.toDoCount = (Integer) source.readValue(Integer.class.getClassLoader());
        // Builds a new ArrayList through DashboardTab.CREATOR; a list written as null comes back
        // null, and an empty list comes back empty.
        this.tabs = source.createTypedArrayList(DashboardTab.CREATOR);
    }

    protected HomeDashboard(Parcel in) {
        this.user = in.readParcelable(DashboardUser.class.getClassLoader());
        this.toDoCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tabs = in.createTypedArrayList(DashboardTab.CREATOR);
    }

    public static final Parcelable.Creator<HomeDashboard> CREATOR = new Parcelable.Creator<HomeDashboard>() {
        @Override
        public HomeDashboard createFromParcel(Parcel source) {
            return new HomeDashboard(source);
        }

        @Override
        public HomeDashboard[] newArray(int size) {
            return new HomeDashboard[size];
        }
    };
}
