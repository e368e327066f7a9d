/*
 * Holds one training entry with an id, a description and a nested list of link items, which Gson
 * fills from the training5SLinkItemList key. Writing to a Parcel puts the id, the description and
 * the typed list in that order. The Parcel constructor reads them back in the same order and
 * rebuilds each link through FivesTrainingLinkItem.CREATOR.
 */
package com.ixvivik.insidetesla.model.manufacturing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {@link Parcelable} training item with its links for the "5S" section.
 */
public class FivesTrainingItem implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("description")
    public String description;
    @SerializedName("training5SLinkItemList")
    public List<FivesTrainingLinkItem> fivesTrainingLinkItemList;

    public FivesTrainingItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.description);
        // A null list is written as a length of -1, and createTypedArrayList then returns null. An
        // absent list therefore stays null instead of becoming an empty list.
        dest.writeTypedList(this.fivesTrainingLinkItemList);
    }

    protected FivesTrainingItem(Parcel in) {
        this.id = in.readInt();
        this.description = in.readString();
        this.fivesTrainingLinkItemList = in.createTypedArrayList(FivesTrainingLinkItem.CREATOR);
    }

    public static final Parcelable.Creator<FivesTrainingItem> CREATOR =
            new Parcelable.Creator<FivesTrainingItem>() {
        @Override
        public FivesTrainingItem createFromParcel(Parcel source) {
            return new FivesTrainingItem(source);
        }

        @Override
        public FivesTrainingItem[] newArray(int size) {
            return new FivesTrainingItem[size];
        }
    };
}
