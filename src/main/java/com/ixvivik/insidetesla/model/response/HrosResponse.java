package com.ixvivik.insidetesla.model.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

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
     * Declared as Gson's JsonObject, so Gson keeps the payload as a raw JSON tree.
     */
    @SerializedName("responseObject")
    public JsonObject responseObject;
}
