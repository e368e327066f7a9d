/*
 * Carries one training link: a ContactBasic entry plus a url string, filled by Gson and passed as
 * a Parcel. FivesTrainingItem writes and reads lists of these through CREATOR.
 */
package com.ixvivik.insidetesla.model.manufacturing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.contacts.ContactBasic;

/**
 * {@link Parcelable} training link item with a URL for the "5S" section.
 */
public class FivesTrainingLinkItem extends ContactBasic {
    @SerializedName("url")
    public String url;

    public FivesTrainingLinkItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    protected FivesTrainingLinkItem(Parcel in) {
        // The parent's fields are read before url because writeToParcel wrote them first. A url
        // written as null reads back as null.
        super(in);
        this.url = in.readString();
    }

    public static final Parcelable.Creator<FivesTrainingLinkItem> CREATOR =
            new Parcelable.Creator<FivesTrainingLinkItem>() {
        @Override
        public FivesTrainingLinkItem createFromParcel(Parcel source) {
            return new FivesTrainingLinkItem(source);
        }

        @Override
        public FivesTrainingLinkItem[] newArray(int size) {
            return new FivesTrainingLinkItem[size];
        }
    };
}
