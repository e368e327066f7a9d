/*
 * Holds the text shown for one learning detail entry together with its LearningDetailType, and
 * passes it between Android components as a Parcelable. It carries no Gson annotations.
 * writeToParcel, readFromParcel and the Parcel constructor share one field order, with the enum
 * written last as an int.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvivik.insidetesla.enums.LearningDetailType;

import java.util.List;

public class LearningDetailItem implements Parcelable {
    public String title;
    public String description;
    public String duration;
    public String expiration;
    public String dueDate;
    public String supportContactName;
    public String supportContact;
    public String type;
    public String courseCompletionTitle;
    public List<String> topics;

    public LearningDetailType learningDetailType;

    public LearningDetailItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.duration);
        dest.writeString(this.expiration);
        dest.writeString(this.dueDate);
        dest.writeString(this.supportContactName);
        dest.writeString(this.supportContact);
        dest.writeString(this.type);
        dest.writeString(this.courseCompletionTitle);
        dest.writeStringList(this.topics);
        // The enum is stored as its ordinal, with -1 for null; the third constant, for example, is
        // written as 2. The number depends on the declaration order in LearningDetailType, so
        // reordering those constants changes what a stored int means.
        dest.writeInt(this.learningDetailType == null ? -1 : this.learningDetailType.ordinal());
    }

    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.description = source.readString();
        this.duration = source.readString();
        this.expiration = source.readString();
        this.dueDate = source.readString();
        this.supportContactName = source.readString();
        this.supportContact = source.readString();
        this.type = source.readString();
        this.courseCompletionTitle = source.readString();
        this.topics = source.createStringArrayList();
        // Reads the int written by writeToParcel's last step; this read must stay last as well.
        int tmpLearningDetailType = source.readInt();
        // -1 turns back into null. Any other value indexes values(), so it must be a valid ordinal
        // of LearningDetailType.
        this.learningDetailType = tmpLearningDetailType == -1 ? null : LearningDetailType.values()[tmpLearningDetailType];
    }

    /**
     * CREATOR calls this constructor, and it mirrors readFromParcel exactly.
     */
    protected LearningDetailItem(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.duration = in.readString();
        this.expiration = in.readString();
        this.dueDate = in.readString();
        this.supportContactName = in.readString();
        this.supportContact = in.readString();
        this.type = in.readString();
        this.courseCompletionTitle = in.readString();
        this.topics = in.createStringArrayList();
        int tmpLearningDetailType = in.readInt();
        this.learningDetailType = tmpLearningDetailType == -1 ? null : LearningDetailType.values()[tmpLearningDetailType];
    }

    public static final Parcelable.Creator<LearningDetailItem> CREATOR = new Parcelable.Creator<LearningDetailItem>() {
        @Override
        public LearningDetailItem createFromParcel(Parcel source) {
            return new LearningDetailItem(source);
        }

        @Override
        public LearningDetailItem[] newArray(int size) {
            return new LearningDetailItem[size];
        }
    };
}
