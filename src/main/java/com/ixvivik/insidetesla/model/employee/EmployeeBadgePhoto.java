/*
 * Pairs an employee's numeric id with a photo-exists value kept as a string. Gson reads the id
 * from the JSON key employeeID, and both fields are copied through a Parcel after the superclass's
 * own data.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class EmployeeBadgePhoto extends BaseModel {
    @SerializedName("employeeID")
    public int employeeId;
    /**
     * Carried as text, not as a boolean, and passed through writeString and readString unchanged,
     * null included.
     */
    @SerializedName("isPhotoExists")
    public String isPhotoExists;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The id is a primitive int, so it is written with writeInt and can never come back as
        // null.
        dest.writeInt(this.employeeId);
        dest.writeString(this.isPhotoExists);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.employeeId = source.readInt();
        this.isPhotoExists = source.readString();
    }

    public EmployeeBadgePhoto() {
    }

    protected EmployeeBadgePhoto(Parcel in) {
        super(in);
        this.employeeId = in.readInt();
        this.isPhotoExists = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmployeeBadgePhoto> CREATOR = new Creator<EmployeeBadgePhoto>() {
        @Override
        public EmployeeBadgePhoto createFromParcel(Parcel source) {
            return new EmployeeBadgePhoto(source);
        }

        @Override
        public EmployeeBadgePhoto[] newArray(int size) {
            return new EmployeeBadgePhoto[size];
        }
    };
}
