/*
 * Holds one learning enrollment from the API: who is enrolled, in what content, and its progress,
 * completion, expiration and unenrollment details. It also nests an audience builder, a learner
 * and completion metadata. Gson fills the fields from the annotated keys. writeToParcel writes the
 * BaseModel part and then every field in a fixed order. readFromParcel and the CREATOR constructor
 * read them back in that same order, and all three must change together.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity for the API Associated Enrollment model.
 */

public class Enrollment extends BaseModel {

    @SerializedName("learningEnrollmentID")
    public int learningEnrollmentId;

    @SerializedName("learnerID")
    public int learnerId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("learningContentID")
    public int learningContentId;

    /**
     * Boxed so that "not given" stays distinct from false; it is parcelled with writeValue for
     * that reason.
     */
    @SerializedName("isSyncRequired")
    public Boolean isSyncRequired;

    /**
     * Nullable ID, unlike the primitive IDs above, so an enrollment without an audience builder
     * keeps null rather than 0.
     */
    @SerializedName("enrollmentAudienceBuilderID")
    public Integer enrollmentAudienceBuilderId;

    @SerializedName("enrolledBy")
    public String enrolledBy;

    @SerializedName("enrollmentType")
    public String enrollmentType;

    @SerializedName("unenrollDate")
    public String unenrollDate;

    @SerializedName("unenrolledBy")
    public String unenrolledBy;

    /**
     * Primitive boolean: a missing JSON value reads as false.
     */
    @SerializedName("isUnenrollable")
    public boolean isUnenrollable;

    @SerializedName("enrollmentAudienceBuilder")
    public AudienceBuilder enrollmentAudienceBuilder;

    /**
     * Parcelled with writeList and readList, which tag each Integer so the elements are restored
     * with their type.
     */
    @SerializedName("parentLearningEnrollmentIDs")
    public List<Integer> parentLearningEnrollmentIds;

    @SerializedName("completionDate")
    public String completionDate;

    @SerializedName("completionExpirationDate")
    public String completionExpirationDate;

    /**
     * Boxed so a missing progress value is null, not 0.0; it travels through writeValue and
     * readValue.
     */
    @SerializedName("progressPercent")
    public Double progressPercent;

    @SerializedName("enrollmentExpirationDate")
    public String enrollmentExpirationDate;

    @SerializedName("lastProgressUpdateDate")
    public String lastProgressUpdateDate;

    @SerializedName("status")
    public String status;

    @SerializedName("isRequired")
    public String isRequired;

    @SerializedName("learner")
    public Learner learner;

    @SerializedName("completionMetaData")
    public CompletionMetaData completionMetaData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base part first; the read paths call the superclass before anything else to match.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learningEnrollmentId);
        dest.writeInt(this.learnerId);
        dest.writeString(this.userName);
        dest.writeInt(this.learningContentId);
        // writeValue keeps a null flag or ID as null on the way back, which writeByte or writeInt
        // could not do.
        dest.writeValue(this.isSyncRequired);
        dest.writeValue(this.enrollmentAudienceBuilderId);
        dest.writeString(this.enrolledBy);
        dest.writeString(this.enrollmentType);
        dest.writeString(this.unenrollDate);
        dest.writeString(this.unenrolledBy);
        dest.writeByte(this.isUnenrollable ? (byte) 1 : (byte) 0);
        // Nested objects are written with their class name, so each reader below passes the
        // matching class loader to find the class again.
        dest.writeParcelable(this.enrollmentAudienceBuilder, flags);
        dest.writeList(this.parentLearningEnrollmentIds);
        dest.writeString(this.completionDate);
        dest.writeString(this.completionExpirationDate);
        dest.writeValue(this.progressPercent);
        dest.writeString(this.enrollmentExpirationDate);
        dest.writeString(this.lastProgressUpdateDate);
        dest.writeString(this.status);
        dest.writeString(this.isRequired);
        dest.writeParcelable(this.learner, flags);
        dest.writeParcelable(this.completionMetaData, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills an existing instance in place; a step left out or reordered here shifts every
        // value read after it.
        super.readFromParcel(source);
        this.learningEnrollmentId = source.readInt();
        this.learnerId = source.readInt();
        this.userName = source.readString();
        this.learningContentId = source.readInt();
        this.isSyncRequired = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.enrollmentAudienceBuilderId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enrolledBy = source.readString();
        this.enrollmentType = source.readString();
        this.unenrollDate = source.readString();
        this.unenrolledBy = source.readString();
        this.isUnenrollable = source.readByte() != 0;
        this.enrollmentAudienceBuilder = source.readParcelable(AudienceBuilder.class.getClassLoader());
        // A fresh list is assigned before readList fills it, so after reading this field is a list
        // object and not null.
        this.parentLearningEnrollmentIds = new ArrayList<Integer>();
        source.readList(this.parentLearningEnrollmentIds, Integer.class.getClassLoader());
        this.completionDate = source.readString();
        this.completionExpirationDate = source.readString();
        this.progressPercent = (Double) source.readValue(Double.class.getClassLoader());
        this.enrollmentExpirationDate = source.readString();
        this.lastProgressUpdateDate = source.readString();
        this.status = source.readString();
        this.isRequired = source.readString();
        // Learner and CompletionMetaData are read last, matching the last two writes.
        this.learner = source.readParcelable(Learner.class.getClassLoader());
        this.completionMetaData = source.readParcelable(CompletionMetaData.class.getClassLoader());
    }

    public Enrollment() {
    }

    /**
     * The path used by CREATOR; its sequence is the same as readFromParcel's.
     */
    protected Enrollment(Parcel in) {
        super(in);
        this.learningEnrollmentId = in.readInt();
        this.learnerId = in.readInt();
        this.userName = in.readString();
        this.learningContentId = in.readInt();
        this.isSyncRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.enrollmentAudienceBuilderId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enrolledBy = in.readString();
        this.enrollmentType = in.readString();
        this.unenrollDate = in.readString();
        this.unenrolledBy = in.readString();
        this.isUnenrollable = in.readByte() != 0;
        this.enrollmentAudienceBuilder = in.readParcelable(AudienceBuilder.class.getClassLoader());
        this.parentLearningEnrollmentIds = new ArrayList<Integer>();
        in.readList(this.parentLearningEnrollmentIds, Integer.class.getClassLoader());
        this.completionDate = in.readString();
        this.completionExpirationDate = in.readString();
        this.progressPercent = (Double) in.readValue(Double.class.getClassLoader());
        this.enrollmentExpirationDate = in.readString();
        this.lastProgressUpdateDate = in.readString();
        this.status = in.readString();
        this.isRequired = in.readString();
        this.learner = in.readParcelable(Learner.class.getClassLoader());
        this.completionMetaData = in.readParcelable(CompletionMetaData.class.getClassLoader());
    }

    /**
     * Android needs this static field to rebuild Enrollment objects from a Parcel, through the
     * protected constructor.
     */
    public static final Parcelable.Creator<Enrollment> CREATOR = new Parcelable.Creator<Enrollment>() {
        @Override
        public Enrollment createFromParcel(Parcel source) {
            return new Enrollment(source);
        }

        @Override
        public Enrollment[] newArray(int size) {
            return new Enrollment[size];
        }
    };
}
