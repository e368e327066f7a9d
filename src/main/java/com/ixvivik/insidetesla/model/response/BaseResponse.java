package com.ixvivik.insidetesla.model.response;

import com.google.gson.annotations.SerializedName;

/** Response wrapper whose payload is in result. */
public class BaseResponse<T> {

    /**
     * Null when the JSON has no result key. T is fixed by the type the caller parses with.
     */
    @SerializedName("result")
    public T result;
}
