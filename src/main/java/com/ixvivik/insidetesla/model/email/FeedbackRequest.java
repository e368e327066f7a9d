/*
 * Holds a user's feedback text together with location, app and device details. Gson maps the
 * fields to the JSON keys shown, and the class is passed between Android components as a Parcel.
 * writeToParcel writes the six strings in a fixed order. The Parcel constructor, reached through
 * CREATOR, and readFromParcel both read them back in that same order, so a new field must go in at
 * the same position in all three.
 */
package com.ixvivik.insidetesla.model.email;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequest implements Parcelable {
    @SerializedName("locationCode")
    public String locationCode;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("deviceType")
    public String deviceType;
    @SerializedName("deviceModel")
    public String deviceModel;
    @SerializedName("deviceVersion")
    public String deviceVersion;
    @SerializedName("feedback")
    public String feedback;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(locationCode);
        parcel.writeString(appVersion);
        parcel.writeString(deviceType);
        parcel.writeString(deviceModel);
        parcel.writeString(deviceVersion);
        parcel.writeString(feedback);
    }

    /**
     * Fills an existing instance instead of making a new one, and it has to stay in step with the
     * Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.locationCode = source.readString();
        this.appVersion = source.readString();
        this.deviceType = source.readString();
        this.deviceModel = source.readString();
        this.deviceVersion = source.readString();
        this.feedback = source.readString();
    }

    public FeedbackRequest() {
    }

    protected FeedbackRequest(Parcel in) {
        this.locationCode = in.readString();
        this.appVersion = in.readString();
        this.deviceType = in.readString();
        this.deviceModel = in.readString();
        this.deviceVersion = in.readString();
        this.feedback = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<FeedbackRequest> CREATOR = new Creator<FeedbackRequest>() {
        @Override
        public FeedbackRequest createFromParcel(Parcel source) {
            return new FeedbackRequest(source);
        }

        @Override
        public FeedbackRequest[] newArray(int size) {
            return new FeedbackRequest[size];
        }
    };
}
