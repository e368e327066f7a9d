/*
 * Extends a feature item with profile-row state: a checked flag, a profile item type, an employee
 * record, and title and description sizes. The subclass fields are appended after whatever
 * FeatureItem writes. Both readFromParcel and the Parcel constructor call the superclass first so
 * the stream stays aligned. readFromParcel refills an existing instance, while the constructor,
 * reached through CREATOR, builds a new one.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.ProfileItemType;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;

public class ProfileItem extends FeatureItem {
    public boolean isChecked;
    public ProfileItemType profileItemType;
    public EmployeeDetail employeeDetail;
    public int titleSize;
    public int descSize;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean travels as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // Null is written as -1 and anything else as its ordinal, so reordering ProfileItemType
        // constants changes what earlier-written parcels decode to.
        dest.writeInt(this.profileItemType == null ? -1 : this.profileItemType.ordinal());
        dest.writeParcelable(this.employeeDetail, flags);
        dest.writeInt(this.titleSize);
        dest.writeInt(this.descSize);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.isChecked = source.readByte() != 0;
        int tmpProfileItemType = source.readInt();
        // Decodes -1 back to null; any other value indexes values(), e.g. a stored 2 yields the
        // third constant.
        this.profileItemType = tmpProfileItemType == -1 ? null : ProfileItemType.values()[tmpProfileItemType];
        this.employeeDetail = source.readParcelable(EmployeeDetail.class.getClassLoader());
        this.titleSize = source.readInt();
        this.descSize = source.readInt();
    }

    public ProfileItem() {
    }

    protected ProfileItem(Parcel in) {
        super(in);
        this.isChecked = in.readByte() != 0;
        int tmpProfileItemType = in.readInt();
        this.profileItemType = tmpProfileItemType == -1 ? null : ProfileItemType.values()[tmpProfileItemType];
        this.employeeDetail = in.readParcelable(EmployeeDetail.class.getClassLoader());
        this.titleSize = in.readInt();
        this.descSize = in.readInt();
    }

    public static final Parcelable.Creator<ProfileItem> CREATOR = new Parcelable.Creator<ProfileItem>() {
        @Override
        public ProfileItem createFromParcel(Parcel source) {
            return new ProfileItem(source);
        }

        @Override
        public ProfileItem[] newArray(int size) {
            return new ProfileItem[size];
        }
    };
}
