/*
 * Holds the parameters of an explore-content search: free text, a user name, and lists of tags and
 * topics. Gson serialises it for the API. writeToParcel writes the two strings and then the two
 * string lists. readFromParcel and the CREATOR constructor read them back in that order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Entity for the API Explore content request model.
 */

public class ExploreContentRequest implements Parcelable {

    @SerializedName("search")
    public String search;

    @SerializedName("userName")
    public String userName;

    /**
     * Tags and topics are plain string lists; either may be null when unset.
     */
    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("topics")
    public List<String> topics;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.search);
        dest.writeString(this.userName);
        // writeStringList writes a count and each string; a null list is marked with -1, so it
        // reads back as null and not as an empty list.
        dest.writeStringList(this.tags);
        dest.writeStringList(this.topics);
    }

    public void readFromParcel(Parcel source) {
        this.search = source.readString();
        this.userName = source.readString();
        // createStringArrayList builds a new ArrayList from that count, or returns null for a list
        // written as null.
        this.tags = source.createStringArrayList();
        this.topics = source.createStringArrayList();
    }

    public ExploreContentRequest() {
    }

    protected ExploreContentRequest(Parcel in) {
        this.search = in.readString();
        this.userName = in.readString();
        this.tags = in.createStringArrayList();
        this.topics = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ExploreContentRequest> CREATOR = new Parcelable.Creator<ExploreContentRequest>() {
        @Override
        public ExploreContentRequest createFromParcel(Parcel source) {
            return new ExploreContentRequest(source);
        }

        @Override
        public ExploreContentRequest[] newArray(int size) {
            return new ExploreContentRequest[size];
        }
    };
}
