/*
 * Describes one approval task: a numeric task id, notes and two string identifiers. Gson binds it
 * to JSON, and it is parceled in field order: id, notes, details id, then execution id.
 * readFromParcel and the Parcel constructor used by CREATOR must read in that order. The three
 * strings share a type, so a misordering would swap values without any error.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImmigrationApprovalTask implements Parcelable {
    /**
     * The JSON key ends in "ID" while the field ends in "Id"; the annotation, not the field name,
     * sets the key. The field is a primitive int, so a missing JSON value leaves 0.
     */
    @SerializedName("userTaskID")
    public int userTaskId;

    @SerializedName("notes")
    public String notes;

    @SerializedName("employeeImmigrationDetailsID")
    public String employeeImmigrationDetailsId;

    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;

    public ImmigrationApprovalTask() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userTaskId);
        dest.writeString(this.notes);
        dest.writeString(this.employeeImmigrationDetailsId);
        dest.writeString(this.workflowExecutionId);
    }

    public void readFromParcel(Parcel source) {
        this.userTaskId = source.readInt();
        this.notes = source.readString();
        this.employeeImmigrationDetailsId = source.readString();
        this.workflowExecutionId = source.readString();
    }

    protected ImmigrationApprovalTask(Parcel in) {
        this.userTaskId = in.readInt();
        this.notes = in.readString();
        this.employeeImmigrationDetailsId = in.readString();
        this.workflowExecutionId = in.readString();
    }

    public static final Parcelable.Creator<ImmigrationApprovalTask> CREATOR = new Parcelable.Creator<ImmigrationApprovalTask>() {
        @Override
        public ImmigrationApprovalTask createFromParcel(Parcel source) {
            return new ImmigrationApprovalTask(source);
        }

        @Override
        public ImmigrationApprovalTask[] newArray(int size) {
            return new ImmigrationApprovalTask[size];
        }
    };
}
