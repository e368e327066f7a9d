/*
 * Holds a map from tab key to a list of InboxOption entries, parsed by Gson, and flattens it into
 * a Parcel as a count followed by key and list pairs. The readers read the count, then rebuild
 * each pair into a new HashMap, using InboxOption.CREATOR for the list items.
 */
package com.ixvivik.insidetesla.model.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InboxFilterOptions implements Parcelable {

    @SerializedName("tabOptions")
    public Map<String, List<InboxOption>> tabOptions;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tabOptions must be non-null before writing, because its size is read first. For a map
        // with tabs a and b, the Parcel gets 2, then a and its list, then b and its list.
        dest.writeInt(this.tabOptions.size());
        for (Map.Entry<String, List<InboxOption>> entry : this.tabOptions.entrySet()) {
            dest.writeString(entry.getKey());
            // Entries are written in the map's iteration order, and after reading they sit in a
            // HashMap, so no entry order is kept.
            dest.writeTypedList(entry.getValue());
        }
    }

    public void readFromParcel(Parcel source) {
        int tabOptionsSize = source.readInt();
        // The entry count only sets the HashMap's initial capacity. A count of zero gives an empty
        // map, not null.
        this.tabOptions = new HashMap<String, List<InboxOption>>(tabOptionsSize);
        for (int i = 0; i < tabOptionsSize; i++) {
            String key = source.readString();
            // Each list comes back as an ArrayList, and a list written as null comes back as null.
            ArrayList<InboxOption> value = source.createTypedArrayList(InboxOption.CREATOR);
            this.tabOptions.put(key, value);
        }
    }

    public InboxFilterOptions() {
    }

    protected InboxFilterOptions(Parcel in) {
        int tabOptionsSize = in.readInt();
        this.tabOptions = new HashMap<String, List<InboxOption>>(tabOptionsSize);
        for (int i = 0; i < tabOptionsSize; i++) {
            String key = in.readString();
            ArrayList<InboxOption> value = in.createTypedArrayList(InboxOption.CREATOR);
            this.tabOptions.put(key, value);
        }
    }

    public static final Parcelable.Creator<InboxFilterOptions> CREATOR = new Parcelable.Creator<InboxFilterOptions>() {
        @Override
        public InboxFilterOptions createFromParcel(Parcel source) {
            return new InboxFilterOptions(source);
        }

        @Override
        public InboxFilterOptions[] newArray(int size) {
            return new InboxFilterOptions[size];
        }
    };
}
