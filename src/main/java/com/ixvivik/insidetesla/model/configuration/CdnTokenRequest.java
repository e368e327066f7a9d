/*
 * Request body asking for a token for the given url, Parcelable so the request can be passed
 * between components.
 */
package com.ixvivik.insidetesla.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CdnTokenRequest implements Parcelable {
    @SerializedName("url")
    public String url;

    public CdnTokenRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one string that the Parcel constructor reads back; a null url survives the
        // round trip as null.
        dest.writeString(this.url);
    }

    protected CdnTokenRequest(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<CdnTokenRequest> CREATOR = new Parcelable.Creator<CdnTokenRequest>() {
        @Override
        public CdnTokenRequest createFromParcel(Parcel source) {
            return new CdnTokenRequest(source);
        }

        @Override
        public CdnTokenRequest[] newArray(int size) {
            return new CdnTokenRequest[size];
        }
    };
}
