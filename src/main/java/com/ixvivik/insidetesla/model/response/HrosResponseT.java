/*
 * Extends the basic envelope with a payload whose type T the caller picks, read by Gson from
 * "responseObject".
 */
package com.ixvivik.insidetesla.model.response;

import com.google.gson.annotations.SerializedName;

public class HrosResponseT<T> extends HrosResponseBasic {

    @SerializedName("responseObject")
    public T responseObject;
}
