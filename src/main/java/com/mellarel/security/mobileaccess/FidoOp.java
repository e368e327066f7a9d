package com.mellarel.security.mobileaccess;

/*
 * Indicates the type of FIDO transaction that will occur
 */
enum FidoOp {
    /**
     * Header "op" strings map as "Reg", "Auth" and "Dereg".
     */
    REG,    // registration
    AUTH,   // authentication
    DEREG   // deregistration
}
