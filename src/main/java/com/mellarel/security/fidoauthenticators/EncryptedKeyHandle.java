/*
 * Value holder for an encrypted key handle with its iv and hmac. It can pack them into one
 * URL-safe Base64 string laid out as iv, then hmac, then the encrypted bytes.
 */
package com.mellarel.security.fidoauthenticators;

import java.nio.ByteBuffer;
import java.util.Arrays;

class EncryptedKeyHandle {
    private final byte[] encryptedKeyHandleBytes;
    private final byte[] iv;
    private final byte[] hmac;

    /**
     * Whoever splits the string must use this same order: for 32 encrypted bytes the buffer holds
     * 80 bytes, with the iv first, then the hmac, then the 32 encrypted bytes.
     */
    public String getBase64UrlSafe() {
        // iv and hmac together take 48 bytes ahead of the encrypted bytes
        ByteBuffer buffer = ByteBuffer.allocate(encryptedKeyHandleBytes.length + 48);
        buffer.put(iv);
        buffer.put(hmac);
        buffer.put(encryptedKeyHandleBytes);
        return Base64.encodeBase64UrlSafe(buffer.array());
    }

    @SuppressWarnings("WeakerAccess")
    public EncryptedKeyHandle(byte[] encryptedKeyHandleBytes, byte[] iv, byte[] hmac) {
        this.encryptedKeyHandleBytes = encryptedKeyHandleBytes;
        this.iv = iv;
        this.hmac = hmac;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EncryptedKeyHandle that = (EncryptedKeyHandle) o;

        // Only the encrypted bytes and the iv are compared, and hashCode uses the same two arrays,
        // so the two methods stay consistent; the hmac plays no part in either.
        return Arrays.equals(encryptedKeyHandleBytes, that.encryptedKeyHandleBytes)
                && Arrays.equals(iv, that.iv);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(encryptedKeyHandleBytes);
        result = 31 * result + Arrays.hashCode(iv);
        return result;
    }
}
