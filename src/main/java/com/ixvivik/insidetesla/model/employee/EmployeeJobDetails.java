/*
 * Holds one employee's job record as Gson decodes it from JSON and carries it between Android
 * components as a Parcelable. Gson fills each public field from the JSON key named in its
 * @SerializedName, so a field keeps its default when its key is absent: null for a string, false
 * for a boolean. writeToParcel flattens the fields in a fixed order. Both the Parcel constructor,
 * which CREATOR calls, and readFromParcel read them back in that same order. Adding, removing or
 * reordering a field means changing all three methods together, or every later value lands in the
 * wrong field.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are public and mutable, and nothing checks them. Dates, hours, codes and counts are
 * all kept as the raw strings the JSON supplies, so any parsing or formatting is left to callers.
 */
public class EmployeeJobDetails implements Parcelable{
    /**
     * The JSON key employeeID, with a capital ID, maps to the field employeeId. The field can be
     * renamed freely as long as this annotation's key string still matches the incoming JSON
     * exactly.
     */
    @SerializedName("employeeID")
    public String employeeId;
    @SerializedName("employeeDisplayName")
    public String employeeDisplayName;
    @SerializedName("originalHireDate")
    public String originalHireDate;
    @SerializedName("hireDate")
    public String hireDate;
    @SerializedName("tenure")
    public String tenure;
    @SerializedName("employeeType")
    public String employeeType;
    @SerializedName("employeeStatus")
    public String employeeStatus;
    @SerializedName("terminationDate")
    public String terminationDate;
    @SerializedName("contingentWorkerType")
    public String contingentWorkerType;
    @SerializedName("agency")
    public String agency;
    @SerializedName("businessTitle")
    public String businessTitle;
    @SerializedName("jobProfileName")
    public String jobProfileName;
    @SerializedName("jobCode")
    public String jobCode;
    @SerializedName("jobProfileStartDate")
    public String jobProfileStartDate;
    @SerializedName("timeInJobProfile")
    public String timeInJobProfile;
    @SerializedName("jobFamily")
    public String jobFamily;
    @SerializedName("jobFunctionName")
    public String jobFunctionName;
    @SerializedName("managementLevel")
    public String managementLevel;
    @SerializedName("timeType")
    public String timeType;
    /**
     * The fte value is kept as text like its neighbours; no numeric conversion happens in this
     * class.
     */
    @SerializedName("fte")
    public String fte;
    @SerializedName("locationWeeklyHours")
    public String locationWeeklyHours;
    @SerializedName("defaultWeeklyHours")
    public String defaultWeeklyHours;
    @SerializedName("scheduledWeeklyHours")
    public String scheduledWeeklyHours;
    @SerializedName("locationCode")
    public String locationCode;
    @SerializedName("locationName")
    public String locationName;
    @SerializedName("assemblyLineCode")
    public String assemblyLineCode;
    @SerializedName("assemblyLine")
    public String assemblyLine;
    @SerializedName("entityName")
    public String entityName;
    @SerializedName("entityCode")
    public String entityCode;
    @SerializedName("costCenter")
    public String costCenter;
    @SerializedName("costCenterCode")
    public String costCenterCode;
    @SerializedName("sioDescription")
    public String sioDescription;
    @SerializedName("sioCode")
    public String sioCode;
    @SerializedName("payGroup")
    public String payGroup;
    @SerializedName("payGroupCode")
    public String payGroupCode;
    @SerializedName("shiftCode")
    public String shiftCode;
    @SerializedName("geo")
    public String geo;
    @SerializedName("eligibleForRehire")
    public String eligibleForRehire;
    @SerializedName("fromWhichMerger")
    public String fromWhichMerger;
    @SerializedName("workerCompCode")
    public String workerCompCode;
    /**
     * These six flags are primitives, so Gson leaves them false when their keys are missing or
     * null. Unlike the other fields, they are parceled as single bytes rather than strings.
     */
    @SerializedName("isManager")
    public boolean isManager;
    @SerializedName("isTeamLead")
    public boolean isTeamLead;
    @SerializedName("hasReportees")
    public boolean hasReportees;
    @SerializedName("canViewEmployeeJobDetailsJobTab")
    public boolean canViewEmployeeJobDetailsJobTab;
    @SerializedName("canViewEmploymentDetailJobTab")
    public boolean canViewEmploymentDetailJobTab;
    @SerializedName("canViewPayrollDetailsJobTab")
    public boolean canViewPayrollDetailsJobTab;
    @SerializedName("hrPartnerEmployeeID")
    public String hrPartnerEmployeeId;
    /**
     * The JSON key hrPartnerEmployeeName is stored in the field managerhrPartnerEmployeeNameName,
     * so code reading that value must use this field name.
     */
    @SerializedName("hrPartnerEmployeeName")
    public String managerhrPartnerEmployeeNameName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeDisplayName);
        dest.writeString(this.originalHireDate);
        dest.writeString(this.hireDate);
        dest.writeString(this.tenure);
        dest.writeString(this.employeeType);
        dest.writeString(this.employeeStatus);
        dest.writeString(this.terminationDate);
        dest.writeString(this.contingentWorkerType);
        dest.writeString(this.agency);
        dest.writeString(this.businessTitle);
        dest.writeString(this.jobProfileName);
        dest.writeString(this.jobCode);
        dest.writeString(this.jobProfileStartDate);
        dest.writeString(this.timeInJobProfile);
        dest.writeString(this.jobFamily);
        dest.writeString(this.jobFunctionName);
        dest.writeString(this.managementLevel);
        dest.writeString(this.timeType);
        dest.writeString(this.fte);
        dest.writeString(this.locationWeeklyHours);
        dest.writeString(this.defaultWeeklyHours);
        dest.writeString(this.scheduledWeeklyHours);
        dest.writeString(this.locationCode);
        dest.writeString(this.locationName);
        dest.writeString(this.assemblyLineCode);
        dest.writeString(this.assemblyLine);
        dest.writeString(this.entityName);
        dest.writeString(this.entityCode);
        dest.writeString(this.costCenter);
        dest.writeString(this.costCenterCode);
        dest.writeString(this.sioDescription);
        dest.writeString(this.sioCode);
        dest.writeString(this.payGroup);
        dest.writeString(this.payGroupCode);
        dest.writeString(this.shiftCode);
        dest.writeString(this.geo);
        dest.writeString(this.eligibleForRehire);
        dest.writeString(this.fromWhichMerger);
        dest.writeString(this.workerCompCode);
        // Each boolean becomes one byte, 1 for true and 0 for false. For example, isManager set to
        // true writes 1, and the readers turn that back into true by testing it against 0.
        dest.writeByte(this.isManager ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTeamLead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasReportees ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewEmployeeJobDetailsJobTab ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewEmploymentDetailJobTab ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canViewPayrollDetailsJobTab ? (byte) 1 : (byte) 0);
        // The HR partner strings come after the flag bytes, so each reader must also read them
        // only after its six readByte calls.
        dest.writeString(this.hrPartnerEmployeeId);
        dest.writeString(this.managerhrPartnerEmployeeNameName);
    }

    /**
     * Refills an existing instance from a parcel produced by writeToParcel, overwriting every
     * field. It mirrors the Parcel constructor step for step and must keep the same order as both.
     * CREATOR does not call it.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.employeeDisplayName = source.readString();
        this.originalHireDate = source.readString();
        this.hireDate = source.readString();
        this.tenure = source.readString();
        this.employeeType = source.readString();
        this.employeeStatus = source.readString();
        this.terminationDate = source.readString();
        this.contingentWorkerType = source.readString();
        this.agency = source.readString();
        this.businessTitle = source.readString();
        this.jobProfileName = source.readString();
        this.jobCode = source.readString();
        this.jobProfileStartDate = source.readString();
        this.timeInJobProfile = source.readString();
        this.jobFamily = source.readString();
        this.jobFunctionName = source.readString();
        this.managementLevel = source.readString();
        this.timeType = source.readString();
        this.fte = source.readString();
        this.locationWeeklyHours = source.readString();
        this.defaultWeeklyHours = source.readString();
        this.scheduledWeeklyHours = source.readString();
        this.locationCode = source.readString();
        this.locationName = source.readString();
        this.assemblyLineCode = source.readString();
        this.assemblyLine = source.readString();
        this.entityName = source.readString();
        this.entityCode = source.readString();
        this.costCenter = source.readString();
        this.costCenterCode = source.readString();
        this.sioDescription = source.readString();
        this.sioCode = source.readString();
        this.payGroup = source.readString();
        this.payGroupCode = source.readString();
        this.shiftCode = source.readString();
        this.geo = source.readString();
        this.eligibleForRehire = source.readString();
        this.fromWhichMerger = source.readString();
        this.workerCompCode = source.readString();
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel restores the
        // original value.
        this.isManager = source.readByte() != 0;
        this.isTeamLead = source.readByte() != 0;
        this.hasReportees = source.readByte() != 0;
        this.canViewEmployeeJobDetailsJobTab = source.readByte() != 0;
        this.canViewEmploymentDetailJobTab = source.readByte() != 0;
        this.canViewPayrollDetailsJobTab = source.readByte() != 0;
        this.hrPartnerEmployeeId = source.readString();
        this.managerhrPartnerEmployeeNameName = source.readString();
    }

    /**
     * Builds an empty instance whose strings are null and whose flags are false. Gson can use this
     * constructor before it sets the fields found in the JSON.
     */
    public EmployeeJobDetails() {
    }

    /**
     * Rebuilds an instance from a parcel, reading values in exactly the order writeToParcel wrote
     * them. Because the constructor is protected, code outside the package and its subclasses goes
     * through CREATOR.createFromParcel instead.
     */
    protected EmployeeJobDetails(Parcel in) {
        this.employeeId = in.readString();
        this.employeeDisplayName = in.readString();
        this.originalHireDate = in.readString();
        this.hireDate = in.readString();
        this.tenure = in.readString();
        this.employeeType = in.readString();
        this.employeeStatus = in.readString();
        this.terminationDate = in.readString();
        this.contingentWorkerType = in.readString();
        this.agency = in.readString();
        this.businessTitle = in.readString();
        this.jobProfileName = in.readString();
        this.jobCode = in.readString();
        this.jobProfileStartDate = in.readString();
        this.timeInJobProfile = in.readString();
        this.jobFamily = in.readString();
        this.jobFunctionName = in.readString();
        this.managementLevel = in.readString();
        this.timeType = in.readString();
        this.fte = in.readString();
        this.locationWeeklyHours = in.readString();
        this.defaultWeeklyHours = in.readString();
        this.scheduledWeeklyHours = in.readString();
        this.locationCode = in.readString();
        this.locationName = in.readString();
        this.assemblyLineCode = in.readString();
        this.assemblyLine = in.readString();
        this.entityName = in.readString();
        this.entityCode = in.readString();
        this.costCenter = in.readString();
        this.costCenterCode = in.readString();
        this.sioDescription = in.readString();
        this.sioCode = in.readString();
        this.payGroup = in.readString();
        this.payGroupCode = in.readString();
        this.shiftCode = in.readString();
        this.geo = in.readString();
        this.eligibleForRehire = in.readString();
        this.fromWhichMerger = in.readString();
        this.workerCompCode = in.readString();
        this.isManager = in.readByte() != 0;
        this.isTeamLead = in.readByte() != 0;
        this.hasReportees = in.readByte() != 0;
        this.canViewEmployeeJobDetailsJobTab = in.readByte() != 0;
        this.canViewEmploymentDetailJobTab = in.readByte() != 0;
        this.canViewPayrollDetailsJobTab = in.readByte() != 0;
        this.hrPartnerEmployeeId = in.readString();
        this.managerhrPartnerEmployeeNameName = in.readString();
    }

    /**
     * The Parcelable contract needs this: the framework looks the field up by the name CREATOR,
     * and it must be public, static and final.
     */
    public static final Parcelable.Creator<EmployeeJobDetails> CREATOR = new Parcelable.Creator<EmployeeJobDetails>() {
        @Override
        public EmployeeJobDetails createFromParcel(Parcel source) {
            return new EmployeeJobDetails(source);
        }

        @Override
        public EmployeeJobDetails[] newArray(int size) {
            return new EmployeeJobDetails[size];
        }
    };
}
