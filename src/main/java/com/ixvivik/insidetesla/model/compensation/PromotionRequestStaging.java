/*
 * Holds one staged promotion request as a plain data record that Gson fills from JSON and Android
 * carries between components as a Parcelable. Gson matches each JSON key in its SerializedName
 * annotation to the field under it, so the Java names may differ from the keys. Parcelling writes
 * every field in a fixed order in writeToParcel, and both readFromParcel and the Parcel
 * constructor read them back in that same order. The three lists must stay in step: a field added,
 * removed or moved in one but not the others shifts every later read onto the wrong bytes.
 */
package com.ixvivik.insidetesla.model.compensation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are public and mutable with no validation, so any caller may change a record after it is
 * built or unparcelled.
 */
public class PromotionRequestStaging implements Parcelable {

    /**
     * The int, float and boolean fields are primitives, so a JSON reply that lacks their key
     * leaves them at 0, 0.0 or false rather than null, and a caller cannot tell an absent value
     * from a real zero.
     */
    @SerializedName("promotionRequestStagingID")
    public int promotionRequestStagingId;

    @SerializedName("promotionRequestConfigID")
    public int promotionRequestConfigId;

    @SerializedName("initiatorID")
    public String initiatorId;

    @SerializedName("initiatorName")
    public String initiatorName;

    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("employeeName")
    public String employeeName;

    @SerializedName("currentLocationName")
    public String currentLocationName;

    @SerializedName("currentCostCenter")
    public String currentCostCenter;

    @SerializedName("currentCostCenterName")
    public String currentCostCenterName;

    @SerializedName("tenureInTesla")
    public float tenureInTesla;

    @SerializedName("timeInRole")
    public String timeInRole;

    /**
     * The JSON key has a lower-case "c" while the field uses "Code"; Gson matches keys exactly, so
     * the annotation, not the field name, must follow the server's spelling.
     */
    @SerializedName("proposedJobcode")
    public String proposedJobCode;

    @SerializedName("proposedJobProfile")
    public String proposedJobProfile;

    @SerializedName("proposedBusinessTitle")
    public String proposedBusinessTitle;

    @SerializedName("proposedManagementLevel")
    public String proposedManagementLevel;

    @SerializedName("hrPartnerID")
    public String hrPartnerId;

    @SerializedName("hrPartnerName")
    public String hrPartnerName;

    @SerializedName("managerName")
    public String managerName;

    @SerializedName("currentJobCode")
    public String currentJobCode;

    @SerializedName("currentJobProfileName")
    public String currentJobProfileName;

    @SerializedName("currentBusinessTitle")
    public String currentBusinessTitle;

    @SerializedName("currentManagementLevel")
    public String currentManagementLevel;

    @SerializedName("e1LevelManagerName")
    public String e1LevelManagerName;

    @SerializedName("e2LevelManagerName")
    public String e2LevelManagerName;

    @SerializedName("status")
    public String status;

    @SerializedName("effectiveDate")
    public String effectiveDate;

    @SerializedName("justificationNotes")
    public String justificationNotes;

    @SerializedName("comments")
    public String comments;

    @SerializedName("impactSummary")
    public String impactSummary;

    @SerializedName("actionBy")
    public String actionBy;

    @SerializedName("actionDate")
    public String actionDate;

    @SerializedName("lastApprovedBy")
    public String lastApprovedBy;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("modifyDate")
    public String modifyDate;

    @SerializedName("modifiedBy")
    public String modifiedBy;

    /**
     * Parcel has no boolean writer used here, so this flag travels as a single byte; see
     * writeToParcel and the readers.
     */
    @SerializedName("isActive")
    public boolean isActive;

    @SerializedName("paScore1")
    public float paScore1;

    @SerializedName("paScore2")
    public float paScore2;

    @SerializedName("e2")
    public String e2;

    @SerializedName("submittedBy")
    public String submittedBy;

    @SerializedName("submittedDate")
    public String submittedDate;

    @SerializedName("currentJobLevel")
    public String currentJobLevel;

    @SerializedName("proposedJobLevel")
    public String proposedJobLevel;

    @SerializedName("deniedDate")
    public String deniedDate;

    @SerializedName("deniedBy")
    public String deniedBy;

    @SerializedName("proposedJobProfileName")
    public String proposedJobProfileName;

    @SerializedName("jobCode")
    public String jobCode;

