/*
 * Holds one Flowdown message: an id, the messageDatePst string and up to three section
 * title/description pairs, all filled by Gson from matching JSON keys. writeToParcel and the
 * Parcel constructor move the fields in the same order. The id goes first, then the date string,
 * then each section's title before its description.
 */
package com.ixvivik.insidetesla.model.manufacturing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * {@link Parcelable} object for a Flowdown message with up to three sections.
 */
public class FlowdownItem implements Parcelable {
    @SerializedName("id")
    public int id;
    /**
     * Kept as the raw string from JSON; nothing in this class parses or converts it.
     */
    @SerializedName("messageDatePst")
    public String messageDatePst;
    /**
     * Any of the three section pairs may be missing from the JSON. Gson then leaves those fields
     * null, and they travel through the Parcel as null.
     */
    @SerializedName("sectionTitle1")
    public String sectionTitle1;
    @SerializedName("description1")
    public String description1;
    @SerializedName("sectionTitle2")
    public String sectionTitle2;
    @SerializedName("description2")
    public String description2;
    @SerializedName("sectionTitle3")
    public String sectionTitle3;
    @SerializedName("description3")
    public String description3;

    public FlowdownItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.messageDatePst);
        dest.writeString(this.sectionTitle1);
        dest.writeString(this.description1);
        dest.writeString(this.sectionTitle2);
        dest.writeString(this.description2);
        dest.writeString(this.sectionTitle3);
        dest.writeString(this.description3);
    }

    protected FlowdownItem(Parcel in) {
        // The int is read first because it was written first. The seven strings then follow in
        // writeToParcel's exact order.
        this.id = in.readInt();
        this.messageDatePst = in.readString();
        this.sectionTitle1 = in.readString();
        this.description1 = in.readString();
        this.sectionTitle2 = in.readString();
        this.description2 = in.readString();
        this.sectionTitle3 = in.readString();
        this.description3 = in.readString();
    }

    public static final Parcelable.Creator<FlowdownItem> CREATOR =
            new Parcelable.Creator<FlowdownItem>() {
        @Override
        public FlowdownItem createFromParcel(Parcel source) {
            return new FlowdownItem(source);
        }

        @Override
        public FlowdownItem[] newArray(int size) {
            return new FlowdownItem[size];
        }
    };
}
