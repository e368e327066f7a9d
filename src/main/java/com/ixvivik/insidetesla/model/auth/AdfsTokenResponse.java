/*
 * Token reply parsed by Gson from snake_case keys, made Parcelable so its access, refresh and id
 * tokens can be passed in Bundles or Intents.
 */
package com.ixvivik.insidetesla.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdfsTokenResponse implements Parcelable {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("token_type")
    public String tokenType;

    /**
     * Keys missing from the JSON leave the no-argument defaults in place, so an absent expires_in
     * reads as 0 and absent string fields as null.
     */
    @SerializedName("expires_in")
    public int expiresIn;

    @SerializedName("resource")
    public String resource;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("refresh_token_expires_in")
    public int refreshTokenExpiresIn;

    @SerializedName("scope")
    public String scope;

    @SerializedName("id_token")
    public String idToken;

    public AdfsTokenResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, so this write order must match the read order in the
        // Parcel constructor exactly: six strings and two ints, interleaved. Swapping, say,
        // expiresIn and resource would misalign every read that follows.
        dest.writeString(this.accessToken);
        dest.writeString(this.tokenType);
        dest.writeInt(this.expiresIn);
        dest.writeString(this.resource);
        dest.writeString(this.refreshToken);
        dest.writeInt(this.refreshTokenExpiresIn);
        dest.writeString(this.scope);
        dest.writeString(this.idToken);
    }

    protected AdfsTokenResponse(Parcel in) {
        this.accessToken = in.readString();
        this.tokenType = in.readString();
        this.expiresIn = in.readInt();
        this.resource = in.readString();
        this.refreshToken = in.readString();
        this.refreshTokenExpiresIn = in.readInt();
        this.scope = in.readString();
        this.idToken = in.readString();
    }

    public static final Parcelable.Creator<AdfsTokenResponse> CREATOR = new Parcelable.Creator<AdfsTokenResponse>() {
        @Override
        public AdfsTokenResponse createFromParcel(Parcel source) {
            return new AdfsTokenResponse(source);
        }

        @Override
        public AdfsTokenResponse[] newArray(int size) {
            return new AdfsTokenResponse[size];
        }
    };
}
