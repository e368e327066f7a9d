/*
 * Holds one news entry as Gson parses it: a title, two timestamp strings, custom HTML body
 * content, three section pairs, three titled links, image, audio and video URLs, a highlight flag
 * and an order number. writeToParcel and the Parcel constructor move all 23 fields in one fixed
 * sequence, which differs from the declaration order. Any field that is added or moved must change
 * at the same position in both methods.
 */
package com.ixvivik.insidetesla.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * {@link Parcelable} object for incoming News information.
 */
public class NewsItem implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("createdDateTimePst")
    public String createdDateTimePst;
    @SerializedName("modifiedDateTimePst")
    public String modifiedDateTimePst;
    /**
     * Gson sets this from the isCustomHtml key. Nothing in this class ties it to
     * customHtmlBodyContent, which is stored and parceled whatever the flag's value.
     */
    @SerializedName("isCustomHtml")
    public boolean isCustomHtml;
    @SerializedName("sectionTitle1")
    public String sectionTitle1;
    @SerializedName("customHtmlBodyContent")
    public String customHtmlBodyContent;
    @SerializedName("sectionDescription1")
    public String sectionDescription1;
    @SerializedName("sectionTitle2")
    public String sectionTitle2;
    @SerializedName("sectionDescription2")
    public String sectionDescription2;
    @SerializedName("sectionTitle3")
    public String sectionTitle3;
    @SerializedName("sectionDescription3")
    public String sectionDescription3;
    @SerializedName("urlTitle1")
    public String urlTitle1;
    @SerializedName("url1")
    public String url1;
    @SerializedName("urlTitle2")
    public String urlTitle2;
    @SerializedName("url2")
    public String url2;
    @SerializedName("urlTitle3")
    public String urlTitle3;
    @SerializedName("url3")
    public String url3;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("audioUrl")
    public String audioUrl;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("isHighlighted")
    public boolean isHighlighted;
    /**
     * Stored as an int and parceled last; this class does not sort by it.
     */
    @SerializedName("order")
    public int order;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.createdDateTimePst);
        dest.writeString(this.modifiedDateTimePst);
        // Booleans travel as one byte: true becomes 1 and false becomes 0. The constructor maps
        // any nonzero byte back to true.
        dest.writeByte(this.isCustomHtml ? (byte) 1 : (byte) 0);
        dest.writeString(this.sectionTitle1);
        // In the parcel, customHtmlBodyContent sits between sectionTitle1 and sectionDescription1,
        // unlike in the field declarations. The constructor reads it at the same position, so the
        // two methods must stay in step.
        dest.writeString(this.customHtmlBodyContent);
        dest.writeString(this.sectionDescription1);
        dest.writeString(this.sectionTitle2);
        dest.writeString(this.sectionDescription2);
        dest.writeString(this.sectionTitle3);
        dest.writeString(this.sectionDescription3);
        dest.writeString(this.urlTitle1);
        dest.writeString(this.url1);
        dest.writeString(this.urlTitle2);
        dest.writeString(this.url2);
        dest.writeString(this.urlTitle3);
        dest.writeString(this.url3);
        dest.writeString(this.imageUrl);
        dest.writeString(this.audioUrl);
        dest.writeString(this.videoUrl);
        dest.writeByte(this.isHighlighted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order);
    }

    public NewsItem() {
    }

    protected NewsItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.createdDateTimePst = in.readString();
        this.modifiedDateTimePst = in.readString();
        // Reads the flag byte in fifth place, matching the write. When isCustomHtml was true, the
        // stream holds 1 here, and 1 != 0 yields true.
        this.isCustomHtml = in.readByte() != 0;
        this.sectionTitle1 = in.readString();
        this.customHtmlBodyContent = in.readString();
        this.sectionDescription1 = in.readString();
        this.sectionTitle2 = in.readString();
        this.sectionDescription2 = in.readString();
        this.sectionTitle3 = in.readString();
        this.sectionDescription3 = in.readString();
        this.urlTitle1 = in.readString();
        this.url1 = in.readString();
        this.urlTitle2 = in.readString();
        this.url2 = in.readString();
        this.urlTitle3 = in.readString();
        this.url3 = in.readString();
        this.imageUrl = in.readString();
        this.audioUrl = in.readString();
        this.videoUrl = in.readString();
        // These are the last two values written, the flag byte and then the int. They must
        // therefore be read last and in that order.
        this.isHighlighted = in.readByte() != 0;
        this.order = in.readInt();
    }

    public static final Parcelable.Creator<NewsItem> CREATOR =
            new Parcelable.Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel source) {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
}
