/*
 * Parses and validates the header object of a UAF message and writes it back to JSON. The
 * constructor checks each field in turn and reports any JSON or validation problem as
 * FidoUAFException. resolvedAppID is left null here and filled in later by the client's app ID
 * resolution, and toJson does not include it.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.json.JSONObject;

class FidoUAFHeader {
    final FidoVersion upv;
    final String op;
    final String appID;
    String resolvedAppID = null; // Set once the appID has been resolved
    final String serverData;
    final FidoExtension[] exts;

    FidoUAFHeader(JSONWrapper header) throws FidoUAFException {
        try {
            upv = new FidoVersion(header.get("upv"));

            String opValue = header.get("op").asStringOrThrow("missing op");
            // op accepts exactly Reg, Auth or Dereg, compared case-sensitively; any other value is
            // a protocol error.
            switch (opValue) {
                case "Reg":
                case "Auth":
                case "Dereg":
                    op = opValue;
                    break;
                default:
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "Unexpected op value (" + opValue + ") in FidoOperationHeader");
            }

            JSONWrapper appIDValue = header.get("appID");
            // A missing appID, or one the wrapper treats as equal to null, becomes the empty
            // string rather than null, which is how later code recognizes an unset app ID. A
            // present value that is not a string fails.
            if (!appIDValue.exists() || appIDValue.equals(null)) {
                appID = "";
            } else {
                appID = appIDValue.asString();
                if (appID == null) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "appID of incorrect type");
                }
            }

            JSONWrapper serverDataValue = header.get("serverData");
            if (serverDataValue.exists()) {
                String serverData = serverDataValue.asString();

                // serverData, when present, must be a non-empty string of at most 1536 characters;
                // when absent it stays null.
                if (serverData == null || serverData.isEmpty() || serverData.length() > 1536) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "Invalid serverData");
                }

                this.serverData = serverData;
            } else {
                this.serverData = null;
            }

            exts = FidoExtension.parseArray(header.get("exts"));

            if (exts != null) {
                // We're going to check that the exts don't contain anything that
                // we don't understand and fail the operation if they do.
                for (FidoExtension ext : exts) {
                    // No extension is understood here, so any extension flagged fail_if_unknown
                    // rejects the header with UNKNOWN, while other extensions are kept and passed
                    // along.
                    if (ext.fail_if_unknown) {
                        throw new FidoUAFException(FidoUAFErrorCode.UNKNOWN, "Unknown FIDO extension " + ext.id);
                    }
                }
            }

        } catch (JSONException ex) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, ex);
        }
    }

    JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();

            json.put("upv", upv.toJson());
            json.put("op", op);

            // After the constructor appID is never null, so it is always written, as the empty
            // string when the input lacked it.
            if (appID != null) {
                json.put("appID", appID);
            }

            if (serverData != null) {
                json.put("serverData", serverData);
            }

            if (exts != null) {
                json.put("exts", FidoExtension.toJsonArray(exts));
            }

            return json;
        } catch (JSONException ex) {
            throw new FatalError(ex);
        }
    }
}
