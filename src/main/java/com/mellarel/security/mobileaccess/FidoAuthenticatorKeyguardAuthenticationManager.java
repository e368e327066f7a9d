/*
 * Shows the platform BiometricPrompt with device credential fallback allowed and wraps its result
 * in an Observable. A success emits one null and completes, and any error ends the stream with
 * FidoAuthenticationException marked CANCELED. canAuthenticate reports whether a secure lock
 * screen is set up.
 */
package com.mellarel.security.mobileaccess;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the user to confirm the device screen lock (PIN, pattern, password or biometric) in the
 * host activity.
 */
class FidoAuthenticatorKeyguardAuthenticationManager {
    private final Activity mActivity;
    private final String mTitle;
    private final String mDescription;

    FidoAuthenticatorKeyguardAuthenticationManager(Activity activity, String title, String description) {
        mActivity = activity;
        mTitle = title;
        mDescription = description;
    }

    boolean canAuthenticate() {
        return ((KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceSecure();
    }

    Observable<Void> authenticate() {
        // Each subscription builds and shows a new prompt; its callbacks run on the activity's
        // main executor.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                new BiometricPrompt.Builder(mActivity).setTitle(mTitle).setDescription(mDescription)
                        .setDeviceCredentialAllowed(true).build()
                        .authenticate(new CancellationSignal(), mActivity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onAuthenticationError(int errorCode, CharSequence errString) {
                                // Every error code, user cancellation included, maps to
                                // FidoResult.CANCELED with the platform message as text; single
                                // failed attempts are not handled here, so they do not end the
                                // stream.
                                subscriber.onError(new FidoAuthenticationException(String.valueOf(errString), FidoResult.CANCELED));
                            }
                        });
            }
        });
    }
}
