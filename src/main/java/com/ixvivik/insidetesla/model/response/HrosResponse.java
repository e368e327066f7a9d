package com.ixvivik.insidetesla.model.response;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * POJO to encapsulate the HROS standard response.
 */
public class HrosResponse {

    @SerializedName("success")
    public boolean success;
    @SerializedName("error")
    public String error;
    @SerializedName("warning")
    public String warning;
    @SerializedName("message")
    public String message;
    /**
     * Declared as org.json.JSONObject rather than a Gson type, so Gson maps it reflectively
     * instead of as a raw JSON tree.
     */
    @SerializedName("responseObject")
    public JSONObject responseObject;
}
