/*
 * Carries one contact entry that Gson fills from JSON and that Android passes between components
 * as a Parcel. The fields inherited from ContactBasic go first in the parcel and the email string
 * follows, so the writer and the reader must keep that order.
 */
package com.ixvivik.insidetesla.model.manufacturing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.contacts.ContactBasic;

/**
 * {@link Parcelable} contact item with an e-mail address for the "5S" section.
 */
public class FivesContactItem extends ContactBasic {
    @SerializedName("email")
    public String email;

    public FivesContactItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first, and the Parcel constructor calls super(in) before it
        // reads email. Swapping these steps would shift every value that is read back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.email);
    }

    protected FivesContactItem(Parcel in) {
        super(in);
        this.email = in.readString();
    }

    public static final Parcelable.Creator<FivesContactItem> CREATOR =
            new Parcelable.Creator<FivesContactItem>() {
        @Override
        public FivesContactItem createFromParcel(Parcel source) {
            return new FivesContactItem(source);
        }

        @Override
        public FivesContactItem[] newArray(int size) {
            return new FivesContactItem[size];
        }
    };
}
