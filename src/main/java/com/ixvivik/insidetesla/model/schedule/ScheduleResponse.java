/*
 * Holds the result of a schedule query: the schedules with their summary, a list of footer
 * summaries and the team's time-off details. Gson binds them from JSON keys, and Parcelable lets
 * the result be passed between components. The parcel order is schedulesAndSummary, then timeOffs,
 * then footerSummary, and both readers must follow it.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.timeOff.ManagerTeamTimeOffDetail;

import java.util.List;

public class ScheduleResponse implements Parcelable {

	@SerializedName("schedulesAndSummary")
	public SchedulesWithSummary schedulesAndSummary;

	@SerializedName("footerSummary")
	public List<FooterSummary> footerSummary;

	@SerializedName("timeOffs")
	public ManagerTeamTimeOffDetail timeOffs;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.schedulesAndSummary, flags);
		dest.writeParcelable(this.timeOffs, flags);
		// A typed list writes no class name per element, so it is read back with
		// FooterSummary.CREATOR and every element must be a FooterSummary.
		dest.writeTypedList(this.footerSummary);
	}

	/**
	 * Repeats the Parcel constructor on an existing instance; keep both in step with
	 * writeToParcel.
	 */
	public void readFromParcel(Parcel source) {
		this.schedulesAndSummary = source.readParcelable(SchedulesWithSummary.class.getClassLoader());
		this.timeOffs = source.readParcelable(ManagerTeamTimeOffDetail.class.getClassLoader());
		this.footerSummary = source.createTypedArrayList(FooterSummary.CREATOR);
	}

	public ScheduleResponse() {
	}

	protected ScheduleResponse(Parcel in) {
		this.schedulesAndSummary = in.readParcelable(SchedulesWithSummary.class.getClassLoader());
		this.timeOffs = in.readParcelable(ManagerTeamTimeOffDetail.class.getClassLoader());
		this.footerSummary = in.createTypedArrayList(FooterSummary.CREATOR);
	}

	public static final Parcelable.Creator<ScheduleResponse> CREATOR = new Parcelable.Creator<ScheduleResponse>() {
		@Override
		public ScheduleResponse createFromParcel(Parcel source) {
			return new ScheduleResponse(source);
		}

		@Override
		public ScheduleResponse[] newArray(int size) {
			return new ScheduleResponse[size];
		}
	};
}
