/*
 * Maps user-verification methods to single-bit flags and converts between an int bit mask and an
 * enum set.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.EnumSet;

enum FidoUserVerify {
    USER_VERIFY_PRESENCE(0x1),
    USER_VERIFY_FINGERPRINT(0x2),
    USER_VERIFY_PASSCODE(0x4),
    USER_VERIFY_VOICEPRINT(0x8),
    USER_VERIFY_FACEPRINT(0x10),
    USER_VERIFY_LOCATION(0x20),
    USER_VERIFY_EYEPRINT(0x40),
    USER_VERIFY_PATTERN(0x80),
    USER_VERIFY_HANDPRINT(0x100),
    USER_VERIFY_NONE(0x200),
    USER_VERIFY_ALL(0x400);

    public final int value;

    FidoUserVerify(int value) {
        this.value = value;
    }

    /**
     * Keeps each constant whose bit is set and drops bits that no constant owns. For example,
     * 0x206 gives FINGERPRINT, PASSCODE and NONE.
     */
    static EnumSet<FidoUserVerify> parse(int uvValue){
        EnumSet<FidoUserVerify> ret = EnumSet.noneOf(FidoUserVerify.class);
        for(FidoUserVerify authMetaUserVerify : values()){
            if ((authMetaUserVerify.value & uvValue) != 0) {
                ret.add(authMetaUserVerify);
            }
        }
        return ret;
    }

    /**
     * ORs the bits back together, so combine(parse(0x206)) is 0x206 and an empty set gives 0.
     */
    static int combine(EnumSet<FidoUserVerify> matchers) {
        int ret = 0;
        for (FidoUserVerify uv : matchers) {
            ret |= uv.value;
        }
        return ret;
    }
}
