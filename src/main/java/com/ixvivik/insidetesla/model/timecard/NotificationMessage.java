/*
 * A Parcelable with no fields: writing puts nothing into the parcel and reading takes nothing out,
 * so every parcelled copy comes back as an empty new instance.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

/** A notice attached to a timecard; the app carries it along without reading its members. */
public class NotificationMessage implements Parcelable {

    public NotificationMessage() {
    }

    protected NotificationMessage(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read back in the Parcel constructor in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel source) {
            return new NotificationMessage(source);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
