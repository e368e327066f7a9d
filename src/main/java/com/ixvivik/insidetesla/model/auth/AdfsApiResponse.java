/*
 * Envelope whose Result key holds the token reply, made Parcelable so it can travel in a Bundle or
 * Intent.
 */
package com.ixvivik.insidetesla.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdfsApiResponse implements Parcelable {
    @SerializedName("Result")
    public com.ixvivik.insidetesla.model.auth.AdfsTokenResponse result;

    public AdfsApiResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so the reader needs AdfsTokenResponse's
        // class loader to rebuild it. A null result is written and read back as null.
        dest.writeParcelable(this.result, flags);
    }

    protected AdfsApiResponse(Parcel in) {
        this.result = in.readParcelable(AdfsTokenResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdfsApiResponse> CREATOR = new Parcelable.Creator<AdfsApiResponse>() {
        @Override
        public AdfsApiResponse createFromParcel(Parcel source) {
            return new AdfsApiResponse(source);
        }

        @Override
        public AdfsApiResponse[] newArray(int size) {
            return new AdfsApiResponse[size];
        }
    };
}
