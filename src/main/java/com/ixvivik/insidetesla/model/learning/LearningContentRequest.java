/*
 * Carries the filters for a learning content query. Gson writes the fields under their
 * @SerializedName keys, and the same object can pass between Android components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor handle the fields in one shared order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LearningContentRequest implements Parcelable {

    @SerializedName("search")
    public String search;
    @SerializedName("userName")
    public String userName;
    /**
     * enrolled, unenrolled and isActive are primitives and always hold true or false, while
     * completed, isSubEnrollment and hasProgress are Boolean and may be null.
     */
    @SerializedName("enrolled")
    public boolean enrolled;
    @SerializedName("completed")
    public Boolean completed;
    @SerializedName("isSubEnrollment")
    public Boolean isSubEnrollment;
    @SerializedName("enrollmentTypes")
    public List<String> enrollmentTypes;
    @SerializedName("unenrolled")
    public boolean unenrolled;
    @SerializedName("isActive")
    public boolean isActive;
    @SerializedName("contentTypes")
    public List<String> contentTypes;
    @SerializedName("hasProgress")
    public Boolean hasProgress;
    /**
     * An Integer, so a request can leave the content id unset as null.
     */
    @SerializedName("learningContentID")
    public Integer learningContentId;

    public LearningContentRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The readers below consume these values in exactly this order; a mismatch shifts every
        // later field.
        dest.writeString(this.search);
        dest.writeString(this.userName);
        dest.writeByte(this.enrolled ? (byte) 1 : (byte) 0);
        // writeValue tags the value's type, so a null Boolean is written and read back as null,
        // not false.
        dest.writeValue(this.completed);
        dest.writeValue(this.isSubEnrollment);
        // A null list is written as null and createStringArrayList returns null for it.
        dest.writeStringList(this.enrollmentTypes);
        dest.writeByte(this.unenrolled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.contentTypes);
        dest.writeValue(this.hasProgress);
        dest.writeValue(this.learningContentId);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor, so the two must change
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.search = source.readString();
        this.userName = source.readString();
        this.enrolled = source.readByte() != 0;
        this.completed = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isSubEnrollment = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.enrollmentTypes = source.createStringArrayList();
        this.unenrolled = source.readByte() != 0;
        this.isActive = source.readByte() != 0;
        this.contentTypes = source.createStringArrayList();
        this.hasProgress = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.learningContentId = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * CREATOR builds instances through this constructor.
     */
    protected LearningContentRequest(Parcel in) {
        this.search = in.readString();
        this.userName = in.readString();
        this.enrolled = in.readByte() != 0;
        this.completed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSubEnrollment = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.enrollmentTypes = in.createStringArrayList();
        this.unenrolled = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
        this.contentTypes = in.createStringArrayList();
        this.hasProgress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.learningContentId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<LearningContentRequest> CREATOR = new Parcelable.Creator<LearningContentRequest>() {
        @Override
        public LearningContentRequest createFromParcel(Parcel source) {
            return new LearningContentRequest(source);
        }

        @Override
        public LearningContentRequest[] newArray(int size) {
            return new LearningContentRequest[size];
        }
    };
}