    @SerializedName("jobTitle")
    public String jobTitle;

    @SerializedName("businessTitle")
    public String businessTitle;

    @SerializedName("managementLevel")
    public String managementLevel;

    @SerializedName("geo")
    public String geo;

    @SerializedName("proposedBasePayFrequency")
    public String proposedBasePayFrequency;

    /**
     * Key spelling "employeePAscores" differs in case from the field name, so the annotation alone
     * ties the two together. Each element is itself parcelled through EmployeePAScore's own
     * Parcelable code.
     */
    @SerializedName("employeePAscores")
    public List<EmployeePAScore> employeePAScores;

    @SerializedName("compensationGradeID")
    public String compensationGradeId;

    @SerializedName("locationCode")
    public String locationCode;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("lastApprovedByEmployeeName")
    public String lastApprovedByEmployeeName;

    @SerializedName("createdByEmployeeName")
    public String createdByEmployeeName;

    @SerializedName("workflowExecutionID")
    public String workflowExecutionId;

    @SerializedName("proposedJobLevelID")
    public String proposedJobLevelId;

    @SerializedName("proposedIncreaseEncry")
    public String proposedIncreaseEncry;

    @SerializedName("proposedStockEncry")
    public String proposedStockEncry;

    /**
     * Amounts, percentages and stock values are kept as text, so Gson passes a JSON string or
     * number through without parsing and this class does no arithmetic on them.
     */
    @SerializedName("proposedIncrease")
    public String proposedIncrease;

    @SerializedName("proposedIncreasePercent")
    public String proposedIncreasePercent;

    @SerializedName("proposedBasePay")
    public String proposedBasePay;

    @SerializedName("proposedStock")
    public String proposedStock;

