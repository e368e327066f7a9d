/*
 * Describes one feature row: title and description text, color and image resource ids, a hideCaret
 * flag, and the two enums FeatureType and FeatureItemType. writeToParcel lays them out with the
 * strings first, then the three ints, the flag byte and the two enum ordinals, where -1 means
 * null. readFromParcel and the Parcel constructor read the same layout. FeatureSection relies on
 * CREATOR to rebuild lists of these items.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.FeatureItemType;
import com.ixvivik.insidetesla.enums.FeatureType;

public class FeatureItem implements Parcelable {

    public String title;
    public String description;
    public int titleColorId;
    public int descriptionColorId;
    public int imageResourceId;
    public boolean hideCaret;
    public FeatureType featureType;
    public FeatureItemType featureItemType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.titleColorId);
        dest.writeInt(this.descriptionColorId);
        dest.writeInt(this.imageResourceId);
        // The flag sits between the ints and the enums, and reading it in any other position would
        // shift every later value.
        dest.writeByte(this.hideCaret ? (byte) 1 : (byte) 0);
        // Ordinals depend on declaration order, so FeatureType and FeatureItemType need the same
        // constants in the same order when the parcel is read.
        dest.writeInt(this.featureType == null ? -1 : this.featureType.ordinal());
        dest.writeInt(this.featureItemType == null ? -1 : this.featureItemType.ordinal());
    }

    /**
     * The in-place counterpart of the Parcel constructor, and both must stay in step with
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.description = source.readString();
        this.titleColorId = source.readInt();
        this.descriptionColorId = source.readInt();
        this.imageResourceId = source.readInt();
        this.hideCaret = source.readByte() != 0;
        int tmpFeatureType = source.readInt();
        this.featureType = tmpFeatureType == -1 ? null : FeatureType.values()[tmpFeatureType];
        int tmpFeatureItemType = source.readInt();
        this.featureItemType = tmpFeatureItemType == -1 ? null : FeatureItemType.values()[tmpFeatureItemType];
    }

    public FeatureItem() {
    }

    protected FeatureItem(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.titleColorId = in.readInt();
        this.descriptionColorId = in.readInt();
        this.imageResourceId = in.readInt();
        this.hideCaret = in.readByte() != 0;
        int tmpFeatureType = in.readInt();
        this.featureType = tmpFeatureType == -1 ? null : FeatureType.values()[tmpFeatureType];
        int tmpFeatureItemType = in.readInt();
        this.featureItemType = tmpFeatureItemType == -1 ? null : FeatureItemType.values()[tmpFeatureItemType];
    }

    public static final Parcelable.Creator<FeatureItem> CREATOR = new Parcelable.Creator<FeatureItem>() {
        @Override
        public FeatureItem createFromParcel(Parcel source) {
            return new FeatureItem(source);
        }

        @Override
        public FeatureItem[] newArray(int size) {
            return new FeatureItem[size];
        }
    };
}
