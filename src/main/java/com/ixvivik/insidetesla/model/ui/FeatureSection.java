/*
 * Groups named FeatureItems into a section and parcels them. The name is written first and then
 * the list as a typed list, which FeatureItem.CREATOR rebuilds on read.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeatureSection implements Parcelable {

    public String name;
    public List<FeatureItem> featureItemList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeTypedList writes the count and then each item's own writeToParcel output. A null
        // list is written as -1, and createTypedArrayList turns that back into null.
        dest.writeTypedList(this.featureItemList);
    }

    public FeatureSection() {
    }

    protected FeatureSection(Parcel in) {
        this.name = in.readString();
        this.featureItemList = in.createTypedArrayList(FeatureItem.CREATOR);
    }

    public static final Parcelable.Creator<FeatureSection> CREATOR = new Parcelable.Creator<FeatureSection>() {
        @Override
        public FeatureSection createFromParcel(Parcel source) {
            return new FeatureSection(source);
        }

        @Override
        public FeatureSection[] newArray(int size) {
            return new FeatureSection[size];
        }
    };
}
