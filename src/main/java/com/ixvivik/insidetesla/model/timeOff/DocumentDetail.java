/*
 * Pairs a document ID with its name, read from JSON and passable as a Parcel; EmployeeTimeOff
 * keeps a list of these.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DocumentDetail implements Parcelable {


    @SerializedName("documentId")
    public String documentId;


    @SerializedName("documentName")
    public String documentName;


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the ID and then the name; both readers take them back in that order, and a null
     * string comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentId);
        dest.writeString(this.documentName);
    }

    public void readFromParcel(Parcel source) {
        this.documentId = source.readString();
        this.documentName = source.readString();
    }

    public DocumentDetail() {
    }

    protected DocumentDetail(Parcel in) {
        this.documentId = in.readString();
        this.documentName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DocumentDetail> CREATOR = new Parcelable.Creator<DocumentDetail>() {
        @Override
        public DocumentDetail createFromParcel(Parcel source) {
            return new DocumentDetail(source);
        }

        @Override
        public DocumentDetail[] newArray(int size) {
            return new DocumentDetail[size];
        }
    };
}
