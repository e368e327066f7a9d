/*
 * Ties one comment and its notes to a punch through timeSheetAggregatePunchId, with optional punch
 * type and comment ids, mapped from JSON by Gson. writeToParcel flattens it in declaration order,
 * and the Parcel constructor and readFromParcel read it back in that order.
 */
package com.ixvivik.insidetesla.model.timecard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PunchComment implements Parcelable{

    @SerializedName("id")
    public int id;
    @SerializedName("timeSheetAggregatePunchId")
    public int timeSheetAggregatePunchId;
    /**
     * Integer rather than int, so a missing id stays null; writeValue and readValue carry that
     * null through a Parcel.
     */
    @SerializedName("punchTypeId")
    public Integer punchTypeId;
    @SerializedName("commentId")
    public Integer commentId;
    @SerializedName("comment")
    public String comment;
    @SerializedName("notes")
    public String notes;

    public static final Parcelable.Creator<PunchComment> CREATOR = new Parcelable.Creator<PunchComment>() {
        @Override
        public PunchComment createFromParcel(Parcel source) {
            return new PunchComment(source);
        }

        @Override
        public PunchComment[] newArray(int size) {
            return new PunchComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.timeSheetAggregatePunchId);
        // Each boxed id is written with a type tag, which takes more space than writeInt but
        // allows null; readValue returns an Integer or null accordingly.
        dest.writeValue(this.punchTypeId);
        dest.writeValue(this.commentId);
        dest.writeString(this.comment);
        dest.writeString(this.notes);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.timeSheetAggregatePunchId = source.readInt();
        this.punchTypeId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.commentId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.comment = source.readString();
        this.notes = source.readString();
    }

    public PunchComment() {
    }

    protected PunchComment(Parcel in) {
        this.id = in.readInt();
        this.timeSheetAggregatePunchId = in.readInt();
        this.punchTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.comment = in.readString();
        this.notes = in.readString();
    }
}
