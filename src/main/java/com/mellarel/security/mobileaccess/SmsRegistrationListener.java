package com.mellarel.security.mobileaccess;

/**
 * Interface definition for a callback whose implementation should follow the process when setting up a new Mobile Credential
 * over SMS.
 *
 */
public interface SmsRegistrationListener extends RegistrationListener {

    /**
     * Called when it is requested that a verification code is to be entered into the device.
     *
     * @param smsCodeVerifier will check the verification code entered into the device by passing the
     *                        result to the SmsVerificationResultListener
     */
    void onSmsVerificationCodeRequested(SmsCodeVerifier smsCodeVerifier);
}
