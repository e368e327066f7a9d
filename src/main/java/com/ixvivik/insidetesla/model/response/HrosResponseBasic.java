/*
 * Carries the status part shared by the response envelopes, parsed by Gson from the keys message,
 * warning, error and success.
 */
package com.ixvivik.insidetesla.model.response;

import com.google.gson.annotations.SerializedName;

public class HrosResponseBasic {

    @SerializedName("message")
    public String message;

    @SerializedName("warning")
    public String warning;

    @SerializedName("error")
    public String error;

    /**
     * A missing "success" key leaves this at the Java default, false.
     */
    @SerializedName("success")
    public boolean success;
}
