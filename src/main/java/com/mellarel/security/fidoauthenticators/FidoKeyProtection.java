package com.mellarel.security.fidoauthenticators;

import java.util.EnumSet;

/**
 * Bit flags, one bit per value, so any set of them fits in a short: SOFTWARE|TEE = 0x0005.
 */
enum FidoKeyProtection {
    KEY_PROTECTION_SOFTWARE((short)0x0001),
    KEY_PROTECTION_HARDWARE((short)0x0002),
    KEY_PROTECTION_TEE((short)0x0004),
    KEY_PROTECTION_SECURE_ELEMENT((short)0x0008),
    KEY_PROTECTION_REMOTE_HANDLE((short)0x0010);

    public final short value;

    FidoKeyProtection(short value) {
        this.value = value;
    }

    /**
     * Create a set with every {@link FidoKeyProtection} whose bit is set in the {@param flags}.
     * <p>
     * Bits that don't map to a defined value are ignored.
     * <p>
     * Returns empty when flags is 0.
     */
    static EnumSet<FidoKeyProtection> parse(int flags) {
        EnumSet<FidoKeyProtection> ret = EnumSet.noneOf(FidoKeyProtection.class);

        for (FidoKeyProtection v : FidoKeyProtection.values()) {
            // The test is for any overlap, so flags 0x0006 yields HARDWARE and TEE. Higher bits
            // such as 0x0020 are dropped.
            if ((v.value & flags) != 0) {
                ret.add(v);
            }
        }

        return ret;
    }

    /**
     * Create a int with a bit for each type specified by {@param protections}.
     * <p>
     * Inverse operation to {@link #parse(int)}.
     * <p>
     * Returns 0 when protections is empty.
     */
    static int combine(EnumSet<FidoKeyProtection> protections) {
        int ret = 0;
        for (FidoKeyProtection p : protections) {
            ret = ret | p.value;
        }
        return ret;
    }
}
