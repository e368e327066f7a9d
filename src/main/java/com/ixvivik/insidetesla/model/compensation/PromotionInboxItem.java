/*
 * Pairs a TaskDetail with a PromotionRequestStaging as one inbox entry, read by Gson from the JSON
 * keys taskDetail and promotionDetail and moved through an Android Parcel. Each part parcels
 * itself: writeParcelable records its class name and its own data, and readParcelable rebuilds it
 * with the given class loader.
 */
package com.ixvivik.insidetesla.model.compensation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.onboarding.TaskDetail;

public class PromotionInboxItem implements Parcelable {
    @SerializedName("taskDetail")
    public TaskDetail taskDetail;

    @SerializedName("promotionDetail")
    public PromotionRequestStaging promotionDetail;

    public PromotionInboxItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null part is written as a null class name and read back as null, so either field may
        // be null after reading.
        dest.writeParcelable(this.taskDetail, flags);
        dest.writeParcelable(this.promotionDetail, flags);
    }

    public void readFromParcel(Parcel source) {
        // Reads must follow the write order: taskDetail first, then promotionDetail.
        this.taskDetail = source.readParcelable(TaskDetail.class.getClassLoader());
        this.promotionDetail = source.readParcelable(PromotionRequestStaging.class.getClassLoader());
    }

    protected PromotionInboxItem(Parcel in) {
        this.taskDetail = in.readParcelable(TaskDetail.class.getClassLoader());
        this.promotionDetail = in.readParcelable(PromotionRequestStaging.class.getClassLoader());
    }

    public static final Creator<PromotionInboxItem> CREATOR = new Creator<PromotionInboxItem>() {
        @Override
        public PromotionInboxItem createFromParcel(Parcel source) {
            return new PromotionInboxItem(source);
        }

        @Override
        public PromotionInboxItem[] newArray(int size) {
            return new PromotionInboxItem[size];
        }
    };
}
