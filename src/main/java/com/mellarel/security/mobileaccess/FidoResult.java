package com.mellarel.security.mobileaccess;

/**
 * Result codes reported by FIDO operations.
 */
public enum FidoResult {
    /**
     * The operation was successfully completed.
     */
    SUCCESS(0),
    /**
     * Operation Failed. Only retry if operation states it can be retried.
     */
    FAILURE(1),
    /**
     * Operation was canceled by the user.
     */
    CANCELED(2),
    /**
     * User does not match the user enrolled during registration.
     */
    NO_MATCH(3),
    /**
     * Origin is identifiable but not on the AppID.
     */
    INCORRECT_ORIGIN(4),
    /**
     * The FIDO library is not installed.
     */
    NOT_INSTALLED,
    /**
     * The FIDO service can not determine the origin to establish AppID.
     */
    NOT_COMPATIBLE(12),
    /**
     * Origin could not be identified and checked against the AppID.
     */
    APP_NOT_FOUND(5),
    /**
     * An update is required.
     */
    UPDATE(6),
    /**
     * The transaction failed.
     */
    TRANSACTION_ERROR,
    /**
     * The services GetServiceInfo returned an invalid TSI.
     */
    TSI_ERROR(7),
    /**
     * Waiting for a user action.
     */
    WAIT_USER_ACTION,
    /**
     * The Origin of the request is from an insecure transport.
     */
    INSECURE_TRANSPORT,
    /**
     * Incorrectly formatted FIDO request.
     */
    PROTOCOL_ERROR(11),
    /**
     * The FIDO service is already initialized.
     */
    ALREADY_INITIALIZED,
    /**
     * The key is permanently lost.
     */
    KEY_DISAPPEARED_PERMANENTLY,
    /**
     * The user has exceeded the maximum number of attempts.
     */
    USER_LOCKOUT,
    /**
     * The user has not been enrolled.
     */
    USER_NOT_ENROLLED,
    /**
     * Identifies a FIDO error unknown to the Gallagher system.
     */
    GALLAGHER_UNKNOWN;

    /**
     * The protocol code for each result, or -1 for results that have no code.
     */
    private final int mOstpCode;

    FidoResult(int ostpCode) {
        mOstpCode = ostpCode;
    }

    /**
     * Used by constants given no code; each gets -1.
     */
    FidoResult() {
        mOstpCode = -1; // no OSTP code
    }
}
