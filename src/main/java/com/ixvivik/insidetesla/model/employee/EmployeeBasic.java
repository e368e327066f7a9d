/*
 * Core directory record for a person: names, user name, email, employee id, title, manager,
 * department, cost center and primary location, all strings mapped from JSON by Gson. The twelve
 * strings are parceled in one fixed order shared by writeToParcel, readFromParcel and the Parcel
 * constructor. EmployeeDetail extends this class and calls these methods first, so its own fields
 * follow these twelve in the Parcel.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeeBasic implements Parcelable {
    @SerializedName("displayText")
    public String displayText; //Special concatenated string that represents how this should be displayed in lists when just text is available.

    @SerializedName("userName")
    public String userName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;

    @SerializedName("email")
    public String email;
    /**
     * The JSON key is employeeID while the field is employeeId; here the id is a string, unlike
     * the int ids in the badge photo models.
     */
    @SerializedName("employeeID")
    public String employeeId;
    @SerializedName("businessTitle")
    public String businessTitle;
    @SerializedName("managerDisplayName")
    public String managerDisplayName;
    @SerializedName("departmentDisplay")
    public String departmentDisplay;
    @SerializedName("costCenter")
    public String costCenter;
    @SerializedName("primaryLocationDisplay")
    public String primaryLocationDisplay;

    /**
     * Reads over an existing instance in the same order the strings were written; EmployeeDetail
     * overrides it and calls it first.
     */
    public void readFromParcel(Parcel source) {
        this.displayText = source.readString();
        this.userName = source.readString();
        this.displayName = source.readString();
        this.firstName = source.readString();
        this.lastName = source.readString();
        this.email = source.readString();
        this.employeeId = source.readString();
        this.businessTitle = source.readString();
        this.managerDisplayName = source.readString();
        this.departmentDisplay = source.readString();
        this.costCenter = source.readString();
        this.primaryLocationDisplay = source.readString();
    }

    public EmployeeBasic() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract. Because every value is an untyped string, swapping the firstName
     * and lastName writes would make the reader put the first name into lastName without any
     * error.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(displayText);
        parcel.writeString(userName);
        parcel.writeString(displayName);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(employeeId);
        parcel.writeString(businessTitle);
        parcel.writeString(managerDisplayName);
        parcel.writeString(departmentDisplay);
        parcel.writeString(costCenter);
        parcel.writeString(primaryLocationDisplay);
    }

    protected EmployeeBasic(Parcel in) {
        this.displayText = in.readString();
        this.userName = in.readString();
        this.displayName = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.employeeId = in.readString();
        this.businessTitle = in.readString();
        this.managerDisplayName = in.readString();
        this.departmentDisplay = in.readString();
        this.costCenter = in.readString();
        this.primaryLocationDisplay = in.readString();
    }

    public static final Creator<EmployeeBasic> CREATOR = new Creator<EmployeeBasic>() {
        @Override
        public EmployeeBasic createFromParcel(Parcel source) {
            return new EmployeeBasic(source);
        }

        @Override
        public EmployeeBasic[] newArray(int size) {
            return new EmployeeBasic[size];
        }
    };
}
