package com.mellarel.security.mobileaccess;

/**
 * @exclude
 */
enum AperioBleStatus {
    /**
     * Status codes start at 0x01; there is no zero entry, so a zero byte does not parse to any
     * status.
     */
    SUCCESS(0x01),
    REJECTED(0x02),
    ANTI_PASSBACK_REJECTED(0x03),
    CONNECTION_TIMEOUT(0x04),
    FRAGMENT_TIMEOUT(0x05),
    MESSAGE_TIMEOUT(0x06),
    LENGTH_ERROR(0x07);

    private final int mValue;

    AperioBleStatus(int value)
    {
        mValue = value;
    }

    public int getValue() { return mValue; }

    /**
     * Parse an integer value to an {@code AperioBleStatus} enum value.
     * @param value Value to parse.
     * @return An instance of {@code AperioBleStatus}, or {@code null} if the value is not found.
     */
    public static AperioBleStatus parse(int value) {
        // Linear scan over seven entries; an unknown value falls through and returns null, so
        // callers must check for it.
        for(AperioBleStatus aperioBleStatus : AperioBleStatus.values()) {
            if(aperioBleStatus.getValue() == value)
                return aperioBleStatus;
        }

        return null;
    }
    @Override
    public String toString() {
        return name();
    }
}
