package com.mellarel.security.libasn;

/**
 Bit masks of the identifier octet of a BER/DER tag: the class in the top two bits, then the constructed flag.
 */
final class AsnTagMask {
    static final int UNIVERSAL = 0x00;
    static final int APPLICATION = 0x40;
    static final int CONTEXT_SPECIFIC = 0x80;
    static final int PRIVATE = 0xC0;
    /**
     * The constructed bit sits below the class bits; the low five bits hold the tag number.
     */
    static final int CONSTRUCTED = 0x20;

    private AsnTagMask() {
    }
}
