/*
 * HTTP response whose body is kept as a parsed JSON object; it uses the constructor that stores an
 * empty byte array, so getData returns zero bytes.
 */
package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class JsonHttpResponse extends HttpResponse {

    private final JSONObject mJson;

    public JsonHttpResponse(URI requestUrl, int statusCode, JSONObject json, Map<String, List<String>> headers) {
        super(requestUrl, statusCode, headers);
        mJson = json;
    }

    public JSONObject getJson() {
        return mJson;
    }
}
