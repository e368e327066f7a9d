/*
 * Pairs a MobileApplication with its key type and two display flags, and carries them across a
 * Parcel. The enum is written as its ordinal, with -1 for null, the application as a nested
 * Parcelable, and the flags as bytes. writeToParcel, readFromParcel and the Parcel constructor all
 * use this same order.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.ApplicationKeyType;
import com.ixvivik.insidetesla.model.configuration.MobileApplication;

public class AppItem implements Parcelable {

    public ApplicationKeyType applicationKeyType;
    public MobileApplication application;
    public boolean isSelected;
    public boolean isIndented;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ordinal ties the value to the constant's position in ApplicationKeyType, so
        // reordering those constants changes what an already written parcel decodes to.
        dest.writeInt(this.applicationKeyType == null ? -1 : this.applicationKeyType.ordinal());
        dest.writeParcelable(this.application, flags);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isIndented ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing instance from a Parcel in the same order the constructor uses, so
     * callers can reuse an object instead of going through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        int tmpApplicationKeyType = source.readInt();
        this.applicationKeyType = tmpApplicationKeyType == -1 ? null : ApplicationKeyType.values()[tmpApplicationKeyType];
        // Reads with MobileApplication's class loader so the nested type can be found, and a null
        // written by writeParcelable comes back as null.
        this.application = source.readParcelable(MobileApplication.class.getClassLoader());
        this.isSelected = source.readByte() != 0;
        this.isIndented = source.readByte() != 0;
    }

    public AppItem() {
    }

    protected AppItem(Parcel in) {
        int tmpApplicationKeyType = in.readInt();
        this.applicationKeyType = tmpApplicationKeyType == -1 ? null : ApplicationKeyType.values()[tmpApplicationKeyType];
        this.application = in.readParcelable(MobileApplication.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
        this.isIndented = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AppItem> CREATOR = new Parcelable.Creator<AppItem>() {
        @Override
        public AppItem createFromParcel(Parcel source) {
            return new AppItem(source);
        }

        @Override
        public AppItem[] newArray(int size) {
            return new AppItem[size];
        }
    };
}
