/*
 * Holds a learner's totals and per-course maps, filled from JSON by Gson and passed around as an
 * Android Parcel. The parcel layout is three nullable boxed numbers, then each map as a size
 * followed by that many key and value pairs, with enrollments first. writeToParcel produces this
 * layout, and both readFromParcel and the protected constructor consume it in the same order. The
 * map values are Enrollment and LearningContent parcelables, and a LearningContent can itself
 * carry a LearnerProgress, so parcels nest.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class LearnerProgress implements Parcelable {
    @SerializedName("percentageComplete")
    public Double percentageComplete;

    @SerializedName("completedCount")
    public Integer completedCount;

    @SerializedName("enrolledCount")
    public Integer enrolledCount;

    @SerializedName("courseEnrollments")
    public Map<String, Enrollment> courseEnrollments;

    @SerializedName("coursesProgress")
    public Map<String, LearningContent> coursesProgress;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Double or Integer survives and
        // readValue returns null for it.
        dest.writeValue(this.percentageComplete);
        dest.writeValue(this.completedCount);
        dest.writeValue(this.enrolledCount);
        // A null map is written as size 0, so after a round trip it comes back as an empty HashMap
        // rather than null; for example, null courseEnrollments writes just 0 and the reader
        // builds an empty map.
        Map<String, Enrollment> courseEnrollments = this.courseEnrollments == null ? new HashMap() : this.courseEnrollments;
        Map<String, LearningContent> coursesProgress = this.coursesProgress == null ? new HashMap() : this.coursesProgress;
        dest.writeInt(courseEnrollments.size());
        for (Map.Entry<String, Enrollment> entry : courseEnrollments.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable records the value's class name before its data, so a null value is
            // allowed and the reader needs a class loader to find the class.
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeInt(coursesProgress.size());
        for (Map.Entry<String, LearningContent> entry : coursesProgress.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    /**
     * Repeats the constructor's reads to refill an existing instance, so the two must change
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.percentageComplete = (Double) source.readValue(Double.class.getClassLoader());
        this.completedCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enrolledCount = (Integer) source.readValue(Integer.class.getClassLoader());
        int courseEnrollmentsSize = source.readInt();
        // Keys land in a HashMap, so the entry order after reading need not match the sender's.
        this.courseEnrollments = new HashMap<String, Enrollment>(courseEnrollmentsSize);
        for (int i = 0; i < courseEnrollmentsSize; i++) {
            String key = source.readString();
            Enrollment value = source.readParcelable(Enrollment.class.getClassLoader());
            this.courseEnrollments.put(key, value);
        }
        int coursesProgressSize = source.readInt();
        this.coursesProgress = new HashMap<String, LearningContent>(coursesProgressSize);
        for (int i = 0; i < coursesProgressSize; i++) {
            String key = source.readString();
            LearningContent value = source.readParcelable(LearningContent.class.getClassLoader());
            this.coursesProgress.put(key, value);
        }
    }

    public LearnerProgress() {
    }

    protected LearnerProgress(Parcel in) {
        this.percentageComplete = (Double) in.readValue(Double.class.getClassLoader());
        this.completedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enrolledCount = (Integer) in.readValue(Integer.class.getClassLoader());
        int courseEnrollmentsSize = in.readInt();
        this.courseEnrollments = new HashMap<String, Enrollment>(courseEnrollmentsSize);
        for (int i = 0; i < courseEnrollmentsSize; i++) {
            String key = in.readString();
            Enrollment value = in.readParcelable(Enrollment.class.getClassLoader());
            this.courseEnrollments.put(key, value);
        }
        int coursesProgressSize = in.readInt();
        this.coursesProgress = new HashMap<String, LearningContent>(coursesProgressSize);
        for (int i = 0; i < coursesProgressSize; i++) {
            String key = in.readString();
            LearningContent value = in.readParcelable(LearningContent.class.getClassLoader());
            this.coursesProgress.put(key, value);
        }
    }

    public static final Parcelable.Creator<LearnerProgress> CREATOR = new Parcelable.Creator<LearnerProgress>() {
        @Override
        public LearnerProgress createFromParcel(Parcel source) {
            return new LearnerProgress(source);
        }

        @Override
        public LearnerProgress[] newArray(int size) {
            return new LearnerProgress[size];
        }
    };
}
