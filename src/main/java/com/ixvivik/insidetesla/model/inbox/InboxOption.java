/*
 * Models one entry made of an id, a text, three boolean flags and a list of InboxFilter items,
 * which Gson fills from JSON. It parcels them in the order id, text, three flag bytes, items, and
 * the constructor and readFromParcel read that same order.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxOption implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("text")
    public String text;

    /**
     * The three flags are primitive booleans and cannot be null, so a key absent from the JSON
     * leaves false.
     */
    @SerializedName("expansionPanel")
    public boolean expansionPanel;

    @SerializedName("header")
    public boolean header;

    @SerializedName("clearButton")
    public boolean clearButton;

    @SerializedName("items")
    public List<InboxFilter> items;

    public InboxOption() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        // Each flag is stored as one byte, 1 for true and 0 for false, and is read back as true
        // for any nonzero byte.
        dest.writeByte(this.expansionPanel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.header ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clearButton ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.items);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.text = source.readString();
        this.expansionPanel = source.readByte() != 0;
        this.header = source.readByte() != 0;
        this.clearButton = source.readByte() != 0;
        // Items are rebuilt through InboxFilter.CREATOR, and a null list stays null.
        this.items = source.createTypedArrayList(InboxFilter.CREATOR);
    }

    protected InboxOption(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.expansionPanel = in.readByte() != 0;
        this.header = in.readByte() != 0;
        this.clearButton = in.readByte() != 0;
        this.items = in.createTypedArrayList(InboxFilter.CREATOR);
    }

    public static final Parcelable.Creator<InboxOption> CREATOR = new Parcelable.Creator<InboxOption>() {
        @Override
        public InboxOption createFromParcel(Parcel source) {
            return new InboxOption(source);
        }

        @Override
        public InboxOption[] newArray(int size) {
            return new InboxOption[size];
        }
    };
}
