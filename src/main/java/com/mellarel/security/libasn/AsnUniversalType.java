package com.mellarel.security.libasn;

/**
 The universal class tag numbers (X.680) known to this library.
 */
public enum AsnUniversalType {
    BOOLEAN(0x01),
    INTEGER(0x02),
    BIT_STRING(0x03),
    OCTET_STRING(0x04),
    NULL(0x05),
    OBJECT_IDENTIFIER(0x06),
    UTF8_STRING(0x0C),
    SEQUENCE(0x10),
    SET(0x11),
    PRINTABLE_STRING(0x13),
    IA5_STRING(0x16),
    UTC_TIME(0x17),
    GENERALIZED_TIME(0x18);

    private final int mRawValue;

    AsnUniversalType(final int rawValue) {
        mRawValue = rawValue;
    }

    public int getRawValue() {
        return mRawValue;
    }

    /**
     @param b the tag number (identifier octet without class and constructed bits)
     @return the matching type, or null if the number is not known
     */
    public static AsnUniversalType parse(final byte b) {
        for (final AsnUniversalType type : values()) {
            // Only the low five bits are compared, so class and constructed bits are ignored. For
            // example, 0x30 & 0x1F = 0x10 gives SEQUENCE.
            if (type.mRawValue == (b & 0x1f)) {
                return type;
            }
        }
        return null;
    }
}
