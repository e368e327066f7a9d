package com.mellarel.security.mobileaccess;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * The object containing information regarding the registration of a FIDO credential
 */
class FidoRegistrationAssertion {
    /**
     * Read and required to be present, though only the assertion is exposed.
     */
    private final String mAssertionScheme;
    private final String mAssertion;

    /**
     * Both keys must be present strings, or JSONException is thrown.
     */
    FidoRegistrationAssertion(JSONObject assertionJson) throws JSONException {
        mAssertionScheme = assertionJson.getString("assertionScheme");
        mAssertion = assertionJson.getString("assertion");
    }

    public String getValue() {
        return mAssertion;
    }
}
