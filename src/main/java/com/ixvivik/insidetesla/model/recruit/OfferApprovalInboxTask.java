/*
 * Represents one offer approval task in a user's inbox as Gson decodes it: the task and workflow
 * execution ids, the candidate and offer, dates, job code, hiring manager fields and visa details.
 * Every field is a String, including the ids and daysPending, so the Parcel layout is eighteen
 * strings. writeToParcel, readFromParcel and the Parcel constructor used by CREATOR must list them
 * in the same order. A swap would go unnoticed, because every slot has the same type.
 */
package com.ixvivik.insidetesla.model.recruit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OfferApprovalInboxTask implements Parcelable {

    /**
     * This is a String, unlike the int userTaskId of HeadcountApprovalInboxTask. Gson fills it
     * from a JSON string, and also from a JSON number, which it keeps as the number's text.
     */
    @SerializedName("userTaskID")
    public String userTaskId;

    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;

    @SerializedName("notificationTypeName")
    public String notificationTypeName;

    @SerializedName("candidateID")
    public String candidateId;

    @SerializedName("offerID")
    public String offerId;

    @SerializedName("candidateName")
    public String candidateName;

    /**
     * The dates stay as the JSON's strings; nothing here parses or checks them.
     */
    @SerializedName("targetStartDate")
    public String targetStartDate;

    @SerializedName("offerExpirationDate")
    public String offerExpirationDate;

    @SerializedName("jobCode")
    public String jobCode;

    @SerializedName("jobCodeDescription")
    public String jobCodeDescription;

    @SerializedName("assignedHiringManager")
    public String assignedHiringManager;

    @SerializedName("assignedHiringManagerId")
    public String assignedHiringManagerId;

    /**
     * This JSON key starts with a capital "H". "assignedHiringManager" above is a separate key, so
     * Gson fills the two fields independently.
     */
    @SerializedName("HiringManager")
    public String hiringManager;

    /**
     * This is a String, not a number, so any arithmetic on it needs a parse first.
     */
    @SerializedName("daysPending")
    public String daysPending;

    /**
     * This indicator and includesPremiumProcessing are kept as strings, not booleans, so their
     * values pass through exactly as the JSON gives them.
     */
    @SerializedName("additionalCompIndicator")
    public String additionalCompIndicator;

    @SerializedName("includesPremiumProcessing")
    public String includesPremiumProcessing;

    @SerializedName("visaType")
    public String visaType;

    @SerializedName("region")
    public String region;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All eighteen writes use writeString, so a null field is written as null and read back as
        // null.
        dest.writeString(this.userTaskId);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.notificationTypeName);
        dest.writeString(this.candidateId);
        dest.writeString(this.offerId);
        dest.writeString(this.candidateName);
        dest.writeString(this.targetStartDate);
        dest.writeString(this.offerExpirationDate);
        dest.writeString(this.jobCode);
        dest.writeString(this.jobCodeDescription);
        dest.writeString(this.assignedHiringManager);
        dest.writeString(this.assignedHiringManagerId);
        dest.writeString(this.hiringManager);
        dest.writeString(this.daysPending);
        dest.writeString(this.additionalCompIndicator);
        dest.writeString(this.includesPremiumProcessing);
        dest.writeString(this.visaType);
        dest.writeString(this.region);
    }

    public void readFromParcel(Parcel source) {
        this.userTaskId = source.readString();
        this.workflowExecutionId = source.readString();
        this.notificationTypeName = source.readString();
        this.candidateId = source.readString();
        this.offerId = source.readString();
        this.candidateName = source.readString();
        this.targetStartDate = source.readString();
        this.offerExpirationDate = source.readString();
        this.jobCode = source.readString();
        this.jobCodeDescription = source.readString();
        this.assignedHiringManager = source.readString();
        this.assignedHiringManagerId = source.readString();
        this.hiringManager = source.readString();
        this.daysPending = source.readString();
        this.additionalCompIndicator = source.readString();
        this.includesPremiumProcessing = source.readString();
        this.visaType = source.readString();
        this.region = source.readString();
    }

    public OfferApprovalInboxTask() {
    }

    protected OfferApprovalInboxTask(Parcel in) {
        this.userTaskId = in.readString();
        this.workflowExecutionId = in.readString();
        this.notificationTypeName = in.readString();
        this.candidateId = in.readString();
        this.offerId = in.readString();
        this.candidateName = in.readString();
        this.targetStartDate = in.readString();
        this.offerExpirationDate = in.readString();
        this.jobCode = in.readString();
        this.jobCodeDescription = in.readString();
        this.assignedHiringManager = in.readString();
        this.assignedHiringManagerId = in.readString();
        this.hiringManager = in.readString();
        this.daysPending = in.readString();
        this.additionalCompIndicator = in.readString();
        this.includesPremiumProcessing = in.readString();
        this.visaType = in.readString();
        this.region = in.readString();
    }

    public static final Parcelable.Creator<OfferApprovalInboxTask> CREATOR = new Parcelable.Creator<OfferApprovalInboxTask>() {
        @Override
        public OfferApprovalInboxTask createFromParcel(Parcel source) {
            return new OfferApprovalInboxTask(source);
        }

        @Override
        public OfferApprovalInboxTask[] newArray(int size) {
            return new OfferApprovalInboxTask[size];
        }
    };
}
