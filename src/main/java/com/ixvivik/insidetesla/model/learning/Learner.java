/*
 * Holds a learner record that Gson fills from JSON and that is passed between Android components
 * as a Parcel. Every parcel path handles the BaseModel part first, then the learner fields in one
 * fixed order, ending with the Topic list. readFromParcel refills an existing object, while
 * CREATOR builds a new one through the protected constructor. Changing the order in writeToParcel,
 * readFromParcel or the constructor without changing the other two shifts every later read.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

import java.util.List;

public class Learner extends BaseModel {
    @SerializedName("learnerID")
    public int learnerId;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("userName")
    public String userName;

    @SerializedName("type")
    public String type;

    @SerializedName("referenceID")
    public String referenceId;

    @SerializedName("isSyncRequired")
    public boolean isSyncRequired;

    @SerializedName("topics")
    public List<Topic> topics;

    public Learner() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so that super.readFromParcel and super(in) consume it before
        // the learner fields are read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learnerId);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.userName);
        dest.writeString(this.type);
        dest.writeString(this.referenceId);
        // The flag travels as one byte, 1 or 0, and readers treat any nonzero byte as true.
        dest.writeByte(this.isSyncRequired ? (byte) 1 : (byte) 0);
        // Topics are written without class names, so readers must rebuild them with Topic.CREATOR;
        // a null list comes back as null.
        dest.writeTypedList(this.topics);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.learnerId = source.readInt();
        this.firstName = source.readString();
        this.middleName = source.readString();
        this.lastName = source.readString();
        this.email = source.readString();
        this.userName = source.readString();
        this.type = source.readString();
        this.referenceId = source.readString();
        this.isSyncRequired = source.readByte() != 0;
        this.topics = source.createTypedArrayList(Topic.CREATOR);
    }

    protected Learner(Parcel in) {
        super(in);
        this.learnerId = in.readInt();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.userName = in.readString();
        this.type = in.readString();
        this.referenceId = in.readString();
        this.isSyncRequired = in.readByte() != 0;
        this.topics = in.createTypedArrayList(Topic.CREATOR);
    }

    public static final Parcelable.Creator<Learner> CREATOR = new Parcelable.Creator<Learner>() {
        @Override
        public Learner createFromParcel(Parcel source) {
            return new Learner(source);
        }

        @Override
        public Learner[] newArray(int size) {
            return new Learner[size];
        }
    };
}
