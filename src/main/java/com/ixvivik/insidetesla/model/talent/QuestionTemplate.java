/*
 * Describes one check-in question: its text, whether it is required, its display position, an int
 * question type, the answer options offered, any answers already given, and a section heading.
 * Parcelable nests the AnswerOption and Answer lists in the same parcel through their CREATORs.
 * All nine fields are written and read in one shared order.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO for a question template allowed.
 */
public class QuestionTemplate implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("text")
    public String text;

    @SerializedName("isRequired")
    public boolean isRequired;

    /**
     * Gson leaves 0 when the key is absent; nothing in this class sorts by this value.
     */
    @SerializedName("displayOrder")
    public int displayOrder;

    @SerializedName("questionType")
    public int questionType;

    @SerializedName("answerOptionList")
    public List<AnswerOption> answerOptionList;

    @SerializedName("answerList")
    public List<Answer> answerList;

    @SerializedName("questionSectionText")
    public String questionSectionText;

    public boolean hasLinkedCheckIn;

    public QuestionTemplate() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.text);
        dest.writeByte(this.isRequired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayOrder);
        dest.writeInt(this.questionType);
        // The two lists have different element types, so each read must use the matching CREATOR
        // in this same order: AnswerOption.CREATOR first, then Answer.CREATOR.
        dest.writeTypedList(this.answerOptionList);
        dest.writeTypedList(this.answerList);
        dest.writeString(this.questionSectionText);
        dest.writeByte(this.hasLinkedCheckIn ? (byte) 1 : (byte) 0);
    }

    protected QuestionTemplate(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        this.isRequired = in.readByte() != 0;
        this.displayOrder = in.readInt();
        this.questionType = in.readInt();
        this.answerOptionList = in.createTypedArrayList(AnswerOption.CREATOR);
        this.answerList = in.createTypedArrayList(Answer.CREATOR);
        this.questionSectionText = in.readString();
        this.hasLinkedCheckIn = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuestionTemplate> CREATOR = new Parcelable.Creator<QuestionTemplate>() {
        @Override
        public QuestionTemplate createFromParcel(Parcel source) {
            return new QuestionTemplate(source);
        }

        @Override
        public QuestionTemplate[] newArray(int size) {
            return new QuestionTemplate[size];
        }
    };
}
