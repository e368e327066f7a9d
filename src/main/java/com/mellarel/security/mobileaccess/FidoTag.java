/*
 * Enumerates the FIDO TLV tags by their 16-bit values and provides static parse and create helpers
 * that all delegate to the shared FidoTagMetadata instance.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.libtlv.Tlv;
import com.mellarel.security.libtlv.TlvTag;

import java.util.List;

/*
 * Represents the supported FIDO TLV Tags as integers.
 */
enum FidoTag implements TlvTag {
    REG_ASSERTION(0x3E01),
    AUTH_ASSERTION(0x3E02),
    KRD(0x3E03),

    SIGNED_DATA(0x3E04),
    ATTESTATION_CERT(0x2E05),
    SIGNATURE(0x2E06),
    ATTESTATION_BASIC_FULL(0x3E07),
    ATTESTATION_BASIC_SURROGATE(0x3E08),
    KEYID(0x2E09),
    FINAL_CHALLENGE(0x2E0A),
    AAID(0x2E0B),
    PUB_KEY(0x2E0C),
    COUNTERS(0x2E0D),
    ASSERTION_INFO(0x2E0E),
    AUTHENTICATOR_NONCE(0x2E0F),

    TRANSACTION_CONTENT_HASH(0x2e10),

    EXTENSION(0x3e11),

    EXTENSION2(0x3e12),
    EXTENSION_ID(0x2e13),
    EXTENSION_DATA(0x2e14),

    CUSTOM_VERSION(0xA011),

    CUSTOM_CHALLENGE(0xA012),
    CUSTOM_SIMPLE_POLICY(0xA013),
    CUSTOM_CHALLENGE_FINAL(0xA014),
    CUSTOM_SIMPLE_POLICY_WITH_AAID(0xA015),

    CUSTOM_USER_ID(0x8001),
    CUSTOM_ACCESS_DECISION(0x8002),

    CUSTOM_MOBILE_READER_ACCESS_DECISION(0x8003),

    CUSTOM_FIDO_AUTH_REQUEST(0x9003),
    CUSTOM_FIDO_AUTH_RESPONSE(0x9004),
    CUSTOM_FIDO_FACET_ID(0x9005),
    CUSTOM_FIDO_FACET_ID_NO_NEWLINE(0x9006),

    CUSTOM_OVERRIDE_ID(0x8008),
    CUSTOM_OVERRIDE_SUCCEEDED(0x800a),
    CUSTOM_OVERRIDE_NAME(0x800c),
    CUSTOM_OVERRIDE_DETAIL(0x900b),
    CUSTOM_OVERRIDE_REQUEST(0x9007),
    CUSTOM_OVERRIDE_RESPONSE(0x9009),

    NFC_CONFIG_PACKET(0x9015),

    NFC_FACILITY_ID(0x8016),
    NFC_DOOR_NAME(0x8017),
    NFC_CONNECTION_ID(0x8018),
    NFC_SECOND_FACTOR(0x8019);

    /**
     * Stored as the signed 16-bit form that getRawValue returns.
     */
    short rawValue;

    FidoTag(int rawValue) {
        // The int is narrowed to 16 bits; values above 0x7FFF, such as 0xA011, become negative
        // shorts but keep the same bit pattern.
        this.rawValue = (short) rawValue;
    }

    @Override
    public short getRawValue() {
        return rawValue;
    }

    /**
     * Returns a Tlv typed by FidoTag, built by FidoTagMetadata from the raw bytes.
     */
    public static Tlv<FidoTag> parse(byte[] rawBytes) {
        return FidoTagMetadata.instance.parse(rawBytes);
    }

    public static Tlv<FidoTag> create(FidoTag tag, byte[] content) {
        return FidoTagMetadata.instance.create(tag, content);
    }

    /**
     * Overload for nested content given as a list.
     */
    @SuppressWarnings("unused")
    public static Tlv<FidoTag> create(FidoTag tag, List<Tlv<FidoTag>> content) {
        return FidoTagMetadata.instance.create(tag, content);
    }

    /**
     * SafeVarargs silences the generic-array warning for the Tlv varargs; it is allowed here
     * because the method is static.
     */
    @SafeVarargs
    public static Tlv<FidoTag> create(FidoTag tag, Tlv<FidoTag>... content) {
        return FidoTagMetadata.instance.create(tag, content);
    }
}
