package com.mellarel.security.mobileaccess;

/**
 * Contains outcome values related to the authentication and access result obtained from the SDK.
 */
public enum SaltoAccessDecision {

    /**
     * [0x0000] Successful authentication but no information about the operation result.
     */
    AUTH_SUCCESS_UNKNOWN_RESULT(0x0000),
    /**
     * [0x0002] Successful authentication and access granted (lock opened).
     */
    AUTH_SUCCESS_ACCESS_GRANTED(0x0002),
    /**
     * [0x0003] Successful authentication and access rejected.
     */
    AUTH_SUCCESS_ACCESS_REJECTED(0x0003),
    /**
     * [0x0006] Successful authentication and door opened with office mode set.
     */
    AUTH_SUCCESS_DOOR_IN_OFFICE(0x0006),
    /**
     * [0x000A] Successful authentication and door closed with office mode
     * removed.
     */
    AUTH_SUCCESS_END_OFFICE(0x000A),
    /**
     * [0x000E] Successful authentication and opening roller.
     */
    AUTH_SUCCESS_OPENING_ROLLER(0x000E),
    /**
     * [0x0012] Successful authentication and closing roller.
     */
    AUTH_SUCCESS_CLOSING_ROLLER(0x0012),
    /**
     * [0x0016] Successful authentication and stop roller.
     */
    AUTH_SUCCESS_STOP_ROLLER(0x0016),
    /**
     * [0x001A] Successful authentication and waiting for a second valid key
     * for opening.
     */
    AUTH_SUCCESS_WAIT_SECOND_CARD(0x001A),
    /**
     * [0x0007] Successful authentication, access rejected, PIN required.
     * Introduce PIN before key.
     */
    AUTH_SUCCESS_PIN_REQUIRED(0x0007),
    /**
     * [0x000B] Successful authentication, access rejected and key should be
     * deleted.
     */
    AUTH_SUCCESS_CANCELLED_KEY(0x000B),
    /**
     * [0x001B] Successful authentication, access rejected, fingerprint
     * required.
     */
    AUTH_SUCCESS_FINGER_REQUIRED(0x001B),
    /**
     * [0x001E] Successful authentication, key data was processed
     * successfully. Doesn't imply any further outcome.
     */
    AUTH_SUCCESS_KEY_PROCESSED(0x001E);

    private final int mValue;

    SaltoAccessDecision(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Returns null for any value with no matching constant, for example 0x0001.
     */
    public static SaltoAccessDecision parse(int value) {
        for (SaltoAccessDecision decision : values()) {
            if (decision.mValue == value) {
                return decision;
            }
        }
        return null;
    }


    @Override
    public String toString() {
        // Each message matches its constant's Javadoc.
        switch (this) {
            case AUTH_SUCCESS_UNKNOWN_RESULT:
                return "Successful authentication but no information about the operation result.";
            case AUTH_SUCCESS_ACCESS_GRANTED:
                return "Successful authentication and access granted (lock opened).";
            case AUTH_SUCCESS_ACCESS_REJECTED:
                return "Successful authentication and access rejected.";
            case AUTH_SUCCESS_DOOR_IN_OFFICE:
                return"Successful authentication and door opened with office mode set.";
            case AUTH_SUCCESS_END_OFFICE:
                return"Successful authentication and door closed with office mode removed.";
            case AUTH_SUCCESS_OPENING_ROLLER:
                return"Successful authentication and opening roller.";
            case AUTH_SUCCESS_CLOSING_ROLLER:
                return"Successful authentication and closing roller.";
            case AUTH_SUCCESS_STOP_ROLLER:
                return"Successful authentication and stop roller.";
            case AUTH_SUCCESS_WAIT_SECOND_CARD:
                return"Successful authentication and waiting for a second valid key for opening.";
            case AUTH_SUCCESS_PIN_REQUIRED:
                return"Successful authentication, access rejected, PIN required. Introduce PIN before key.";
            case AUTH_SUCCESS_CANCELLED_KEY:
                return"Successful authentication, access rejected and key should be deleted.";
            case AUTH_SUCCESS_FINGER_REQUIRED:
                return"Successful authentication, access rejected, fingerprint required.";
            case AUTH_SUCCESS_KEY_PROCESSED:
                return"Successful authentication, key data was processed successfully. Doesn't imply any further outcome.";
            default:
                // Not reachable while every constant has a case above.
                return "Unknown result received from the Salto SDK";
        }
    }
}
