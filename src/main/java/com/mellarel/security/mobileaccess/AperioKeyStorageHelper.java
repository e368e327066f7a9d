/*
 * Converts the key data to and from a fixed-length byte layout for local storage. fromStorageV1
 * reads back exactly what toStorageV1 writes, in the same field order.
 */
package com.mellarel.security.mobileaccess;

import java.nio.ByteBuffer;

/**
 * The local storage form of an Aperio key, version 1: the version byte 1, then the credential
 * payload, the diversification input, the diversified key and the second factor key.
 */
final class AperioKeyStorageHelper {
    private static final byte VERSION_1 = 1;
    /**
     * The diversified key and the second factor key share one length, hence the factor 2.
     */
    private static final int LENGTH_V1 = 1 + AperioKeyData.PAYLOAD_LENGTH + AperioKeyData.DIVERSIFICATION_INPUT_LENGTH
            + 2 * AperioKeyData.DIVERSIFIED_KEY_LENGTH;

    private AperioKeyStorageHelper() {
    }

    static byte[] toStorageV1(AperioKeyData key) {
        // The buffer is sized exactly, so a field longer than its constant length makes put throw
        // BufferOverflowException, and a shorter one leaves trailing zero bytes.
        return ByteBuffer.allocate(LENGTH_V1).put(VERSION_1).put(key.getCredentialPayload()).put(key.getDiversificationInput())
                .put(key.getDiversifiedKey()).put(key.getDiversifiedKey2FA()).array();
    }

    static AperioKeyData fromStorageV1(byte[] stored) {
        // An array of any other length, or with a different first byte, is rejected before any
        // field is read.
        if (stored == null || stored.length != LENGTH_V1 || stored[0] != VERSION_1) {
            throw new AperioError.KeyFormatError("Stored Aperio key is not in storage version 1");
        }
        // Starts after the version byte, leaving exactly the field bytes to read.
        final ByteBuffer buffer = ByteBuffer.wrap(stored, 1, LENGTH_V1 - 1);
        final byte[] payload = new byte[AperioKeyData.PAYLOAD_LENGTH];
        final byte[] diversificationInput = new byte[AperioKeyData.DIVERSIFICATION_INPUT_LENGTH];
        final byte[] diversifiedKey = new byte[AperioKeyData.DIVERSIFIED_KEY_LENGTH];
        final byte[] diversifiedKey2FA = new byte[AperioKeyData.DIVERSIFIED_KEY_LENGTH];
        buffer.get(payload).get(diversificationInput).get(diversifiedKey).get(diversifiedKey2FA);
        return new AperioKeyData(payload, diversificationInput, diversifiedKey, diversifiedKey2FA);
    }
}
