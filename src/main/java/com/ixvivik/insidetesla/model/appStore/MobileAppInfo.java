/*
 * Carries device and user details for the app-store endpoints; Gson maps each field to the JSON
 * key named in its annotation.
 */
package com.ixvivik.insidetesla.model.appStore;

import com.google.gson.annotations.SerializedName;

public class MobileAppInfo {
    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("devicePlatform")
    public String devicePlatform;

    @SerializedName("mobileVersion")
    public String mobileVersion;

    @SerializedName("username")
    public String username;
}
