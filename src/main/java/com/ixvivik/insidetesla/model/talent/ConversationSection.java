/*
 * Represents one side of a conversation, from one employee id to another, with its submission
 * state, its list of ConversationQuestion entries and an int ongoingType. Gson fills it from JSON,
 * including the nested questionList. Parcelable flattens each question inside this section's
 * parcel and rebuilds them with ConversationQuestion.CREATOR. OngoingConversation holds lists of
 * these sections.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO class for a Conversation Section
 */
public class ConversationSection implements Parcelable {
    @SerializedName("convoId")
    public int convoId;
    @SerializedName("fromEmployeeId")
    public String fromEmployeeId;
    @SerializedName("toEmployeeId")
    public String toEmployeeId;
    @SerializedName("submit")
    public boolean submit;
    @SerializedName("submitDate")
    public String submitDate;
    @SerializedName("questionList")
    public List<ConversationQuestion> questionList;
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("modifiedBy")
    public String modifiedBy;
    @SerializedName("ongoingType")
    public int ongoingType;

    public boolean isManagerSection;

    public ConversationSection() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.convoId);
        dest.writeString(this.fromEmployeeId);
        dest.writeString(this.toEmployeeId);
        dest.writeByte(this.submit ? (byte) 1 : (byte) 0);
        dest.writeString(this.submitDate);
        // writeTypedList records the size, then passes each element to its own writeToParcel. A
        // null list is recorded as -1 and createTypedArrayList returns null for it, while an empty
        // list comes back empty.
        dest.writeTypedList(this.questionList);
        dest.writeString(this.createdBy);
        dest.writeString(this.modifiedBy);
        dest.writeInt(this.ongoingType);
    }

    protected ConversationSection(Parcel in) {
        this.convoId = in.readInt();
        this.fromEmployeeId = in.readString();
        this.toEmployeeId = in.readString();
        this.submit = in.readByte() != 0;
        this.submitDate = in.readString();
        // Must sit at the same position as writeTypedList in writeToParcel: after submitDate and
        // before createdBy.
        this.questionList = in.createTypedArrayList(ConversationQuestion.CREATOR);
        this.createdBy = in.readString();
        this.modifiedBy = in.readString();
        this.ongoingType = in.readInt();
    }

    public static final Parcelable.Creator<ConversationSection> CREATOR = new Parcelable.Creator<ConversationSection>() {
        @Override
        public ConversationSection createFromParcel(Parcel source) {
            return new ConversationSection(source);
        }

        @Override
        public ConversationSection[] newArray(int size) {
            return new ConversationSection[size];
        }
    };
}
