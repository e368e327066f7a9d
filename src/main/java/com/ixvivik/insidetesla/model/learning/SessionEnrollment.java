/*
 * Records one learner's enrollment in a learning session: linking ids, completion state and date,
 * and the learner's employee and contact details, mapped from JSON by Gson. When parceled, the
 * superclass writes its fields first, followed by five ints, one byte for completion and thirteen
 * strings. The parcel constructor and readFromParcel repeat that exact sequence, so the three
 * methods must change together. A field added to only one of them shifts every later read.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class SessionEnrollment extends BaseModel {

    /**
     * The five integer ids are written and read as raw ints in declaration order, and stay 0 when
     * JSON leaves one out.
     */
    @SerializedName("learningSessionEnrollmentID")
    public int learningSessionEnrollmentId;

    @SerializedName("learningSessionID")
    public int learningSessionId;

    @SerializedName("learningEnrollmentID")
    public int learningEnrollmentId;

    @SerializedName("learningContentID")
    public int learningContentId;

    @SerializedName("learnerID")
    public int learnerId;

    /**
     * Parceled as a single byte: writeToParcel stores 1 for true and 0 for false, and reading
     * treats any nonzero byte as true.
     */
    @SerializedName("isComplete")
    public boolean isComplete;

    /**
     * Kept as the string received from JSON, with no date parsing in this class.
     */
    @SerializedName("completionDate")
    public String completionDate;

    /**
     * Employee and badge ids are strings, unlike the numeric enrollment ids above.
     */
    @SerializedName("employeeID")
    public String employeeId;

    @SerializedName("badgeID")
    public String badgeId;

    @SerializedName("businessTitle")
    public String businessTitle;

    @SerializedName("department")
    public String department;

    @SerializedName("manager")
    public String manager;

    /**
     * A full name is stored alongside the separate first, middle and last name fields; nothing
     * here derives one from the others.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("userName")
    public String userName;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("type")
    public String type;

    public SessionEnrollment() {
    }

    protected SessionEnrollment(Parcel in) {
        // Superclass fields come first in the parcel, so they must be read before any field of
        // this class.
        super(in);
        this.learningSessionEnrollmentId = in.readInt();
        this.learningSessionId = in.readInt();
        this.learningEnrollmentId = in.readInt();
        this.learningContentId = in.readInt();
        this.learnerId = in.readInt();
        this.isComplete = in.readByte() != 0;
        this.completionDate = in.readString();
        this.employeeId = in.readString();
        this.badgeId = in.readString();
        this.businessTitle = in.readString();
        this.department = in.readString();
        this.manager = in.readString();
        this.name = in.readString();
        this.userName = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.type = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds a SessionEnrollment, or an array
     * of them, from a parcel.
     */
    public static final Creator<SessionEnrollment> CREATOR = new Creator<SessionEnrollment>() {
        @Override
        public SessionEnrollment createFromParcel(Parcel source) {
            return new SessionEnrollment(source);
        }

        @Override
        public SessionEnrollment[] newArray(int size) {
            return new SessionEnrollment[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learningSessionEnrollmentId);
        dest.writeInt(this.learningSessionId);
        dest.writeInt(this.learningEnrollmentId);
        dest.writeInt(this.learningContentId);
        dest.writeInt(this.learnerId);
        dest.writeByte(isComplete ? (byte) 1 : (byte) 0);
        dest.writeString(this.completionDate);
        dest.writeString(this.employeeId);
        dest.writeString(this.badgeId);
        dest.writeString(this.businessTitle);
        dest.writeString(this.department);
        dest.writeString(this.manager);
        dest.writeString(this.name);
        dest.writeString(this.userName);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.type);
    }

    /**
     * Reads into this existing instance in the same order as the parcel constructor, replacing
     * every field.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.learningSessionEnrollmentId = source.readInt();
        this.learningSessionId = source.readInt();
        this.learningEnrollmentId = source.readInt();
        this.learningContentId = source.readInt();
        this.learnerId = source.readInt();
        this.isComplete = source.readByte() != 0;
        this.completionDate = source.readString();
        this.employeeId = source.readString();
        this.badgeId = source.readString();
        this.businessTitle = source.readString();
        this.department = source.readString();
        this.manager = source.readString();
        this.name = source.readString();
        this.userName = source.readString();
        this.firstName = source.readString();
        this.middleName = source.readString();
        this.lastName = source.readString();
        this.email = source.readString();
        this.type = source.readString();
    }

    public int describeContents() {
        return 0;
    }
}
