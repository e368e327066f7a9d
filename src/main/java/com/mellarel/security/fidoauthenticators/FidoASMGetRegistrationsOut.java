/*
 * Wraps the app registrations of a GetRegistrations reply and serializes them under a single
 * "appRegs" key.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoASMGetRegistrationsOut {
    final FidoASMAppRegistration[] appRegs;

    FidoASMGetRegistrationsOut(FidoASMAppRegistration[] appRegs) {
        this.appRegs = appRegs;
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("appRegs", FidoASMAppRegistration.toJsonArray(appRegs));
        } catch (JSONException e) {
            // The JSONException is rethrown as an unchecked FatalError, so callers of toJson need
            // no JSON error handling.
            throw new FatalError("Can't serialize FidoASMGetRegistrationsOut", e);
        }
        return o;
    }
}
