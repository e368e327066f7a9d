/*
 * Carries an action on one headcount approval task, identified by user, task, headcount, region
 * and workflow execution, with optional notes. Gson maps it to JSON using the keys below, and it
 * can also travel through a Parcel. writeToParcel and both read paths share one sequence of five
 * strings and two ints, which must stay aligned.
 */
package com.ixvivik.insidetesla.model.recruit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HeadcountApprovalRequest implements Parcelable {

    /**
     * Every id key here uses "Id" casing ("userId", "userTaskId", "workflowExecutionId"), unlike
     * the "ID" keys of HeadcountApprovalInboxTask. The two classes therefore share no JSON keys,
     * even where their field names match.
     */
    @SerializedName("userId")
    public String userId;

    @SerializedName("userTaskId")
    public int userTaskId;

    /**
     * Nothing here checks the action string; whatever is set is written out as is.
     */
    @SerializedName("action")
    public String action;

    @SerializedName("headCountId")
    public int headCountId;

    @SerializedName("region")
    public String region;

    @SerializedName("workflowExecutionId")
    public String workflowExecutionId;

    @SerializedName("notes")
    public String notes;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is string, int, string, int, then three strings, and the readers alternate
        // readString and readInt the same way.
        dest.writeString(this.userId);
        dest.writeInt(this.userTaskId);
        dest.writeString(this.action);
        dest.writeInt(this.headCountId);
        dest.writeString(this.region);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.notes);
    }

    public void readFromParcel(Parcel source) {
        this.userId = source.readString();
        this.userTaskId = source.readInt();
        this.action = source.readString();
        this.headCountId = source.readInt();
        this.region = source.readString();
        this.workflowExecutionId = source.readString();
        this.notes = source.readString();
    }

    public HeadcountApprovalRequest() {
    }

    protected HeadcountApprovalRequest(Parcel in) {
        this.userId = in.readString();
        this.userTaskId = in.readInt();
        this.action = in.readString();
        this.headCountId = in.readInt();
        this.region = in.readString();
        this.workflowExecutionId = in.readString();
        this.notes = in.readString();
    }

    public static final Parcelable.Creator<HeadcountApprovalRequest> CREATOR = new Parcelable.Creator<HeadcountApprovalRequest>() {
        @Override
        public HeadcountApprovalRequest createFromParcel(Parcel source) {
            return new HeadcountApprovalRequest(source);
        }

        @Override
        public HeadcountApprovalRequest[] newArray(int size) {
            return new HeadcountApprovalRequest[size];
        }
    };
}
