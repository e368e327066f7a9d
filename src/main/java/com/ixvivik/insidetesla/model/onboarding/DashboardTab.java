/*
 * Pairs a string key with a DashboardCount and parcels both, nesting the count through its own
 * writeToParcel and CREATOR. The key is written before the value, and each reader must take them
 * in that order.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DashboardTab implements Parcelable {
    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public DashboardCount value;


    public DashboardTab() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // Records the count's class name followed by its fields; a null value is recorded as null
        // and read back as null.
        dest.writeParcelable(this.value, flags);
    }

    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        // The DashboardCount class loader lets readParcelable find the class named in the Parcel.
        this.value = source.readParcelable(DashboardCount.class.getClassLoader());
    }

    protected DashboardTab(Parcel in) {
        this.key = in.readString();
        this.value = in.readParcelable(DashboardCount.class.getClassLoader());
    }

    public static final Parcelable.Creator<DashboardTab> CREATOR = new Parcelable.Creator<DashboardTab>() {
        @Override
        public DashboardTab createFromParcel(Parcel source) {
            return new DashboardTab(source);
        }

        @Override
        public DashboardTab[] newArray(int size) {
            return new DashboardTab[size];
        }
    };
}
