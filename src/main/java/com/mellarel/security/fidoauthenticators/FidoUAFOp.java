/*
 * Names the three UAF operation kinds as string constants.
 */
package com.mellarel.security.fidoauthenticators;

class FidoUAFOp {

    static final String Auth = "Auth";
    static final String Reg = "Reg";
    static final String Dereg = "Dereg";
}
