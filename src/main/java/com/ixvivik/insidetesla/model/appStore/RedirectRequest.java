/*
 * Request body that Gson serialises with the capitalised keys AppStoreUrl, Email and Token.
 */
package com.ixvivik.insidetesla.model.appStore;

import com.google.gson.annotations.SerializedName;

public class RedirectRequest {
    @SerializedName("AppStoreUrl")
    public String appStoreUrl;

    @SerializedName("Email")
    public String email;

    @SerializedName("Token")
    public String token;
}
