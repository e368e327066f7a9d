/*
 * Records whether one feature code is enabled for one platform, as Gson decodes it from JSON, and
 * lets Android pass it through a Parcel. The two boolean flags travel as single bytes between the
 * int and string fields. writeToParcel, readFromParcel and the Parcel constructor must therefore
 * keep the same interleaved order.
 */
package com.ixvivik.insidetesla.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeatureAbility implements Parcelable {

    @SerializedName("featureAbilityID")
    public int featureAbilityId;

    @SerializedName("featureCode")
    public String featureCode;

    /**
     * If the key is absent from the JSON, Gson leaves this false, so a missing key reads the same
     * as a disabled feature.
     */
    @SerializedName("isEnabled")
    public boolean isEnabled;

    @SerializedName("platformCode")
    public String platformCode;

    @SerializedName("isMobileHome")
    public boolean isMobileHome;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.featureAbilityId);
        dest.writeString(this.featureCode);
        // Written as 1 or 0; the readers turn any nonzero byte back into true.
        dest.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.platformCode);
        dest.writeByte(this.isMobileHome ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.featureAbilityId = source.readInt();
        this.featureCode = source.readString();
        this.isEnabled = source.readByte() != 0;
        this.platformCode = source.readString();
        this.isMobileHome = source.readByte() != 0;
    }

    public FeatureAbility() {
    }

    protected FeatureAbility(Parcel in) {
        this.featureAbilityId = in.readInt();
        this.featureCode = in.readString();
        this.isEnabled = in.readByte() != 0;
        this.platformCode = in.readString();
        this.isMobileHome = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FeatureAbility> CREATOR = new Parcelable.Creator<FeatureAbility>() {
        @Override
        public FeatureAbility createFromParcel(Parcel source) {
            return new FeatureAbility(source);
        }

        @Override
        public FeatureAbility[] newArray(int size) {
            return new FeatureAbility[size];
        }
    };
}
