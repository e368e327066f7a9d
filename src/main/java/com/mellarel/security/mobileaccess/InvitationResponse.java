/*
 * Parses an invitation JSON object into a credential id, facility name, facility id, register link
 * and a list of FIDO registration requests. Every lookup goes through JSONWrapper, so a missing or
 * wrongly typed field comes back as null instead of throwing. The constructor then turns each
 * required null into RegistrationError.InvalidResponse. The second-factor flag is worked out while
 * scanning the registration requests.
 */
package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class InvitationResponse {

    private final String mId;

    private final String mName;

    private final int mFacilityId;

    private boolean mIsSecondFactor;

    private final URI mRegisterHref;

    private final List<FidoRegistrationRequest> mRegistrationRequests;

    InvitationResponse(JSONObject object) throws RegistrationError {
        this(new JSONWrapper(object));
    }

    private InvitationResponse(JSONWrapper wrapper) throws RegistrationError {
        URI registerHref = wrapper.get("register").get("href").asURI();
        String credentialId = wrapper.get("credentialId").asString();
        // The facility name is optional and becomes "" when it is absent or not a string.
        String facilityName = wrapper.get("facilityName").asStringOrDefault("");
        // asInteger accepts only a boxed Integer, so a facilityId sent as a string counts as
        // missing.
        Integer facilityId = wrapper.get("facilityId").asInteger();
        boolean secondFactor = false;

        JSONWrapper registrationRequests = wrapper.get("registrationRequests");
        Collection<JSONWrapper> registrationRequestCollection = registrationRequests.asCollection();
        // This check runs before the register, credential and facility checks, so its error is the
        // one reported when several fields are bad.
        if (registrationRequestCollection == null || registrationRequestCollection.isEmpty()) {
            throw new RegistrationError.InvalidResponse(
                    "RegistrationResponse: registrationRequests is missing or contains nothing to register");
        }
        for (JSONWrapper registrationRequestWrapper : registrationRequestCollection) {

            // Each request is itself an array; the path reads the first entry's
            // policy.accepted[0][0].userVerification, and any missing step yields an empty wrapper
            // and a null value rather than an exception.
            Integer userVerification = registrationRequestWrapper.get(0)
                    .get("policy")
                    .get("accepted")
                    .get(0)
                    .get(0)
                    .get("userVerification").asInteger();

            // Any request with a value other than 512 marks the invitation as second factor; e.g.
            // values 512 and 2 set it, while values that are absent or all 512 leave it false.
            if (userVerification != null && userVerification != 512) {
                secondFactor = true;
            }
        }
        if (registerHref == null) {
            throw new RegistrationError.InvalidResponse(
                    "InvitationResponse: register.href is missing or not a valid URI");
        }
        if (credentialId == null) {
            throw new RegistrationError.InvalidResponse("InvitationResponse: credentialId is missing");
        }
        if (facilityId == null) {
            throw new RegistrationError.InvalidResponse("InvitationResponse: facilityId is missing");
        }
        try {
            JSONArray jsonArray = registrationRequests.asJsonArray();

            if (jsonArray == null) {
                throw new RegistrationError.InvalidResponse("InvitationResponse: registrationRequests is missing");
            }
            // A JSONException from parsing the requests is rethrown as InvalidResponse, so callers
            // see only RegistrationError.
            mRegistrationRequests = FidoRegistrationRequest.parseJsonArray(jsonArray);
        } catch (JSONException e) {
            throw new RegistrationError.InvalidResponse(
                    "InvitationResponse: registrationRequests is not in a valid format");
        }
        mId = credentialId;
        mName = facilityName;
        mFacilityId = facilityId;
        mIsSecondFactor = secondFactor;
        mRegisterHref = registerHref;
    }

    public String getId() {
        return mId;
    }

    public int getFacilityId() {
        return mFacilityId;
    }

    String getFacilityName() {
        return mName;
    }

    boolean isSecondFactor() {
        return mIsSecondFactor;
    }

    URI getRegisterHref() {
        return mRegisterHref;
    }

    List<FidoRegistrationRequest> getRegistrationRequests() {
        return mRegistrationRequests;
    }

    /**
     * Returns true for every instance, whatever isSecondFactor returns.
     */
    boolean isSingleFactor() {
        return true;
    }

}
