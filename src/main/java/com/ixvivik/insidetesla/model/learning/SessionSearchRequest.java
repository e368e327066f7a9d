/*
 * Carries the filters and paging settings of a learning session search, serialized by Gson under
 * the annotated names and writable to an Android Parcel. writeToParcel writes, in order, two
 * strings, three string lists, the date range map, a nullable Boolean, flags and page numbers. The
 * parcel constructor and readFromParcel read that same layout in the same order. A change to one
 * of the three methods has to be made in the other two.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionSearchRequest implements Parcelable {

    @SerializedName("searchParam")
    public String searchParam;

    @SerializedName("eventType")
    public String eventType;

    /**
     * The three lists go through writeStringList and createStringArrayList, which keep a null list
     * null and give an ArrayList otherwise.
     */
    @SerializedName("departments")
    public List<String> departments;

    @SerializedName("instructors")
    public List<String> instructors;

    @SerializedName("statuses")
    public List<String> statuses;

    /**
     * Keys and values are plain strings; nothing in this class checks which keys are present.
     */
    @SerializedName("dateRange")
    public Map<String, String> dateRange;

    /**
     * Boxed so it can be left null, unlike the primitive flags below, which always hold true or
     * false.
     */
    @SerializedName("isAvailableToExternal")
    public Boolean isAvailableToExternal;

    @SerializedName("isMyCourse")
    public boolean isMyCourse;

    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("employeeUserName")
    public String employeeUserName;

    /**
     * pageSize and page are parceled as raw ints and are not checked or bounded here.
     */
    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("page")
    public int page;

    @SerializedName("isAdmin")
    public boolean isAdmin;

    @SerializedName("excludeFullSessions")
    public boolean excludeFullSessions;

    public SessionSearchRequest() {
    }

    protected SessionSearchRequest(Parcel in) {
        this.searchParam = in.readString();
        this.eventType = in.readString();
        this.departments = in.createStringArrayList();
        this.instructors = in.createStringArrayList();
        this.statuses = in.createStringArrayList();
        // The map is stored as a count followed by key and value pairs. A count of 0 gives an
        // empty map; a count of -1 gives null.
        int dateRangeSize = in.readInt();
        // Example: a map with two entries is read from a count of 2 followed by four strings, two
        // keys and two values, into a HashMap sized for two.
        this.dateRange = dateRangeSize < 0 ? null : new HashMap<>(dateRangeSize);
        for (int i = 0; i < dateRangeSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.dateRange.put(key, value);
        }
        // The cast undoes writeValue, which keeps a null Boolean distinct from false.
        this.isAvailableToExternal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isMyCourse = in.readByte() != 0;
        this.employeeId = in.readString();
        this.employeeUserName = in.readString();
        this.pageSize = in.readInt();
        this.page = in.readInt();
        this.isAdmin = in.readByte() != 0;
        this.excludeFullSessions = in.readByte() != 0;
    }

    public static final Creator<SessionSearchRequest> CREATOR = new Creator<SessionSearchRequest>() {
        @Override
        public SessionSearchRequest createFromParcel(Parcel source) {
            return new SessionSearchRequest(source);
        }

        @Override
        public SessionSearchRequest[] newArray(int size) {
            return new SessionSearchRequest[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchParam);
        dest.writeString(this.eventType);
        dest.writeStringList(this.departments);
        dest.writeStringList(this.instructors);
        dest.writeStringList(this.statuses);
        // A null dateRange writes only the count -1. An empty map
        // writes only the count 0.
        dest.writeInt(this.dateRange == null ? -1 : this.dateRange.size());
        if (this.dateRange != null) {
            // Entries come out in whatever order the map gives; the reader rebuilds a HashMap from
            // the pairs, so it does not depend on that order.
            for (Map.Entry<String, String> entry: this.dateRange.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeValue(this.isAvailableToExternal);
        dest.writeByte(this.isMyCourse ? (byte) 1 : (byte) 0);
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeUserName);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.page);
        dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.excludeFullSessions ? (byte) 1 : (byte) 0);
    }

    /**
     * Replaces every field of this instance following the same layout as the parcel constructor,
     * including the -1 count that leaves dateRange null.
     */
    public void readFromParcel(Parcel source) {
        this.searchParam = source.readString();
        this.eventType = source.readString();
        this.departments = source.createStringArrayList();
        this.instructors = source.createStringArrayList();
        this.statuses = source.createStringArrayList();
        int dateRangeSize = source.readInt();
        this.dateRange = dateRangeSize < 0 ? null : new HashMap<>(dateRangeSize);
        for (int i = 0; i < dateRangeSize; i++) {
            String key = source.readString();
            String value = source.readString();
            this.dateRange.put(key, value);
        }
        this.isAvailableToExternal = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.isMyCourse = source.readByte() != 0;
        this.employeeId = source.readString();
        this.employeeUserName = source.readString();
        this.pageSize = source.readInt();
        this.page = source.readInt();
        this.isAdmin = source.readByte() != 0;
        this.excludeFullSessions = source.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }
}
