/*
 * Holds the final challenge parameter values and converts them to a JSON object.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFFinalChallengeParams {
    String/*mandatory*/ appID;
    String/*mandatory*/ challenge;
    String/*optional*/ facetID;

    FidoUAFChannelBinding channelBinding;

    FidoUAFFinalChallengeParams(String appID, String challenge, String facetID, FidoUAFChannelBinding channelBinding) {
        this.appID = appID;
        this.challenge = challenge;
        this.facetID = facetID;
        this.channelBinding = channelBinding;
    }

    /**
     * org.json drops a key whose value is null, so an absent facetID is simply left out.
     * channelBinding must be non-null because its toJson is called directly, and any JSONException
     * is rethrown as the unchecked FatalError.
     */
    JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("appID", appID);
            object.put("challenge", challenge);
            object.put("facetID", facetID);

            object.put("channelBinding", channelBinding.toJson());

            return object;
        } catch (JSONException ex) {
            throw new FatalError(ex);
        }
    }
}
