package com.mellarel.security.mobileaccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One UAF registration request from an invitation. The cloud sends each request as a UAF message
 * (a JSON array whose first element is the request); the policy can be narrowed to one user
 * verification method before the request goes to the authenticator.
 */
class FidoRegistrationRequest {
    private final JSONObject mJson;

    FidoRegistrationRequest(JSONObject json) {
        mJson = json;
    }

    /**
     * An item may be a bare request object or a UAF message array, whose first element is taken.
     * Any other item type throws ClassCastException. Input order is kept.
     */
    static List<FidoRegistrationRequest> parseJsonArray(JSONArray array) throws JSONException {
        List<FidoRegistrationRequest> requests = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            requests.add(new FidoRegistrationRequest(item instanceof JSONArray ? ((JSONArray) item).getJSONObject(0) : (JSONObject) item));
        }
        return requests;
    }

    FidoAuthenticatorPolicy getPolicy() {
        // The policy may be absent, in which case null is passed to FidoAuthenticatorPolicy.
        return new FidoAuthenticatorPolicy(mJson.optJSONObject("policy"));
    }

    /** Replaces the accepted authenticators with the first accepted criteria, set to the one user verification method given. */
    void forcePolicyAuthType(int userVerification) throws JSONException {
        JSONObject policy = mJson.optJSONObject("policy");
        if (policy == null) {
            policy = new JSONObject();
            mJson.put("policy", policy);
        }
        JSONArray accepted = policy.optJSONArray("accepted");
        // Only the first criteria of the first accepted set survives. For example, [[a, b], [c]]
        // becomes [[a']], where a' is a with userVerification set.
        JSONObject criteria = accepted != null && accepted.optJSONArray(0) != null ? accepted.getJSONArray(0).optJSONObject(0) : null;
        // The kept criteria object is changed in place, so its other fields stay. With no
        // criteria, a new object is created that holds only userVerification.
        policy.put("accepted", new JSONArray().put(new JSONArray().put((criteria != null ? criteria : new JSONObject()).put("userVerification", userVerification))));
    }

    JSONObject toJson() {
        return mJson;
    }
}
