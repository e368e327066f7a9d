/*
 * Holds one goal: its title, flags, dates, description, type and status, the employee id, and the
 * names of who created and modified it. GoalCollection groups lists of these. Its three ids are
 * boxed Integers so that an absent JSON value stays null, and the parcel code uses writeValue and
 * readValue for them to keep that null. The fourteen fields are written and read in one shared
 * order that mixes tagged values, bytes for booleans, and strings.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for a goal.
 */
public class Goal implements Parcelable {

    /**
     * Can be null, which writeInt could not represent. For example, a goal parsed without a goalId
     * is parcelled and comes back with goalId still null.
     */
    @SerializedName("goalId")
    public Integer goalId;

    @SerializedName("title")
    public String title;

    @SerializedName("ongoing")
    public boolean ongoing;

    @SerializedName("cascading")
    public boolean cascading;

    /**
     * Dates stay as plain strings as received; nothing here parses them or checks their format.
     */
    @SerializedName("targetDate")
    public String targetDate;

    @SerializedName("completionDate")
    public String completionDate;

    @SerializedName("description")
    public String description;

    /**
     * Boxed like goalId, so a goal with no supporting goal holds null rather than 0.
     */
    @SerializedName("supportingGoalId")
    public Integer supportingGoalId;

    @SerializedName("goalType")
    public String goalType;

    @SerializedName("goalStatusId")
    public Integer goalStatusId;

    @SerializedName("goalStatusName")
    public String goalStatusName;

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("modifiedBy")
    public String modifiedBy;

    public Goal() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the number, or only a tag for null. These slots
        // therefore differ from writeInt slots and must be read with readValue.
        dest.writeValue(this.goalId);
        dest.writeString(this.title);
        // Each boolean takes one byte, 1 or 0.
        dest.writeByte(this.ongoing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cascading ? (byte) 1 : (byte) 0);
        dest.writeString(this.targetDate);
        dest.writeString(this.completionDate);
        dest.writeString(this.description);
        dest.writeValue(this.supportingGoalId);
        dest.writeString(this.goalType);
        dest.writeValue(this.goalStatusId);
        dest.writeString(this.goalStatusName);
        dest.writeString(this.employeeId);
        dest.writeString(this.createdBy);
        dest.writeString(this.modifiedBy);
    }

    protected Goal(Parcel in) {
        // The cast relies on the slot holding an Integer or null, as written by writeValue in the
        // same position.
        this.goalId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.ongoing = in.readByte() != 0;
        this.cascading = in.readByte() != 0;
        this.targetDate = in.readString();
        this.completionDate = in.readString();
        this.description = in.readString();
        this.supportingGoalId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalType = in.readString();
        this.goalStatusId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.goalStatusName = in.readString();
        this.employeeId = in.readString();
        this.createdBy = in.readString();
        this.modifiedBy = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        @Override
        public Goal createFromParcel(Parcel source) {
            return new Goal(source);
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };
}
