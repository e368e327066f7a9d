/*
 * Holds a query string and two maps from String keys to InboxFilter, and passes them through a
 * Parcel. The query is written as a string, and each map goes through Java serialization in turn.
 * readFromParcel and the Parcel constructor follow that same order.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.model.inbox.InboxFilter;

import java.util.HashMap;

public class InboxApprovalsFilterItem implements Parcelable {

    public String query;
    public HashMap<String, InboxFilter> statusTypeFilterMap;
    public HashMap<String, InboxFilter> taskTypeFilterMap;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.query);
        // writeSerializable runs standard Java serialization over the whole HashMap, so every
        // InboxFilter value in it must be Serializable or the write fails.
        dest.writeSerializable(this.statusTypeFilterMap);
        dest.writeSerializable(this.taskTypeFilterMap);
    }

    public void readFromParcel(Parcel source) {
        this.query = source.readString();
        // readSerializable returns a plain Serializable, which is why the cast is unchecked; the
        // map's key and value types are not verified here, and a null map comes back as null.
        this.statusTypeFilterMap = (HashMap<String, InboxFilter>) source.readSerializable();
        this.taskTypeFilterMap = (HashMap<String, InboxFilter>) source.readSerializable();
    }

    public InboxApprovalsFilterItem() {
    }

    protected InboxApprovalsFilterItem(Parcel in) {
        this.query = in.readString();
        this.statusTypeFilterMap = (HashMap<String, InboxFilter>) in.readSerializable();
        this.taskTypeFilterMap = (HashMap<String, InboxFilter>) in.readSerializable();
    }

    public static final Parcelable.Creator<InboxApprovalsFilterItem> CREATOR = new Parcelable.Creator<InboxApprovalsFilterItem>() {
        @Override
        public InboxApprovalsFilterItem createFromParcel(Parcel source) {
            return new InboxApprovalsFilterItem(source);
        }

        @Override
        public InboxApprovalsFilterItem[] newArray(int size) {
            return new InboxApprovalsFilterItem[size];
        }
    };
}
