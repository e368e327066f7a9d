/*
 * Shows the second-factor prompt with androidx BiometricPrompt. It first asks BiometricManager
 * whether any of the allowed authenticators can be used. Only then does it build and show a prompt
 * in the given activity, and the caller's callback receives the outcome.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * The second factor through androidx BiometricPrompt.
 */
class AperioSecondFactorCompat implements AperioSecondFactor {
    private final Context mContext;

    AperioSecondFactorCompat(Context context) {
        mContext = context;
    }

    @Override
    public AuthenticatorStatus authenticate(int allowedAuthenticators, FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback) {
        // Any result other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled,
        // returns NOT_SUPPORTED and shows no prompt.
        if (BiometricManager.from(mContext).canAuthenticate(allowedAuthenticators) != BiometricManager.BIOMETRIC_SUCCESS) {
            return AuthenticatorStatus.NOT_SUPPORTED;
        }
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(String.format(mContext.getString(R.string.ggl_mobilecredential_authenticate_title), "").trim())
                        .setAllowedAuthenticators(allowedAuthenticators);
        // BiometricPrompt needs a negative button when device credential is not allowed and
        // refuses one when it is, so Cancel is set only when DEVICE_CREDENTIAL is absent from the
        // mask.
        if ((allowedAuthenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0) {
            builder.setNegativeButtonText(mContext.getString(android.R.string.cancel));
        }
        // The callback runs on the context's main executor.
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(mContext), callback).authenticate(
                builder.build());
        return AuthenticatorStatus.SUPPORTED;
    }
}