    /**
     * Returning 0 declares that the parcelled contents carry no file descriptors, which holds
     * since every field is a primitive, a String or a list of EmployeePAScore.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is never read, so every field is written the same way whether or not the
     * parcel is a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the wire format: the two ints first, then strings and floats exactly as listed,
        // and both readers must consume them in this same sequence.
        dest.writeInt(this.promotionRequestStagingId);
        dest.writeInt(this.promotionRequestConfigId);
        // Parcel.writeString accepts null and marks it, so a String field missing from the JSON
        // reads back as null rather than as an empty string.
        dest.writeString(this.initiatorId);
        dest.writeString(this.initiatorName);
        dest.writeString(this.employeeId);
        dest.writeString(this.employeeName);
        dest.writeString(this.currentLocationName);
        dest.writeString(this.currentCostCenter);
        dest.writeString(this.currentCostCenterName);
        dest.writeFloat(this.tenureInTesla);
        dest.writeString(this.timeInRole);
        dest.writeString(this.proposedJobCode);
        dest.writeString(this.proposedJobProfile);
        dest.writeString(this.proposedBusinessTitle);
        dest.writeString(this.proposedManagementLevel);
        dest.writeString(this.hrPartnerId);
        dest.writeString(this.hrPartnerName);
        dest.writeString(this.managerName);
        dest.writeString(this.currentJobCode);
        dest.writeString(this.currentJobProfileName);
        dest.writeString(this.currentBusinessTitle);
        dest.writeString(this.currentManagementLevel);
        dest.writeString(this.e1LevelManagerName);
        dest.writeString(this.e2LevelManagerName);
        dest.writeString(this.status);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.justificationNotes);
        dest.writeString(this.comments);
        dest.writeString(this.impactSummary);
        dest.writeString(this.actionBy);
        dest.writeString(this.actionDate);
        dest.writeString(this.lastApprovedBy);
        dest.writeString(this.createdBy);
        dest.writeString(this.createDate);
        dest.writeString(this.modifyDate);
        dest.writeString(this.modifiedBy);
        // Writes 1 for true and 0 for false; readers treat any nonzero byte as true.
        dest.writeByte(isActive ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.paScore1);
        dest.writeFloat(this.paScore2);
        dest.writeString(this.e2);
        dest.writeString(this.submittedBy);
        dest.writeString(this.submittedDate);
        dest.writeString(this.currentJobLevel);
        dest.writeString(this.proposedJobLevel);
        dest.writeString(this.deniedDate);
        dest.writeString(this.deniedBy);
        dest.writeString(this.proposedJobProfileName);
        dest.writeString(this.jobCode);
        dest.writeString(this.jobTitle);
        dest.writeString(this.businessTitle);
        dest.writeString(this.managementLevel);
        dest.writeString(this.geo);
        dest.writeString(this.proposedBasePayFrequency);
        // writeTypedList writes a length followed by each element through its writeToParcel; a
        // null list is written as a negative length, which createTypedArrayList on the read side
        // turns back into null.
        dest.writeTypedList(this.employeePAScores);
        dest.writeString(this.compensationGradeId);
        dest.writeString(this.locationCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.lastApprovedByEmployeeName);
        dest.writeString(this.createdByEmployeeName);
        dest.writeString(this.workflowExecutionId);
        dest.writeString(this.proposedJobLevelId);
        dest.writeString(this.proposedIncreaseEncry);
        dest.writeString(this.proposedStockEncry);
        dest.writeString(this.proposedIncrease);
        dest.writeString(this.proposedIncreasePercent);
        dest.writeString(this.proposedBasePay);
        dest.writeString(this.proposedStock);
    }

    /**
     * Refills this existing instance from a parcel already positioned where a matching
     * writeToParcel began, overwriting every field in place. It duplicates the Parcel constructor
     * line for line, so both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.promotionRequestStagingId = source.readInt();
        this.promotionRequestConfigId = source.readInt();
        this.initiatorId = source.readString();
        this.initiatorName = source.readString();
        this.employeeId = source.readString();
        this.employeeName = source.readString();
        this.currentLocationName = source.readString();
        this.currentCostCenter = source.readString();
        this.currentCostCenterName = source.readString();
        this.tenureInTesla = source.readFloat();
        this.timeInRole = source.readString();
        this.proposedJobCode = source.readString();
        this.proposedJobProfile = source.readString();
        this.proposedBusinessTitle = source.readString();
        this.proposedManagementLevel = source.readString();
        this.hrPartnerId = source.readString();
        this.hrPartnerName = source.readString();
        this.managerName = source.readString();
        this.currentJobCode = source.readString();
        this.currentJobProfileName = source.readString();
        this.currentBusinessTitle = source.readString();
        this.currentManagementLevel = source.readString();
        this.e1LevelManagerName = source.readString();
        this.e2LevelManagerName = source.readString();
        this.status = source.readString();
        this.effectiveDate = source.readString();
        this.justificationNotes = source.readString();
        this.comments = source.readString();
        this.impactSummary = source.readString();
        this.actionBy = source.readString();
        this.actionDate = source.readString();
        this.lastApprovedBy = source.readString();
        this.createdBy = source.readString();
        this.createDate = source.readString();
        this.modifyDate = source.readString();
        this.modifiedBy = source.readString();
        // Mirrors the byte written for isActive, so a written 1 becomes true and 0 becomes false.
        this.isActive = source.readByte() != 0;
        this.paScore1 = source.readFloat();
        this.paScore2 = source.readFloat();
        this.e2 = source.readString();
        this.submittedBy = source.readString();
        this.submittedDate = source.readString();
        this.currentJobLevel = source.readString();
        this.proposedJobLevel = source.readString();
        this.deniedDate = source.readString();
        this.deniedBy = source.readString();
        this.proposedJobProfileName = source.readString();
        this.jobCode = source.readString();
        this.jobTitle = source.readString();
        this.businessTitle = source.readString();
        this.managementLevel = source.readString();
        this.geo = source.readString();
        this.proposedBasePayFrequency = source.readString();
        // Rebuilds the list with EmployeePAScore.CREATOR, giving a new ArrayList of new elements,
        // or null when a null list was written.
        this.employeePAScores = source.createTypedArrayList(EmployeePAScore.CREATOR);
        this.compensationGradeId = source.readString();
        this.locationCode = source.readString();
        this.countryCode = source.readString();
        this.lastApprovedByEmployeeName = source.readString();
        this.createdByEmployeeName = source.readString();
        this.workflowExecutionId = source.readString();
        this.proposedJobLevelId = source.readString();
        this.proposedIncreaseEncry = source.readString();
        this.proposedStockEncry = source.readString();
        this.proposedIncrease = source.readString();
        this.proposedIncreasePercent = source.readString();
        this.proposedBasePay = source.readString();
        this.proposedStock = source.readString();
    }

    /**
     * Gson can build instances through this public no-argument constructor and then set the
     * annotated fields; calling it directly gives a record with all strings and the list null and
     * all numbers zero.
     */
    public PromotionRequestStaging() {
    }

