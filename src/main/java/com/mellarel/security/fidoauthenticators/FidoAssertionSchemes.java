package com.mellarel.security.fidoauthenticators;

// Supported UAF assertion schemes
class FidoAssertionSchemes {
    /**
     * This is the only assertion scheme named here.
     */
    final static String UAFV1TLV = "UAFV1TLV";
}
