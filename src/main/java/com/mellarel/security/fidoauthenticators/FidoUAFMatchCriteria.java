/*
 * Parses one UAF match-criteria object from JSON and tests authenticator metadata against it. The
 * constructor reads each optional field through FidoUAFHelper and leaves absent fields null. It
 * also validates formats and rejects field combinations that break the aaid rule. matches then
 * runs one check per non-null field and fails on the first that does not hold, so a criteria
 * object constrains only the fields it carries. The matchesX helpers assume their field is
 * non-null and are only reached through that guard.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

import org.json.JSONException;

class FidoUAFMatchCriteria {
    /**
     * Null means the field was absent in the JSON; all array and set fields follow this, and
     * matches skips null fields.
     */
    final String[] aaid;
    final String[] vendorID;
    final String[] keyIDs;
    final EnumSet<FidoUserVerify> userVerification;
    final EnumSet<FidoKeyProtection> keyProtection;
    final Short matcherProtection;
    final EnumSet<FidoAttachmentHint> attachmentHint;
    final EnumSet<FidoTransactionConfirmationDisplayType> tcDisplay;
    final int[] authenticationAlgorithms;
    final String[] assertionSchemes;
    final int[] attestationTypes;
    final Integer authenticatorVersion;
    final FidoExtension[] exts;

    /**
     * Throws PROTOCOL_ERROR for non-object input, an aaid not in hex NNNN#NNNN form, or a keyID
     * outside the base64url alphabet. Throws UNKNOWN for an extension marked fail_if_unknown.
     */
    FidoUAFMatchCriteria(JSONWrapper json) throws FidoUAFException {
        if (!json.isObject()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "Cannot deserialize FidoMatchCriteria from non-object");
        }

        aaid = FidoUAFHelper.parseOptionalStringCollection(json.get("aaid"), "criteria.aaid");
        if (aaid != null) {
            for (String value : aaid) {
                if (!FidoUAFHelper.isValidAaid(value)) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "aaid is incorrect format");
                }
            }
        }

        vendorID = FidoUAFHelper.parseOptionalStringCollection(json.get("vendorID"), "criteria.vendorID");
        keyIDs = FidoUAFHelper.parseOptionalStringCollection(json.get("keyIDs"), "criteria.keyIDs");
        if (keyIDs != null) {
            for (String value : keyIDs) {
                if (!FidoUAFHelper.isValidB64url(value)) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "one of the keyIDs was not valid base64url");
                }
            }
        }
        assertionSchemes = FidoUAFHelper.parseOptionalStringCollection(json.get("assertionSchemes"), "criteria.assertionSchemes");
        Integer userVerificationEnum = FidoUAFHelper.parseOptionalInteger(json.get("userVerification"), "criteria.userVerification");
        // The integer is turned into a set by FidoUserVerify.parse; an absent value stays null
        // rather than becoming an empty set, so matches skips the check.
        userVerification = userVerificationEnum != null ? FidoUserVerify.parse(userVerificationEnum): null;

        Integer keyProtectionEnum = FidoUAFHelper.parseOptionalInteger(json.get("keyProtection"), "criteria.keyProtection");
        keyProtection = keyProtectionEnum != null ? FidoKeyProtection.parse(keyProtectionEnum) : null;

        // matcherProtection is kept as a raw short and compared directly with the metadata's
        // value.
        matcherProtection = FidoUAFHelper.parseOptionalShort(json.get("matcherProtection"), "criteria.matcherProtection");

        Short attachmentHintEnum = FidoUAFHelper.parseOptionalShort(json.get("attachmentHint"), "criteria.attachmentHint");
        attachmentHint = attachmentHintEnum != null ? FidoAttachmentHint.parse(attachmentHintEnum) : null;

        Short tcDisplayEnum = FidoUAFHelper.parseOptionalShort(json.get("tcDisplay"), "criteria.tcDisplay");
        tcDisplay = tcDisplayEnum != null ? FidoTransactionConfirmationDisplayType.parse(tcDisplayEnum) : null;

        authenticationAlgorithms = FidoUAFHelper.parseOptionalIntArray(json.get("authenticationAlgorithms"), "criteria.authenticationAlgorithms");
        attestationTypes = FidoUAFHelper.parseOptionalIntArray(json.get("attestationTypes"), "criteria.attestationTypes");
        authenticatorVersion = FidoUAFHelper.parseOptionalInteger(json.get("authenticatorVersion"), "criteria.authenticatorVersion");
        try {
            // Every listed extension counts as unknown: any flagged fail_if_unknown rejects the
            // whole criteria, and JSON errors raised while parsing become PROTOCOL_ERROR.
            exts = FidoExtension.parseArray(json.get("exts"));
            if (exts != null) {
                for (FidoExtension fidoExtension : exts) {
                    if (fidoExtension.fail_if_unknown) {
                        throw new FidoUAFException(FidoUAFErrorCode.UNKNOWN, "Unknown FIDO extension " + fidoExtension.id);
                    }
                }
            }
        } catch (JSONException e) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, e.getMessage());
        }

        // aaid may only be joined by keyIDs, attachmentHint, authenticatorVersion and exts;
        // without aaid, both authenticationAlgorithms and assertionSchemes are required. For
        // example {aaid, keyIDs} passes, {aaid, vendorID} fails, and {authenticationAlgorithms}
        // alone fails.
        if (aaid != null && (vendorID != null || userVerification != null || keyProtection != null || matcherProtection != null || tcDisplay != null || authenticationAlgorithms != null || assertionSchemes != null || attestationTypes != null)) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "m.aaid MAY be combined with (one or more of) m.keyIDs, m.attachmentHint, m.authenticatorVersion, and m.exts, but m.aaid MUST NOT be combined with any other match criteria field.");
        } else if (aaid == null && (authenticationAlgorithms == null || assertionSchemes == null)) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "If m.aaid is not provided - at least m.authenticationAlgorithms and m.assertionSchemes MUST be provided.");
        }
    }

    /**
     * Equal sets match outright. Otherwise, if either side holds USER_VERIFY_ALL the check fails,
     * because that case needs equal sets. Else one shared method is enough: criteria {A, B}
     * against metadata {B} matches through B.
     */
    private boolean matchesUserVerification(EnumSet<FidoUserVerify> value) {
        if (userVerification.equals(value)) {
            return true;
        }
        if (userVerification.contains(FidoUserVerify.USER_VERIFY_ALL) || value.contains(FidoUserVerify.USER_VERIFY_ALL)) {
            return false;
        }
        EnumSet<FidoUserVerify> temp = userVerification.clone();
        temp.retainAll(value);
        return !temp.isEmpty();
    }

    private boolean matchesAaid(String value) {
        // Exact, case-sensitive comparison against each listed aaid.
        for (String aaid : this.aaid) {
            if (aaid.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesAuthenticationAlgorithm(FidoAuthenticationAlgorithm value) {
        if (authenticationAlgorithms == null) {
            return false;
        }
        for (int curr : authenticationAlgorithms) {
            // The criteria value is narrowed to short before the comparison, so only its low 16
            // bits count.
            if ((short) curr == value.value) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesAssertionScheme(String value) {
        if (assertionSchemes == null) {
            return false;
        }
        for (String curr: assertionSchemes) {
            if (curr.equals(value)) return true;
        }
        return false;
    }

    private boolean matchesVendorID(FidoAuthenticatorMetadata value) {
        // The vendor part is the first four characters of the metadata aaid, for example 1A2B from
        // 1A2B#00FF; the comparison is case-sensitive.
        String vendorId = value.aaid.substring(0, 4);
        for (String curr: vendorID) {
            if (curr.equals(vendorId)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesKeyProtection(EnumSet<FidoKeyProtection> value) {
        // One protection kind in common is enough; cloning first keeps retainAll from changing the
        // criteria's own set. attachmentHint and tcDisplay are checked the same way.
        EnumSet<FidoKeyProtection> temp = keyProtection.clone();
        temp.retainAll(value);
        return !temp.isEmpty();
    }

    private boolean matchesMatcherProtection(FidoMatcherProtection value) {
        return matcherProtection.shortValue() == value.value;
    }

    private boolean matchesAttachmentHint(EnumSet<FidoAttachmentHint> value) {
        EnumSet<FidoAttachmentHint> temp = attachmentHint.clone();
        temp.retainAll(value);
        return !temp.isEmpty();
    }

    private boolean matchesTcDisplay(EnumSet<FidoTransactionConfirmationDisplayType> value) {
        EnumSet<FidoTransactionConfirmationDisplayType> temp = tcDisplay.clone();
        temp.retainAll(value);
        return !temp.isEmpty();
    }

    private boolean matchesKeyID(FidoAuthenticatorMetadata value) {
        // Matches when at least one of the metadata key IDs equals a key ID listed in the
        // criteria.
        return !Collections.disjoint(value.keyIds, Arrays.asList((Object[]) keyIDs.clone()));
    }

    /**
     * Checks run in field order and skip absent fields; the first failing check returns false. A
     * criteria object with every field null would therefore accept any metadata.
     */
    public boolean matches(FidoAuthenticatorMetadata value) {
        if (aaid != null && !matchesAaid(value.aaid)) {
            return false;
        }
        if (vendorID != null && !matchesVendorID(value)) {
            return false;
        }
        if (keyIDs != null && !matchesKeyID(value)) {
            return false;
        }
        if (userVerification != null && !matchesUserVerification(value.userVerification)) {
            return false;
        }
        if (keyProtection != null && !matchesKeyProtection(value.keyProtection)) {
            return false;
        }
        if (matcherProtection != null && !matchesMatcherProtection(value.matcherProtection)) {
            return false;
        }
        if (attachmentHint != null && !matchesAttachmentHint(value.attachmentHint)) {
            return false;
        }
        if (tcDisplay != null && !matchesTcDisplay(FidoTransactionConfirmationDisplayType.parse((short) 0))) {
            return false;
        }
        if (authenticationAlgorithms != null && !matchesAuthenticationAlgorithm(value.authenticationAlgorithm)) {
            return false;
        }
        // Assertion schemes are compared against the fixed value UAFV1TLV, not against a field of
        // the metadata.
        if (assertionSchemes != null && !matchesAssertionScheme("UAFV1TLV")) {
            return false;
        }

        return true;
    }
}
