/*
 * Holds one inbox item. Gson fills the public fields from JSON using the keys in each
 * SerializedName annotation, and the Parcelable methods let the whole object, including its list
 * of TaskAction entries, pass through an Android Parcel. writeToParcel writes every field in one
 * fixed order. Both the protected constructor (reached through CREATOR) and readFromParcel read
 * the fields back in that same order, because a Parcel carries only values and no field names.
 * InboxTasksResponse holds a list of these, so each item from a response can be handed on as one
 * Parcelable.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly every field uses a wrapper type (Integer, Boolean) rather than a primitive, so a key
 * missing from the JSON, or a JSON null, stays null instead of becoming 0 or false. The parcel
 * code below keeps that null through writeValue and readValue.
 */
public class InboxNotification implements Parcelable {

    @SerializedName("notificationID")
    public Integer notificationId;

    @SerializedName("notificationTypeID")
    public Integer notificationTypeId;

    @SerializedName("notificationTypeName")
    public String notificationTypeName;

    @SerializedName("taskID")
    public Integer taskId;

    @SerializedName("clearOnView")
    public Boolean clearOnView;

    @SerializedName("assignedToEmployeeID")
    public String assignedToEmployeeId;

    @SerializedName("assignedToEmployeeName")
    public String assignedToEmployeeName;

    @SerializedName("referentUserID")
    public String referentUserId;

    @SerializedName("userID")
    public String userId;

    @SerializedName("managerID")
    public String managerId;

    @SerializedName("actionURL")
    public String actionURL;

    @SerializedName("rotationScheduleID")
    public Integer rotationScheduleId;

    @SerializedName("scheduleDate")
    public String scheduleDate;

    @SerializedName("notificationMessage")
    public String notificationMessage;

    @SerializedName("organizationEntityID")
    public Integer organizationEntityId;

    @SerializedName("organizationEntityName")
    public String organizationEntityName;

    @SerializedName("shiftTemplateID")
    public Integer shiftTemplateId;

    @SerializedName("scheduleTemplateID")
    public Integer scheduleTemplateId;

    /**
     * Written with writeList and read back by readList into a fresh ArrayList. Because readList
     * only appends, a null list here comes back from a parcel as an empty list rather than null.
     */
    @SerializedName("shiftTemplateIDList")
    public List<Integer> shiftTemplateIdList;

    @SerializedName("lastSubmittedScheduleDate")
    public String lastSubmittedScheduleDate;

    @SerializedName("effectiveEndDate")
    public String effectiveEndDate;

    @SerializedName("effectiveStartDate")
    public String effectiveStartDate;

    @SerializedName("taskActionId")
    public Integer taskActionId;

    @SerializedName("warningMessage")
    public String warningMessage;

    @SerializedName("formDisabled")
    public Boolean formDisabled;

    @SerializedName("taskCategoryFilter")
    public String taskCategoryFilter;

    /**
     * Parcelled as a typed list through TaskAction.CREATOR, so every element must be a TaskAction.
     * Unlike shiftTemplateIdList, a null list comes back as null.
     */
    @SerializedName("actions")
    public List<TaskAction> actions;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("description1")
    public String description1;

    @SerializedName("taskGroup")
    public String taskGroup;

    @SerializedName("referenceID")
    public String referenceId;

    @SerializedName("ordinal")
    public Integer ordinal;

    /**
     * This String field shares its name with the Parcel parameter of readFromParcel, where it has
     * to be reached as this.source.
     */
    @SerializedName("source")
    public String source;

    @SerializedName("isFavorite")
    public Boolean isFavorite;

    @SerializedName("isShared")
    public Boolean isShared;

    @SerializedName("isInProgress")
    public Boolean isInProgress;

    @SerializedName("userMetadataDisplayTitle")
    public String userMetadataDisplayTitle;

    @SerializedName("displayTitle")
    public String displayTitle;

    @SerializedName("taskCategoryFilterColorCode")
    public String taskCategoryFilterColorCode;

    @SerializedName("taskTypeCategoryCode")
    public String taskTypeCategoryCode;

    @SerializedName("isFeed")
    public Boolean isFeed;

    @SerializedName("isNotification")
    public Boolean isNotification;

    @SerializedName("isOverDue")
    public Boolean isOverDue;

    @SerializedName("status")
    public String status;

    @SerializedName("details")
    public String details;

    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;

