/*
 * Describes one app installation so it can be registered with a server: device id and token, app
 * bundle, name and version, platform code and version, a register date kept as text, and whether
 * push is enabled. Gson maps the fields to the JSON keys shown. The Parcel methods write the
 * superclass's data first, then eight strings, then one byte for the push flag.
 */
package com.ixvivik.insidetesla.model.employee;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvivik.insidetesla.model.BaseModel;

//App level entry to register a device with the server.
public class DeviceRegistryEntry extends BaseModel {

    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("deviceToken")
    public String deviceToken;
    @SerializedName("appBundle")
    public String appBundle;
    @SerializedName("appName")
    public String appName;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("platformCode")
    public String platformCode;
    @SerializedName("platformVersion")
    public String platformVersion;
    /**
     * Kept as a string, so this class does no date parsing; whatever text arrives is passed on
     * unchanged.
     */
    @SerializedName("registerDate")
    public String registerDate;
    @SerializedName("isPushEnabled")
    public boolean isPushEnabled;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceToken);
        dest.writeString(this.appBundle);
        dest.writeString(this.appName);
        dest.writeString(this.appVersion);
        dest.writeString(this.platformCode);
        dest.writeString(this.platformVersion);
        dest.writeString(this.registerDate);

        // The flag is written last, after all eight strings, and every reader below takes it last
        // too; true becomes byte 1 and false byte 0.
        dest.writeByte(this.isPushEnabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.deviceId = source.readString();
        this.deviceToken = source.readString();
        this.appBundle = source.readString();
        this.appName = source.readString();
        this.appVersion = source.readString();
        this.platformCode = source.readString();
        this.platformVersion = source.readString();
        this.registerDate = source.readString();
        this.isPushEnabled = source.readByte() != 0;
    }

    public DeviceRegistryEntry() {
    }

    /**
     * Reached through CREATOR, it mirrors readFromParcel field for field, so any change to the
     * write order must be copied into both.
     */
    protected DeviceRegistryEntry(Parcel in) {
        super(in);
        this.deviceId = in.readString();
        this.deviceToken = in.readString();
        this.appBundle = in.readString();
        this.appName = in.readString();
        this.appVersion = in.readString();
        this.platformCode = in.readString();
        this.platformVersion = in.readString();
        this.registerDate = in.readString();
        this.isPushEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparceling.
     */
    public static final Parcelable.Creator<DeviceRegistryEntry> CREATOR = new Parcelable.Creator<DeviceRegistryEntry>() {
        @Override
        public DeviceRegistryEntry createFromParcel(Parcel source) {
            return new DeviceRegistryEntry(source);
        }

        @Override
        public DeviceRegistryEntry[] newArray(int size) {
            return new DeviceRegistryEntry[size];
        }
    };
}
