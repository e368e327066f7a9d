/*
 * Holds one block of configuration that Gson fills from JSON by the SerializedName keys, and that
 * Android components can pass to each other as a Parcelable. Every field is a String, including
 * allowUpdateSkip, isDebug and androidRssi, whose Session setters take a Boolean or an int, so a
 * caller must convert those values before storing them. writeToParcel and readFromParcel move the
 * fourteen fields in one fixed order. The CREATOR rebuilds an instance through the Parcel
 * constructor, which delegates to readFromParcel.
 */
package com.ixvivik.insidetesla.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppInformation implements Parcelable {

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("androidAppVersion")
    public String androidAppVersion;

    @SerializedName("disabledFeatureString")
    public String disabledFeatureString;

    @SerializedName("homeFeatureList")
    public String homeFeatureList;

    @SerializedName("allowUpdateSkip")
    public String allowUpdateSkip;

    /**
     * Kept as text; nothing in this class parses it into a boolean.
     */
    @SerializedName("isDebug")
    public String isDebug;

    @SerializedName("androidRssi")
    public String androidRssi;

    @SerializedName("globalMessageTitle")
    public String globalMessageTitle;

    @SerializedName("globalMessageDesc")
    public String globalMessageDesc;

    @SerializedName("blockAccess")
    public String blockAccess;

    @SerializedName("blockAccessVersion")
    public String blockAccessVersion;

    @SerializedName("devAccessList")
    public String devAccessList;

    @SerializedName("qaAccessList")
    public String qaAccessList;

    @SerializedName("betaAccessList")
    public String betaAccessList;

    // Own implementation of Parcelable

    // Used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
    public static final Parcelable.Creator<AppInformation> CREATOR = new Parcelable.Creator<AppInformation>() {
        public AppInformation createFromParcel(Parcel in) {
            return new AppInformation(in);
        }

        public AppInformation[] newArray(int size) {
            return new AppInformation[size];
        }
    };

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Constructor that takes a Parcel and gives you an object populated with its values
    protected AppInformation(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Leaves every field null; Gson can use this constructor and then set the fields from the JSON
     * keys.
     */
    public AppInformation() {
    }

    // This is where you write the values you want to save to the `Parcel`.
    // The `Parcel` class has methods defined to help you save all of your values.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the parcel's layout, and readFromParcel must read the same fields in
        // the same order; swapping the first two lines here alone would put appVersion into
        // androidAppVersion on the receiving side.
        out.writeString(appVersion);
        out.writeString(androidAppVersion);
        out.writeString(disabledFeatureString);
        out.writeString(homeFeatureList);
        out.writeString(allowUpdateSkip);
        out.writeString(isDebug);
        out.writeString(androidRssi);
        out.writeString(globalMessageTitle);
        out.writeString(globalMessageDesc);
        out.writeString(blockAccess);
        out.writeString(blockAccessVersion);
        out.writeString(devAccessList);
        out.writeString(qaAccessList);
        out.writeString(betaAccessList);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and a field written as null comes back as
     * null.
     */
    public void readFromParcel(Parcel in) {
        appVersion = in.readString();
        androidAppVersion = in.readString();
        disabledFeatureString = in.readString();
        homeFeatureList = in.readString();
        allowUpdateSkip = in.readString();
        isDebug = in.readString();
        androidRssi = in.readString();
        globalMessageTitle = in.readString();
        globalMessageDesc = in.readString();
        blockAccess = in.readString();
        blockAccessVersion = in.readString();
        devAccessList = in.readString();
        qaAccessList = in.readString();
        betaAccessList = in.readString();
    }

}
