/*
 * Describes a paged, sorted and filtered knowledge-base query whose fields Gson turns into JSON
 * keys, and carries it across Android components as a Parcel. Primitives, boxed values and two
 * integer lists are each written with a different Parcel call, and readFromParcel and the Parcel
 * constructor must undo those calls in the same order.
 */
package com.ixvivik.insidetesla.model.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeBaseRequest implements Parcelable {
    @SerializedName("desc")
    public boolean desc;

    @SerializedName("orderBy")
    public String orderBy;

    @SerializedName("pageNumber")
    public int pageNumber;

    @SerializedName("pageSize")
    public String pageSize;

    @SerializedName("thenOrderBy")
    public String thenOrderBy;

    /**
     * Boxed, unlike desc, so it can stay null; writeValue records that null, which a single byte
     * could not.
     */
    @SerializedName("thenByDesc")
    public Boolean thenByDesc;

    @SerializedName("status")
    public Integer status;

    @SerializedName("hrosContentType")
    public Integer hrosContentType;

    @SerializedName("searchTerm")
    public String searchTerm;

    @SerializedName("summary")
    public String summary;

    @SerializedName("title")
    public String title;

    /**
     * Both lists are written with writeList, which tags each element, and are read back as Integer
     * values through Integer's class loader.
     */
    @SerializedName("audienceBuilderIDs")
    public List<Integer> audienceBuilderIds;

    @SerializedName("homePagePriorities")
    public List<Integer> homePagePriorities;

    /**
     * Leaves desc false, pageNumber 0 and every other field null.
     */
    public KnowledgeBaseRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // desc is stored as one byte, 1 for true and 0 for false; the readers treat any non-zero
        // byte as true.
        dest.writeByte(this.desc ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderBy);
        dest.writeInt(this.pageNumber);
        dest.writeString(this.pageSize);
        dest.writeString(this.thenOrderBy);
        // writeValue puts a type tag before each boxed value, so a null thenByDesc, status or
        // hrosContentType is read back as null, not as false or 0.
        dest.writeValue(this.thenByDesc);
        dest.writeValue(this.status);
        dest.writeValue(this.hrosContentType);
        dest.writeString(this.searchTerm);
        dest.writeString(this.summary);
        dest.writeString(this.title);
        // A null list is written as a count of -1.
        dest.writeList(this.audienceBuilderIds);
        dest.writeList(this.homePagePriorities);
    }

    public void readFromParcel(Parcel source) {
        this.desc = source.readByte() != 0;
        this.orderBy = source.readString();
        this.pageNumber = source.readInt();
        this.pageSize = source.readString();
        this.thenOrderBy = source.readString();
        this.thenByDesc = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.hrosContentType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.searchTerm = source.readString();
        this.summary = source.readString();
        this.title = source.readString();
        // The list is created before readList fills it, so the field is never null after reading:
        // a list written as null comes back empty, and one written as [3, 7] comes back as [3, 7].
        this.audienceBuilderIds = new ArrayList<>();
        source.readList(this.audienceBuilderIds, Integer.class.getClassLoader());
        this.homePagePriorities = new ArrayList<>();
        source.readList(this.homePagePriorities, Integer.class.getClassLoader());
    }

    /**
     * Same steps as readFromParcel, used by CREATOR to build a new instance.
     */
    protected KnowledgeBaseRequest(Parcel in) {
        this.desc = in.readByte() != 0;
        this.orderBy = in.readString();
        this.pageNumber = in.readInt();
        this.pageSize = in.readString();
        this.thenOrderBy = in.readString();
        this.thenByDesc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hrosContentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.searchTerm = in.readString();
        this.summary = in.readString();
        this.title = in.readString();
        this.audienceBuilderIds = new ArrayList<>();
        in.readList(this.audienceBuilderIds, Integer.class.getClassLoader());
        this.homePagePriorities = new ArrayList<>();
        in.readList(this.homePagePriorities, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<KnowledgeBaseRequest> CREATOR = new Parcelable.Creator<KnowledgeBaseRequest>() {
        @Override
        public KnowledgeBaseRequest createFromParcel(Parcel source) {
            return new KnowledgeBaseRequest(source);
        }

        @Override
        public KnowledgeBaseRequest[] newArray(int size) {
            return new KnowledgeBaseRequest[size];
        }
    };
}
