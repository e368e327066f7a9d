/*
 * Holds one CMS content summary as Gson maps it from JSON, including the items of a
 * KnowledgeBaseResponse, and moves it through an Android Parcel after BaseModel's own data.
 * writeToParcel, readFromParcel and the Parcel constructor share one order: each starts with the
 * base class and then handles the twelve fields in declaration order.
 */
package com.ixvivik.insidetesla.model.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class CmsContent extends BaseModel {
    @SerializedName("contentID")
    public int contentId;

    @SerializedName("cmsid")
    public String cmsId;

    @SerializedName("cmsHrosContentTypeMappingID")
    public int cmsHrosContentTypeMappingId;

    /**
     * Unlike Article, homePagePriority and status are primitive here, so an absent JSON value
     * leaves them at 0 and the parcel never carries a null for them.
     */
    @SerializedName("homePagePriority")
    public int homePagePriority;

    @SerializedName("status")
    public int status;

    @SerializedName("publishedBy")
    public String publishedBy;

    @SerializedName("hrosContentType")
    public String hrosContentType;

    /**
     * A single string, not a list as in Article's audienceList, so it is parcelled with
     * writeString.
     */
    @SerializedName("audienceNames")
    public String audienceNames;

    @SerializedName("drupalPublishDate")
    public String drupalPublishDate;

    @SerializedName("featuredImageID")
    public String featuredImageId;

    @SerializedName("title")
    public String title;

    @SerializedName("summary")
    public String summary;

    /**
     * Leaves the ints at 0 and the strings null.
     */
    public CmsContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data first, matching super(in) in the Parcel constructor, which consumes it before
        // contentId is read.
        super.writeToParcel(dest, flags);
        // Ints and strings alternate here exactly as in the two readers; swapping an int and a
        // string in only one place would make every later read return the wrong values.
        dest.writeInt(this.contentId);
        dest.writeString(this.cmsId);
        dest.writeInt(this.cmsHrosContentTypeMappingId);
        dest.writeInt(this.homePagePriority);
        dest.writeInt(this.status);
        dest.writeString(this.publishedBy);
        dest.writeString(this.hrosContentType);
        dest.writeString(this.audienceNames);
        dest.writeString(this.drupalPublishDate);
        dest.writeString(this.featuredImageId);
        dest.writeString(this.title);
        dest.writeString(this.summary);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.contentId = source.readInt();
        this.cmsId = source.readString();
        this.cmsHrosContentTypeMappingId = source.readInt();
        this.homePagePriority = source.readInt();
        this.status = source.readInt();
        this.publishedBy = source.readString();
        this.hrosContentType = source.readString();
        this.audienceNames = source.readString();
        this.drupalPublishDate = source.readString();
        this.featuredImageId = source.readString();
        this.title = source.readString();
        this.summary = source.readString();
    }

    /**
     * Read path used by CREATOR; it repeats readFromParcel but builds a new object instead of
     * refilling an existing one.
     */
    protected CmsContent(Parcel in) {
        super(in);
        this.contentId = in.readInt();
        this.cmsId = in.readString();
        this.cmsHrosContentTypeMappingId = in.readInt();
        this.homePagePriority = in.readInt();
        this.status = in.readInt();
        this.publishedBy = in.readString();
        this.hrosContentType = in.readString();
        this.audienceNames = in.readString();
        this.drupalPublishDate = in.readString();
        this.featuredImageId = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
    }

    public static final Parcelable.Creator<CmsContent> CREATOR = new Parcelable.Creator<CmsContent>() {
        @Override
        public CmsContent createFromParcel(Parcel source) {
            return new CmsContent(source);
        }

        @Override
        public CmsContent[] newArray(int size) {
            return new CmsContent[size];
        }
    };
}
