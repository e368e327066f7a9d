/*
 * Describes one selectable answer to a check-in question. It holds the label text, an optional
 * extra input given as an int type code and prompt text, and two boolean flags. Gson builds it
 * from JSON, and Parcelable carries it between components, with writing and reading using the same
 * order of six fields.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for a possible answer option to a given Check-In Question.
 */
public class AnswerOption implements Parcelable {

    @SerializedName("id")
    public int id;

    @SerializedName("text")
    public String text;

    /**
     * An int code whose values are not defined in this class. Gson leaves it at 0 when the key is
     * absent.
     */
    @SerializedName("optionalInputType")
    public int optionalInputType;

    @SerializedName("optionalInputText")
    public String optionalInputText;

    @SerializedName("isSelected")
    public boolean isSelected;

    @SerializedName("isRecognizable")
    public boolean isRecognizable;

    public AnswerOption() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.text);
        dest.writeInt(this.optionalInputType);
        dest.writeString(this.optionalInputText);
        // Each flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecognizable ? (byte) 1 : (byte) 0);
    }

    protected AnswerOption(Parcel in) {
        this.id = in.readInt();
        this.text = in.readString();
        this.optionalInputType = in.readInt();
        this.optionalInputText = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isRecognizable = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AnswerOption> CREATOR = new Parcelable.Creator<AnswerOption>() {
        @Override
        public AnswerOption createFromParcel(Parcel source) {
            return new AnswerOption(source);
        }

        @Override
        public AnswerOption[] newArray(int size) {
            return new AnswerOption[size];
        }
    };
}
