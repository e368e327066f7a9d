/*
 * Holds one CMS article as Gson maps it from JSON keys such as contentID and imageUrl, and moves
 * it through an Android Parcel on top of BaseModel's own parcel data. writeToParcel lets the base
 * class write first, then appends this class's fifteen fields; readFromParcel and the Parcel
 * constructor call the base first and read the fields back in the same sequence. A parcel
 * identifies fields by position, not by name, so these three methods must keep one order.
 */
package com.ixvivik.insidetesla.model.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

import java.util.List;

public class Article extends BaseModel {
    @SerializedName("contentID")
    public int contentId;

    @SerializedName("cmsid")
    public String cmsId;

    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    @SerializedName("value")
    public String value;

    @SerializedName("summary")
    public String summary;

    @SerializedName("hrosContentType")
    public String hrosContentType;

    /**
     * Boxed so that an absent JSON value stays null; that is why it is parcelled with writeValue
     * rather than writeInt.
     */
    @SerializedName("homePagePriority")
    public Integer homePagePriority;

    @SerializedName("description")
    public String description;

    @SerializedName("status")
    public Integer status;

    @SerializedName("publishedAt")
    public String publishedAt;

    @SerializedName("publishedBy")
    public String publishedBy;

    @SerializedName("audienceList")
    public List<String> audienceList;

    @SerializedName("imageUrl")
    public String imageURL;

    @SerializedName("imageID")
    public String imageId;

    /**
     * Leaves contentId at 0 and every other field null.
     */
    public Article() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data must come first because the Parcel constructor reads it through
        // super(in) before any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.contentId);
        dest.writeString(this.cmsId);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.value);
        dest.writeString(this.summary);
        dest.writeString(this.hrosContentType);
        // writeValue writes a type tag ahead of the number, so a null survives the trip; readValue
        // at the matching position returns an Integer or null.
        dest.writeValue(this.homePagePriority);
        dest.writeString(this.description);
        dest.writeValue(this.status);
        dest.writeString(this.publishedAt);
        dest.writeString(this.publishedBy);
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null rather than into an empty list.
        dest.writeStringList(this.audienceList);
        dest.writeString(this.imageURL);
        dest.writeString(this.imageId);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.contentId = source.readInt();
        this.cmsId = source.readString();
        this.title = source.readString();
        this.body = source.readString();
        this.value = source.readString();
        this.summary = source.readString();
        this.hrosContentType = source.readString();
        this.homePagePriority = (Integer) source.readValue(Integer.class.getClassLoader());
        this.description = source.readString();
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.publishedAt = source.readString();
        this.publishedBy = source.readString();
        this.audienceList = source.createStringArrayList();
        this.imageURL = source.readString();
        this.imageId = source.readString();
    }

    /**
     * Used by CREATOR; it mirrors readFromParcel step for step, so a change to either must be
     * copied to the other.
     */
    protected Article(Parcel in) {
        super(in);
        this.contentId = in.readInt();
        this.cmsId = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.value = in.readString();
        this.summary = in.readString();
        this.hrosContentType = in.readString();
        this.homePagePriority = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.publishedAt = in.readString();
        this.publishedBy = in.readString();
        this.audienceList = in.createStringArrayList();
        this.imageURL = in.readString();
        this.imageId = in.readString();
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
