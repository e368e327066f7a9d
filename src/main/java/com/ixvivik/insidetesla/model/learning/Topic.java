/*
 * Holds one learning topic, its text, description and submitter, mapped from JSON by Gson and
 * parceled after the superclass's own fields. writeToParcel sets the order, one int then three
 * strings, that the parcel constructor and readFromParcel must follow.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class Topic extends BaseModel {

    /**
     * Stays 0 when the JSON gives no id.
     */
    @SerializedName("learningTopicID")
    public int learningTopicId;

    @SerializedName("topic")
    public String topic;

    @SerializedName("description")
    public String description;

    @SerializedName("submittedBy")
    public String submittedBy;

    public Topic() {
    }

    protected Topic(Parcel in) {
        // The superclass part is read first since writeToParcel writes it first.
        super(in);
        this.learningTopicId = in.readInt();
        this.topic = in.readString();
        this.description = in.readString();
        this.submittedBy = in.readString();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.learningTopicId);
        dest.writeString(this.topic);
        dest.writeString(this.description);
        dest.writeString(this.submittedBy);
    }

    /**
     * Reuses an existing instance, reading fields in the same order as the parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.learningTopicId = source.readInt();
        this.topic = source.readString();
        this.description = source.readString();
        this.submittedBy = source.readString();
    }

    public int describeContents() {
        return 0;
    }
}
