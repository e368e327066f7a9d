/*
 * Carries one contact entry that Gson fills from JSON using the keys given in @SerializedName, and
 * that Android can pass between components as a Parcel. writeToParcel emits one int and then eight
 * strings. The Parcel constructor that CREATOR calls and readFromParcel, which refills an existing
 * instance, read them back in that exact order. A field added in any one of these three places
 * must be added at the same position in the other two.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactLink implements Parcelable {

    /**
     * The JSON key ends in upper-case "ID" while the field ends in "Id". Gson matches only the
     * annotated key, so renaming the field leaves the JSON unchanged, but editing the string does
     * not.
     */
    @SerializedName("contactsLinksID")
    public int contactsLinksId;

    @SerializedName("title")
    public String title;

    @SerializedName("contactEmail")
    public String contactEmail;

    @SerializedName("url")
    public String url;

    @SerializedName("contactPhone")
    public String contactPhone;

    @SerializedName("notes")
    public String notes;

    @SerializedName("locationConfiguration")
    public String locationConfiguration;

    @SerializedName("context")
    public String context;

    @SerializedName("order")
    public String order;


    @Override
    public int describeContents() {
        // Zero means no flags: no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first. A Parcel stores no field names, so readers must call readInt before
        // any readString, or every later field shifts by one.
        dest.writeInt(this.contactsLinksId);
        dest.writeString(this.title);
        dest.writeString(this.contactEmail);
        dest.writeString(this.url);
        dest.writeString(this.contactPhone);
        dest.writeString(this.notes);
        dest.writeString(this.locationConfiguration);
        dest.writeString(this.context);
        dest.writeString(this.order);
    }

    public void readFromParcel(Parcel source) {
        this.contactsLinksId = source.readInt();
        this.title = source.readString();
        this.contactEmail = source.readString();
        this.url = source.readString();
        this.contactPhone = source.readString();
        this.notes = source.readString();
        this.locationConfiguration = source.readString();
        this.context = source.readString();
        this.order = source.readString();
    }

    public ContactLink() {
    }

    protected ContactLink(Parcel in) {
        this.contactsLinksId = in.readInt();
        this.title = in.readString();
        this.contactEmail = in.readString();
        this.url = in.readString();
        this.contactPhone = in.readString();
        this.notes = in.readString();
        this.locationConfiguration = in.readString();
        this.context = in.readString();
        this.order = in.readString();
    }

    public static final Parcelable.Creator<ContactLink> CREATOR = new Parcelable.Creator<ContactLink>() {
        @Override
        public ContactLink createFromParcel(Parcel source) {
            return new ContactLink(source);
        }

        @Override
        public ContactLink[] newArray(int size) {
            return new ContactLink[size];
        }
    };
}
