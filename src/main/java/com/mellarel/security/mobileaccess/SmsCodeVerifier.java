package com.mellarel.security.mobileaccess;

/**
 * Interface definition for a callback whose implementation should check the
 * verification code entered into the device and pass the result to the
 * smsVerificationResultListener.
 *
 */
public interface SmsCodeVerifier {

    /**
     * The code is passed as an int, so any leading zeros the user typed are lost.
     */
    void checkVerificationCode(int verificationCode, SmsVerificationResultListener smsVerificationResultListener);
}
