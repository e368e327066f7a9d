/*
 * Describes a user document as Gson maps it from JSON and parcels every field: eight strings, a
 * version number and three flags. writeToParcel writes the strings, then the int, then the flags
 * as bytes. readFromParcel and the Parcel constructor used by CREATOR must read the same types in
 * the same order. TaskDetail nests this class through writeParcelable and readParcelable.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserDocument implements Parcelable {

    /**
     * The JSON key is "documentID"; the annotation, not the field name, decides it.
     */
    @SerializedName("documentID")
    public String documentId;

    @SerializedName("documentName")
    public String documentName;

    @SerializedName("documentStatus")
    public String documentStatus;

    @SerializedName("documentType")
    public String documentType;

    @SerializedName("documentGroupType")
    public String documentGroupType;

    @SerializedName("documentTypeText")
    public String documentTypeText;

    @SerializedName("referenceID")
    public String referenceId;

    @SerializedName("description")
    public String description;

    /**
     * Primitive int, so an absent version comes back as 0.
     */
    @SerializedName("version")
    public int version;

    /**
     * This and the next two flags are primitive booleans, so a flag missing from the JSON becomes
     * false and looks the same as an explicit false.
     */
    @SerializedName("canViewDocument")
    public boolean canViewDocument;

    @SerializedName("hasAcknowledged")
    public boolean hasAcknowledged;

    @SerializedName("showAggregatedDocument")
    public boolean showAggregatedDocument;

    public UserDocument() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.documentId);
        dest.writeString(this.documentName);
        dest.writeString(this.documentStatus);
        dest.writeString(this.documentType);
        dest.writeString(this.documentGroupType);
        dest.writeString(this.documentTypeText);
        dest.writeString(this.referenceId);
        dest.writeString(this.description);
        dest.writeInt(this.version);
        // Each flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.canViewDocument ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasAcknowledged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showAggregatedDocument ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.documentId = source.readString();
        this.documentName = source.readString();
        this.documentStatus = source.readString();
        this.documentType = source.readString();
        this.documentGroupType = source.readString();
        this.documentTypeText = source.readString();
        this.referenceId = source.readString();
        this.description = source.readString();
        this.version = source.readInt();
        // Any nonzero byte reads as true, so the 1 written for true round-trips and 0 gives false.
        this.canViewDocument = source.readByte() != 0;
        this.hasAcknowledged = source.readByte() != 0;
        this.showAggregatedDocument = source.readByte() != 0;
    }

    /**
     * Repeats readFromParcel's twelve reads in the same order; both must change with
     * writeToParcel.
     */
    protected UserDocument(Parcel in) {
        this.documentId = in.readString();
        this.documentName = in.readString();
        this.documentStatus = in.readString();
        this.documentType = in.readString();
        this.documentGroupType = in.readString();
        this.documentTypeText = in.readString();
        this.referenceId = in.readString();
        this.description = in.readString();
        this.version = in.readInt();
        this.canViewDocument = in.readByte() != 0;
        this.hasAcknowledged = in.readByte() != 0;
        this.showAggregatedDocument = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserDocument> CREATOR = new Parcelable.Creator<UserDocument>() {
        @Override
        public UserDocument createFromParcel(Parcel source) {
            return new UserDocument(source);
        }

        @Override
        public UserDocument[] newArray(int size) {
            return new UserDocument[size];
        }
    };
}
