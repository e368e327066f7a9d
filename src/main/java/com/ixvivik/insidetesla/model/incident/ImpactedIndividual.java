/*
 * Describes one person involved in an incident report: identity, employer, status, contact and
 * licence details, all as strings. Gson fills it from JSON, and IncidentForm holds a list of them.
 * It is also Parcelable, so writeToParcel and the Parcel constructor carry all eighteen fields in
 * one shared order.
 */
package com.ixvivik.insidetesla.model.incident;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImpactedIndividual implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("referenceNumber")
    public String referenceNumber;

    @SerializedName("description")
    public String description;

    @SerializedName("involvementType")
    public String involvementType;

    @SerializedName("individualType")
    public String individualType;

    /**
     * The three name parts are stored separately; nothing here joins them or handles an absent
     * middle name.
     */
    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("employeeId")
    public String employeeId;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("status")
    public String status;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("teslaPointOfContact")
    public String teslaPointOfContact;
    
    public String teslaPointOfContactDisplay;

    @SerializedName("email")
    public String email;

    @SerializedName("businessTitle")
    public String businessTitle;

    @SerializedName("region")
    public String region;

    @SerializedName("driversLicense")
    public String driversLicense;
    
    public ImpactedIndividual() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eighteen strings in declaration order; Parcel.writeString accepts null, so
        // unset fields need no guard.
        dest.writeString(this.id);
        dest.writeString(this.referenceNumber);
        dest.writeString(this.description);
        dest.writeString(this.involvementType);
        dest.writeString(this.individualType);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.employeeId);
        dest.writeString(this.companyName);
        dest.writeString(this.status);
        dest.writeString(this.createdBy);
        dest.writeString(this.teslaPointOfContact);
        dest.writeString(this.teslaPointOfContactDisplay);
        dest.writeString(this.email);
        dest.writeString(this.businessTitle);
        dest.writeString(this.region);
        dest.writeString(this.driversLicense);
    }

    /**
     * Reads the strings back in the exact order they were written. If one read went missing, every
     * later field would take its predecessor's value: without the display-field read, email would
     * get the display value, businessTitle would get the email, and so on.
     */
    protected ImpactedIndividual(Parcel in) {
        this.id = in.readString();
        this.referenceNumber = in.readString();
        this.description = in.readString();
        this.involvementType = in.readString();
        this.individualType = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.employeeId = in.readString();
        this.companyName = in.readString();
        this.status = in.readString();
        this.createdBy = in.readString();
        this.teslaPointOfContact = in.readString();
        this.teslaPointOfContactDisplay = in.readString();
        this.email = in.readString();
        this.businessTitle = in.readString();
        this.region = in.readString();
        this.driversLicense = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, including for lists of these
     * records.
     */
    public static final Parcelable.Creator<ImpactedIndividual> CREATOR = new Parcelable.Creator<ImpactedIndividual>() {
        @Override
        public ImpactedIndividual createFromParcel(Parcel source) {
            return new ImpactedIndividual(source);
        }

        @Override
        public ImpactedIndividual[] newArray(int size) {
            return new ImpactedIndividual[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
