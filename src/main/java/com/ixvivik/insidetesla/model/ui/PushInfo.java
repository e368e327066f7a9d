/*
 * Holds the contents of one push notification and moves it through an Android Parcel: text, link,
 * sound, expiry, content reference, raw payload, type, persistence flag and artwork. Fields are
 * written in declaration order. Both readFromParcel, which refills an existing object, and the
 * protected constructor used by CREATOR read them back in that same order. A new field must go at
 * the same position in all three methods.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.PushInfoType;

public class PushInfo implements Parcelable {
    public String title;
    public String body;
    public String url;
    public String sound;
    public Long expirationTime;
    public String contentType;
    public String contentId;
    public String rawContent;
    public PushInfoType type;
    public Boolean persist;
    public String icon;
    public String image;

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.url);
        dest.writeString(this.sound);
        // writeValue stores a type tag with the boxed Long, so a null expiration survives the
        // round trip, which a primitive writeLong could not do; persist uses the same approach.
        dest.writeValue(this.expirationTime);
        dest.writeString(this.contentType);
        dest.writeString(this.contentId);
        dest.writeString(this.rawContent);
        // A null type becomes -1, otherwise the ordinal, making the order of PushInfoType
        // constants part of the encoding.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeValue(this.persist);
        dest.writeString(this.icon);
        dest.writeString(this.image);
    }

    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.body = source.readString();
        this.url = source.readString();
        this.sound = source.readString();
        // readValue returns the boxed value or null as written; the cast depends on this slot
        // having been written with a Long.
        this.expirationTime = (Long) source.readValue(Long.class.getClassLoader());
        this.contentType = source.readString();
        this.contentId = source.readString();
        this.rawContent = source.readString();
        int tmpType = source.readInt();
        // -1 restores null; e.g. a stored 0 decodes to the first PushInfoType constant.
        this.type = tmpType == -1 ? null : PushInfoType.values()[tmpType];
        this.persist = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.icon = source.readString();
        this.image = source.readString();
    }

    public PushInfo() {
    }

    protected PushInfo(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
        this.url = in.readString();
        this.sound = in.readString();
        this.expirationTime = (Long) in.readValue(Long.class.getClassLoader());
        this.contentType = in.readString();
        this.contentId = in.readString();
        this.rawContent = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PushInfoType.values()[tmpType];
        this.persist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.icon = in.readString();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<PushInfo> CREATOR = new Parcelable.Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel source) {
            return new PushInfo(source);
        }

        @Override
        public PushInfo[] newArray(int size) {
            return new PushInfo[size];
        }
    };

    // Parcelable ^
}
