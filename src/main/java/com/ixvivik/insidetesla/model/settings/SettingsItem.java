/*
 * Carries one app setting, filled by Gson from JSON and made Parcelable so it can be passed
 * between Android components. Its two description keys are capitalised (DescriptionText,
 * DescriptionHtml), unlike the other keys. The seven fields are written and read back in one fixed
 * order: one int followed by six strings.
 */
package com.ixvivik.insidetesla.model.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for an individual app setting.
 */
public class SettingsItem implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    /**
     * Gson matches keys case-sensitively, so a response using a lowercase descriptionText key
     * would leave this field null.
     */
    @SerializedName("DescriptionText")
    public String descriptionText;
    @SerializedName("DescriptionHtml")
    public String descriptionHtml;
    @SerializedName("linkTitle")
    public String linkTitle;
    @SerializedName("linkUrl")
    public String linkUrl;

    public SettingsItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any of the strings may be null. writeString records the null and readString returns it, so
     * missing links or descriptions survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.descriptionText);
        dest.writeString(this.descriptionHtml);
        dest.writeString(this.linkTitle);
        dest.writeString(this.linkUrl);
    }

    /**
     * Must mirror writeToParcel field for field. Reordering either side silently swaps codes,
     * titles and links, because all six are strings.
     */
    protected SettingsItem(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.title = in.readString();
        this.descriptionText = in.readString();
        this.descriptionHtml = in.readString();
        this.linkTitle = in.readString();
        this.linkUrl = in.readString();
    }

    public static final Parcelable.Creator<SettingsItem> CREATOR = new Parcelable.Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel source) {
            return new SettingsItem(source);
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };
}
