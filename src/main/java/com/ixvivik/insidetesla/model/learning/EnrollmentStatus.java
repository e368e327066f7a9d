/*
 * Describes whether a learner can enroll in, is enrolled in, or has completed some content. The
 * courses map can hold a further status per integer key, so statuses nest to any depth. Booleans
 * travel as single bytes and nullable IDs as tagged values. The courses map is written as a count
 * followed by key-status pairs, with each nested status written through its own writeToParcel. A
 * null map is written with count 0 and always reads back as an empty HashMap.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Entity for the API Enrollment status model.
 */

public class EnrollmentStatus implements Parcelable {

    @SerializedName("canEnroll")
    public boolean canEnroll;

    @SerializedName("canEnrollFailureReason")
    public String canEnrollFailureReason;

    @SerializedName("isEnrolled")
    public boolean isEnrolled;

    /**
     * Nullable: it stays null when there is no enrollment ID, and writeValue keeps that null
     * across a Parcel.
     */
    @SerializedName("enrolledLearningEnrollmentID")
    public Integer enrolledLearningEnrollmentID;

    @SerializedName("isCompleted")
    public boolean isCompleted;

    @SerializedName("completedLearningEnrollmentID")
    public Integer completedLearningEnrollmentID;

    /**
     * Each value is another EnrollmentStatus, so writing and reading recurse through the nested
     * courses maps, one level per nesting.
     */
    @SerializedName("courses")
    public Map<Integer, EnrollmentStatus> courses;

    @SerializedName("completionDate")
    public String completionDate;

    @SerializedName("completionExpirationDate")
    public String completionExpirationDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.canEnroll ? (byte) 1 : (byte) 0);
        dest.writeString(this.canEnrollFailureReason);
        dest.writeByte(this.isEnrolled ? (byte) 1 : (byte) 0);
        // The boxed IDs are written with a type tag, so null and numbers such as 42 both come back
        // unchanged.
        dest.writeValue(this.enrolledLearningEnrollmentID);
        dest.writeByte(this.isCompleted ? (byte) 1 : (byte) 0);
        dest.writeValue(this.completedLearningEnrollmentID);
        // A missing map is written as an empty one
        dest.writeInt(this.courses == null ? 0 : this.courses.size());
        // Each entry is written as a tagged Integer key and then a parcelled status; two entries
        // give a count of 2 followed by key, status, key, status.
        if (this.courses != null) {
            for (Map.Entry<Integer, EnrollmentStatus> entry : this.courses.entrySet()) {
                dest.writeValue(entry.getKey());
                // writeParcelable calls the nested status's writeToParcel, which writes that
                // status's own map in the same way.
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeString(this.completionDate);
        dest.writeString(this.completionExpirationDate);
    }

    public void readFromParcel(Parcel source) {
        this.canEnroll = source.readByte() != 0;
        this.canEnrollFailureReason = source.readString();
        this.isEnrolled = source.readByte() != 0;
        this.enrolledLearningEnrollmentID = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isCompleted = source.readByte() != 0;
        this.completedLearningEnrollmentID = (Integer) source.readValue(Integer.class.getClassLoader());

        // The count comes from the writer; 0 means the map was empty or null, and the loop is
        // skipped.
        int coursesSize = source.readInt();
        this.courses = new HashMap<>(coursesSize);
        for (int i = 0; i < coursesSize; i++) {
            // Read the key first and then the status, the same order the writer used for each
            // pair.
            Integer key = (Integer) source.readValue(Integer.class.getClassLoader());
            // Resolving with EnrollmentStatus's class loader lets the nested status be rebuilt
            // through the same class.
            EnrollmentStatus value = source.readParcelable(EnrollmentStatus.class.getClassLoader());
            this.courses.put(key, value);
        }
        this.completionDate = source.readString();
        this.completionExpirationDate = source.readString();
    }

    public EnrollmentStatus() {
    }

    /**
     * The path used by CREATOR; it reads in the same order as readFromParcel, including the
     * recursive courses map.
     */
    protected EnrollmentStatus(Parcel in) {
        this.canEnroll = in.readByte() != 0;
        this.canEnrollFailureReason = in.readString();
        this.isEnrolled = in.readByte() != 0;
        this.enrolledLearningEnrollmentID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCompleted = in.readByte() != 0;
        this.completedLearningEnrollmentID = (Integer) in.readValue(Integer.class.getClassLoader());

        int coursesSize = in.readInt();
        this.courses = new HashMap<>(coursesSize);
        for (int i = 0; i < coursesSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            EnrollmentStatus value = in.readParcelable(EnrollmentStatus.class.getClassLoader());
            this.courses.put(key, value);
        }
        this.completionDate = in.readString();
        this.completionExpirationDate = in.readString();
    }

    public static final Parcelable.Creator<EnrollmentStatus> CREATOR = new Parcelable.Creator<EnrollmentStatus>() {
        @Override
        public EnrollmentStatus createFromParcel(Parcel source) {
            return new EnrollmentStatus(source);
        }

        @Override
        public EnrollmentStatus[] newArray(int size) {
            return new EnrollmentStatus[size];
        }
    };
}
