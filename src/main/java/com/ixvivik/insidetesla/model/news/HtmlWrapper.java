/*
 * Carries an id with header and footer HTML strings, filled by Gson from the id, header and footer
 * keys and passed between Android components as a Parcel. The writer and the reader both use the
 * order id, header, footer.
 */
package com.ixvivik.insidetesla.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * {@link Parcelable} object that wraps HTML header and footer information with an id.
 */
public class HtmlWrapper implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("header")
    public String header;
    @SerializedName("footer")
    public String footer;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.header);
        dest.writeString(this.footer);
    }

    public HtmlWrapper() {
    }

    /**
     * Reads the int before the two strings because writeToParcel writes it first. A null header or
     * footer comes back as null.
     */
    protected HtmlWrapper(Parcel in) {
        this.id = in.readInt();
        this.header = in.readString();
        this.footer = in.readString();
    }

    public static final Parcelable.Creator<HtmlWrapper> CREATOR =
            new Parcelable.Creator<HtmlWrapper>() {
        @Override
        public HtmlWrapper createFromParcel(Parcel source) {
            return new HtmlWrapper(source);
        }

        @Override
        public HtmlWrapper[] newArray(int size) {
            return new HtmlWrapper[size];
        }
    };
}
