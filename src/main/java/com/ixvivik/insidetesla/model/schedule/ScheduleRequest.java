/*
 * Carries the filters of a schedule query: several ways to pick employees (single ids, a team
 * filter and id lists), a date range held as strings, flags for which kinds of entries to include,
 * plan type ids and a nested dashboard object. Gson maps each field to the JSON key in its
 * annotation, and Parcelable lets the request travel between Android components. writeToParcel,
 * the Parcel constructor and readFromParcel must all handle the fields in one identical order,
 * which is not the declaration order.
 */
package com.ixvivik.insidetesla.model.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.workSchedule.SchedulingDashboard;

import java.util.List;

public class ScheduleRequest implements Parcelable {


	@SerializedName("managerView")
	public boolean managerView;

	@SerializedName("employeeID")
	public String employeeId;

	@SerializedName("managerEmployeeID")
	public String managerEmployeeId;
	@SerializedName("teamFilter")
	public String teamFilter;

	@SerializedName("teamEmpIds")
	public List<String> teamEmpIds;

	@SerializedName("startDate")
	public String startDate;

	@SerializedName("endDate")
	public String endDate;

	@SerializedName("includeSchedule")
	public boolean includeSchedule;

	@SerializedName("includeTimeOff")
	public boolean includeTimeOff;

	@SerializedName("includeUnavailability")
	public boolean includeUnavailability;

	@SerializedName("employeeIds")
	public List<String> employeeIds;

	/**
	 * Gson binds by this key, not by the field name, so changing the key string breaks the mapping
	 * while renaming the field does not.
	 */
	@SerializedName("getSchedulingDashboardDTO")
	public SchedulingDashboard schedulingDashboard;

	@SerializedName("workforcePlanTypeIDs")
	public int[] workforcePlanTypeIds;



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
		// employeeIds is written right after teamEmpIds; a new field must go in the same place in
		// all three methods, or every later value is read into the wrong field.
		dest.writeByte(this.managerView ? (byte) 1 : (byte) 0);
		dest.writeString(this.employeeId);
		dest.writeString(this.managerEmployeeId);
		dest.writeString(this.teamFilter);
		dest.writeStringList(this.teamEmpIds);
		dest.writeStringList(this.employeeIds);
		dest.writeString(this.startDate);
		dest.writeString(this.endDate);
		dest.writeByte(this.includeSchedule ? (byte) 1 : (byte) 0);
		dest.writeByte(this.includeTimeOff ? (byte) 1 : (byte) 0);
		dest.writeByte(this.includeUnavailability ? (byte) 1 : (byte) 0);
		dest.writeIntArray(this.workforcePlanTypeIds);
		dest.writeParcelable(this.schedulingDashboard, flags);
	}

	/**
	 * Refills an existing instance with exactly the steps of the Parcel constructor, so the two
	 * must be changed together.
	 */
	public void readFromParcel(Parcel source) {
		this.managerView = source.readByte() != 0;
		this.employeeId = source.readString();
		this.managerEmployeeId = source.readString();
		this.teamFilter = source.readString();
		this.teamEmpIds = source.createStringArrayList();
		this.employeeIds = source.createStringArrayList();
		this.startDate = source.readString();
		this.endDate = source.readString();
		this.includeSchedule = source.readByte() != 0;
		this.includeTimeOff = source.readByte() != 0;
		this.includeUnavailability = source.readByte() != 0;
		this.workforcePlanTypeIds = source.createIntArray();
		// The nested dashboard is read with its own class's loader so the Parcel can instantiate
		// it.
		this.schedulingDashboard = source.readParcelable(SchedulingDashboard.class.getClassLoader());
	}

	public ScheduleRequest() {
	}

	protected ScheduleRequest(Parcel in) {
		this.managerView = in.readByte() != 0;
		this.employeeId = in.readString();
		this.managerEmployeeId = in.readString();
		this.teamFilter = in.readString();
		this.teamEmpIds = in.createStringArrayList();
		this.employeeIds = in.createStringArrayList();
		this.startDate = in.readString();
		this.endDate = in.readString();
		this.includeSchedule = in.readByte() != 0;
		this.includeTimeOff = in.readByte() != 0;
		this.includeUnavailability = in.readByte() != 0;
		this.workforcePlanTypeIds = in.createIntArray();
		this.schedulingDashboard = in.readParcelable(SchedulingDashboard.class.getClassLoader());
	}

	public static final Parcelable.Creator<ScheduleRequest> CREATOR = new Parcelable.Creator<ScheduleRequest>() {
		@Override
		public ScheduleRequest createFromParcel(Parcel source) {
			return new ScheduleRequest(source);
		}

		@Override
		public ScheduleRequest[] newArray(int size) {
			return new ScheduleRequest[size];
		}
	};
}
