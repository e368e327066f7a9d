/*
 * Holds an employee's numeric id with an image string, filled by Gson from the JSON keys
 * employeeID and image. Both are parceled after the superclass's data, as an int followed by a
 * string.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class EmployeeGallagherBadgePhoto extends BaseModel {

    @SerializedName("employeeID")
    public int employeeId;
    /**
     * The image is kept as a single string and is never decoded or checked in this class;
     * writeString and readString copy it as is.
     */
    @SerializedName("image")
    public String image;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.employeeId);
        dest.writeString(this.image);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Superclass data comes first, in the same order writeToParcel used.
        super.readFromParcel(source);
        this.employeeId = source.readInt();
        this.image = source.readString();
    }

    public EmployeeGallagherBadgePhoto() {
    }

    protected EmployeeGallagherBadgePhoto(Parcel in) {
        super(in);
        this.employeeId = in.readInt();
        this.image = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EmployeeGallagherBadgePhoto> CREATOR = new Parcelable.Creator<EmployeeGallagherBadgePhoto>() {
        @Override
        public EmployeeGallagherBadgePhoto createFromParcel(Parcel source) {
            return new EmployeeGallagherBadgePhoto(source);
        }

        @Override
        public EmployeeGallagherBadgePhoto[] newArray(int size) {
            return new EmployeeGallagherBadgePhoto[size];
        }
    };
}
