/*
 * Holds the fields of one access approval action, which Gson binds to JSON under the annotated
 * keys and Android can carry between components as a Parcel. writeToParcel writes the sixteen
 * strings in one fixed order. Both the Parcel constructor and readFromParcel read them back in
 * that same order, so adding, removing or moving a field means editing all three lists together.
 * The framework calls CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
 */
package com.ixvivik.insidetesla.model.iam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeslaAccessApprovalRequest implements Parcelable {

    /**
     * Every field is a String, so null passes through both Gson and the Parcel unchanged. Gson
     * binds each field by the key in its annotation, not by the Java name.
     */
    @SerializedName("employeeId")
    public String employeeId;
    @SerializedName("userTaskId")
    public String userTaskId;
    @SerializedName("userTaskActionType")
    public String userTaskActionType;
    @SerializedName("delegateUserEmployeeId")
    public String delegateUserEmployeeId;
    @SerializedName("accessUserName")
    public String accessUserName;
    @SerializedName("employeeRequestId")
    public String employeeRequestId;
    @SerializedName("workflowExecutionId")
    public String workflowExecutionId;
    @SerializedName("approvalType")
    public String approvalType;
    @SerializedName("businessJustification")
    public String businessJustification;
    @SerializedName("userTaskDisplayTitle")
    public String userTaskDisplayTitle;
    @SerializedName("userTaskActionEmployeeName")
    public String userTaskActionEmployeeName;
    @SerializedName("loggedInUserName")
    public String loggedInUserName;
    @SerializedName("loggedInEmployeeId")
    public String loggedInEmployeeId;
    @SerializedName("additionalComments")
    public String additionalComments;
    @SerializedName("roleId")
    public String roleId;
    @SerializedName("notes")
    public String notes;

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data records only position, never names. The reader puts the first string into
        // employeeId, so a field inserted here without the same edit in both readers would shift
        // every later value into the wrong field.
        dest.writeString(this.employeeId);
        dest.writeString(this.userTaskId);
        dest.writeString(this.userTaskActionType);
        dest.writeString(this.delegateUserEmployeeId);
        dest.writeString(this.accessUserName);
        dest.writeString(this.employeeRequestId);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.approvalType);
        dest.writeString(this.businessJustification);
        dest.writeString(this.userTaskDisplayTitle);
        dest.writeString(this.userTaskActionEmployeeName);
        dest.writeString(this.loggedInUserName);
        dest.writeString(this.loggedInEmployeeId);
        dest.writeString(this.additionalComments);
        dest.writeString(this.roleId);
        dest.writeString(this.notes);
    }

    /**
     * Refills an existing instance from a Parcel written by writeToParcel. It reads in the same
     * order as the constructor and overwrites all sixteen fields.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.userTaskId = source.readString();
        this.userTaskActionType = source.readString();
        this.delegateUserEmployeeId = source.readString();
        this.accessUserName = source.readString();
        this.employeeRequestId = source.readString();
        this.workflowExecutionId = source.readString();
        this.approvalType = source.readString();
        this.businessJustification = source.readString();
        this.userTaskDisplayTitle = source.readString();
        this.userTaskActionEmployeeName = source.readString();
        this.loggedInUserName = source.readString();
        this.loggedInEmployeeId = source.readString();
        this.additionalComments = source.readString();
        this.roleId = source.readString();
        this.notes = source.readString();
    }

    /**
     * Used by Gson and by callers that fill a request field by field; every field starts as null.
     */
    public TeslaAccessApprovalRequest() {
    }

    /**
     * Called through CREATOR. It must consume exactly the strings that writeToParcel wrote, or the
     * Parcel cursor is left partway through this object for whatever is read next.
     */
    protected TeslaAccessApprovalRequest(Parcel in) {
        this.employeeId = in.readString();
        this.userTaskId = in.readString();
        this.userTaskActionType = in.readString();
        this.delegateUserEmployeeId = in.readString();
        this.accessUserName = in.readString();
        this.employeeRequestId = in.readString();
        this.workflowExecutionId = in.readString();
        this.approvalType = in.readString();
        this.businessJustification = in.readString();
        this.userTaskDisplayTitle = in.readString();
        this.userTaskActionEmployeeName = in.readString();
        this.loggedInUserName = in.readString();
        this.loggedInEmployeeId = in.readString();
        this.additionalComments = in.readString();
        this.roleId = in.readString();
        this.notes = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<TeslaAccessApprovalRequest> CREATOR = new Parcelable.Creator<TeslaAccessApprovalRequest>() {
        @Override
        public TeslaAccessApprovalRequest createFromParcel(Parcel source) {
            return new TeslaAccessApprovalRequest(source);
        }

        @Override
        public TeslaAccessApprovalRequest[] newArray(int size) {
            return new TeslaAccessApprovalRequest[size];
        }
    };
}
