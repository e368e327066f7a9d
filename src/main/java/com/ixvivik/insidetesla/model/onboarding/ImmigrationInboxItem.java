/*
 * Adds a TaskDetail to ExecApproval and makes the item parcelable. writeToParcel and both readers
 * handle the taskDetail field, nesting TaskDetail through its own parcel code and CREATOR.
 */
package com.ixvivik.insidetesla.model.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.onboarding.exec.ExecApproval;

public class ImmigrationInboxItem extends ExecApproval implements Parcelable {
    @SerializedName("taskDetail")
    public TaskDetail taskDetail;

    public ImmigrationInboxItem() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.taskDetail, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        this.taskDetail = source.readParcelable(TaskDetail.class.getClassLoader());
    }

    /**
     * Same read as readFromParcel; the two must stay in step with writeToParcel.
     */
    protected ImmigrationInboxItem(Parcel in) {
        this.taskDetail = in.readParcelable(TaskDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImmigrationInboxItem> CREATOR = new Parcelable.Creator<ImmigrationInboxItem>() {
        @Override
        public ImmigrationInboxItem createFromParcel(Parcel source) {
            return new ImmigrationInboxItem(source);
        }

        @Override
        public ImmigrationInboxItem[] newArray(int size) {
            return new ImmigrationInboxItem[size];
        }
    };
}
