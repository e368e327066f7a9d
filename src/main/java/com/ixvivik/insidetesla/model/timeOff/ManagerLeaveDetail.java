/*
 * Holds five integer counts about leave for a manager, decoded from JSON and passable as a Parcel.
 * All five are written and read with writeInt and readInt in the same order: pending manager,
 * pending HR, upcoming leaves, returning, upcoming vacation.
 */
package com.ixvivik.insidetesla.model.timeOff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ManagerLeaveDetail implements Parcelable {

    /**
     * Primitive ints: an absent JSON key leaves 0, which cannot be told apart from a real zero
     * count.
     */
    @SerializedName("pendingManagerApproval")
    public int pendingManagerApproval;

    @SerializedName("pendingHRApproval")
    public int pendingHRApproval;

    @SerializedName("upcomingLeaves")
    public int upcomingLeaves;

    @SerializedName("returningFromLeave")
    public int returningFromLeave;

    @SerializedName("upcomingVacation")
    public int upcomingVacation;

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Every field is an int, so reordering only one side would not fail; readers would silently
     * put counts in the wrong fields, for example upcomingLeaves receiving the HR count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pendingManagerApproval);
        dest.writeInt(this.pendingHRApproval);
        dest.writeInt(this.upcomingLeaves);
        dest.writeInt(this.returningFromLeave);
        dest.writeInt(this.upcomingVacation);
    }

    public void readFromParcel(Parcel source) {
        this.pendingManagerApproval = source.readInt();
        this.pendingHRApproval = source.readInt();
        this.upcomingLeaves = source.readInt();
        this.returningFromLeave = source.readInt();
        this.upcomingVacation = source.readInt();
    }

    /**
     * Gson and callers can use this no-argument constructor, and all counts then start at 0.
     */
    public ManagerLeaveDetail() {
    }

    protected ManagerLeaveDetail(Parcel in) {
        this.pendingManagerApproval = in.readInt();
        this.pendingHRApproval = in.readInt();
        this.upcomingLeaves = in.readInt();
        this.returningFromLeave = in.readInt();
        this.upcomingVacation = in.readInt();
    }

    public static final Parcelable.Creator<ManagerLeaveDetail> CREATOR = new Parcelable.Creator<ManagerLeaveDetail>() {
        @Override
        public ManagerLeaveDetail createFromParcel(Parcel source) {
            return new ManagerLeaveDetail(source);
        }

        @Override
        public ManagerLeaveDetail[] newArray(int size) {
            return new ManagerLeaveDetail[size];
        }
    };
}
