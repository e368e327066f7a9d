/*
 * Pairs an update type with its payload bytes; the string constructor encodes text as UTF-8
 * through ENCRYPTION_STRING_CHARSET.
 */
package com.mellarel.security.mobileaccess;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

class E2eUpdate {
    static final Charset ENCRYPTION_STRING_CHARSET = StandardCharsets.UTF_8;

    private final E2eUpdateType mUpdateType;
    private final byte[] mData;

    E2eUpdate(E2eUpdateType updateType, byte[] data) {
        mUpdateType = updateType;
        mData = data;
    }

    E2eUpdate(E2eUpdateType updateType, String data) {
        mUpdateType = updateType;
        mData = data.getBytes(ENCRYPTION_STRING_CHARSET);
    }

    public E2eUpdateType getUpdateType() {
        return mUpdateType;
    }

    /**
     * Returns the stored array itself, so changes made by a caller change this update's payload.
     */
    public byte[] getData() {
        return mData;
    }
}
