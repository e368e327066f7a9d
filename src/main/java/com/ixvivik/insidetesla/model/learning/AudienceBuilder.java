/*
 * Holds one audience-builder record read from the API by Gson, and lets it travel between Android
 * components as a Parcel. Gson fills the fields from the JSON keys named in the annotations.
 * writeToParcel writes the BaseModel part first, then each field in a fixed order. The CREATOR
 * constructor and readFromParcel read them back in exactly that order, so any field added or moved
 * must change all three together.
 */
package com.ixvivik.insidetesla.model.learning;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

/**
 * Entity for the API Audience Builder model.
 */

public class AudienceBuilder extends BaseModel {

    /**
     * The IDs are primitive ints, so a missing or null JSON value leaves them at 0 under Gson and
     * writeInt always writes a number.
     */
    @SerializedName("audienceBuilderID")
    public int audienceBuilderId;

    @SerializedName("audienceBuilderModuleID")
    public int audienceBuilderModuleId;

    @SerializedName("audienceBuilderGroupID")
    public int audienceBuilderGroupId;

    @SerializedName("groupName")
    public String groupName;

    @SerializedName("moduleName")
    public String moduleName;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("portal")
    public String portal;

    /**
     * A nested Parcelable: writeParcelable records its class name with its data, and a null rule
     * set comes back as null.
     */
    @SerializedName("ruleSet")
    public RuleSet ruleSet;

    @SerializedName("createdByDisplayName")
    public String createdByDisplayName;

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors that need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part goes first; both read paths call the superclass before reading any field
        // here, so this order must stay.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.audienceBuilderId);
        dest.writeInt(this.audienceBuilderModuleId);
        dest.writeInt(this.audienceBuilderGroupId);
        dest.writeString(this.groupName);
        dest.writeString(this.moduleName);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.portal);
        dest.writeParcelable(this.ruleSet, flags);
        dest.writeString(this.createdByDisplayName);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills an existing instance in place using the same sequence as the constructor below;
        // reading out of order would shift every later value.
        super.readFromParcel(source);
        this.audienceBuilderId = source.readInt();
        this.audienceBuilderModuleId = source.readInt();
        this.audienceBuilderGroupId = source.readInt();
        this.groupName = source.readString();
        this.moduleName = source.readString();
        this.name = source.readString();
        this.description = source.readString();
        this.portal = source.readString();
        // Uses RuleSet's class loader so the class name written by writeParcelable can be resolved
        // back to RuleSet.
        this.ruleSet = source.readParcelable(RuleSet.class.getClassLoader());
        this.createdByDisplayName = source.readString();
    }

    public AudienceBuilder() {
    }

    /**
     * The path the CREATOR uses; it must consume the parcel exactly as writeToParcel produced it.
     */
    protected AudienceBuilder(Parcel in) {
        super(in);
        this.audienceBuilderId = in.readInt();
        this.audienceBuilderModuleId = in.readInt();
        this.audienceBuilderGroupId = in.readInt();
        this.groupName = in.readString();
        this.moduleName = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.portal = in.readString();
        this.ruleSet = in.readParcelable(RuleSet.class.getClassLoader());
        this.createdByDisplayName = in.readString();
    }

    /**
     * Android needs this static field to rebuild instances; createFromParcel delegates to the
     * protected constructor and newArray gives a typed array of the requested size.
     */
    public static final Parcelable.Creator<AudienceBuilder> CREATOR = new Parcelable.Creator<AudienceBuilder>() {
        @Override
        public AudienceBuilder createFromParcel(Parcel source) {
            return new AudienceBuilder(source);
        }

        @Override
        public AudienceBuilder[] newArray(int size) {
            return new AudienceBuilder[size];
        }
    };
}
