package com.mellarel.security.mobileaccess;

/**
 * The decision a reader returns for an access request. The value is the decision byte on the wire.
 */
public enum AccessDecision {
    GRANTED(0x00),
    DENIED_AUTH(0x01),
    DENIED_PASSBACK(0x02),
    DENIED_UNEXPECTED(0x03),
    UNKNOWN(0xFF);

    private final int mValue;

    AccessDecision(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * @return the decision for the byte (compared unsigned), or null if unknown
     */
    public static AccessDecision parse(int value) {
        for (AccessDecision decision : values()) {
            // Masking lets a signed byte match: (byte) 0xFF arrives as -1 and still gives UNKNOWN
            // rather than null.
            if (decision.mValue == (value & 0xFF)) {
                return decision;
            }
        }
        return null;
    }
}
