package com.mellarel.security.mobileaccess;

/**
 * Receives the outcome of one SMS verification attempt: either success or a typed error.
 */
public interface SmsVerificationResultListener {
    /**
     * The SMS verification was successful.
     */
    void onSmsVerificationSucceeded();

    /**
     * The SMS verification attempt failed.  Handle the error cases and update the UI to show the
     * reason.
     * @param error description of error
     */
    void onSmsVerificationError(SmsVerificationError error);
}
