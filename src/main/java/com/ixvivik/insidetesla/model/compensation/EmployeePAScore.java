/*
 * Holds one employee score record as Gson maps it from JSON and moves it through an Android
 * Parcel. The writer and both readers keep the order employeeId, paScore, talentTaskId,
 * createDate, so a new field must be added at the same position in all three.
 */
package com.ixvivik.insidetesla.model.compensation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmployeePAScore implements Parcelable {
    @SerializedName("employeeID")
    public String employeeId;


    @SerializedName("paScore")
    public float paScore;

    @SerializedName("talentTaskID")
    public int talentTaskId;

    @SerializedName("createDate")
    public String createDate;

    /**
     * Leaves paScore and talentTaskId at 0 and both strings null.
     */
    public EmployeePAScore() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.employeeId);
        dest.writeFloat(this.paScore);
        dest.writeInt(this.talentTaskId);
        dest.writeString(this.createDate);
    }

    /**
     * Refills this object from a parcel positioned at the start of its data; it reads exactly the
     * four values writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.employeeId = source.readString();
        this.paScore = source.readFloat();
        this.talentTaskId = source.readInt();
        this.createDate = source.readString();
    }

    protected EmployeePAScore(Parcel in) {
        this.employeeId = in.readString();
        this.paScore = in.readFloat();
        this.talentTaskId = in.readInt();
        this.createDate = in.readString();
    }

    public static final Creator<EmployeePAScore> CREATOR = new Creator<EmployeePAScore>() {
        @Override
        public EmployeePAScore createFromParcel(Parcel source) {
            return new EmployeePAScore(source);
        }

        @Override
        public EmployeePAScore[] newArray(int size) {
            return new EmployeePAScore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
