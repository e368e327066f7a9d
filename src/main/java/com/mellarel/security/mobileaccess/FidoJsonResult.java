package com.mellarel.security.mobileaccess;

/**
 * A UAF request built from a reader's challenge, and whether the second factor it needs is missing.
 */
class FidoJsonResult {
    private final String mJsonString;
    private final boolean mMissingRequiredSecondFactor;

    /**
     * Both values are fixed at construction; this class neither parses nor checks the JSON.
     */
    FidoJsonResult(String jsonString, boolean missingRequiredSecondFactor) {
        mJsonString = jsonString;
        mMissingRequiredSecondFactor = missingRequiredSecondFactor;
    }

    String getJsonString() {
        return mJsonString;
    }

    boolean isMissingRequiredSecondFactor() {
        return mMissingRequiredSecondFactor;
    }
}
