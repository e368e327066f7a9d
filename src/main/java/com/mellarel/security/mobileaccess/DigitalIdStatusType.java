package com.mellarel.security.mobileaccess;

/**
 * The status the for a digital ID which indicates the current state of a Digital ID.
 */
public enum DigitalIdStatusType {
    /**
     * A valid Digital ID which has not been activated.
     */
    INACTIVE,

    /**
     * A valid Digital ID which has been activated.
     */
    ACTIVE,

    /**
     * The Digital ID is yet to be activated.
     */
    PENDING,

    /**
     * The Digital ID has been deactivated or has expired.
     */
    EXPIRED;

    /**
     * Creates a {@link DigitalIdStatusType} from a string ignoring case.
     * @param string Any valid string representation of a {@link DigitalIdStatusType}
     * @return A new {@link DigitalIdStatusType} or {@link DigitalIdStatusType#INACTIVE} if the
     *      string value doesn't match an existing enumerator.
     */
    public static DigitalIdStatusType fromString(String string) {
        // Throws NullPointerException for a null input; any unrecognised text falls through to
        // INACTIVE.
        switch (string.toLowerCase()) {
            case "active":
                return ACTIVE;

            case "pending":
                return PENDING;

            case "expired":
                return EXPIRED;

            // The default shares its return with "inactive", so the order of these two labels does
            // not matter.
            default:
            case "inactive":
                return INACTIVE;
        }
    }
}
