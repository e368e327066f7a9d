/*
 * Holds the body of an approval action, which Gson serializes under the annotated keys and Android
 * can carry as a Parcel. The two Integer fields go through writeValue and readValue rather than
 * writeInt and readInt, so null survives the round trip. The other five fields are strings, and
 * both readers consume all seven values in write order.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BulkApprovalRequest implements Parcelable {

    @SerializedName("referentUserID")
    public String referentUserId;
    @SerializedName("action")
    public String action;
    /**
     * A boxed Integer, so an unset id stays null, and Gson leaves null fields out of its output by
     * default.
     */
    @SerializedName("userTaskID")
    public Integer userTaskId;
    @SerializedName("notes")
    public String notes;
    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;
    @SerializedName("taskTemplateID")
    public Integer taskTemplateId;
    @SerializedName("region")
    public String region;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.referentUserId);
        dest.writeString(this.action);
        // writeValue puts a type tag before the value. A null id is written as the null tag and
        // read back as null instead of 0.
        dest.writeValue(this.userTaskId);
        dest.writeString(this.notes);
        dest.writeString(this.workflowExecutionId);
        dest.writeValue(this.taskTemplateId);
        dest.writeString(this.region);
    }

    public void readFromParcel(Parcel source) {
        this.referentUserId = source.readString();
        this.action = source.readString();
        // readValue returns Object, hence the cast. For a Parcel written by writeToParcel, the
        // stored tag makes the result an Integer or null.
        this.userTaskId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.notes = source.readString();
        this.workflowExecutionId = source.readString();
        this.taskTemplateId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.region = source.readString();
    }

    public BulkApprovalRequest() {
    }

    protected BulkApprovalRequest(Parcel in) {
        this.referentUserId = in.readString();
        this.action = in.readString();
        this.userTaskId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notes = in.readString();
        this.workflowExecutionId = in.readString();
        this.taskTemplateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.region = in.readString();
    }

    public static final Parcelable.Creator<BulkApprovalRequest> CREATOR = new Parcelable.Creator<BulkApprovalRequest>() {
        @Override
        public BulkApprovalRequest createFromParcel(Parcel source) {
            return new BulkApprovalRequest(source);
        }

        @Override
        public BulkApprovalRequest[] newArray(int size) {
            return new BulkApprovalRequest[size];
        }
    };
}
