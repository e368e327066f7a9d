/*
 * Holds a manager's display name and employee ID as Gson maps them from JSON, and carries them
 * between components as a Parcelable. writeToParcel writes the name first and the ID second. The
 * constructor and readFromParcel read them in that order, so changing the order on one side alone
 * would put the ID in the name field.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrganizationLevel implements Parcelable {
    @SerializedName("managerDisplayName")
    public String managerDisplayName;
    /**
     * The JSON key managerEmployeeID, with a capital ID, maps to the field managerEmployeeId.
     */
    @SerializedName("managerEmployeeID")
    public String managerEmployeeId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.managerDisplayName);
        dest.writeString(this.managerEmployeeId);
    }

    /**
     * Overwrites both fields of an existing instance, in the same order the constructor reads
     * them.
     */
    public void readFromParcel(Parcel source) {
        this.managerDisplayName = source.readString();
        this.managerEmployeeId = source.readString();
    }

    public OrganizationLevel() {
    }

    protected OrganizationLevel(Parcel in) {
        this.managerDisplayName = in.readString();
        this.managerEmployeeId = in.readString();
    }

    public static final Parcelable.Creator<OrganizationLevel> CREATOR = new Parcelable.Creator<OrganizationLevel>() {
        @Override
        public OrganizationLevel createFromParcel(Parcel source) {
            return new OrganizationLevel(source);
        }

        @Override
        public OrganizationLevel[] newArray(int size) {
            return new OrganizationLevel[size];
        }
    };
}
