package com.mellarel.security.fidoauthenticators;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumSet;
import java.util.List;

/**
 * What the UAF client knows about an authenticator the ASM offers: the properties that policies
 * match on, and the ASM entry it came from.
 */
class FidoAuthenticatorMetadata {
    /**
     * The fields refer to the same lists and sets as info, so a change through either shows in
     * both.
     */
    final FidoASMAuthenticatorInfo asmAuthenticatorInfo;
    final String aaid;
    final List<String> keyIds;
    final EnumSet<FidoUserVerify> userVerification;
    final EnumSet<FidoKeyProtection> keyProtection;
    final FidoMatcherProtection matcherProtection;
    final EnumSet<FidoAttachmentHint> attachmentHint;
    final FidoAuthenticationAlgorithm authenticationAlgorithm;
    final int[] attestationTypes;

    FidoAuthenticatorMetadata(FidoASMAuthenticatorInfo info) {
        asmAuthenticatorInfo = info;
        aaid = info.aaid;
        keyIds = info.keyIds;
        userVerification = info.userVerification;
        keyProtection = info.keyProtection;
        matcherProtection = info.matcherProtection;
        attachmentHint = info.attachmentHint;
        authenticationAlgorithm = info.authenticationAlgorithm;
        attestationTypes = info.attestationTypes;
    }

    /**
     * The UAF discovery "Authenticator" dictionary: the ASM entry without its ASM-only fields,
     * with the UAF versions supported.
     */
    JSONObject toJson() throws JSONException {
        // Starts from the ASM form and drops the ASM-only fields. A field added to that form
        // appears here unless it is removed too.
        final JSONObject json = asmAuthenticatorInfo.toJson();
        json.remove("authenticatorIndex");
        json.remove("asmVersions");
        json.remove("isUserEnrolled");
        json.remove("hasSettings");
        json.remove("isRoamingAuthenticator");
        json.remove("keyIds");
        // Only UAF version 1.0 is advertised.
        json.put("supportedUAFVersions", FidoVersion.toJsonArray(new FidoVersion[]{new FidoVersion(1, 0)}));
        return json;
    }

    /**
     * Keeps the list order. An empty list gives an empty array.
     */
    static JSONArray toJsonArray(List<FidoAuthenticatorMetadata> metadatas) throws JSONException {
        final JSONArray result = new JSONArray();
        for (FidoAuthenticatorMetadata metadata : metadatas) {
            result.put(metadata.toJson());
        }
        return result;
    }
}
