/*
 * Bundles one action and its notes with a list of OfferApprovalTask entries, for Gson to map to
 * JSON and for Android to pass as a Parcel.
 */
package com.ixvivik.insidetesla.model.recruit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferApprovalRequest implements Parcelable {

    @SerializedName("action")
    public String action;

    @SerializedName("notes")
    public String notes;

    @SerializedName("requests")
    public List<OfferApprovalTask> requests;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.notes);
        // writeTypedList writes the element count and then each element through that element's own
        // writeToParcel. A null list is written as a count of -1.
        dest.writeTypedList(this.requests);
    }

    public void readFromParcel(Parcel source) {
        this.action = source.readString();
        this.notes = source.readString();
        // createTypedArrayList rebuilds each element with OfferApprovalTask.CREATOR and returns
        // null when the count is -1. A null list therefore stays null after the round trip, while
        // an empty list comes back as a new empty ArrayList.
        this.requests = source.createTypedArrayList(OfferApprovalTask.CREATOR);
    }

    public OfferApprovalRequest() {
    }

    protected OfferApprovalRequest(Parcel in) {
        this.action = in.readString();
        this.notes = in.readString();
        this.requests = in.createTypedArrayList(OfferApprovalTask.CREATOR);
    }

    public static final Parcelable.Creator<OfferApprovalRequest> CREATOR = new Parcelable.Creator<OfferApprovalRequest>() {
        @Override
        public OfferApprovalRequest createFromParcel(Parcel source) {
            return new OfferApprovalRequest(source);
        }

        @Override
        public OfferApprovalRequest[] newArray(int size) {
            return new OfferApprovalRequest[size];
        }
    };
}
