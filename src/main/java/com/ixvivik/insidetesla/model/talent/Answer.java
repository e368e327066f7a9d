/*
 * Represents one reply to a check-in question. It links a check-in, a question template and a
 * chosen option by int ids, and holds a free-text, numeric or yes/no reply plus comments. Gson
 * fills it from JSON, and Parcelable moves it between Android components. writeToParcel and the
 * Parcel constructor walk all ten fields in one shared order.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for an answer to a given Check-In Question.
 */
public class Answer implements Parcelable {

    @SerializedName("name")
    public String name;

    /**
     * If the JSON omits checkInId, questionTemplateId or answerOptionId, these primitive ints keep
     * their default of 0.
     */
    @SerializedName("checkInId")
    public int checkInId;

    @SerializedName("questionTemplateId")
    public int questionTemplateId;

    @SerializedName("answerOptionId")
    public int answerOptionId;

    @SerializedName("responseString")
    public String responseString;

    @SerializedName("comments")
    public String comments;

    /**
     * Boxed so that a missing JSON value stays null instead of becoming 0; responseBool is boxed
     * the same way, so it stays null instead of false.
     */
    @SerializedName("responseInt")
    public Integer responseInt;

    @SerializedName("responseBool")
    public Boolean responseBool;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("sourceSystem")
    public String sourceSystem;

    public Answer() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.checkInId);
        dest.writeInt(this.questionTemplateId);
        dest.writeInt(this.answerOptionId);
        dest.writeString(this.responseString);
        dest.writeString(this.comments);
        // writeValue tags each value with its type and accepts null, which writeInt cannot do for
        // a boxed Integer. For example, a null responseInt is written as a null tag and readValue
        // returns null for it.
        dest.writeValue(this.responseInt);
        dest.writeValue(this.responseBool);
        dest.writeString(this.createdBy);
        dest.writeString(this.sourceSystem);
    }

    protected Answer(Parcel in) {
        this.name = in.readString();
        this.checkInId = in.readInt();
        this.questionTemplateId = in.readInt();
        this.answerOptionId = in.readInt();
        this.responseString = in.readString();
        this.comments = in.readString();
        // readValue returns Object, so the cast relies on this slot holding an Integer or null.
        // These two reads must stay in the same order as the writeValue calls.
        this.responseInt = (Integer) in.readValue(Integer.class.getClassLoader());
        this.responseBool = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createdBy = in.readString();
        this.sourceSystem = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
