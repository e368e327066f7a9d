/*
 * Describes one piece of learning content, mapped from JSON by Gson, with dates kept as raw
 * strings, day counts, string lists, a string metadata map and nested progress, enrollment and
 * session objects. writeToParcel lays the fields out in declaration order, and readFromParcel and
 * the protected constructor read them back in that same order. Any added or moved field therefore
 * has to change in all three places. The nested LearnerProgress may hold further LearningContent
 * values, so a parcel can contain content inside progress inside content.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Parcelable directly, so unlike Learner there is no BaseModel part ahead of its
 * fields.
 */
public class LearningContent implements Parcelable {
    @SerializedName("learningContentID")
    public int learningContentId;

    @SerializedName("referenceID")
    public String referenceId;

    /**
     * Gson fills this map from the metaData JSON object, and the parcel carries only its string
     * keys and values.
     */
    @SerializedName("metaData")
    public Map<String, String> metaData;

    @SerializedName("topics")
    public List<String> topics;

    @SerializedName("tags")
    public List<String> tags;

    /**
     * Dates stay as JSON strings, and nothing here parses or checks their format.
     */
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

    /**
     * Primitive flags and ints default to false or 0 when their JSON key is missing, which looks
     * the same as a value that was sent; the boxed Integer day counts below stay null instead.
     */
    @SerializedName("instructorLead")
    public boolean instructorLead;

    @SerializedName("type")
    public String type;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("modifyDate")
    public String modifyDate;

    @SerializedName("versions")
    public List<String> versions;

    @SerializedName("courses")
    public List<String> courses;

    @SerializedName("regions")
    public List<String> regions;

    @SerializedName("isAvailableToExternal")
    public boolean isAvailableToExternal;

    @SerializedName("organization")
    public String organization;

    @SerializedName("status")
    public String status;

    @SerializedName("departments")
    public List<String> departments;

    /**
     * These are boxed so that an absent value stays null through Gson and through the parcel,
     * where writeValue and readValue carry the null.
     */
    @SerializedName("completionValidDays")
    public Integer completionValidDays;

    @SerializedName("reEnrollmentBufferDays")
    public Integer reEnrollmentBufferDays;

    @SerializedName("enrollmentValidDays")
    public Integer enrollmentValidDays;

    @SerializedName("title")
    public String title;

    @SerializedName("learnerProgress")
    public LearnerProgress learnerProgress;

    @SerializedName("enrollment")
    public Enrollment enrollment;

    @SerializedName("sessionEnrollment")
    public SessionEnrollment sessionEnrollment;

    /**
     * Each nested object is null when the JSON omits it and is parceled with its class name.
     */
    @SerializedName("session")
    public LearningSession session;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.learningContentId);
        dest.writeString(this.referenceId);
        // A null map is written as size 0 and read back as an empty HashMap, so null metaData does
        // not survive a round trip.
        Map<String, String> metaData = this.metaData == null ? new HashMap<String, String>() : this.metaData;
        // The layout is the entry count, then key and value strings in turn; two entries make one
        // int and four strings.
        dest.writeInt(metaData.size());
        for (Map.Entry<String, String> entry : metaData.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Unlike metaData, string lists keep null, because writeStringList writes a null marker
        // and createStringArrayList returns null for it.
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
        // Each boolean is one byte, 1 or 0, and readers accept any nonzero byte as true.
        dest.writeByte(this.instructorLead ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.createDate);
        dest.writeString(this.modifyDate);
        dest.writeStringList(this.versions);
        dest.writeStringList(this.courses);
        dest.writeStringList(this.regions);
        dest.writeByte(this.isAvailableToExternal ? (byte) 1 : (byte) 0);
        dest.writeString(this.organization);
        dest.writeString(this.status);
        dest.writeStringList(this.departments);
        dest.writeValue(this.completionValidDays);
        dest.writeValue(this.reEnrollmentBufferDays);
        dest.writeValue(this.enrollmentValidDays);
        dest.writeString(this.title);
        // Nested objects are written with their class name, so nulls are allowed and readers pass
        // each type's class loader to rebuild them.
        dest.writeParcelable(this.learnerProgress, flags);
        dest.writeParcelable(this.enrollment, flags);
        dest.writeParcelable(this.sessionEnrollment, flags);
        dest.writeParcelable(this.session, flags);
    }

    /**
     * Refills this instance with the exact read sequence of the protected constructor, so keep
     * both in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.learningContentId = source.readInt();
        this.referenceId = source.readString();
        int metaDataSize = source.readInt();
        this.metaData = new HashMap<String, String>(metaDataSize);
        for (int i = 0; i < metaDataSize; i++) {
            String key = source.readString();
            String value = source.readString();
            // metaData here is the field assigned just above, so entries go straight into the new
            // map.
            metaData.put(key, value);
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
        this.versions = source.createStringArrayList();
        this.courses = source.createStringArrayList();
        this.regions = source.createStringArrayList();
        this.isAvailableToExternal = source.readByte() != 0;
        this.organization = source.readString();
        this.status = source.readString();
        this.departments = source.createStringArrayList();
        // readValue returns Object, so the cast is needed, and a null written for a missing count
        // reads back as null.
        this.completionValidDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.reEnrollmentBufferDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enrollmentValidDays = (Integer) source.readValue(Integer.class.getClassLoader());
        this.title = source.readString();
        // Reading LearnerProgress can in turn read more LearningContent from its course map, so
        // this call may recurse.
        this.learnerProgress = source.readParcelable(LearnerProgress.class.getClassLoader());
        this.enrollment = source.readParcelable(Enrollment.class.getClassLoader());
        this.sessionEnrollment = source.readParcelable(SessionEnrollment.class.getClassLoader());
        this.session = source.readParcelable(LearningSession.class.getClassLoader());
    }

    public LearningContent() {
    }

    /**
     * CREATOR uses this constructor for new instances, and it performs the same reads as
     * readFromParcel.
     */
    protected LearningContent(Parcel in) {
        this.learningContentId = in.readInt();
        this.referenceId = in.readString();
        int metaDataSize = in.readInt();
        this.metaData = new HashMap<String, String>(metaDataSize);
        for (int i = 0; i < metaDataSize; i++) {
            String key = in.readString();
            String value = in.readString();
            metaData.put(key, value);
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
        this.versions = in.createStringArrayList();
        this.courses = in.createStringArrayList();
        this.regions = in.createStringArrayList();
        this.isAvailableToExternal = in.readByte() != 0;
        this.organization = in.readString();
        this.status = in.readString();
        this.departments = in.createStringArrayList();
        this.completionValidDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reEnrollmentBufferDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enrollmentValidDays = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.learnerProgress = in.readParcelable(LearnerProgress.class.getClassLoader());
        this.enrollment = in.readParcelable(Enrollment.class.getClassLoader());
        this.sessionEnrollment = in.readParcelable(SessionEnrollment.class.getClassLoader());
        this.session = in.readParcelable(LearningSession.class.getClassLoader());
    }

    /**
     * Android finds this static field by name, and the readParcelable calls in LearnerProgress
     * rely on it to rebuild map values.
     */
    public static final Parcelable.Creator<LearningContent> CREATOR = new Parcelable.Creator<LearningContent>() {
        @Override
        public LearningContent createFromParcel(Parcel source) {
            return new LearningContent(source);
        }

        @Override
        public LearningContent[] newArray(int size) {
            return new LearningContent[size];
        }
    };
}
