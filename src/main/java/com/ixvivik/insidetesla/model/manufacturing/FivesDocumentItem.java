/*
 * Carries one document entry that Gson fills from the url and isUrlInternal JSON keys and that
 * Android moves between components as a Parcel. ContactBasic's fields go into the parcel ahead of
 * this class's own fields.
 */
package com.ixvivik.insidetesla.model.manufacturing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.contacts.ContactBasic;

/**
 * {@link Parcelable} document item with a URL for the "5S" section.
 */
public class FivesDocumentItem extends ContactBasic {
    @SerializedName("url")
    public String url;
    @SerializedName("isUrlInternal")
    public boolean isUrlInternal;

    public FivesDocumentItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        // The flag travels as a single byte: 1 for true and 0 for false. The Parcel constructor
        // reads it back with != 0, so a written 1 comes back as true.
        dest.writeByte(this.isUrlInternal ? (byte) 1 : (byte) 0);
    }

    protected FivesDocumentItem(Parcel in) {
        super(in);
        // Reads in the same order that writeToParcel wrote: the parent fields, then url, then the
        // flag byte.
        this.url = in.readString();
        this.isUrlInternal = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FivesDocumentItem> CREATOR =
            new Parcelable.Creator<FivesDocumentItem>() {
        @Override
        public FivesDocumentItem createFromParcel(Parcel source) {
            return new FivesDocumentItem(source);
        }

        @Override
        public FivesDocumentItem[] newArray(int size) {
            return new FivesDocumentItem[size];
        }
    };
}
