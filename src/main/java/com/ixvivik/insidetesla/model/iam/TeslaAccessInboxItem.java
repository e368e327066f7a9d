/*
 * Holds one approval inbox entry parsed by Gson, including a nested TaskDetail, and lets it travel
 * as a Parcel. writeToParcel writes the nested TaskDetail first, then eight strings, and the int
 * task id last. Both the Parcel constructor and readFromParcel consume the values in exactly that
 * order. Because this order differs from the order the fields are declared in, edits must follow
 * the write method rather than the field layout.
 */
package com.ixvivik.insidetesla.model.iam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.onboarding.TaskDetail;

public class TeslaAccessInboxItem implements Parcelable {

    /**
     * An int, so a value missing from the JSON leaves 0 rather than null.
     */
    @SerializedName("userTaskId")
    public int userTaskId;
    @SerializedName("requestedFor")
    public String requestedFor;
    @SerializedName("applicationName")
    public String applicationName;
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("roleDescription")
    public String roleDescription;
    /**
     * The Java field name and the JSON key are spelled differently. Gson binds on the annotation
     * string, so renaming the field does not change parsing.
     */
    @SerializedName("bussinessJustification")
    public String businessJustification;
    @SerializedName("roleId")
    public String roleId;
    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;
    @SerializedName("employeeRequestID")
    public String employeeRequestId;
    @SerializedName("taskDetail")
    public TaskDetail taskDetail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its data. A null
        // taskDetail is written as a null marker and reads back as null.
        dest.writeParcelable(this.taskDetail, flags);
        dest.writeString(this.requestedFor);
        dest.writeString(this.applicationName);
        dest.writeString(this.roleName);
        dest.writeString(this.roleDescription);
        dest.writeString(this.businessJustification);
        dest.writeString(this.roleId);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.employeeRequestId);
        // Written last, so both readers must read it with readInt after all eight strings.
        dest.writeInt(this.userTaskId);
    }

    public void readFromParcel(Parcel source) {
        // Passing TaskDetail's class loader lets readParcelable resolve the recorded class name to
        // the type.
        this.taskDetail = source.readParcelable(TaskDetail.class.getClassLoader());
        this.requestedFor = source.readString();
        this.applicationName = source.readString();
        this.roleName = source.readString();
        this.roleDescription = source.readString();
        this.businessJustification = source.readString();
        this.roleId = source.readString();
        this.workflowExecutionId = source.readString();
        this.employeeRequestId = source.readString();
        this.userTaskId = source.readInt();
    }

    public TeslaAccessInboxItem() {
    }

    /**
     * Mirrors readFromParcel for CREATOR, and its order must stay identical to writeToParcel.
     */
    protected TeslaAccessInboxItem(Parcel in) {
        this.taskDetail = in.readParcelable(TaskDetail.class.getClassLoader());
        this.requestedFor = in.readString();
        this.applicationName = in.readString();
        this.roleName = in.readString();
        this.roleDescription = in.readString();
        this.businessJustification = in.readString();
        this.roleId = in.readString();
        this.workflowExecutionId = in.readString();
        this.employeeRequestId = in.readString();
        this.userTaskId = in.readInt();
    }

    public static final Parcelable.Creator<TeslaAccessInboxItem> CREATOR = new Parcelable.Creator<TeslaAccessInboxItem>() {
        @Override
        public TeslaAccessInboxItem createFromParcel(Parcel source) {
            return new TeslaAccessInboxItem(source);
        }

        @Override
        public TeslaAccessInboxItem[] newArray(int size) {
            return new TeslaAccessInboxItem[size];
        }
    };
}
