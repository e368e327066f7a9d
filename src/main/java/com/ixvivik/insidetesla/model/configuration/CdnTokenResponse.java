/*
 * Server reply with the url, its token, a combined urlWithToken and an expiry time, all held as
 * strings.
 */
package com.ixvivik.insidetesla.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CdnTokenResponse implements Parcelable {
    @SerializedName("url")
    public String url;

    @SerializedName("token")
    public String token;

    @SerializedName("urlWithToken")
    public String urlWithToken;

    /**
     * Kept as the raw text Gson received, so any comparison with the current time needs parsing by
     * the caller.
     */
    @SerializedName("expirationTimeUtc")
    public String expirationTimeUtc;

    public CdnTokenResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these four writes must match the four reads in the Parcel constructor,
        // since values are read back by position alone.
        dest.writeString(this.url);
        dest.writeString(this.token);
        dest.writeString(this.urlWithToken);
        dest.writeString(this.expirationTimeUtc);
    }

    protected CdnTokenResponse(Parcel in) {
        this.url = in.readString();
        this.token = in.readString();
        this.urlWithToken = in.readString();
        this.expirationTimeUtc = in.readString();
    }

    public static final Parcelable.Creator<CdnTokenResponse> CREATOR = new Parcelable.Creator<CdnTokenResponse>() {
        @Override
        public CdnTokenResponse createFromParcel(Parcel source) {
            return new CdnTokenResponse(source);
        }

        @Override
        public CdnTokenResponse[] newArray(int size) {
            return new CdnTokenResponse[size];
        }
    };
}
