/*
 * Holds two values read once from a registration JSON reply: the session link URI taken from
 * session.href and the raw extra object.
 */
package com.mellarel.security.mobileaccess;

import java.net.URI;

import org.json.JSONObject;

class RegistrationResponse {
    private final URI mSessionUri;
    private final JSONObject mExtraData;

    RegistrationResponse(JSONWrapper response) {
        mSessionUri = response.get("session").get("href").asURI();
        mExtraData = response.get("extra").asJsonObject();
    }

    public URI getSessionUri() {
        return mSessionUri;
    }

    public JSONObject getExtraData() {
        return mExtraData;
    }
}
