/*
 * Carries the settings for a date picker across a Parcel: a Date, dateString, a format string and
 * the canChangeMonth flag. The Date is stored as epoch milliseconds, with -1 for null, followed by
 * the two strings and the flag byte. Both readers take the values back in that same order.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DatePickerSettings implements Parcelable {
    
    public Date date;
    public String dateString;
    public String format;
    public boolean canChangeMonth;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null Date and any other value is the millisecond time, so 0 becomes new
        // Date(0) on read.
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeString(this.dateString);
        dest.writeString(this.format);
        dest.writeByte(this.canChangeMonth ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance using the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        long tmpDate = source.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.dateString = source.readString();
        this.format = source.readString();
        this.canChangeMonth = source.readByte() != 0;
    }

    public DatePickerSettings() {
    }

    protected DatePickerSettings(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.dateString = in.readString();
        this.format = in.readString();
        this.canChangeMonth = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DatePickerSettings> CREATOR = new Parcelable.Creator<DatePickerSettings>() {
        @Override
        public DatePickerSettings createFromParcel(Parcel source) {
            return new DatePickerSettings(source);
        }

        @Override
        public DatePickerSettings[] newArray(int size) {
            return new DatePickerSettings[size];
        }
    };
}
