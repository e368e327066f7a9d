/*
 * Holds the arguments of a Register request, either supplied directly or parsed from the request's
 * args object. The parsing constructor checks each field in order and stops at the first problem.
 * appID, username and finalChallenge must be present and non-empty, and attestationType must be
 * one of the two basic attestation tags. JSON errors from the wrapper are rethrown as
 * FidoASMException, so callers deal with one exception type.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class FidoASMRegisterIn {
    private static final Logger LOG = LoggerFactory.getLogger(FidoASMRegisterIn.class);

    final String appID;
    final String username;
    final String finalChallenge;
    final short attestationType;

    /**
     * Performs no validation, unlike the JSON constructor, so callers must supply values that
     * would pass those checks.
     */
    FidoASMRegisterIn(String appID, String username, String finalChallenge, short attestationType) {
        this.appID = appID;
        this.username = username;
        this.finalChallenge = finalChallenge;
        this.attestationType = attestationType;
    }

    FidoASMRegisterIn(JSONWrapper args) throws FidoASMException {
        try {
            appID = args.get("appID").asStringOrThrow("missing appID");
            if (appID.isEmpty()) {
                throw new FidoASMException("empty appID");
            }
            username = args.get("username").asStringOrThrow("missing username");
            if (username.isEmpty()) {
                throw new FidoASMException("empty username");
            }
            finalChallenge = args.get("finalChallenge").asStringOrThrow("missing finalChallenge");
            if (finalChallenge.isEmpty()) {
                throw new FidoASMException("empty finalChallenge");
            }
            // The int is narrowed to short before the tag check, so only its low 16 bits are
            // compared.
            attestationType = (short) args.get("attestationType").asIntOrThrow("missing attestationType");

            // 0x3E08: basic surrogate attestation, 0x3E07: basic full attestation
            if (attestationType != FidoTags.TAG_ATTESTATION_BASIC_SURROGATE &&
                    attestationType != FidoTags.TAG_ATTESTATION_BASIC_FULL) {
                throw new FidoASMException("attestationType must be TAG_ATTESTATION_BASIC_SURROGATE or TAG_ATTESTATION_BASIC_FULL");
            }
        } catch (JSONException e) {
            // Only the message is kept; the original JSONException is not attached as a cause.
            throw new FidoASMException(e.getMessage());
        }
    }
}
