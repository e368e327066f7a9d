/*
 * Carries the filter settings and identity fields of a scheduling dashboard query. Gson maps it to
 * and from JSON through the SerializedName keys, and it travels between Android components as a
 * Parcelable. writeToParcel, the Parcel constructor and readFromParcel all walk one fixed field
 * order, which differs from the declaration order. A field added, removed or moved in one of the
 * three must be changed the same way in the other two.
 */
package com.ixvivik.insidetesla.model.workSchedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SchedulingDashboard implements Parcelable {
    @SerializedName("localTime")
    public String localTime;

    @SerializedName("managerID")
    public String managerId;

    @SerializedName("isManager")
    public boolean isManager;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    /**
     * These Integer lists use the untyped writeList/readList pair, so each element is written with
     * its own type tag; employeeIds uses the string-specific pair instead.
     */
    @SerializedName("orgEntityIDs")
    public List<Integer> orgEntityIds;

    @SerializedName("workforcePlanTypeIDs")
    public List<Integer> workforcePlanTypeIds;

    @SerializedName("employeeIDs")
    public List<String> employeeIds;

    @SerializedName("getPublishedAndCancelled")
    public boolean getPublishedAndCancelled;

    @SerializedName("getOnlyVolunteersForConfirmation")
    public boolean getOnlyVolunteersForConfirmation;

    /**
     * No-argument constructor for Gson, and for callers that fill the public fields directly.
     */
    public SchedulingDashboard(){}


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.managerId);
        // Booleans go out as one byte, 1 for true and 0 for false; the reads treat any non-zero
        // byte as true.
        dest.writeByte(this.isManager ? (byte)1 : (byte)0);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // localTime is declared first but written fifth, and both reads take it in that same fifth
        // slot.
        dest.writeString(this.localTime);
        dest.writeList(this.orgEntityIds);
        dest.writeList(this.workforcePlanTypeIds);
        dest.writeStringList(this.employeeIds);
        dest.writeByte(this.getPublishedAndCancelled ? (byte)1 : (byte)0);
        dest.writeByte(this.getOnlyVolunteersForConfirmation ? (byte)1 : (byte)0);
    }

    /**
     * Refills an existing instance in the order writeToParcel used. It repeats the Parcel
     * constructor step for step, so a change to one must be copied to the other.
     */
    public void readFromParcel(Parcel source) {
        this.managerId = source.readString();
        this.isManager = source.readByte() != 0;
        this.startDate = source.readString();
        this.endDate = source.readString();
        this.localTime = source.readString();
        // A fresh list is allocated before readList fills it, so after reading both integer id
        // lists are non-null, even when empty; employeeIds takes whatever createStringArrayList
        // returns.
        this.orgEntityIds = new ArrayList<Integer>();
        source.readList(this.orgEntityIds, Integer.class.getClassLoader());
        this.workforcePlanTypeIds = new ArrayList<Integer>();
        source.readList(this.workforcePlanTypeIds, Integer.class.getClassLoader());
        this.employeeIds = source.createStringArrayList();
        this.getPublishedAndCancelled = source.readByte() != 0;
        this.getOnlyVolunteersForConfirmation = source.readByte() != 0;
    }

    /**
     * Used by CREATOR to rebuild an instance. A Parcel holds no field names, so reading out of the
     * write order would shift every later value into the wrong field.
     */
    protected SchedulingDashboard(Parcel in) {
        this.managerId = in.readString();
        this.isManager = in.readByte() != 0;
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.localTime = in.readString();
        this.orgEntityIds = new ArrayList<Integer>();
        in.readList(this.orgEntityIds, Integer.class.getClassLoader());
        this.workforcePlanTypeIds = new ArrayList<Integer>();
        in.readList(this.workforcePlanTypeIds, Integer.class.getClassLoader());
        this.employeeIds = in.createStringArrayList();
        this.getPublishedAndCancelled = in.readByte() != 0;
        this.getOnlyVolunteersForConfirmation = in.readByte() != 0;
    }

    /**
     * Framework entry point for unparcelling; newArray only sizes an array whose slots start as
     * null.
     */
    public static final Parcelable.Creator<SchedulingDashboard> CREATOR = new Parcelable.Creator<SchedulingDashboard>() {
        @Override
        public SchedulingDashboard createFromParcel(Parcel source) {
            return new SchedulingDashboard(source);
        }

        @Override
        public SchedulingDashboard[] newArray(int size) {
            return new SchedulingDashboard[size];
        }
    };
}
