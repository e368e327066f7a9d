/*
 * Request body carrying a single code value under the JSON key code.
 */
package com.ixvivik.insidetesla.model.auth;

import com.google.gson.annotations.SerializedName;

public class AdfsTokenRequest {
    @SerializedName("code")
    public String code;

    public AdfsTokenRequest() {
    }

}
