/*
 * Holds one full learning content record as Gson maps it from the JSON keys in @SerializedName,
 * and passes it between Android components as a Parcelable. writeToParcel puts every field into
 * the Parcel in one fixed order. readFromParcel and the Parcel constructor read the fields back in
 * that same order, and CREATOR builds new instances through the constructor. Nested lists and the
 * instructor group go through their own types' Parcelable code, so this layout also relies on
 * theirs staying in step.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LearningContentFull implements Parcelable {

    /**
     * A primitive int, so a JSON record without this key leaves it at 0 rather than null.
     */
    @SerializedName("learningContentID")
    public int learningContentId;
    @SerializedName("referenceID")
    public String referenceId;
    @SerializedName("metaData")
    public Map<String, String> metaData;
    @SerializedName("topics")
    public List<String> topics;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("enrollmentEndDate")
    public String enrollmentEndDate;
    @SerializedName("enrollmentStartDate")
    public String enrollmentStartDate;
    @SerializedName("version")
    public String version;
    @SerializedName("tenantCode")
    public String tenantCode;
    @SerializedName("language")
    public String language;
    @SerializedName("supportContact")
    public String supportContact;
    @SerializedName("instructorLead")
    public boolean instructorLead;
    @SerializedName("type")
    public String type;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("modifyDate")
    public String modifyDate;
    @SerializedName("equivalencies")
    public List<Equivalencies> equivalencies;
    @SerializedName("preRequisites")
    public List<PrerequisitesDetail> preRequisites;
    @SerializedName("versions")
    public List<String> versions;
    @SerializedName("courses")
    public List<LearningContent> courses;
    @SerializedName("instructorGroup")
    public InstructorGroup instructorGroup;
    @SerializedName("isAvailableToExternal")
    public boolean isAvailableToExternal;
    @SerializedName("organization")
    public String organization;
    @SerializedName("status")
    public String status;
    @SerializedName("departments")
    public List<String> departments;
    @SerializedName("contentType")
    public String contentType;
    @SerializedName("regions")
    public List<String> regions;
    @SerializedName("enrollmentGroups")
    public List<AudienceBuilder> enrollmentGroups;
    @SerializedName("audienceGroups")
    public List<AudienceBuilder> audienceGroups;
    @SerializedName("isReadOnly")
    public boolean isReadOnly;
    /**
     * This and the two other day counts below are Integer, so null stays distinct from 0;
     * writeValue and readValue carry that null through the Parcel.
     */
    @SerializedName("completionValidDays")
    public Integer completionValidDays;
    @SerializedName("reEnrollmentBufferDays")
    public Integer reEnrollmentBufferDays;
    @SerializedName("enrollmentValidDays")
    public Integer enrollmentValidDays;
    @SerializedName("isAvailableToEdit")
    public boolean isAvailableToEdit;

    /**
     * Gson and callers can build the object empty and fill the public fields afterwards.
     */
    public LearningContentFull() {
    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with a read at the same position in readFromParcel and in the
        // Parcel constructor. Adding, removing or reordering a field means changing all three, or
        // every later value is read from the wrong bytes.
        dest.writeInt(this.learningContentId);
        dest.writeString(this.referenceId);
        // A null metaData is written as an empty map. The size goes first so the reader knows how
        // many key and value pairs follow.
        dest.writeInt(this.metaData == null ? 0 : this.metaData.size());
        // Each entry is written as key then value. The map's iteration order does not matter,
        // because the reader puts every pair into a new map.
        if (this.metaData != null)
        for (Map.Entry<String, String> entry : this.metaData.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // writeStringList and writeTypedList keep a null list as null, since the matching create
        // calls return null for it; metaData is the one collection whose null comes back empty.
        dest.writeStringList(this.topics);
        dest.writeStringList(this.tags);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.enrollmentEndDate);
        dest.writeString(this.enrollmentStartDate);
        dest.writeString(this.version);
        dest.writeString(this.tenantCode);
        dest.writeString(this.language);
        dest.writeString(this.supportContact);
        // Each boolean takes one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.instructorLead ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.createDate);
        dest.writeString(this.modifyDate);
        // Each element is written through its own writeToParcel, so the reader must use the
        // matching CREATOR for the list's element type.
        dest.writeTypedList(this.equivalencies);
        dest.writeTypedList(this.preRequisites);
        dest.writeStringList(this.versions);
        dest.writeTypedList(this.courses);
        // writeParcelable stores the object's class name ahead of its data, so the reader needs a
        // class loader to find InstructorGroup; null is written and read back as null.
        dest.writeParcelable(this.instructorGroup, flags);
        dest.writeByte(this.isAvailableToExternal ? (byte) 1 : (byte) 0);
        dest.writeString(this.organization);
        dest.writeString(this.status);
        dest.writeStringList(this.departments);
        dest.writeString(this.contentType);
        dest.writeStringList(this.regions);
        dest.writeTypedList(enrollmentGroups);
        dest.writeTypedList(audienceGroups);
        dest.writeByte(this.isReadOnly ? (byte) 1 : (byte) 0);
        // writeValue writes a type tag before the value, which lets a null Integer survive the
        // round trip.
        dest.writeValue(this.completionValidDays);
        dest.writeValue(this.reEnrollmentBufferDays);
        dest.writeValue(this.enrollmentValidDays);
        dest.writeByte(this.isAvailableToEdit ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this existing instance instead of making a new one. Its reads must stay identical in
     * order to the Parcel constructor's, since both decode the layout written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.learningContentId = source.readInt();
        this.referenceId = source.readString();
        // The count comes first. A map of 2 entries was written as 2, k1, v1, k2, v2, so the loop
        // runs twice and reads four strings.
        int metaDataSize = source.readInt();
        // The stored count sets the initial capacity, and a count of 0 yields an empty map, so
        // metaData is never null after reading.
        this.metaData = new HashMap<String, String>(metaDataSize);
        for (int i = 0; i < metaDataSize; i++) {
            String key = source.readString();
            String value = source.readString();
            this.metaData.put(key, value);
        }
        this.topics = source.createStringArrayList();
        this.tags = source.createStringArrayList();
        this.startDate = source.readString();
        this.endDate = source.readString();
        this.enrollmentEndDate = source.readString();
        this.enrollmentStartDate = source.readString();
        this.version = source.readString();
        this.tenantCode = source.readString();
        this.language = source.readString();
        this.supportContact = source.readString();
        this.instructorLead = source.readByte() != 0;
        this.type = source.readString();
        this.createDate = source.readString();
        this.modifyDate = source.readString();
        this.equivalencies = source.createTypedArrayList(Equivalencies.CREATOR);
        this.preRequisites = source.createTypedArrayList(PrerequisitesDetail.CREATOR);
        this.versions = source.createStringArrayList();
        this.courses = source.createTypedArrayList(LearningContent.CREATOR);
        // The class name stored by writeParcelable is resolved with InstructorGroup's class
        // loader.
        this.instructorGroup = source.readParcelable(InstructorGroup.class.getClassLoader());
        this.isAvailableToExternal = source.readByte() != 0;
        this.organization = source.readString();
        this.status = source.readString();
        this.departments = source.createStringArrayList();
        this.contentType = source.readString();
        this.regions = source.createStringArrayList();
        this.enrollmentGroups = source.createTypedArrayList(AudienceBuilder.CREATOR);
        this.audienceGroups = source.createTypedArrayList(AudienceBuilder.CREATOR);
        this.isReadOnly = source.readByte() != 0;
        // readValue returns Object, so the cast restores Integer; a null that was written comes
        // back as null.
        this.completionValidDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.reEnrollmentBufferDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enrollmentValidDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isAvailableToEdit = source.readByte() != 0;
    }

    /**
     * CREATOR calls this constructor, and it mirrors readFromParcel line for line.
     */
    protected LearningContentFull(Parcel in) {
        this.learningContentId = in.readInt();
        this.referenceId = in.readString();
        int metaDataSize = in.readInt();
        this.metaData = new HashMap<String, String>(metaDataSize);
        for (int i = 0; i < metaDataSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.metaData.put(key, value);
        }
        this.topics = in.createStringArrayList();
        this.tags = in.createStringArrayList();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.enrollmentEndDate = in.readString();
        this.enrollmentStartDate = in.readString();
        this.version = in.readString();
        this.tenantCode = in.readString();
        this.language = in.readString();
        this.supportContact = in.readString();
        this.instructorLead = in.readByte() != 0;
        this.type = in.readString();
        this.createDate = in.readString();
        this.modifyDate = in.readString();
        this.equivalencies = in.createTypedArrayList(Equivalencies.CREATOR);
        this.preRequisites = in.createTypedArrayList(PrerequisitesDetail.CREATOR);
        this.versions = in.createStringArrayList();
        this.courses = in.createTypedArrayList(LearningContent.CREATOR);
        this.instructorGroup = in.readParcelable(InstructorGroup.class.getClassLoader());
        this.isAvailableToExternal = in.readByte() != 0;
        this.organization = in.readString();
        this.status = in.readString();
        this.departments = in.createStringArrayList();
        this.contentType = in.readString();
        this.regions = in.createStringArrayList();
        this.enrollmentGroups = in.createTypedArrayList(AudienceBuilder.CREATOR);
        this.audienceGroups = in.createTypedArrayList(AudienceBuilder.CREATOR);
        this.isReadOnly = in.readByte() != 0;
        this.completionValidDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reEnrollmentBufferDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enrollmentValidDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isAvailableToEdit = in.readByte() != 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a Parcel, and
     * newArray supplies typed arrays when a Parcel holds several of them.
     */
    public static final Parcelable.Creator<LearningContentFull> CREATOR = new Parcelable.Creator<LearningContentFull>() {
        @Override
        public LearningContentFull createFromParcel(Parcel source) {
            return new LearningContentFull(source);
        }

        @Override
        public LearningContentFull[] newArray(int size) {
            return new LearningContentFull[size];
        }
    };
}
