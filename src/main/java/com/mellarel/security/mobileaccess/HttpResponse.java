/*
 * Holds the outcome of an HTTP request: the request URL, status code, body bytes and headers. The
 * byte array and header map are stored and returned exactly as passed in.
 */
package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.List;
import java.util.Map;

class HttpResponse {

    private final URI mRequestUrl;
    private final int mStatusCode;
    private final byte[] mData;
    private final Map<String, List<String>> mHeaders;

    HttpResponse(URI requestUrl, int statusCode, Map<String, List<String>> headers) {
        mRequestUrl = requestUrl;
        mStatusCode = statusCode;
        // This constructor stores an empty array, so a response built through it returns a
        // zero-length array from getData, never null.
        mData = new byte[0];
        mHeaders = headers;
    }

    public HttpResponse(URI requestUrl, int statusCode, byte[] data, Map<String, List<String>> headers) {
        mRequestUrl = requestUrl;
        mStatusCode = statusCode;
        mData = data;
        mHeaders = headers;
    }

    public URI getRequestUrl() {
        return mRequestUrl;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public byte[] getData() {
        return mData;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }
}
