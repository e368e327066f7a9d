/*
 * Parses a registration response JSON object, checking that its header op is Reg and collecting
 * its fcParams string and assertion list; any missing field or wrong type throws JSONException
 * from the constructor. The original object is kept and returned as-is by toJson.
 */
package com.mellarel.security.mobileaccess;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoRegistrationResponse {
    private final FidoOperationHeader mHeader;
    private final String mFinalChallengeParams;
    private final List<FidoRegistrationAssertion> mAssertions;
    private final JSONObject mRawJson;

    FidoRegistrationResponse(JSONObject responseJson) throws JSONException {
        mRawJson = responseJson;
        mHeader = new FidoOperationHeader(responseJson.getJSONObject("header"));
        // Checked before the other fields, so a wrong op fails even when the rest of the object is
        // valid.
        if (mHeader.getOp() != FidoOp.REG)
            throw new JSONException("Expected header op to be registration");
        mFinalChallengeParams = responseJson.getString("fcParams");
        mAssertions = getRegistrationAssertions(responseJson.getJSONArray("assertions"));
    }

    public String getRawFcParams() {
        return mFinalChallengeParams;
    }

    public byte[] getFcParamsAsBytes() {
        // Decodes the stored base64url text on every call; getRawFcParams gives the undecoded
        // form.
        return Util.decodeBase64UrlSafe(mFinalChallengeParams);
    }

    public List<FidoRegistrationAssertion> getAssertions() {
        return mAssertions;
    }

    public FidoRegistrationAssertion getAssertion(int index) {
        // Throws IndexOutOfBoundsException for an index outside the parsed list.
        return mAssertions.get(index);
    }

    public JSONObject toJson() {
        return mRawJson;
    }

    private static List<FidoRegistrationAssertion> getRegistrationAssertions(JSONArray assertionsJson) throws JSONException {
        List<FidoRegistrationAssertion> assertions = new ArrayList<>(assertionsJson.length());
        // A non-object element aborts the whole parse with JSONException.
        for (int i=0; i < assertionsJson.length(); ++i) {
            assertions.add(new FidoRegistrationAssertion(assertionsJson.getJSONObject(i)));
        }

        return assertions;
    }

    public FidoOperationHeader getHeader() {
        return mHeader;
    }
}
