/*
 * Groups the short tag constants for UAF assertions, key registration data and TLV fields; the
 * class has only package-private static final fields and no methods.
 */
package com.mellarel.security.fidoauthenticators;

class FidoTags {

    /**
     * Each value is declared as short, and every value shown is below 0x8000, so it fits without a
     * cast and stays positive when widened to int; a value of 0x8000 or higher would need an
     * explicit (short) cast and would sign-extend.
     */
    static final short TAG_UAFV1_REG_ASSERTION = 0x3E01;
    static final short TAG_UAFV1_AUTH_ASSERTION = 0x3E02;
    static final short TAG_UAFV1_KRD = 0x3E03;
    static final short TAG_UAFV1_SIGNED_DATA = 0x3E04;
    /***********************************************************************************
     * KEY REGISTRATION DATA
     ***********************************************************************************/
    static final short TAG_KEYID = 0x2E09;
    static final short TAG_ATTESTATION_BASIC_FULL = 0x3E07;
    static final short TAG_ATTESTATION_CERT = 0x2E05;
    static final short TAG_SIGNATURE = 0x2E06;
    static final short TAG_FINAL_CHALLENGE_HASH = 0x2E0A;
    static final short TAG_AAID = 0x2E0B;
    /***********************************************************************************
     * UAFV1TLV TAG VALUES
     ***********************************************************************************/
    static final short TAG_PUB_KEY = 0x2E0C;
    static final short TAG_COUNTERS = 0x2E0D;
    static final short TAG_ASSERTION_INFO = 0x2E0E;
    static final short TAG_AUTHENTICATOR_NONCE = 0x2E0F;
    static final short TAG_TRANSACTION_CONTENT_HASH = 0x2E10;
    static final short TAG_EXTENSION = 0x3E11;
    static final short TAG_EXTENSION2 = 0x3E12;
    static final short TAG_EXTENSION_ID = 0x2E13;
    static final short TAG_EXTENSION_DATA = 0x2E14;
    static final short TAG_ATTESTATION_BASIC_SURROGATE = 0x3E08;
}
