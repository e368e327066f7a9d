/*
 * Holds five inbox counters and a list of InboxNotification tasks, filled by Gson and passable as
 * a Parcel. The counters are written as ints before the list. Both readers read them back in the
 * same order, then rebuild the list through InboxNotification.CREATOR.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeInboxData implements Parcelable {

    /**
     * Primitive ints, so any count missing from the JSON stays 0.
     */
    @SerializedName("approvalsInboxCount")
    public int approvalsInboxCount;
    @SerializedName("inboxCount")
    public int inboxCount;
    @SerializedName("savedForLaterCount")
    public int savedForLaterCount;
    @SerializedName("sharedInboxCount")
    public int sharedInboxCount;
    @SerializedName("headerCount")
    public int headerCount;
    @SerializedName("tasks")
    public List<InboxNotification> tasks;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.approvalsInboxCount);
        dest.writeInt(this.inboxCount);
        dest.writeInt(this.savedForLaterCount);
        dest.writeInt(this.sharedInboxCount);
        dest.writeInt(this.headerCount);
        // writeTypedList writes the size, then each element through its own writeToParcel. A null
        // list is written as -1, for which createTypedArrayList returns null, so null and empty
        // stay distinct.
        dest.writeTypedList(this.tasks);
    }

    public void readFromParcel(Parcel source) {
        this.approvalsInboxCount = source.readInt();
        this.inboxCount = source.readInt();
        this.savedForLaterCount = source.readInt();
        this.sharedInboxCount = source.readInt();
        this.headerCount = source.readInt();
        // createTypedArrayList builds each element with InboxNotification.CREATOR, so that class's
        // write and read orders must also agree.
        this.tasks = source.createTypedArrayList(InboxNotification.CREATOR);
    }

    public HomeInboxData() {
    }

    protected HomeInboxData(Parcel in) {
        this.approvalsInboxCount = in.readInt();
        this.inboxCount = in.readInt();
        this.savedForLaterCount = in.readInt();
        this.sharedInboxCount = in.readInt();
        this.headerCount = in.readInt();
        this.tasks = in.createTypedArrayList(InboxNotification.CREATOR);
    }

    public static final Parcelable.Creator<HomeInboxData> CREATOR = new Parcelable.Creator<HomeInboxData>() {
        @Override
        public HomeInboxData createFromParcel(Parcel source) {
            return new HomeInboxData(source);
        }

        @Override
        public HomeInboxData[] newArray(int size) {
            return new HomeInboxData[size];
        }
    };
}
