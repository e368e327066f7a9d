/*
 * Holds one content block that Gson parses from JSON: the type, content, description and
 * notification type arrive as strings under the keys in the SerializedName annotations.
 * builderType, pushInfoType and imageResourceId carry no annotation, and nothing in this class
 * converts the raw strings into the enum fields. All seven fields go into a Parcel in one order,
 * with enums as ordinals and -1 for null. readFromParcel and the Parcel constructor read them back
 * in that same order.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.enums.ContentBuilderItemType;
import com.ixvivik.insidetesla.enums.PushInfoType;

public class ContentBuilderItem implements Parcelable {

    @SerializedName("type")
    public String builderTypeString;
    /**
     * The enum form of the type sits next to builderTypeString and is parcelled separately from
     * it.
     */
    public ContentBuilderItemType builderType;
    @SerializedName("content")
    public String content;
    @SerializedName("description")
    public String description;
    @SerializedName("notificationType")
    public String notificationTypeString;
    /**
     * The enum form sits next to notificationTypeString and is parcelled separately as an ordinal.
     */
    public PushInfoType pushInfoType;
    public int imageResourceId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.builderTypeString);
        // Written right after the raw string; -1 marks null and any other value is the ordinal, so
        // ContentBuilderItemType must keep the same constant order when the parcel is read.
        dest.writeInt(this.builderType == null ? -1 : this.builderType.ordinal());
        dest.writeString(this.content);
        dest.writeString(this.description);
        dest.writeString(this.notificationTypeString);
        dest.writeInt(this.pushInfoType == null ? -1 : this.pushInfoType.ordinal());
        dest.writeInt(this.imageResourceId);
    }

    /**
     * Refills this instance in place; its reads must mirror writeToParcel exactly, just as the
     * constructor below does.
     */
    public void readFromParcel(Parcel source) {
        this.builderTypeString = source.readString();
        int tmpBuilderType = source.readInt();
        this.builderType = tmpBuilderType == -1 ? null : ContentBuilderItemType.values()[tmpBuilderType];
        this.content = source.readString();
        this.description = source.readString();
        this.notificationTypeString = source.readString();
        int tmpPushInfoType = source.readInt();
        this.pushInfoType = tmpPushInfoType == -1 ? null : PushInfoType.values()[tmpPushInfoType];
        this.imageResourceId = source.readInt();
    }

    public ContentBuilderItem() {
    }

    protected ContentBuilderItem(Parcel in) {
        this.builderTypeString = in.readString();
        int tmpBuilderType = in.readInt();
        this.builderType = tmpBuilderType == -1 ? null : ContentBuilderItemType.values()[tmpBuilderType];
        this.content = in.readString();
        this.description = in.readString();
        this.notificationTypeString = in.readString();
        int tmpPushInfoType = in.readInt();
        this.pushInfoType = tmpPushInfoType == -1 ? null : PushInfoType.values()[tmpPushInfoType];
        this.imageResourceId = in.readInt();
    }

    public static final Parcelable.Creator<ContentBuilderItem> CREATOR = new Parcelable.Creator<ContentBuilderItem>() {
        @Override
        public ContentBuilderItem createFromParcel(Parcel source) {
            return new ContentBuilderItem(source);
        }

        @Override
        public ContentBuilderItem[] newArray(int size) {
            return new ContentBuilderItem[size];
        }
    };
}
