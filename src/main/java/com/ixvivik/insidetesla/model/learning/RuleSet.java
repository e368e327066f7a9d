/*
 * Holds a group of rules joined by a condition string. Gson fills it from JSON through the
 * serialized names, and it can be written to an Android Parcel. writeToParcel sets the field order
 * that both the parcel constructor and readFromParcel must read back in step.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RuleSet implements Parcelable {

    @SerializedName("condition")
    public String condition;

    @SerializedName("rules")
    public List<BaseRule> rules;

    @SerializedName("collapsed")
    public boolean collapsed;

    @SerializedName("isChild")
    public boolean isChild;

    public RuleSet() {
    }

    protected RuleSet(Parcel in) {
        this.condition = in.readString();
        // The list is created before readList fills it, so a null list (written as count -1) comes
        // back empty rather than null.
        this.rules = new ArrayList<>();
        in.readList(this.rules, BaseRule.class.getClassLoader());
        this.collapsed = in.readByte() != 0;
        this.isChild = in.readByte() != 0;
    }

    public static final Creator<RuleSet> CREATOR = new Creator<RuleSet>() {
        @Override
        public RuleSet createFromParcel(Parcel source) {
            return new RuleSet(source);
        }

        @Override
        public RuleSet[] newArray(int size) {
            return new RuleSet[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(condition);
        dest.writeList(rules);
        // Booleans travel as one byte, 1 for true and 0 for false; readers treat any nonzero byte
        // as true.
        dest.writeByte(collapsed ? (byte) 1 : (byte) 0);
        dest.writeByte(isChild ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.condition = source.readString();
        this.rules = new ArrayList<>();
        source.readList(this.rules, BaseRule.class.getClassLoader());
        this.collapsed = source.readByte() != 0;
        this.isChild = source.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }
}
