/*
 * Describes a set of prerequisites for learning content as Gson reads it from JSON, and parcels it
 * for Android components. The prerequisites list is parceled item by item through
 * LearningContent's Parcelable code. The three other fields follow in a fixed order shared by
 * writeToParcel, readFromParcel and the Parcel constructor.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrerequisitesDetail implements Parcelable {
    @SerializedName("prerequisites")
    public List<LearningContent> prerequisites;
    /**
     * An Integer, so null stays distinct from 0; writeValue and readValue keep that null across
     * the Parcel.
     */
    @SerializedName("numberRequired")
    public Integer numberRequired;
    @SerializedName("isActive")
    public boolean isActive;
    @SerializedName("allMandatory")
    public boolean allMandatory;

    public PrerequisitesDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each LearningContent is written through its own writeToParcel, and a null list is read
        // back as null.
        dest.writeTypedList(this.prerequisites);
        dest.writeValue(this.numberRequired);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allMandatory ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        // LearningContent.CREATOR must decode exactly what LearningContent's writeToParcel wrote,
        // or the fields after this list are misread.
        this.prerequisites = source.createTypedArrayList(LearningContent.CREATOR);
        this.numberRequired = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isActive = source.readByte() != 0;
        this.allMandatory = source.readByte() != 0;
    }

    /**
     * CREATOR calls this constructor, which mirrors readFromParcel.
     */
    protected PrerequisitesDetail(Parcel in) {
        this.prerequisites = in.createTypedArrayList(LearningContent.CREATOR);
        this.numberRequired = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.allMandatory = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PrerequisitesDetail> CREATOR = new Parcelable.Creator<PrerequisitesDetail>() {
        @Override
        public PrerequisitesDetail createFromParcel(Parcel source) {
            return new PrerequisitesDetail(source);
        }

        @Override
        public PrerequisitesDetail[] newArray(int size) {
            return new PrerequisitesDetail[size];
        }
    };
}
