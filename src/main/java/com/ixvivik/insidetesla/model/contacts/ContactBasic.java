/*
 * Holds fields shared by contact records that Gson fills from JSON and that travel between Android
 * components as Parcelables. Subclasses call the base write first and the base constructor first,
 * so these six fields always lead the parcel and their own fields follow.
 */
package com.ixvivik.insidetesla.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class ContactBasic implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("order")
    public int order;

    @SerializedName("title")
    public String title;

    @SerializedName("website")
    public String website;

    @SerializedName("emailAddress")
    public String emailAddress;

    @SerializedName("phone")
    public String phone;

    public ContactBasic() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected constructor must read the fields in this same order.
        dest.writeInt(this.id);
        dest.writeInt(this.order);
        dest.writeString(this.title);
        dest.writeString(this.website);
        dest.writeString(this.emailAddress);
        dest.writeString(this.phone);
    }

    protected ContactBasic(Parcel in) {
        this.id = in.readInt();
        this.order = in.readInt();
        this.title = in.readString();
        this.website = in.readString();
        this.emailAddress = in.readString();
        this.phone = in.readString();
    }

}
