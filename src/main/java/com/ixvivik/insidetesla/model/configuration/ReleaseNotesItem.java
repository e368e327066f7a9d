package com.ixvivik.insidetesla.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable entry for one release note. releaseDate, version and build stay as raw strings, with
 * no parsing or comparison here.
 */
public class ReleaseNotesItem implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("releaseDate")
    public String releaseDate;

    @SerializedName("title")
    public String title;

    @SerializedName("version")
    public String version;

    @SerializedName("build")
    public String build;

    @SerializedName("description")
    public String description;

    // Own implementation of Parcelable

    // Used to regenerate your object. All Parcelables must have a CREATOR that implements these two methods
    public static final Parcelable.Creator<ReleaseNotesItem> CREATOR = new Parcelable.Creator<ReleaseNotesItem>() {
        public ReleaseNotesItem createFromParcel(Parcel in) {
            return new ReleaseNotesItem(in);
        }

        public ReleaseNotesItem[] newArray(int size) {
            return new ReleaseNotesItem[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Constructor that takes a Parcel and gives you an object populated with its values
    protected ReleaseNotesItem(Parcel in) {
        readFromParcel(in);
    }

    public ReleaseNotesItem() {
    }

    // This is where you write the values you want to save to the `Parcel`.
    // The `Parcel` class has methods defined to help you save all of your values.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is id, then five strings. readFromParcel depends on this exact sequence.
        out.writeInt(id);
        out.writeString(releaseDate);
        out.writeString(title);
        out.writeString(version);
        out.writeString(build);
        out.writeString(description);
    }

    /**
     * Must mirror writeToParcel. A field added on one side only corrupts every value after it.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        releaseDate = in.readString();
        title = in.readString();
        version = in.readString();
        build = in.readString();
        description = in.readString();
    }

}
