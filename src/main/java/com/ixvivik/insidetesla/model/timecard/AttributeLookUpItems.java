/*
 * Carries one lookup item (lookup id, id, item id, metadata text and name) that Gson reads from
 * JSON and that is copied through a Parcel. The ints are written and read as plain ints, so a key
 * missing from the JSON arrives as 0 and travels as 0. writeToParcel, readFromParcel and the
 * Parcel constructor all follow one order: three ints, then two strings.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttributeLookUpItems implements Parcelable {

    @SerializedName("attributeLookupId")
    public int attributeLookupId;
    @SerializedName("id")
    public int id;
    @SerializedName("itemId")
    public int itemId;
    @SerializedName("metaData")
    public String metaData;
    @SerializedName("name")
    public String name;

    public AttributeLookUpItems() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire layout. For example, swapping id and itemId here without
        // swapping both readers would silently exchange their values, because both are ints.
        dest.writeInt(this.attributeLookupId);
        dest.writeInt(this.id);
        dest.writeInt(this.itemId);
        dest.writeString(this.metaData);
        dest.writeString(this.name);
    }

    public void readFromParcel(Parcel source) {
        this.attributeLookupId = source.readInt();
        this.id = source.readInt();
        this.itemId = source.readInt();
        this.metaData = source.readString();
        this.name = source.readString();
    }

    protected AttributeLookUpItems(Parcel in) {
        this.attributeLookupId = in.readInt();
        this.id = in.readInt();
        this.itemId = in.readInt();
        this.metaData = in.readString();
        this.name = in.readString();
    }

    /**
     * Parcel rebuilds items through this field, for example when a list of these is read with
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<AttributeLookUpItems> CREATOR = new Parcelable.Creator<AttributeLookUpItems>() {
        @Override
        public AttributeLookUpItems createFromParcel(Parcel source) {
            return new AttributeLookUpItems(source);
        }

        @Override
        public AttributeLookUpItems[] newArray(int size) {
            return new AttributeLookUpItems[size];
        }
    };
}
