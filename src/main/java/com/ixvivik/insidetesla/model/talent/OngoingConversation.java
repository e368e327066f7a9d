/*
 * Pairs two lists of ConversationSection, responseList and questionList, as parsed by Gson.
 * Parcelable writes both with writeTypedList and rebuilds them with ConversationSection.CREATOR,
 * which in turn rebuilds each section's questions, so the whole tree travels in one parcel.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO class for Respondent and Recipient sections of an Ongoing Conversation
 */
public class OngoingConversation implements Parcelable {

    @SerializedName("responseList")
    public List<ConversationSection> responseList;
    @SerializedName("questionList")
    public List<ConversationSection> questionList;

    public OngoingConversation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.responseList);
        dest.writeTypedList(this.questionList);
    }

    protected OngoingConversation(Parcel in) {
        // Both lists have the same element type, so only the read order tells them apart. It must
        // match writeToParcel, with responseList first.
        this.responseList = in.createTypedArrayList(ConversationSection.CREATOR);
        this.questionList = in.createTypedArrayList(ConversationSection.CREATOR);
    }

    public static final Parcelable.Creator<OngoingConversation> CREATOR = new Parcelable.Creator<OngoingConversation>() {
        @Override
        public OngoingConversation createFromParcel(Parcel source) {
            return new OngoingConversation(source);
        }

        @Override
        public OngoingConversation[] newArray(int size) {
            return new OngoingConversation[size];
        }
    };
}
