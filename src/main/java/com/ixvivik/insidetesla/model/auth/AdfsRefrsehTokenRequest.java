/*
 * Request body holding a refresh token under the key refreshToken, also Parcelable so it can be
 * passed between components.
 */
package com.ixvivik.insidetesla.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdfsRefrsehTokenRequest implements Parcelable {
    @SerializedName("refreshToken")
    public String refreshToken;

    public AdfsRefrsehTokenRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads the single string back from the same slot. writeString accepts
        // null, so an unset token round-trips as null.
        dest.writeString(this.refreshToken);
    }

    protected AdfsRefrsehTokenRequest(Parcel in) {
        this.refreshToken = in.readString();
    }

    public static final Parcelable.Creator<AdfsRefrsehTokenRequest> CREATOR = new Parcelable.Creator<AdfsRefrsehTokenRequest>() {
        @Override
        public AdfsRefrsehTokenRequest createFromParcel(Parcel source) {
            return new AdfsRefrsehTokenRequest(source);
        }

        @Override
        public AdfsRefrsehTokenRequest[] newArray(int size) {
            return new AdfsRefrsehTokenRequest[size];
        }
    };
}
