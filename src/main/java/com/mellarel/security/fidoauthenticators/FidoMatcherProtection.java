/*
 * Maps a matcher-protection code to its constant by exact equality, not by bit test. Unknown codes
 * yield null.
 */
package com.mellarel.security.fidoauthenticators;

enum FidoMatcherProtection {
    SOFTWARE((short)0x0001),
    TEE((short)0x0002),
    ON_CHIP((short)0x0004);

    public final short value;

    FidoMatcherProtection(short value) {
        this.value = value;
    }

    static FidoMatcherProtection parse(short value) {
        for (FidoMatcherProtection v : FidoMatcherProtection.values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
