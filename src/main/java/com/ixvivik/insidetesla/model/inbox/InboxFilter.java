/*
 * Describes one inbox filter by its name, label, placeholder and type strings, as parsed by Gson,
 * and lets it travel as a Parcel. The four strings are written and read in the order name, label,
 * placeholder, type, and nulls come back as nulls.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InboxFilter implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("label")
    public String label;
    @SerializedName("placeholder")
    public String placeholder;
    @SerializedName("type")
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order fixes the Parcel layout, and both the constructor and readFromParcel depend
        // on it.
        dest.writeString(this.name);
        dest.writeString(this.label);
        dest.writeString(this.placeholder);
        dest.writeString(this.type);
    }

    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.label = source.readString();
        this.placeholder = source.readString();
        this.type = source.readString();
    }

    public InboxFilter() {
    }

    protected InboxFilter(Parcel in) {
        this.name = in.readString();
        this.label = in.readString();
        this.placeholder = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<InboxFilter> CREATOR = new Parcelable.Creator<InboxFilter>() {
        @Override
        public InboxFilter createFromParcel(Parcel source) {
            return new InboxFilter(source);
        }

        @Override
        public InboxFilter[] newArray(int size) {
            return new InboxFilter[size];
        }
    };
}
