/*
 * Holds calendar options together with holidays grouped under string keys, as Gson fills them, and
 * flattens both into a Parcel. The list is written as a typed list. The map is written as its
 * entry count, followed by each key and its typed holiday list. readFromParcel and the Parcel
 * constructor read the count first, then rebuild a HashMap with exactly that many key/list pairs.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.organization.Holiday;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarOptionsResponse implements Parcelable {
    @SerializedName("calendarOptions")
    public List<CalendarOptions> calendarOptions;
    @SerializedName("holidays")
    public Map<String, List<Holiday>> holidays;


    public CalendarOptionsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.calendarOptions);
        // holidays must be non-null here because its size is read directly. For a map with keys
        // "a" and "b", the parcel holds 2, "a", the list for "a", "b", the list for "b", in the
        // map's iteration order.
        dest.writeInt(this.holidays.size());
        for (Map.Entry<String, List<Holiday>> entry : this.holidays.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    public void readFromParcel(Parcel source) {
        this.calendarOptions = source.createTypedArrayList(CalendarOptions.CREATOR);
        int holidaysSize = source.readInt();
        // The HashMap is sized from the written count. The loop reads exactly holidaysSize pairs,
        // so the count and the pairs written must match, or the reads drift.
        this.holidays = new HashMap<String, List<Holiday>>(holidaysSize);
        for (int i = 0; i < holidaysSize; i++) {
            String key = source.readString();
            List<Holiday> value = source.createTypedArrayList(Holiday.CREATOR);
            this.holidays.put(key, value);
        }
    }

    protected CalendarOptionsResponse(Parcel in) {
        this.calendarOptions = in.createTypedArrayList(CalendarOptions.CREATOR);
        int holidaysSize = in.readInt();
        this.holidays = new HashMap<String, List<Holiday>>(holidaysSize);
        for (int i = 0; i < holidaysSize; i++) {
            String key = in.readString();
            List<Holiday> value = in.createTypedArrayList(Holiday.CREATOR);
            this.holidays.put(key, value);
        }
    }

    /**
     * Parcel rebuilds responses through this field, which delegates to the Parcel constructor
     * above.
     */
    public static final Parcelable.Creator<CalendarOptionsResponse> CREATOR = new Parcelable.Creator<CalendarOptionsResponse>() {
        @Override
        public CalendarOptionsResponse createFromParcel(Parcel source) {
            return new CalendarOptionsResponse(source);
        }

        @Override
        public CalendarOptionsResponse[] newArray(int size) {
            return new CalendarOptionsResponse[size];
        }
    };
}
