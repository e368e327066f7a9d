/*
 * Holds the explanatory content for the 5S section: an id, a title, a description and five
 * title/description pairs, each mapped by Gson from a JSON key of the same name. The steps are
 * fixed fields rather than a list. Adding a sixth step therefore needs a new field pair, new
 * SerializedName annotations and matching lines in both writeToParcel and the Parcel constructor.
 */
package com.ixvivik.insidetesla.model.manufacturing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * {@link Parcelable} item describing "5S" with a title, description and five steps.
 */
public class FivesWhatIsItem implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("stepTitle1")
    public String stepTitle1;
    @SerializedName("stepDescription1")
    public String stepDescription1;
    @SerializedName("stepTitle2")
    public String stepTitle2;
    @SerializedName("stepDescription2")
    public String stepDescription2;
    @SerializedName("stepTitle3")
    public String stepTitle3;
    @SerializedName("stepDescription3")
    public String stepDescription3;
    @SerializedName("stepTitle4")
    public String stepTitle4;
    @SerializedName("stepDescription4")
    public String stepDescription4;
    @SerializedName("stepTitle5")
    public String stepTitle5;
    @SerializedName("stepDescription5")
    public String stepDescription5;

    /**
     * Gson can create instances through this no-argument constructor. Every field starts as 0 or
     * null until it is filled.
     */
    public FivesWhatIsItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed sequence: the id, the title and the description, then each step
        // title followed by its description, from step 1 through step 5.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.stepTitle1);
        dest.writeString(this.stepDescription1);
        dest.writeString(this.stepTitle2);
        dest.writeString(this.stepDescription2);
        dest.writeString(this.stepTitle3);
        dest.writeString(this.stepDescription3);
        dest.writeString(this.stepTitle4);
        dest.writeString(this.stepDescription4);
        dest.writeString(this.stepTitle5);
        dest.writeString(this.stepDescription5);
    }

    protected FivesWhatIsItem(Parcel in) {
        // This must mirror writeToParcel exactly, because a Parcel keeps no field names. For
        // example, reading step 2's description before its title would swap the two strings on the
        // receiving side.
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.stepTitle1 = in.readString();
        this.stepDescription1 = in.readString();
        this.stepTitle2 = in.readString();
        this.stepDescription2 = in.readString();
        this.stepTitle3 = in.readString();
        this.stepDescription3 = in.readString();
        this.stepTitle4 = in.readString();
        this.stepDescription4 = in.readString();
        this.stepTitle5 = in.readString();
        this.stepDescription5 = in.readString();
    }

    public static final Parcelable.Creator<FivesWhatIsItem> CREATOR =
            new Parcelable.Creator<FivesWhatIsItem>() {
        @Override
        public FivesWhatIsItem createFromParcel(Parcel source) {
            return new FivesWhatIsItem(source);
        }

        @Override
        public FivesWhatIsItem[] newArray(int size) {
            return new FivesWhatIsItem[size];
        }
    };
}
