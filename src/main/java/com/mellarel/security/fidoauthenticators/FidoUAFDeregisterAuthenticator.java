/*
 * Parses one entry of a deregistration request's authenticators array into aaid and keyID, failing
 * with PROTOCOL_ERROR when either field yields null. Either field may be an empty string, which
 * skips its format check; a non-empty value must pass the AAID or base64url validator.
 */
package com.mellarel.security.fidoauthenticators;

class FidoUAFDeregisterAuthenticator {
    final String aaid;
    final String keyID;

    FidoUAFDeregisterAuthenticator(JSONWrapper jsonWrapper) throws FidoUAFException {
        String aaid = jsonWrapper.get("aaid").asString();
        String keyID = jsonWrapper.get("keyID").asString();

        if (aaid == null || keyID == null) {
            throw new FidoUAFException(
                    FidoUAFErrorCode.PROTOCOL_ERROR, "FidoDeregisterAuthenticator object missing aaid or keyID");
        }

        if (!aaid.isEmpty() && !FidoUAFHelper.isValidAaid(aaid)) {
            throw new FidoUAFException(
                    FidoUAFErrorCode.PROTOCOL_ERROR, "aaid is not a correctly formatted AAID");
        }

        if (!keyID.isEmpty() && !FidoUAFHelper.isValidB64url(keyID)) {
            throw new FidoUAFException(
                    FidoUAFErrorCode.PROTOCOL_ERROR, "keyID is not valid base64url");
        }

        this.aaid = aaid;
        this.keyID = keyID;
    }
}
