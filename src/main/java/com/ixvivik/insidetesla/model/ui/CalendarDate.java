/*
 * Describes one calendar day, made up of a Date, an EmployeeSchedule and a status enum, and packs
 * them into a Parcel. The Date is written as epoch milliseconds with -1 for null, the schedule as
 * a nested Parcelable, and the status as its ordinal with -1 for null. readFromParcel and the
 * Parcel constructor decode this same layout in the same order.
 */
package com.ixvivik.insidetesla.model.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.CalendarDateStatusType;
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule;

import java.util.Date;

public class CalendarDate implements Parcelable {
    public Date date;
    public EmployeeSchedule employeeSchedule;
    public CalendarDateStatusType statusType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getTime gives milliseconds since the epoch, so a date at 1000 ms is written as 1000 and
        // read back as new Date(1000).
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeParcelable(this.employeeSchedule, flags);
        dest.writeInt(this.statusType == null ? -1 : this.statusType.ordinal());
    }

    public void readFromParcel(Parcel source) {
        long tmpDate = source.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.employeeSchedule = source.readParcelable(EmployeeSchedule.class.getClassLoader());
        int tmpStatusType = source.readInt();
        // values()[n] picks the constant by position, so the order of CalendarDateStatusType's
        // constants must be the same when the parcel is read.
        this.statusType = tmpStatusType == -1 ? null : CalendarDateStatusType.values()[tmpStatusType];
    }

    public CalendarDate() {
    }

    protected CalendarDate(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.employeeSchedule = in.readParcelable(EmployeeSchedule.class.getClassLoader());
        int tmpStatusType = in.readInt();
        this.statusType = tmpStatusType == -1 ? null : CalendarDateStatusType.values()[tmpStatusType];
    }

    public static final Parcelable.Creator<CalendarDate> CREATOR = new Parcelable.Creator<CalendarDate>() {
        @Override
        public CalendarDate createFromParcel(Parcel source) {
            return new CalendarDate(source);
        }

        @Override
        public CalendarDate[] newArray(int size) {
            return new CalendarDate[size];
        }
    };
}
