/*
 * Holds one form section as Gson fills it from the JSON keys named in the annotations, including
 * its ordered list of question templates, and lets Android move it between components as a
 * Parcelable. The Parcel constructor reads the values back in exactly the order writeToParcel
 * writes them, since a Parcel stores no field names. If one side changes without the other, every
 * later value is misread. Nested questions are written and rebuilt through
 * QuestionTemplate.CREATOR.
 */
package com.ixvivik.insidetesla.model.talent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionTemplate implements Parcelable {

    @SerializedName("text")
    public String text;

    @SerializedName("instructions")
    public String instructions;

    @SerializedName("isRequired")
    public boolean isRequired;

    @SerializedName("displayOrder")
    public int displayOrder;

    @SerializedName("questionTemplateList")
    public List<QuestionTemplate> questionTemplateList;

    public SectionTemplate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.instructions);
        // A boolean goes into the parcel as one byte, 1 or 0, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isRequired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.displayOrder);
        // A null list is written as a length of -1, so after the round trip the field is null
        // again, not empty.
        dest.writeTypedList(this.questionTemplateList);
    }

    protected SectionTemplate(Parcel in) {
        this.text = in.readString();
        this.instructions = in.readString();
        this.isRequired = in.readByte() != 0;
        this.displayOrder = in.readInt();
        this.questionTemplateList = in.createTypedArrayList(QuestionTemplate.CREATOR);
    }

    /**
     * Android finds this static field by its name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<SectionTemplate> CREATOR = new Creator<SectionTemplate>() {
        @Override
        public SectionTemplate createFromParcel(Parcel source) {
            return new SectionTemplate(source);
        }

        @Override
        public SectionTemplate[] newArray(int size) {
            return new SectionTemplate[size];
        }
    };
}
