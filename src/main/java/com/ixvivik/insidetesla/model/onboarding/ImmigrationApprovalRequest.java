/*
 * Names an action and the approval tasks it applies to, as Gson-bound fields that can also travel
 * in a Parcel. The action string is written first and the task list second, each task through
 * ImmigrationApprovalTask's own writeToParcel. Both readers rebuild the list with
 * ImmigrationApprovalTask.CREATOR, in that same order.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImmigrationApprovalRequest implements Parcelable {
    
    @SerializedName("action")
    public String action;

    @SerializedName("approvalTasks")
    public List<ImmigrationApprovalTask> approvalTasks;

    public ImmigrationApprovalRequest() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        // A null list is written as -1 and read back null; an empty list stays empty.
        dest.writeTypedList(this.approvalTasks);
    }

    public void readFromParcel(Parcel source) {
        this.action = source.readString();
        this.approvalTasks = source.createTypedArrayList(ImmigrationApprovalTask.CREATOR);
    }

    /**
     * Mirrors readFromParcel; both must follow the write order above.
     */
    protected ImmigrationApprovalRequest(Parcel in) {
        this.action = in.readString();
        this.approvalTasks = in.createTypedArrayList(ImmigrationApprovalTask.CREATOR);
    }

    public static final Parcelable.Creator<ImmigrationApprovalRequest> CREATOR = new Parcelable.Creator<ImmigrationApprovalRequest>() {
        @Override
        public ImmigrationApprovalRequest createFromParcel(Parcel source) {
            return new ImmigrationApprovalRequest(source);
        }

        @Override
        public ImmigrationApprovalRequest[] newArray(int size) {
            return new ImmigrationApprovalRequest[size];
        }
    };
}
