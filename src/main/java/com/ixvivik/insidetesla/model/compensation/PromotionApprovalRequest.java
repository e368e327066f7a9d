/*
 * Bundles a list of PromotionApprovalTask entries with the acting user and an action string, in a
 * form Gson maps to JSON and Android can parcel. Tasks are nested with writeTypedList and rebuilt
 * with PromotionApprovalTask.CREATOR, so each task's own parcel order is part of this class's
 * format as well.
 */
package com.ixvivik.insidetesla.model.compensation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionApprovalRequest implements Parcelable {
    @SerializedName("accessUserID")
    public String accessUserId;

    @SerializedName("accessUserName")
    public String accessUserName;

    @SerializedName("action")
    public String action;

    @SerializedName("approvalTasks")
    public List<PromotionApprovalTask> approvalTasks;

    public PromotionApprovalRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accessUserId);
        dest.writeString(this.accessUserName);
        dest.writeString(this.action);
        // writeTypedList writes the count and then each task's fields without a class name; a null
        // list is written as -1 and comes back as null.
        dest.writeTypedList(this.approvalTasks);
    }

    public void readFromParcel(Parcel source) {
        this.accessUserId = source.readString();
        this.accessUserName = source.readString();
        this.action = source.readString();
        this.approvalTasks = source.createTypedArrayList(PromotionApprovalTask.CREATOR);
    }

    /**
     * Used by CREATOR; it reads the same four values in the same order as readFromParcel.
     */
    protected PromotionApprovalRequest(Parcel in) {
        this.accessUserId = in.readString();
        this.accessUserName = in.readString();
        this.action = in.readString();
        this.approvalTasks = in.createTypedArrayList(PromotionApprovalTask.CREATOR);
    }

    public static final Creator<PromotionApprovalRequest> CREATOR = new Creator<PromotionApprovalRequest>() {
        @Override
        public PromotionApprovalRequest createFromParcel(Parcel source) {
            return new PromotionApprovalRequest(source);
        }

        @Override
        public PromotionApprovalRequest[] newArray(int size) {
            return new PromotionApprovalRequest[size];
        }
    };
}
