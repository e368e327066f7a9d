package com.mellarel.security.mobileaccess;

/**
 *
 * The policy used to match the Authenticator
 *
 */
class FidoMatchCriteria {

    /**
     * When either side carries this flag, only exact equality matches; otherwise sharing any bit
     * is enough.
     */
    private static final int UVM_MULTI_FACTOR_FLAG = 0x400;

    private final int userVerification;         // user verification method bit flags

    FidoMatchCriteria(JSONWrapper criteriaJSON) {

        // A missing or non-integer value becomes 0, which only matches a requested value of 0.
        userVerification = Util.unwrap(criteriaJSON.get("userVerification").asInteger(), 0);
    }

    /**
     * Match the userVerification
     */
    public boolean matchesUserVerification(int userVerification) {
        // For example, 0x002 matches 0x006 through the shared bit, but 0x402 matches only 0x402
        // itself.
        return this.userVerification == userVerification ||
               ((this.userVerification & UVM_MULTI_FACTOR_FLAG) == 0 &&
                (userVerification & UVM_MULTI_FACTOR_FLAG) == 0 &&
                (this.userVerification & userVerification) != 0);
    }
}
