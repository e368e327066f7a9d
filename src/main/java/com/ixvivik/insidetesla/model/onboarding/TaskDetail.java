/*
 * Holds one task's details as Gson receives them and parcels all twelve fields. Ids, titles, dates
 * and category codes are strings, alongside a nested UserDocument and a numeric priority.
 * writeToParcel fixes the field order, and readFromParcel and the Parcel constructor behind
 * CREATOR repeat it read for read. Adding, removing or moving a field therefore means changing all
 * three together. Dates and metadata are kept as raw strings and are not parsed here.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskDetail implements Parcelable {

    /**
     * Primitive int, so a missing JSON value becomes 0; the key's "ID" suffix comes from the
     * annotation.
     */
    @SerializedName("taskDetailID")
    public int taskDetailId;

    @SerializedName("title")
    public String title;

    @SerializedName("dueDate")
    public String dueDate;

    @SerializedName("taskTypeName")
    public String taskTypeName;

    @SerializedName("taskTypeCategoryCode")
    public String taskTypeCategoryCode;

    @SerializedName("redirectUri")
    public String redirectUri;

    @SerializedName("document")
    public UserDocument document;

    /**
     * Also primitive, so a missing priority reads as 0 and cannot be told apart from a real
     * priority of 0.
     */
    @SerializedName("priority")
    public int priority;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("metadata")
    public String metadata;

    @SerializedName("taskCategoryFilterColorCode")
    public String taskCategoryFilterColorCode;

    @SerializedName("taskCategoryFilter")
    public String taskCategoryFilter;

    public TaskDetail() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.taskDetailId);
        dest.writeString(this.title);
        dest.writeString(this.dueDate);
        dest.writeString(this.taskTypeName);
        dest.writeString(this.taskTypeCategoryCode);
        dest.writeString(this.redirectUri);
        // The document sits between redirectUri and priority in the stream; writeParcelable
        // records its class name and then UserDocument's fields, or a null marker when there is no
        // document.
        dest.writeParcelable(this.document, flags);
        dest.writeInt(this.priority);
        dest.writeString(this.createDate);
        dest.writeString(this.metadata);
        dest.writeString(this.taskCategoryFilterColorCode);
        dest.writeString(this.taskCategoryFilter);
    }

    public void readFromParcel(Parcel source) {
        this.taskDetailId = source.readInt();
        this.title = source.readString();
        this.dueDate = source.readString();
        this.taskTypeName = source.readString();
        this.taskTypeCategoryCode = source.readString();
        this.redirectUri = source.readString();
        // Uses the UserDocument class loader so readParcelable can resolve the stored class name.
        this.document = source.readParcelable(UserDocument.class.getClassLoader());
        this.priority = source.readInt();
        this.createDate = source.readString();
        this.metadata = source.readString();
        this.taskCategoryFilterColorCode = source.readString();
        this.taskCategoryFilter = source.readString();
    }

    /**
     * Same twelve reads as readFromParcel, in the same order; reading one value out of place would
     * misread every value after it.
     */
    protected TaskDetail(Parcel in) {
        this.taskDetailId = in.readInt();
        this.title = in.readString();
        this.dueDate = in.readString();
        this.taskTypeName = in.readString();
        this.taskTypeCategoryCode = in.readString();
        this.redirectUri = in.readString();
        this.document = in.readParcelable(UserDocument.class.getClassLoader());
        this.priority = in.readInt();
        this.createDate = in.readString();
        this.metadata = in.readString();
        this.taskCategoryFilterColorCode = in.readString();
        this.taskCategoryFilter = in.readString();
    }

    public static final Parcelable.Creator<TaskDetail> CREATOR = new Parcelable.Creator<TaskDetail>() {
        @Override
        public TaskDetail createFromParcel(Parcel source) {
            return new TaskDetail(source);
        }

        @Override
        public TaskDetail[] newArray(int size) {
            return new TaskDetail[size];
        }
    };
}
