/*
 * Pairs the calendar schedules with a footer summary limited to schedules, bound from JSON by Gson
 * and passed between components as a Parcelable. The two lists use different Parcel encodings, so
 * each reader must decode them in the same way and order as writeToParcel.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SchedulesWithSummary implements Parcelable {
	@SerializedName("schedules")
	public List<CalendarSchedule> schedules;

	@SerializedName("scheduleOnlyFooterSummary")
	public List<FooterSummary> scheduleOnlyFooterSummary;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList stores each element through the generic value path, while the footer list goes
		// through the typed path keyed on FooterSummary.CREATOR.
		dest.writeList(this.schedules);
		dest.writeTypedList(this.scheduleOnlyFooterSummary);
	}

	public void readFromParcel(Parcel source) {
		this.schedules = new ArrayList<CalendarSchedule>();
		source.readList(this.schedules, CalendarSchedule.class.getClassLoader());
		this.scheduleOnlyFooterSummary = source.createTypedArrayList(FooterSummary.CREATOR);
	}

	public SchedulesWithSummary() {
	}

	protected SchedulesWithSummary(Parcel in) {
		// readList fills a list rather than returning one, so a fresh ArrayList is created first,
		// and schedules is therefore never null after unparceling.
		this.schedules = new ArrayList<CalendarSchedule>();
		in.readList(this.schedules, CalendarSchedule.class.getClassLoader());
		this.scheduleOnlyFooterSummary = in.createTypedArrayList(FooterSummary.CREATOR);
	}

	public static final Parcelable.Creator<SchedulesWithSummary> CREATOR = new Parcelable.Creator<SchedulesWithSummary>() {
		@Override
		public SchedulesWithSummary createFromParcel(Parcel source) {
			return new SchedulesWithSummary(source);
		}

		@Override
		public SchedulesWithSummary[] newArray(int size) {
			return new SchedulesWithSummary[size];
		}
	};
}
