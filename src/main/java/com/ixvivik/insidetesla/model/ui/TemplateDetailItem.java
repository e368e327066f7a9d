/*
 * Describes one row of a template detail screen and serializes it to an Android Parcel. The row
 * holds a type, a title and a description with their color and size values, a background color, an
 * enabled flag and a list of margins. readFromParcel and the protected constructor, which CREATOR
 * calls, mirror the write order exactly.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.TemplateDetailType;

import java.util.ArrayList;
import java.util.List;

public class TemplateDetailItem implements Parcelable {
    public TemplateDetailType templateDetailType;
    public String title;
    public int titleColorId;
    public int titleSize;
    public String description;
    public int descriptionColorId;
    public int descriptionSize;
    public int backgroundColorId;
    public boolean isEnabled;
    public List<Integer> margins;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is stored as -1, otherwise the ordinal, which ties the encoding to the order
        // of TemplateDetailType constants.
        dest.writeInt(this.templateDetailType == null ? -1 : this.templateDetailType.ordinal());
        dest.writeString(this.title);
        dest.writeInt(this.titleColorId);
        dest.writeInt(this.titleSize);
        dest.writeString(this.description);
        dest.writeInt(this.descriptionColorId);
        dest.writeInt(this.descriptionSize);
        dest.writeInt(this.backgroundColorId);
        dest.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        // writeList tags each element, so the margins come back as Integer values when read with
        // the Integer class loader.
        dest.writeList(this.margins);
    }

    public void readFromParcel(Parcel source) {
        int tmpTemplateDetailType = source.readInt();
        // Decodes -1 to null; e.g. a stored 3 selects the fourth TemplateDetailType constant.
        this.templateDetailType = tmpTemplateDetailType == -1 ? null : TemplateDetailType.values()[tmpTemplateDetailType];
        this.title = source.readString();
        this.titleColorId = source.readInt();
        this.titleSize = source.readInt();
        this.description = source.readString();
        this.descriptionColorId = source.readInt();
        this.descriptionSize = source.readInt();
        this.backgroundColorId = source.readInt();
        this.isEnabled = source.readByte() != 0;
        // A new list is created before readList fills it, so margins is non-null after reading and
        // entries never append to a previous list.
        this.margins = new ArrayList<Integer>();
        source.readList(this.margins, Integer.class.getClassLoader());
    }

    public TemplateDetailItem() {
    }

    protected TemplateDetailItem(Parcel in) {
        int tmpTemplateDetailType = in.readInt();
        this.templateDetailType = tmpTemplateDetailType == -1 ? null : TemplateDetailType.values()[tmpTemplateDetailType];
        this.title = in.readString();
        this.titleColorId = in.readInt();
        this.titleSize = in.readInt();
        this.description = in.readString();
        this.descriptionColorId = in.readInt();
        this.descriptionSize = in.readInt();
        this.backgroundColorId = in.readInt();
        this.isEnabled = in.readByte() != 0;
        this.margins = new ArrayList<Integer>();
        in.readList(this.margins, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TemplateDetailItem> CREATOR = new Parcelable.Creator<TemplateDetailItem>() {
        @Override
        public TemplateDetailItem createFromParcel(Parcel source) {
            return new TemplateDetailItem(source);
        }

        @Override
        public TemplateDetailItem[] newArray(int size) {
            return new TemplateDetailItem[size];
        }
    };
}
