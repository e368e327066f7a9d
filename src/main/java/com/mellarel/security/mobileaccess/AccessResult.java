package com.mellarel.security.mobileaccess;

/**
 * The outcome of an access request: the reader's decision and its mode.
 */
public class AccessResult {
    private final AccessDecision mAccessDecision;
    private final AccessMode mAccessMode;

    public AccessResult(AccessDecision accessDecision, AccessMode accessMode) {
        mAccessDecision = accessDecision;
        mAccessMode = accessMode;
    }

    /**
     * @return the result for the decision byte and mode value, or null if either is unknown
     */
    static AccessResult parse(byte decision, int mode) {
        // A decision byte of 0x80 or above arrives negative. AccessDecision.parse masks it back to
        // the unsigned value.
        final AccessDecision accessDecision = AccessDecision.parse(decision);
        final AccessMode accessMode = AccessMode.parse(mode);
        // An unknown decision or mode gives null rather than a partly filled result.
        if (accessDecision == null || accessMode == null) {
            return null;
        }
        return new AccessResult(accessDecision, accessMode);
    }

    public AccessDecision getAccessDecision() {
        return mAccessDecision;
    }

    public AccessMode getAccessMode() {
        return mAccessMode;
    }

    public boolean isAccessGranted() {
        return mAccessDecision == AccessDecision.GRANTED;
    }

    @Override
    public String toString() {
        return "AccessResult{" + mAccessDecision + ", " + mAccessMode + "}";
    }
}
