package com.mellarel.security.mobileaccess;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

/**
 * Second factor (biometric or device credential) asked before an Aperio credential is sent.
 */
interface AperioSecondFactor {
    /**
     * On NOT_SUPPORTED no prompt was shown, so the callback never gets an outcome; the caller must
     * handle that case itself.
     */
    enum AuthenticatorStatus {
        SUPPORTED,
        NOT_SUPPORTED
    }

    /**
     * Shows the prompt in the host activity when one of the allowed authenticators can be used;
     * the callback gets the outcome. Returns NOT_SUPPORTED, and shows nothing, otherwise.
     */
    AuthenticatorStatus authenticate(int allowedAuthenticators, FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback);
}
