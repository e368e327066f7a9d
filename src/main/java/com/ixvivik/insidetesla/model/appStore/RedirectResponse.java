/*
 * Gson target for a code and a redirect URL returned by the server.
 */
package com.ixvivik.insidetesla.model.appStore;

import com.google.gson.annotations.SerializedName;

public class RedirectResponse {
    @SerializedName("code")
    public String code;

    @SerializedName("redirectUrl")
    public String redirectUrl;
}
