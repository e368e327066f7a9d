/*
 * Parses a FIDO operation header JSON object into its operation type and app ID, rejecting any op
 * string other than the three recognised ones.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * The header containing information about the FIDO transaction
 */
class FidoOperationHeader {
    private final FidoOp mOp;
    private final String mAppID;

    FidoOperationHeader(JSONObject headerJson) throws JSONException {
        String theOp = headerJson.getString("op");
        // Matching is exact and case-sensitive, so "reg" throws JSONException.
        switch (theOp) {
            case "Reg":
                mOp = FidoOp.REG;
                break;
            case "Auth":
                mOp = FidoOp.AUTH;
                break;
            case "Dereg":
                mOp = FidoOp.DEREG;
                break;
            default:
                throw new JSONException("Unexpected op value (" + theOp + ") in FidoOperationHeader");
        }

        // Optional; a missing appID yields an empty string.
        mAppID = headerJson.optString("appID");
    }

    String getAppId() {
        return mAppID;
    }


    FidoOp getOp() {
        return mOp;
    }
}
