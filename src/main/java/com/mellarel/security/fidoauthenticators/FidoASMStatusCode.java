/*
 * Maps ASM status names to their 16-bit numeric codes, which FidoASMResponse writes as the
 * statusCode field.
 */
package com.mellarel.security.fidoauthenticators;

enum FidoASMStatusCode {
    UAF_ASM_STATUS_OK((short) 0x0000),
    UAF_ASM_STATUS_ERROR((short) 0x0001),
    UAF_ASM_STATUS_ACCESS_DENIED((short) 0x0002),
    UAF_ASM_STATUS_USER_CANCELLED((short) 0x0003),
    UAF_ASM_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT((short) 0x0004),
    UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY((short) 0x0009),
    UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED((short) 0x000B),
    UAF_ASM_STATUS_USER_NOT_RESPONSIVE((short) 0x000E),
    UAF_ASM_STATUS_INSUFFICIENT_AUTHENTICATOR_RESOURCES((short) 0x000F),
    UAF_ASM_STATUS_USER_LOCKOUT((short) 0x0010),
    UAF_ASM_STATUS_USER_NOT_ENROLLED((short)0x0011);

    public final short value;

    FidoASMStatusCode(short value) {
        this.value = value;
    }

    /**
     * Searches all constants in a linear scan. A value with no constant, such as 0x0005, returns
     * null, so callers must handle a null result.
     */
    static FidoASMStatusCode parse(short value) {
        for (FidoASMStatusCode candidate : FidoASMStatusCode.values()) {
            if (candidate.value == value) {
                return candidate;
            }
        }
        return null;
    }
}
