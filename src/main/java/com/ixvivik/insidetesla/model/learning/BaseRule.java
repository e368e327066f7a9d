/*
 * Holds one rule from the API (a field, an operator and an entity string) and moves it through
 * Android Parcels. writeToParcel writes the three strings in order, and both the constructor used
 * by CREATOR and readFromParcel read them back in that same order.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Entity for the API Basic Rule model
 */

public class BaseRule implements Parcelable {

    @SerializedName("field")
    public String field;

    @SerializedName("operator")
    public String operator;

    @SerializedName("entity")
    public String entity;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings round-trip as null through writeString and readString, so no field needs a
        // default here.
        dest.writeString(this.field);
        dest.writeString(this.operator);
        dest.writeString(this.entity);
    }

    /**
     * Refills this object in place; the order must match writeToParcel field for field.
     */
    public void readFromParcel(Parcel source) {
        this.field = source.readString();
        this.operator = source.readString();
        this.entity = source.readString();
    }

    public BaseRule() {
    }

    protected BaseRule(Parcel in) {
        this.field = in.readString();
        this.operator = in.readString();
        this.entity = in.readString();
    }

    public static final Parcelable.Creator<BaseRule> CREATOR = new Parcelable.Creator<BaseRule>() {
        @Override
        public BaseRule createFromParcel(Parcel source) {
            return new BaseRule(source);
        }

        @Override
        public BaseRule[] newArray(int size) {
            return new BaseRule[size];
        }
    };
}
