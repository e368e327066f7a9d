/*
 * Holds the four byte arrays of an Aperio key and rejects any array whose length differs from the
 * fixed sizes. The getters return the stored arrays themselves, not copies.
 */
package com.mellarel.security.mobileaccess;

/**
 * @exclude
 */
class AperioKeyData {

    /**
     * Required lengths: the payload is 33 bytes, the diversification input is 7 bytes, and each
     * diversified key is 16 bytes.
     */
    public static final int PAYLOAD_LENGTH = 33, DIVERSIFICATION_INPUT_LENGTH = 7, DIVERSIFIED_KEY_LENGTH = 16;

    private final byte[] credentialPayload;
    private final byte[] diversificationInput;
    private final byte[] diversifiedKey;
    private final byte[] diversifiedKey2FA;

    AperioKeyData(byte[] credentialPayload, byte[] diversificationInput, byte[] diversifiedKey, byte[] diversifiedKey2FA) {
        this.credentialPayload = credentialPayload;
        this.diversificationInput = diversificationInput;
        this.diversifiedKey = diversifiedKey;
        this.diversifiedKey2FA = diversifiedKey2FA;

        // All four lengths must match; for example, a 15-byte diversifiedKey2FA raises
        // KeyFormatError, while a null array raises NullPointerException here instead.
        if (diversificationInput.length != DIVERSIFICATION_INPUT_LENGTH || credentialPayload.length != PAYLOAD_LENGTH || diversifiedKey.length != DIVERSIFIED_KEY_LENGTH || diversifiedKey2FA.length != DIVERSIFIED_KEY_LENGTH) {
            throw new AperioError.KeyFormatError("Data for Aperio Key does not have the correct size");
        }
    }

    public byte[] getCredentialPayload() {
        return credentialPayload;
    }

    public byte[] getDiversificationInput() {
        return diversificationInput;
    }

    public byte[] getDiversifiedKey() {
        return diversifiedKey;
    }

    public byte[] getDiversifiedKey2FA() {
        return diversifiedKey2FA;
    }
}
