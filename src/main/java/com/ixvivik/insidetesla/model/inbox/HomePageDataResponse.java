/*
 * Wraps a CompensationProgram and a HomeInboxData, so Gson can parse both from one JSON object and
 * the pair can travel as one Parcel. Each part is written with writeParcelable, which delegates to
 * that part's own writeToParcel.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomePageDataResponse implements Parcelable {

    @SerializedName("compensationProgram")
    public CompensationProgram compensationProgram;
    @SerializedName("inboxItems")
    public HomeInboxData inboxItems;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either part may be null: writeParcelable then writes a null marker and readParcelable
        // returns null. Both readers must keep the order of compensation first, then inbox.
        dest.writeParcelable(this.compensationProgram, flags);
        dest.writeParcelable(this.inboxItems, flags);
    }

    public void readFromParcel(Parcel source) {
        // The class loaders of the nested types let readParcelable resolve the class names that
        // writeParcelable recorded.
        this.compensationProgram = source.readParcelable(CompensationProgram.class.getClassLoader());
        this.inboxItems = source.readParcelable(HomeInboxData.class.getClassLoader());
    }

    public HomePageDataResponse() {
    }

    protected HomePageDataResponse(Parcel in) {
        this.compensationProgram = in.readParcelable(CompensationProgram.class.getClassLoader());
        this.inboxItems = in.readParcelable(HomeInboxData.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomePageDataResponse> CREATOR = new Parcelable.Creator<HomePageDataResponse>() {
        @Override
        public HomePageDataResponse createFromParcel(Parcel source) {
            return new HomePageDataResponse(source);
        }

        @Override
        public HomePageDataResponse[] newArray(int size) {
            return new HomePageDataResponse[size];
        }
    };
}
