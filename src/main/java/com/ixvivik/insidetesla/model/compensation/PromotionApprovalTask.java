/*
 * Holds one approval task entry, with notes, in a form Gson maps to JSON and Android can parcel;
 * PromotionApprovalRequest nests a list of these. Writer and readers share the order userTaskId,
 * notes, promotionRequestStagingId, workflowExecutionId.
 */
package com.ixvivik.insidetesla.model.compensation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromotionApprovalTask implements Parcelable {
    @SerializedName("userTaskID")
    public int userTaskId;

    @SerializedName("notes")
    public String notes;

    /**
     * A primitive int, so an absent JSON value leaves it at 0, while workflowExecutionId is a
     * string and stays null when absent.
     */
    @SerializedName("promotionRequestStagingID")
    public int promotionRequestStagingId;

    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;

    public PromotionApprovalTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userTaskId);
        dest.writeString(this.notes);
        dest.writeInt(this.promotionRequestStagingId);
        dest.writeString(this.workflowExecutionId);
    }

    public void readFromParcel(Parcel source) {
        this.userTaskId = source.readInt();
        this.notes = source.readString();
        this.promotionRequestStagingId = source.readInt();
        this.workflowExecutionId = source.readString();
    }

    /**
     * Reads the four values in the order writeToParcel writes them; each int and string must stay
     * at its position.
     */
    protected PromotionApprovalTask(Parcel in) {
        this.userTaskId = in.readInt();
        this.notes = in.readString();
        this.promotionRequestStagingId = in.readInt();
        this.workflowExecutionId = in.readString();
    }

    /**
     * PromotionApprovalRequest passes this CREATOR to createTypedArrayList, which calls
     * createFromParcel once for each non-null entry in the list.
     */
    public static final Creator<PromotionApprovalTask> CREATOR = new Creator<PromotionApprovalTask>() {
        @Override
        public PromotionApprovalTask createFromParcel(Parcel source) {
            return new PromotionApprovalTask(source);
        }

        @Override
        public PromotionApprovalTask[] newArray(int size) {
            return new PromotionApprovalTask[size];
        }
    };
}
