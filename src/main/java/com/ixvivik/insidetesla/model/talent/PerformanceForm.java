/*
 * Carries a check-in form: an int checkInType and its list of Answer objects, parsed from JSON by
 * Gson and Parcelable for passing between components. The type is written before the list and read
 * back in that order.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO for a Check-In Form.
 */
public class PerformanceForm implements Parcelable {

    @SerializedName("checkInType")
    public int checkInType;

    @SerializedName("answerList")
    public List<Answer> answerList;

    public PerformanceForm() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.checkInType);
        // Each Answer is flattened through its own writeToParcel. A null answerList is written as
        // -1 and read back as null.
        dest.writeTypedList(this.answerList);
    }

    protected PerformanceForm(Parcel in) {
        this.checkInType = in.readInt();
        this.answerList = in.createTypedArrayList(Answer.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PerformanceForm> CREATOR = new Parcelable.Creator<PerformanceForm>() {
        @Override
        public PerformanceForm createFromParcel(Parcel source) {
            return new PerformanceForm(source);
        }

        @Override
        public PerformanceForm[] newArray(int size) {
            return new PerformanceForm[size];
        }
    };
}
