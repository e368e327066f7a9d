/*
 * Maps a group JSON object through Gson's SerializedName keys and flattens it into an Android
 * Parcel as the id, then the name, then the employee id list. writeToParcel, readFromParcel and
 * the Parcel constructor must keep that same order, because Parcel reads are positional.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InstructorGroup implements Parcelable {
    /**
     * Gson reads the JSON key instructorGroupID into this field, and a missing key leaves it at 0.
     */
    @SerializedName("instructorGroupID")
    public int instructorGroupId;

    @SerializedName("name")
    public String name;

    @SerializedName("employeeIds")
    public List<String> employeeIds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.instructorGroupId);
        dest.writeString(this.name);
        dest.writeStringList(this.employeeIds);
    }

    public void readFromParcel(Parcel source) {
        this.instructorGroupId = source.readInt();
        this.name = source.readString();
        this.employeeIds = source.createStringArrayList();
    }

    public InstructorGroup() {
    }

    protected InstructorGroup(Parcel in) {
        this.instructorGroupId = in.readInt();
        this.name = in.readString();
        this.employeeIds = in.createStringArrayList();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<InstructorGroup> CREATOR = new Parcelable.Creator<InstructorGroup>() {
        @Override
        public InstructorGroup createFromParcel(Parcel source) {
            return new InstructorGroup(source);
        }

        @Override
        public InstructorGroup[] newArray(int size) {
            return new InstructorGroup[size];
        }
    };
}
