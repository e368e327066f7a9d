/*
 * Describes one option in a selector list and carries it across Android Parcels. The option holds
 * its kind, key, optional inbox filter, ids, icon, texts, selection and check status, plus layout
 * and color resources. writeToParcel fixes a thirteen-value order that readFromParcel and the
 * protected Parcel constructor both follow. CREATOR builds new instances through the constructor,
 * while readFromParcel overwrites an existing one.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.customViews.MultiCheckBox;
import com.ixvivik.insidetesla.enums.SelectorType;
import com.ixvivik.insidetesla.model.inbox.InboxFilter;

public class SelectorItem implements Parcelable {
    public SelectorType selectorType;
    public String key;
    public InboxFilter filter;
    public int id;
    public int index;

    /**
     * The resource-id ints here and below are written as plain ints, so an unset field arrives as
     * 0.
     */
    public int iconId;
    public String title;
    public String subtitle;
    public boolean isSelected;

    public MultiCheckBox.CheckStatus checkStatus;

    public int titleColorId;
    public int subtitleColorId;
    public int layoutId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enum fields are stored as their ordinal, or -1 for null, so inserting or reordering
        // SelectorType constants changes how previously written parcels decode.
        dest.writeInt(this.selectorType == null ? -1 : this.selectorType.ordinal());
        dest.writeString(this.key);
        // The nested filter uses its own Parcelable encoding and is read back with InboxFilter's
        // class loader.
        dest.writeParcelable(this.filter, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.index);
        dest.writeInt(this.iconId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // The check status follows the same -1-for-null rule as the selector type, with the
        // condition written the other way round.
        dest.writeInt(this.checkStatus != null ? this.checkStatus.ordinal() : -1);
        dest.writeInt(this.titleColorId);
        dest.writeInt(this.subtitleColorId);
        dest.writeInt(this.layoutId);
    }

    public void readFromParcel(Parcel source) {
        int tmpSelectorType = source.readInt();
        this.selectorType = tmpSelectorType == -1 ? null : SelectorType.values()[tmpSelectorType];
        this.key = source.readString();
        this.filter = source.readParcelable(InboxFilter.class.getClassLoader());
        this.id = source.readInt();
        this.index = source.readInt();
        this.iconId = source.readInt();
        this.title = source.readString();
        this.subtitle = source.readString();
        this.isSelected = source.readByte() != 0;
        int tmpCheckStatus = source.readInt();
        // -1 restores null; e.g. a stored 1 becomes the second MultiCheckBox.CheckStatus constant.
        this.checkStatus = tmpCheckStatus == -1 ? null : MultiCheckBox.CheckStatus.values()[tmpCheckStatus];
        this.titleColorId = source.readInt();
        this.subtitleColorId = source.readInt();
        this.layoutId = source.readInt();
    }

    public SelectorItem() {
    }

    protected SelectorItem(Parcel in) {
        int tmpSelectorType = in.readInt();
        this.selectorType = tmpSelectorType == -1 ? null : SelectorType.values()[tmpSelectorType];
        this.key = in.readString();
        this.filter = in.readParcelable(InboxFilter.class.getClassLoader());
        this.id = in.readInt();
        this.index = in.readInt();
        this.iconId = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.isSelected = in.readByte() != 0;
        int tmpCheckStatus = in.readInt();
        this.checkStatus = tmpCheckStatus == -1 ? null : MultiCheckBox.CheckStatus.values()[tmpCheckStatus];
        this.titleColorId = in.readInt();
        this.subtitleColorId = in.readInt();
        this.layoutId = in.readInt();
    }

    public static final Parcelable.Creator<SelectorItem> CREATOR = new Parcelable.Creator<SelectorItem>() {
        @Override
        public SelectorItem createFromParcel(Parcel source) {
            return new SelectorItem(source);
        }

        @Override
        public SelectorItem[] newArray(int size) {
            return new SelectorItem[size];
        }
    };
}
