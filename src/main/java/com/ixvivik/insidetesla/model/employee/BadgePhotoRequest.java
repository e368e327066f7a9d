/*
 * Request body that carries a badge photo as a base64 string, a pickup location code and two
 * flags. Gson serializes it to JSON, and it is copied into a Parcel to pass between components.
 * The superclass's parcel data is always written and read first, then the two strings, then the
 * two flags, each stored as one byte.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

public class BadgePhotoRequest extends BaseModel {
    @SerializedName("base64EncodedBadgePhoto")
    public String base64EncodedBadgePhoto;
    @SerializedName("badgePickupLocationCode")
    public String badgePickupLocationCode;
    @SerializedName("enableMobileBadge")
    public boolean enableMobileBadge;
    @SerializedName("useExistingPhoto")
    public boolean useExistingPhoto;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.base64EncodedBadgePhoto);
        dest.writeString(this.badgePickupLocationCode);
        // Booleans are written as one byte, 1 for true and 0 for false; on reading, any nonzero
        // byte gives true.
        dest.writeByte(this.enableMobileBadge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useExistingPhoto ? (byte) 1 : (byte) 0);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // This call must come first because the superclass wrote its part first; reading this
        // class's fields before it would pick up the wrong bytes.
        super.readFromParcel(source);
        this.base64EncodedBadgePhoto = source.readString();
        this.badgePickupLocationCode = source.readString();
        this.enableMobileBadge = source.readByte() != 0;
        this.useExistingPhoto = source.readByte() != 0;
    }

    public BadgePhotoRequest() {
    }

    protected BadgePhotoRequest(Parcel in) {
        super(in);
        this.base64EncodedBadgePhoto = in.readString();
        this.badgePickupLocationCode = in.readString();
        this.enableMobileBadge = in.readByte() != 0;
        this.useExistingPhoto = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BadgePhotoRequest> CREATOR = new Parcelable.Creator<BadgePhotoRequest>() {
        @Override
        public BadgePhotoRequest createFromParcel(Parcel source) {
            return new BadgePhotoRequest(source);
        }

        @Override
        public BadgePhotoRequest[] newArray(int size) {
            return new BadgePhotoRequest[size];
        }
    };
}
