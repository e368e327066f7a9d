/*
 * Full employee profile built on EmployeeBasic: manager links, job and title data, location,
 * country, worker type codes, counts, organization levels, manager levels and permission strings.
 * Gson fills the fields from the JSON keys shown. For the Parcel, writeToParcel first lets
 * EmployeeBasic write its twelve strings, then appends these fields in a long fixed sequence that
 * readFromParcel and the Parcel constructor must both follow exactly. Each field type uses a
 * matching Parcel call: strings, one byte per boolean, floats, tagged values for nullable
 * Integers, typed lists for organization levels and string lists for the two string collections.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//Extends EmployeeBasic with more detailed fields.
public class EmployeeDetail extends EmployeeBasic {

    @SerializedName("managerName")
    public String managerName;
    @SerializedName("managerID")
    public String managerId;
    @SerializedName("employeeTitle")
    public String employeeTitle;
    @SerializedName("employeeEmail")
    public String employeeEmail;
    @SerializedName("locationCode")
    public String locationCode;
    @SerializedName("timeZone")
    public String timeZone;
    @SerializedName("primaryLocation")
    public String primaryLocation;
    /**
     * Primitive booleans and floats stay false and 0 when the JSON has no such key, so after a
     * round trip an absent value cannot be told apart from false or zero.
     */
    @SerializedName("isManagerOfManager")
    public boolean isManagerOfManager;
    @SerializedName("regionCode")
    public String regionCode;
    @SerializedName("hireDate")
    public String hireDate;
    @SerializedName("jobCode")
    public String jobCode;
    @SerializedName("jobTitle")
    public String jobTitle;
    @SerializedName("jobProfileStartDate")
    public String jobProfileStartDate;
    @SerializedName("jobTitle2")
    public String jobTitle2;
    @SerializedName("businessTitle2")
    public String businessTitle2;
    @SerializedName("isManager")
    public boolean isManager;
    @SerializedName("isTeamLead")
    public boolean isTeamLead;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("entityCode")
    public String entityCode;
    @SerializedName("sioCode")
    public String sioCode;
    @SerializedName("primaryLocationCode")
    public String primaryLocationCode;
    /**
     * Hours are a float; writeFloat and readFloat keep the value exactly, so 37.5 comes back as
     * 37.5.
     */
    @SerializedName("locationWeeklyHours")
    public float locationWeeklyHours;
    @SerializedName("costCenterDesc")
    public String costCenterDesc;
    @SerializedName("jobFile")
    public String jobFile;
    @SerializedName("geoLocation")
    public String geoLocation;
    @SerializedName("countryName")
    public String countryName;
    @SerializedName("countryCode")
    public String countryCode;
    /**
     * A boxed Integer rather than an int, so a missing value stays null. It is parceled with
     * writeValue, which stores a type tag before the number, so null comes back as null.
     */
    @SerializedName("employeeTypeID")
    public Integer employeeTypeId;
    /**
     * Unlike employeeTypeId, this id arrives as a string and is parceled with writeString.
     */
    @SerializedName("workerTypeID")
    public String workerTypeId;
    @SerializedName("contingentWorkerTypeID")
    public Integer contingentWorkerTypeId;
    @SerializedName("contingentWorkerTypeCode")
    public String contingentWorkerTypeCode;
    @SerializedName("contSupplier")
    public String contSupplier;
    @SerializedName("fromWhichMerger")
    public String fromWhichMerger;
    /**
     * A nullable count: null stays distinct from 0 through both Gson and the Parcel.
     */
    @SerializedName("numOfReportees")
    public Integer numOfReportees;
    @SerializedName("profilePicture")
    public String profilePicture;
    @SerializedName("workerPreviousId")
    public String workerPreviousId;
    /**
     * OrganizationLevel must be Parcelable, since its elements are written with writeTypedList and
     * rebuilt with its CREATOR. A null list is written as a marker and comes back as null.
     */
    @SerializedName("organizationLevels")
    public List<OrganizationLevel> organizationLevels;
    @SerializedName("managerEmployeeID")
    public String managerEmployeeId;
    @SerializedName("managerFirstName")
    public String managerFirstName;
    @SerializedName("managerLastName")
    public String managerLastName;
    @SerializedName("managementLevel")
    public String managementLevel;
    @SerializedName("hierarchy")
    public String hierarchy;
    @SerializedName("scheduledWeeklyHours")
    public float scheduledWeeklyHours;
    /**
     * Plain string lists, parceled with writeStringList and rebuilt with createStringArrayList,
     * which returns an ArrayList, or null for a null list.
     */
    @SerializedName("managerLevels")
    public List<String> managerLevels;
    /**
     * The field name differs from the JSON key securityPermission; the field can be renamed safely
     * for Gson only if the annotation keeps that key.
     */
    @SerializedName("securityPermission")
    public List<String> permissionList;
    @SerializedName("badgeId")
    public String badgeId;

    @SerializedName("reportingEmployeeID")
    public String reportingEmployeeId;
    @SerializedName("employeeStatusID")
    public Integer employeeStatusId; //Status Id maybe null

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run first: EmployeeBasic's twelve strings lead the Parcel, and both readers call
        // super before reading anything of their own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.managerName);
        dest.writeString(this.managerId);
        dest.writeString(this.employeeTitle);
        dest.writeString(this.employeeEmail);
        dest.writeString(this.locationCode);
        dest.writeString(this.timeZone);
        dest.writeString(this.primaryLocation);
        // Each boolean takes one byte, 1 for true and 0 for false; readers treat any nonzero byte
        // as true.
        dest.writeByte(this.isManagerOfManager ? (byte) 1 : (byte) 0);
        dest.writeString(this.regionCode);
        dest.writeString(this.hireDate);
        dest.writeString(this.jobCode);
        dest.writeString(this.jobTitle);
        dest.writeString(this.jobProfileStartDate);
        dest.writeString(this.jobTitle2);
        dest.writeString(this.businessTitle2);
        dest.writeByte(this.isManager ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTeamLead ? (byte) 1 : (byte) 0);
        dest.writeString(this.middleName);
        dest.writeString(this.entityCode);
        dest.writeString(this.sioCode);
        dest.writeString(this.primaryLocationCode);
        dest.writeFloat(this.locationWeeklyHours);
        dest.writeString(this.costCenterDesc);
        dest.writeString(this.jobFile);
        dest.writeString(this.geoLocation);
        dest.writeString(this.countryName);
        dest.writeString(this.countryCode);
        // Pairs with readValue on the read side. Replacing it with writeInt would throw a
        // NullPointerException when unboxing a null value and would shift every later field.
        dest.writeValue(this.employeeTypeId);
        dest.writeString(this.workerTypeId);
        dest.writeValue(this.contingentWorkerTypeId);
        dest.writeString(this.contingentWorkerTypeCode);
        dest.writeString(this.contSupplier);
        dest.writeString(this.fromWhichMerger);
        dest.writeValue(this.numOfReportees);
        dest.writeString(this.profilePicture);
        dest.writeString(this.workerPreviousId);
        // A null list is stored as a marker and an empty one as length zero, so the reader gets
        // back null or an empty list to match.
        dest.writeTypedList(this.organizationLevels);
        dest.writeString(this.managerEmployeeId);
        dest.writeString(this.managerFirstName);
        dest.writeString(this.managerLastName);
        dest.writeString(this.managementLevel);
        dest.writeString(this.hierarchy);
        dest.writeFloat(this.scheduledWeeklyHours);
        dest.writeStringList(this.managerLevels);
        dest.writeStringList(this.permissionList);
        dest.writeString(this.badgeId);
        dest.writeString(this.reportingEmployeeId);
        // Last entry in the sequence; a new field must be appended after it in all three methods
        // at once.
        dest.writeValue(this.employeeStatusId);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Consumes EmployeeBasic's twelve strings, so the reads below start exactly where
        // writeToParcel began appending.
        super.readFromParcel(source);
        this.managerName = source.readString();
        this.managerId = source.readString();
        this.employeeTitle = source.readString();
        this.employeeEmail = source.readString();
        this.locationCode = source.readString();
        this.timeZone = source.readString();
        this.primaryLocation = source.readString();
        this.isManagerOfManager = source.readByte() != 0;
        this.regionCode = source.readString();
        this.hireDate = source.readString();
        this.jobCode = source.readString();
        this.jobTitle = source.readString();
        this.jobProfileStartDate = source.readString();
        this.jobTitle2 = source.readString();
        this.businessTitle2 = source.readString();
        this.isManager = source.readByte() != 0;
        this.isTeamLead = source.readByte() != 0;
        this.middleName = source.readString();
        this.entityCode = source.readString();
        this.sioCode = source.readString();
        this.primaryLocationCode = source.readString();
        this.locationWeeklyHours = source.readFloat();
        this.costCenterDesc = source.readString();
        this.jobFile = source.readString();
        this.geoLocation = source.readString();
        this.countryName = source.readString();
        this.countryCode = source.readString();
        // readValue returns Object, hence the cast. Integer's class loader is enough here because
        // the stored tag marks either a boxed integer or null.
        this.employeeTypeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.workerTypeId = source.readString();
        this.contingentWorkerTypeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.contingentWorkerTypeCode = source.readString();
        this.contSupplier = source.readString();
        this.fromWhichMerger = source.readString();
        this.numOfReportees = (Integer) source.readValue(Integer.class.getClassLoader());
        this.profilePicture = source.readString();
        this.workerPreviousId = source.readString();
        // Rebuilds each element through OrganizationLevel.CREATOR, so that class's own write and
        // read orders must also agree.
        this.organizationLevels = source.createTypedArrayList(OrganizationLevel.CREATOR);
        this.managerEmployeeId = source.readString();
        this.managerFirstName = source.readString();
        this.managerLastName = source.readString();
        this.managementLevel = source.readString();
        this.hierarchy = source.readString();
        this.scheduledWeeklyHours = source.readFloat();
        this.managerLevels = source.createStringArrayList();
        this.permissionList = source.createStringArrayList();
        this.badgeId = source.readString();
        this.reportingEmployeeId = source.readString();
        this.employeeStatusId = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public EmployeeDetail() {
    }

    /**
     * Reached through CREATOR, it copies readFromParcel line for line, with super(in) in the place
     * of super.readFromParcel, so the two must be edited together.
     */
    protected EmployeeDetail(Parcel in) {
        super(in);
        this.managerName = in.readString();
        this.managerId = in.readString();
        this.employeeTitle = in.readString();
        this.employeeEmail = in.readString();
        this.locationCode = in.readString();
        this.timeZone = in.readString();
        this.primaryLocation = in.readString();
        this.isManagerOfManager = in.readByte() != 0;
        this.regionCode = in.readString();
        this.hireDate = in.readString();
        this.jobCode = in.readString();
        this.jobTitle = in.readString();
        this.jobProfileStartDate = in.readString();
        this.jobTitle2 = in.readString();
        this.businessTitle2 = in.readString();
        this.isManager = in.readByte() != 0;
        this.isTeamLead = in.readByte() != 0;
        this.middleName = in.readString();
        this.entityCode = in.readString();
        this.sioCode = in.readString();
        this.primaryLocationCode = in.readString();
        this.locationWeeklyHours = in.readFloat();
        this.costCenterDesc = in.readString();
        this.jobFile = in.readString();
        this.geoLocation = in.readString();
        this.countryName = in.readString();
        this.countryCode = in.readString();
        this.employeeTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workerTypeId = in.readString();
        this.contingentWorkerTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contingentWorkerTypeCode = in.readString();
        this.contSupplier = in.readString();
        this.fromWhichMerger = in.readString();
        this.numOfReportees = (Integer) in.readValue(Integer.class.getClassLoader());
        this.profilePicture = in.readString();
        this.workerPreviousId = in.readString();
        this.organizationLevels = in.createTypedArrayList(OrganizationLevel.CREATOR);
        this.managerEmployeeId = in.readString();
        this.managerFirstName = in.readString();
        this.managerLastName = in.readString();
        this.managementLevel = in.readString();
        this.hierarchy = in.readString();
        this.scheduledWeeklyHours = in.readFloat();
        this.managerLevels = in.createStringArrayList();
        this.permissionList = in.createStringArrayList();
        this.badgeId = in.readString();
        this.reportingEmployeeId = in.readString();
        this.employeeStatusId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name. A Parcel written by this class must be read with this
     * CREATOR, not with EmployeeBasic's, whose reader would stop after the twelve base strings and
     * leave the rest unread.
     */
    public static final Creator<EmployeeDetail> CREATOR = new Creator<EmployeeDetail>() {
        @Override
        public EmployeeDetail createFromParcel(Parcel source) {
            return new EmployeeDetail(source);
        }

        @Override
        public EmployeeDetail[] newArray(int size) {
            return new EmployeeDetail[size];
        }
    };
}