    @SerializedName("workflowInstanceID")
    public Integer workflowInstanceId;

    @SerializedName("userTaskID")
    public Integer userTaskId;

    @SerializedName("taskTemplateID")
    public Integer taskTemplateId;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("region")
    public String region;

    @SerializedName("isActioned")
    public Boolean isActioned;

    @SerializedName("taskEndDate")
    public String taskEndDate;

    public InboxNotification() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, the special content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. Integer and Boolean fields go through writeValue,
     * which stores a type tag before the value and so can record null; Strings use writeString,
     * which also keeps null. Any field added, removed or moved here must be changed the same way
     * in readFromParcel and the Parcel constructor. For example, dropping the taskId write while
     * still reading it makes the taskId read take clearOnView's Boolean, and the Integer cast then
     * throws ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.notificationId);
        dest.writeValue(this.notificationTypeId);
        dest.writeString(this.notificationTypeName);
        dest.writeValue(this.taskId);
        dest.writeValue(this.clearOnView);
        dest.writeString(this.assignedToEmployeeId);
        dest.writeString(this.assignedToEmployeeName);
        dest.writeString(this.referentUserId);
        dest.writeString(this.userId);
        dest.writeString(this.managerId);
        dest.writeString(this.actionURL);
        dest.writeValue(this.rotationScheduleId);
        dest.writeString(this.scheduleDate);
        dest.writeString(this.notificationMessage);
        dest.writeValue(this.organizationEntityId);
        dest.writeString(this.organizationEntityName);
        dest.writeValue(this.shiftTemplateId);
        dest.writeValue(this.scheduleTemplateId);
        // writeList stores each element with its own type tag, or a length of -1 when the list is
        // null.
        dest.writeList(this.shiftTemplateIdList);
        dest.writeString(this.lastSubmittedScheduleDate);
        dest.writeString(this.effectiveEndDate);
        dest.writeString(this.effectiveStartDate);
        dest.writeValue(this.taskActionId);
        dest.writeString(this.warningMessage);
        dest.writeValue(this.formDisabled);
        dest.writeString(this.taskCategoryFilter);
        // writeTypedList writes the size and then each TaskAction through its own writeToParcel; a
        // null list is written as length -1.
        dest.writeTypedList(this.actions);
        dest.writeString(this.createDate);
        dest.writeString(this.description1);
        dest.writeString(this.taskGroup);
        dest.writeString(this.referenceId);
        dest.writeValue(this.ordinal);
        dest.writeString(this.source);
        dest.writeValue(this.isFavorite);
        dest.writeValue(this.isShared);
        dest.writeValue(this.isInProgress);
        dest.writeString(this.userMetadataDisplayTitle);
        dest.writeString(this.displayTitle);
        dest.writeString(this.taskCategoryFilterColorCode);
        dest.writeString(this.taskTypeCategoryCode);
        dest.writeValue(this.isFeed);
        dest.writeValue(this.isNotification);
        dest.writeValue(this.isOverDue);
        dest.writeString(this.status);
        dest.writeString(this.details);
        dest.writeString(this.workflowExecutionId);
        dest.writeValue(this.workflowInstanceId);
        dest.writeValue(this.userTaskId);
        dest.writeValue(this.taskTemplateId);
        dest.writeString(this.taskName);
        dest.writeString(this.region);
        dest.writeValue(this.isActioned);
        dest.writeString(this.taskEndDate);
    }

    /**
     * Refills this existing instance from data written by writeToParcel, overwriting every field.
     * CREATOR does not call this method, yet it mirrors the Parcel constructor line for line, so
     * the two must be kept in step by hand. The parcel's read position must sit at the start of
     * this object's data.
     */
    public void readFromParcel(Parcel source) {
        // The cast relies on the value at this position having been written as an Integer or a
        // null. readValue returns null when writeValue recorded a null.
        this.notificationId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.notificationTypeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.notificationTypeName = source.readString();
        this.taskId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.clearOnView = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.assignedToEmployeeId = source.readString();
        this.assignedToEmployeeName = source.readString();
        this.referentUserId = source.readString();
        this.userId = source.readString();
        this.managerId = source.readString();
        this.actionURL = source.readString();
        this.rotationScheduleId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.scheduleDate = source.readString();
        this.notificationMessage = source.readString();
        this.organizationEntityId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.organizationEntityName = source.readString();
        this.shiftTemplateId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.scheduleTemplateId = (Integer) source.readValue(Integer.class.getClassLoader());
        // A new ArrayList is needed because readList appends into the list it is given rather than
        // creating one. Refilling the old list would keep its earlier elements.
        this.shiftTemplateIdList = new ArrayList<Integer>();
        source.readList(this.shiftTemplateIdList, Integer.class.getClassLoader());
        this.lastSubmittedScheduleDate = source.readString();
        this.effectiveEndDate = source.readString();
        this.effectiveStartDate = source.readString();
        this.taskActionId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.warningMessage = source.readString();
        this.formDisabled = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.taskCategoryFilter = source.readString();
        // createTypedArrayList builds each element through TaskAction.CREATOR and returns null
        // when the written length was -1.
        this.actions = source.createTypedArrayList(TaskAction.CREATOR);
        this.createDate = source.readString();
        this.description1 = source.readString();
        this.taskGroup = source.readString();
        this.referenceId = source.readString();

        this.ordinal = (Integer) source.readValue(Integer.class.getClassLoader());
        // On the right, source is the Parcel parameter, which hides the String field of the same
        // name, so the field is written as this.source.
        this.source = source.readString();

        this.isFavorite = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isShared = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isInProgress = (Boolean) source.readValue(Boolean.class.getClassLoader());

        this.userMetadataDisplayTitle = source.readString();
        this.displayTitle = source.readString();
        this.taskCategoryFilterColorCode = source.readString();
        this.taskTypeCategoryCode = source.readString();
        this.isFeed = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isNotification = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isOverDue = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.status = source.readString();
        this.details = source.readString();
        this.workflowExecutionId = source.readString();
        this.workflowInstanceId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.userTaskId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.taskTemplateId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.taskName = source.readString();
        this.region = source.readString();
        this.isActioned = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.taskEndDate = source.readString();
    }

    /**
     * Called by CREATOR to build a new instance. It reads in exactly the order writeToParcel
     * writes, the same sequence as readFromParcel.
     */
    protected InboxNotification(Parcel in) {
        this.notificationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notificationTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notificationTypeName = in.readString();
        this.taskId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.clearOnView = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.assignedToEmployeeId = in.readString();
        this.assignedToEmployeeName = in.readString();
        this.referentUserId = in.readString();
        this.userId = in.readString();
        this.managerId = in.readString();
        this.actionURL = in.readString();
        this.rotationScheduleId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scheduleDate = in.readString();
        this.notificationMessage = in.readString();
        this.organizationEntityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.organizationEntityName = in.readString();
        this.shiftTemplateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scheduleTemplateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.shiftTemplateIdList = new ArrayList<Integer>();
        in.readList(this.shiftTemplateIdList, Integer.class.getClassLoader());
        this.lastSubmittedScheduleDate = in.readString();
        this.effectiveEndDate = in.readString();
        this.effectiveStartDate = in.readString();
        this.taskActionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.warningMessage = in.readString();
        this.formDisabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.taskCategoryFilter = in.readString();
        this.actions = in.createTypedArrayList(TaskAction.CREATOR);
        this.createDate = in.readString();
        this.description1 = in.readString();
        this.taskGroup = in.readString();
        this.referenceId = in.readString();
        this.ordinal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.source = in.readString();
        this.isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isShared = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isInProgress = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.userMetadataDisplayTitle = in.readString();
        this.displayTitle = in.readString();
        this.taskCategoryFilterColorCode = in.readString();
        this.taskTypeCategoryCode = in.readString();
        this.isFeed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isOverDue = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.status = in.readString();
        this.details = in.readString();
        this.workflowExecutionId = in.readString();
        this.workflowInstanceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userTaskId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taskTemplateId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taskName = in.readString();
        this.region = in.readString();
        this.isActioned = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.taskEndDate = in.readString();
    }

    /**
     * The framework looks up a static field named CREATOR to rebuild Parcelable objects of this
     * type. createFromParcel delegates to the Parcel constructor, so nothing else needs to run
     * before the fields are read.
     */
    public static final Parcelable.Creator<InboxNotification> CREATOR = new Parcelable.Creator<InboxNotification>() {
        @Override
        public InboxNotification createFromParcel(Parcel source) {
            return new InboxNotification(source);
        }

        @Override
        public InboxNotification[] newArray(int size) {
            return new InboxNotification[size];
        }
    };
}
