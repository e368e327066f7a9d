/*
 * Holds one offer-approval task as Gson reads it from JSON and lets Android pass it between
 * components as a Parcelable. Gson fills the four public fields by their serialized keys.
 * writeToParcel flattens them in a fixed order, and the Parcel constructor (used by CREATOR) or
 * readFromParcel reads them back in that same order.
 */
package com.ixvivik.insidetesla.model.recruit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferApprovalTask implements Parcelable {

    /**
     * The JSON key ends in upper-case "ID" while the field does not, so renaming the field is safe
     * but changing the annotation breaks parsing.
     */
    @SerializedName("userTaskID")
    public int userTaskId;

    @SerializedName("workflowExecutionId")
    public String workflowExecutionId;

    @SerializedName("userTaskRegion")
    public String userTaskRegion;

    @SerializedName("offerID")
    public int offerId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, String, String, int; the constructor and readFromParcel must read in
        // exactly this order or every later field is misread.
        dest.writeInt(this.userTaskId);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.userTaskRegion);
        dest.writeInt(this.offerId);
    }

    /**
     * Refills an existing instance, duplicating the Parcel constructor; keep the two in step.
     */
    public void readFromParcel(Parcel source) {
        this.userTaskId = source.readInt();
        this.workflowExecutionId = source.readString();
        this.userTaskRegion = source.readString();
        this.offerId = source.readInt();
    }

    public OfferApprovalTask() {
    }

    protected OfferApprovalTask(Parcel in) {
        this.userTaskId = in.readInt();
        this.workflowExecutionId = in.readString();
        this.userTaskRegion = in.readString();
        this.offerId = in.readInt();
    }

    public static final Parcelable.Creator<OfferApprovalTask> CREATOR = new Parcelable.Creator<OfferApprovalTask>() {
        @Override
        public OfferApprovalTask createFromParcel(Parcel source) {
            return new OfferApprovalTask(source);
        }

        @Override
        public OfferApprovalTask[] newArray(int size) {
            return new OfferApprovalTask[size];
        }
    };
}