    /**
     * Reached through CREATOR when Android unparcels this type; reads the fields in exactly the
     * order writeToParcel wrote them, so any mismatch misaligns every following value instead of
     * failing on the spot.
     */
    protected PromotionRequestStaging(Parcel in) {
        this.promotionRequestStagingId = in.readInt();
        this.promotionRequestConfigId = in.readInt();
        this.initiatorId = in.readString();
        this.initiatorName = in.readString();
        this.employeeId = in.readString();
        this.employeeName = in.readString();
        this.currentLocationName = in.readString();
        this.currentCostCenter = in.readString();
        this.currentCostCenterName = in.readString();
        // Floats are read at this point because writeToParcel wrote the float here, between
        // currentCostCenterName and timeInRole; moving the write without moving this read would
        // decode string bytes as a float.
        this.tenureInTesla = in.readFloat();
        this.timeInRole = in.readString();
        this.proposedJobCode = in.readString();
        this.proposedJobProfile = in.readString();
        this.proposedBusinessTitle = in.readString();
        this.proposedManagementLevel = in.readString();
        this.hrPartnerId = in.readString();
        this.hrPartnerName = in.readString();
        this.managerName = in.readString();
        this.currentJobCode = in.readString();
        this.currentJobProfileName = in.readString();
        this.currentBusinessTitle = in.readString();
        this.currentManagementLevel = in.readString();
        this.e1LevelManagerName = in.readString();
        this.e2LevelManagerName = in.readString();
        this.status = in.readString();
        this.effectiveDate = in.readString();
        this.justificationNotes = in.readString();
        this.comments = in.readString();
        this.impactSummary = in.readString();
        this.actionBy = in.readString();
        this.actionDate = in.readString();
        this.lastApprovedBy = in.readString();
        this.createdBy = in.readString();
        this.createDate = in.readString();
        this.modifyDate = in.readString();
        this.modifiedBy = in.readString();
        // Same nonzero test as in readFromParcel, turning the written byte back into the boolean.
        this.isActive = in.readByte() != 0;
        this.paScore1 = in.readFloat();
        this.paScore2 = in.readFloat();
        this.e2 = in.readString();
        this.submittedBy = in.readString();
        this.submittedDate = in.readString();
        this.currentJobLevel = in.readString();
        this.proposedJobLevel = in.readString();
        this.deniedDate = in.readString();
        this.deniedBy = in.readString();
        this.proposedJobProfileName = in.readString();
        this.jobCode = in.readString();
        this.jobTitle = in.readString();
        this.businessTitle = in.readString();
        this.managementLevel = in.readString();
        this.geo = in.readString();
        this.proposedBasePayFrequency = in.readString();
        // Reads the typed list at the position it was written, after proposedBasePayFrequency and
        // before compensationGradeId.
        this.employeePAScores = in.createTypedArrayList(EmployeePAScore.CREATOR);
        this.compensationGradeId = in.readString();
        this.locationCode = in.readString();
        this.countryCode = in.readString();
        this.lastApprovedByEmployeeName = in.readString();
        this.createdByEmployeeName = in.readString();
        this.workflowExecutionId = in.readString();
        this.proposedJobLevelId = in.readString();
        this.proposedIncreaseEncry = in.readString();
        this.proposedStockEncry = in.readString();
        this.proposedIncrease = in.readString();
        this.proposedIncreasePercent = in.readString();
        this.proposedBasePay = in.readString();
        this.proposedStock = in.readString();
    }

    /**
     * Android requires a public static CREATOR field on a Parcelable to rebuild it; without it
     * unparcelling this type fails at run time.
     */
    public static final Parcelable.Creator<PromotionRequestStaging> CREATOR = new Parcelable.Creator<PromotionRequestStaging>() {
        // Delegates to the protected Parcel constructor, so this class's field order governs how
        // the parcel is decoded.
        @Override
        public PromotionRequestStaging createFromParcel(Parcel source) {return new PromotionRequestStaging(source);}

        // Supplies an empty typed array of the requested size, which Parcel uses when it reads
        // arrays of this type; its slots start as null.
        @Override
        public PromotionRequestStaging[] newArray(int size) {return new PromotionRequestStaging[size];}
    };
}
