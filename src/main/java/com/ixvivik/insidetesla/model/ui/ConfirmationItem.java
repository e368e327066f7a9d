/*
 * Describes a confirmation screen with a title, a description, an image and two buttons. Each
 * button has text, a color, an action enum, a target fragment enum, a Parcelable payload and a
 * string. Two flags, closeAfterNavigation and celebrate, complete the data. Everything goes into a
 * Parcel in one fixed order, the first button's seven values before the second's, and
 * writeToParcel, readFromParcel and the Parcel constructor must all keep that order. Enums are
 * written as ordinals, with -1 for null.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.ButtonActionType;
import com.ixvivik.insidetesla.enums.FragmentType;

public class ConfirmationItem implements Parcelable {

    public String title;
    public String description;
    public int imageResourceId;
    public String buttonText1;
    public int buttonColor1;
    public ButtonActionType buttonActionType1;
    public FragmentType buttonFragmentType1;
    /**
     * Any Parcelable can go here, because writeParcelable records the object's class name and the
     * reader uses it to find the matching CREATOR.
     */
    public Parcelable parcelableObject1;
    public String stringData1;
    public String buttonText2;
    public int buttonColor2;
    public ButtonActionType buttonActionType2;
    public FragmentType buttonFragmentType2;
    public Parcelable parcelableObject2;
    public String stringData2;
    public boolean closeAfterNavigation;
    public boolean celebrate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.imageResourceId);
        dest.writeString(this.buttonText1);
        dest.writeInt(this.buttonColor1);
        // -1 marks a missing action and any other value is the ordinal, so adding or reordering
        // ButtonActionType or FragmentType constants changes how parcels that were already written
        // decode.
        dest.writeInt(this.buttonActionType1 == null ? -1 : this.buttonActionType1.ordinal());
        dest.writeInt(this.buttonFragmentType1 == null ? -1 : this.buttonFragmentType1.ordinal());
        dest.writeParcelable(this.parcelableObject1, flags);
        dest.writeString(this.stringData1);
        // The second button's values repeat the first button's layout field for field, so both
        // halves must change together.
        dest.writeString(this.buttonText2);
        dest.writeInt(this.buttonColor2);
        dest.writeInt(this.buttonActionType2 == null ? -1 : this.buttonActionType2.ordinal());
        dest.writeInt(this.buttonFragmentType2 == null ? -1 : this.buttonFragmentType2.ordinal());
        dest.writeParcelable(this.parcelableObject2, flags);
        dest.writeString(this.stringData2);
        // Both flags go last as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.closeAfterNavigation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.celebrate ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this instance in place using the same layout as the Parcel constructor; the two
     * readers duplicate each other and must be edited together.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.description = source.readString();
        this.imageResourceId = source.readInt();
        this.buttonText1 = source.readString();
        this.buttonColor1 = source.readInt();
        int tmpButtonActionType1 = source.readInt();
        this.buttonActionType1 = tmpButtonActionType1 == -1 ? null : ButtonActionType.values()[tmpButtonActionType1];
        int tmpButtonFragmentType1 = source.readInt();
        this.buttonFragmentType1 = tmpButtonFragmentType1 == -1 ? null : FragmentType.values()[tmpButtonFragmentType1];
        // The payload is read with the app class loader, so the app's own Parcelable types are
        // found.
        this.parcelableObject1 = source.readParcelable(ConfirmationItem.class.getClassLoader());
        this.stringData1 = source.readString();
        this.buttonText2 = source.readString();
        this.buttonColor2 = source.readInt();
        int tmpButtonActionType2 = source.readInt();
        this.buttonActionType2 = tmpButtonActionType2 == -1 ? null : ButtonActionType.values()[tmpButtonActionType2];
        int tmpButtonFragmentType2 = source.readInt();
        this.buttonFragmentType2 = tmpButtonFragmentType2 == -1 ? null : FragmentType.values()[tmpButtonFragmentType2];
        // Uses the same loader as the first payload, and a null payload reads back as null.
        this.parcelableObject2 = source.readParcelable(ConfirmationItem.class.getClassLoader());
        this.stringData2 = source.readString();
        this.closeAfterNavigation = source.readByte() != 0;
        this.celebrate = source.readByte() != 0;
    }

    public ConfirmationItem() {
    }

    /**
     * CREATOR calls this to build a new instance from a Parcel that writeToParcel produced.
     */
    protected ConfirmationItem(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.imageResourceId = in.readInt();
        this.buttonText1 = in.readString();
        this.buttonColor1 = in.readInt();
        int tmpButtonActionType1 = in.readInt();
        this.buttonActionType1 = tmpButtonActionType1 == -1 ? null : ButtonActionType.values()[tmpButtonActionType1];
        int tmpButtonFragmentType1 = in.readInt();
        this.buttonFragmentType1 = tmpButtonFragmentType1 == -1 ? null : FragmentType.values()[tmpButtonFragmentType1];
        this.parcelableObject1 = in.readParcelable(ConfirmationItem.class.getClassLoader());
        this.stringData1 = in.readString();
        this.buttonText2 = in.readString();
        this.buttonColor2 = in.readInt();
        int tmpButtonActionType2 = in.readInt();
        this.buttonActionType2 = tmpButtonActionType2 == -1 ? null : ButtonActionType.values()[tmpButtonActionType2];
        int tmpButtonFragmentType2 = in.readInt();
        this.buttonFragmentType2 = tmpButtonFragmentType2 == -1 ? null : FragmentType.values()[tmpButtonFragmentType2];
        this.parcelableObject2 = in.readParcelable(ConfirmationItem.class.getClassLoader());
        this.stringData2 = in.readString();
        this.closeAfterNavigation = in.readByte() != 0;
        this.celebrate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ConfirmationItem> CREATOR = new Parcelable.Creator<ConfirmationItem>() {
        @Override
        public ConfirmationItem createFromParcel(Parcel source) {
            return new ConfirmationItem(source);
        }

        @Override
        public ConfirmationItem[] newArray(int size) {
            return new ConfirmationItem[size];
        }
    };
}
