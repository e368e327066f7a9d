/*
 * Holds the appID and keyID of a Deregister request, either read from a JSON wrapper that must
 * contain both fields or given directly.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;

class FidoASMDeregisterIn {
    final   String  appID;
    final   String  keyID;

    /**
     * A missing field raises JSONException, which is rethrown as a FidoASMException with the
     * generic error status and the same message.
     */
    FidoASMDeregisterIn(JSONWrapper in) throws FidoASMException {
        try {
            appID = in.get("appID").asStringOrThrow("missing appID");
            keyID = in.get("keyID").asStringOrThrow("missing keyID");
        } catch (JSONException e) {
            throw new FidoASMException(e.getMessage());
        }
    }

    FidoASMDeregisterIn(String appID, String keyID)
    {
        this.appID = appID;
        this.keyID = keyID;
    }
}
