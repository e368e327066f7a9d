/*
 * Represents one headcount approval task in a user's inbox as Gson decodes it from JSON. It
 * carries the task, headcount and workflow execution ids together with display details such as
 * title, location and cost center. It is Parcelable so it can move between Android components.
 * writeToParcel emits three ints mixed among thirteen strings, and both the Parcel constructor
 * that CREATOR calls and readFromParcel read them back in the same order. Its userTaskId,
 * headCountId and workflowExecutionId fields share names with fields of HeadcountApprovalRequest.
 */
package com.ixvivik.insidetesla.model.recruit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HeadcountApprovalInboxTask implements Parcelable {

    /**
     * The JSON key is "userTaskID", and its upper-case "ID" must match the JSON exactly.
     * HeadcountApprovalRequest uses the key "userTaskId" for its field of the same name.
     */
    @SerializedName("userTaskID")
    public int userTaskId;

    @SerializedName("userID")
    public String userId;

    /**
     * This key is "headCountId" in mixed case, unlike the "ID" keys around it.
     */
    @SerializedName("headCountId")
    public int headCountId;

    @SerializedName("businessTitle")
    public String businessTitle;

    @SerializedName("roleType")
    public String roleType;

    @SerializedName("workerType")
    public String workerType;

    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;

    @SerializedName("hiringManagerId")
    public String hiringManagerId;

    @SerializedName("hiringManagerDisplayName")
    public String hiringManagerDisplayName;

    /**
     * This is an int, like userTaskId and headCountId. A missing key leaves it at 0, and a
     * non-numeric JSON value makes Gson's parse fail.
     */
    @SerializedName("numberOfOpenings")
    public int numberOfOpenings;

    @SerializedName("locationReferenceID")
    public String locationReferenceId;

    @SerializedName("locationName")
    public String locationName;

    @SerializedName("costCenterCode")
    public String costCenterCode;

    @SerializedName("costCenterName")
    public String costCenterName;

    @SerializedName("userRegion")
    public String userRegion;

    @SerializedName("notificationTypeName")
    public String notificationTypeName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints sit at positions one, three and ten of the sequence. Readers must call readInt
        // at exactly those points; a readString in their place would misread every field after it.
        dest.writeInt(this.userTaskId);
        dest.writeString(this.userId);
        dest.writeInt(this.headCountId);
        dest.writeString(this.businessTitle);
        dest.writeString(this.roleType);
        dest.writeString(this.workerType);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.hiringManagerId);
        dest.writeString(this.hiringManagerDisplayName);
        dest.writeInt(this.numberOfOpenings);
        dest.writeString(this.locationReferenceId);
        dest.writeString(this.locationName);
        dest.writeString(this.costCenterCode);
        dest.writeString(this.costCenterName);
        dest.writeString(this.userRegion);
        dest.writeString(this.notificationTypeName);
    }

    public void readFromParcel(Parcel source) {
        this.userTaskId = source.readInt();
        this.userId = source.readString();
        this.headCountId = source.readInt();
        this.businessTitle = source.readString();
        this.roleType = source.readString();
        this.workerType = source.readString();
        this.workflowExecutionId = source.readString();
        this.hiringManagerId = source.readString();
        this.hiringManagerDisplayName = source.readString();
        this.numberOfOpenings = source.readInt();
        this.locationReferenceId = source.readString();
        this.locationName = source.readString();
        this.costCenterCode = source.readString();
        this.costCenterName = source.readString();
        this.userRegion = source.readString();
        this.notificationTypeName = source.readString();
    }

    public HeadcountApprovalInboxTask() {
    }

    protected HeadcountApprovalInboxTask(Parcel in) {
        this.userTaskId = in.readInt();
        this.userId = in.readString();
        this.headCountId = in.readInt();
        this.businessTitle = in.readString();
        this.roleType = in.readString();
        this.workerType = in.readString();
        this.workflowExecutionId = in.readString();
        this.hiringManagerId = in.readString();
        this.hiringManagerDisplayName = in.readString();
        this.numberOfOpenings = in.readInt();
        this.locationReferenceId = in.readString();
        this.locationName = in.readString();
        this.costCenterCode = in.readString();
        this.costCenterName = in.readString();
        this.userRegion = in.readString();
        this.notificationTypeName = in.readString();
    }

    public static final Parcelable.Creator<HeadcountApprovalInboxTask> CREATOR = new Parcelable.Creator<HeadcountApprovalInboxTask>() {
        @Override
        public HeadcountApprovalInboxTask createFromParcel(Parcel source) {
            return new HeadcountApprovalInboxTask(source);
        }

        @Override
        public HeadcountApprovalInboxTask[] newArray(int size) {
            return new HeadcountApprovalInboxTask[size];
        }
    };
}
