/*
 * Holds one conversation question together with its response text. It is tied to a response, a
 * conversation and a question by three int ids, and carries strings recording who created or
 * modified it and when it was created. Gson maps it from JSON, and Parcelable copies it between
 * Android components, reading fields back in the order written: three ints, then five strings.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for a Conversation Question and Response
 */
public class ConversationQuestion implements Parcelable {
    @SerializedName("responseId")
    public int responseId;
    @SerializedName("convoId")
    public int convoId;
    @SerializedName("questionId")
    public int questionId;
    @SerializedName("questionText")
    public String questionText;
    @SerializedName("response")
    public String response;
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("modifiedBy")
    public String modifiedBy;
    /**
     * A raw string from JSON; it is not parsed into a date here.
     */
    @SerializedName("createDate")
    public String createDate;

    public ConversationQuestion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.responseId);
        dest.writeInt(this.convoId);
        dest.writeInt(this.questionId);
        dest.writeString(this.questionText);
        dest.writeString(this.response);
        dest.writeString(this.createdBy);
        dest.writeString(this.modifiedBy);
        dest.writeString(this.createDate);
    }

    /**
     * Any field added or moved needs the same change here and in writeToParcel. Otherwise every
     * later value is read from the wrong slot; for example, questionText would receive what was
     * written as response.
     */
    protected ConversationQuestion(Parcel in) {
        this.responseId = in.readInt();
        this.convoId = in.readInt();
        this.questionId = in.readInt();
        this.questionText = in.readString();
        this.response = in.readString();
        this.createdBy = in.readString();
        this.modifiedBy = in.readString();
        this.createDate = in.readString();
    }

    /**
     * ConversationSection passes this CREATOR to createTypedArrayList to rebuild its questionList.
     */
    public static final Parcelable.Creator<ConversationQuestion> CREATOR = new Parcelable.Creator<ConversationQuestion>() {
        @Override
        public ConversationQuestion createFromParcel(Parcel source) {
            return new ConversationQuestion(source);
        }

        @Override
        public ConversationQuestion[] newArray(int size) {
            return new ConversationQuestion[size];
        }
    };
}
