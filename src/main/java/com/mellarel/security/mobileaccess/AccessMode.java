package com.mellarel.security.mobileaccess;

/**
 * The mode of an access decision; sent by the reader as the optional second byte.
 */
public enum AccessMode {
    ACCESS(0x00);

    private final int mValue;

    AccessMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static AccessMode parse(int value) {
        for (AccessMode mode : values()) {
            // The value is compared without masking, so a negative value never matches.
            if (mode.mValue == value) {
                return mode;
            }
        }
        return null;
    }
}
