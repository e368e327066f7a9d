/*
 * Carries one picker row (an index, a title, two subheader lines and a nested Parcelable payload)
 * across Android Parcel boundaries. A Parcel is read back by position, so writeToParcel and the
 * protected Parcel constructor must visit the fields in the same order. CREATOR is the hook the
 * platform uses to rebuild instances through that constructor.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerItem implements Parcelable {

    public PickerItem() {
    }

    public int index;
    public String titleText;
    public String subheaderText1;
    public String subheaderText2;
    public Parcelable parcelableObject;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: index, title, both subheaders, then the payload, which
        // the constructor reads in exactly this order.
        dest.writeInt(this.index);
        dest.writeString(this.titleText);
        dest.writeString(this.subheaderText1);
        dest.writeString(this.subheaderText2);
        dest.writeParcelable(this.parcelableObject, flags);
    }

    protected PickerItem(Parcel in) {
        this.index = in.readInt();
        this.titleText = in.readString();
        this.subheaderText1 = in.readString();
        this.subheaderText2 = in.readString();
        // Uses the app class loader from PickerItem.class, so a nested type from the app's own
        // classes can be found.
        this.parcelableObject = in.readParcelable(PickerItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<PickerItem> CREATOR = new Parcelable.Creator<PickerItem>() {
        @Override
        public PickerItem createFromParcel(Parcel source) {
            return new PickerItem(source);
        }

        @Override
        public PickerItem[] newArray(int size) {
            return new PickerItem[size];
        }
    };
}
