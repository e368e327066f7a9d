/*
 * Provides a standalone authenticator variant that verifies the user through the device keyguard
 * before registering or authenticating. Both register and authenticate open a FidoHostActivity,
 * build a keyguard manager on it and fail early when keyguard authentication is unavailable. After
 * the user passes, they call the parent class's operation of the same name on a new thread and
 * deliver its JSON result on the Android main thread. When the subscription ends, the host
 * activity is finished. The overrides supply the fixed identifier, version, key name, algorithm,
 * assertion scheme and key encoding that the parent class reads. The static deregister deletes a
 * key from the Android keystore.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import com.mellarel.security.fidoauthenticators.TitleAndDescription;
import android.content.Context;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class FidoAuthenticatorStandaloneKeyguardAuthenticator extends FidoAuthenticatorStandaloneAuthenticator {


    /**
     * Package-visible so other classes can match this authenticator by its string form. The byte
     * form below is encoded once, at class load.
     */
    static final String AAID_STRING = "0041#A005";
    private static final byte[] AAID_BYTES = AAID_STRING.getBytes(Constants.UTF8);


    public FidoAuthenticatorStandaloneKeyguardAuthenticator(JSONObject context, Context applicationContext) throws AuthenticatorException {
        super(context, applicationContext);

    }

    @Override
    byte[] getAAID() {
        return AAID_BYTES;
    }

    @Override
    int getVersion() {
        return 1;
    }

    @Override
    String getKeyName() {
        // The key name is the app ID with a "/keyguard" suffix, so it never collides with the PIN
        // variant's "/pin" key for the same app ID. For example, app ID "A" gives "A/keyguard".
        return this.getAppID() + "/keyguard";
    }

    @Override
    boolean isKeyEncryptionRequired() {
        return true;
    }

    @Override
    Observable<JSONObject> register(final TitleAndDescription registrationDetails) {
        // Holds the host activity once FidoHostActivity.start emits it, so the unsubscribe hook
        // can finish it. It is still null if the subscription ends before the activity arrives,
        // and the hook checks for that.
        final Ref<FidoHostActivity> hostActivity = new Ref<>(null);

        return FidoHostActivity.start(this.getContext())
                .flatMap(new Func1<FidoHostActivity, Observable<?>>() {
                    @Override
                    public Observable<Void> call(FidoHostActivity activity) {
                        hostActivity.set(activity);

                        FidoAuthenticatorKeyguardAuthenticationManager manager =
                                new FidoAuthenticatorKeyguardAuthenticationManager(activity,
                                        registrationDetails.getTitle(), registrationDetails.getDescription());

                        // Registration uses the same canAuthenticate and authenticate gate as
                        // authentication. No separate keyguard enrolment step takes place here.
                        if (!manager.canAuthenticate()) {
                            return Observable.error(new FidoRegistrationException("Keyguard registration not available"));
                        }

                        // Only once this stream emits does the chain go on to the parent's
                        // register.
                        return manager.authenticate();
                    }
                })
                .observeOn(Clock.wrap(Schedulers.newThread()))
                .flatMap(new Func1<Object, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(Object o) {
                        // Runs on the new thread chosen by the observeOn before it, so the
                        // parent's register work stays off the main thread. Each item the keyguard
                        // manager emits triggers one call, and its value is ignored.
                        return FidoAuthenticatorStandaloneKeyguardAuthenticator.super.register(registrationDetails);
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs whenever the subscription ends, whether on success, error or
                        // cancellation, so the host activity is finished in each of those cases.
                        FidoHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            // finish is called with 200L, a value of the host activity's own
                            // finish method.
                            activity.finish(200L);
                        }
                    }
                });
    }

    @Override
    Observable<JSONObject> authenticate(final TitleAndDescription authenticationDetails) {
        // Holds the host activity for the unsubscribe hook in the same way as in register.
        final Ref<FidoHostActivity> hostActivity = new Ref<>(null);

        return FidoHostActivity.start(this.getContext())
                .flatMap(new Func1<FidoHostActivity, Observable<?>>() {
                    @Override
                    public Observable<?> call(FidoHostActivity activity) {
                        hostActivity.set(activity);

                        FidoAuthenticatorKeyguardAuthenticationManager manager =
                                new FidoAuthenticatorKeyguardAuthenticationManager(activity,
                                        authenticationDetails.getTitle(), authenticationDetails.getDescription());

                        // Fails the stream before the parent's authenticate is reached when the
                        // keyguard cannot be used.
                        if (!manager.canAuthenticate()) {
                            return Observable.error(new FidoRegistrationException("Keyguard authentication not available"));
                        }

                        return manager.authenticate();
                    }
                })
                .observeOn(Clock.wrap(Schedulers.newThread()))
                .flatMap(new Func1<Object, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(Object o) {
                        // Runs on a new thread after keyguard verification, with the result moved
                        // to the main thread by the next observeOn.
                        return FidoAuthenticatorStandaloneKeyguardAuthenticator.super.authenticate(authenticationDetails);
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Finishes the host activity on any end of the subscription, if it was
                        // started.
                        FidoHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            activity.finish(200L);
                        }
                    }
                });
    }

    @Override
    int getAuthenticationAlgorithm() {
        return 1;
    }

    @Override
    String getAssertionScheme() {
        return "UAFV1TLV";
    }

    @Override
    int getPublicKeyEncoding() {
        return 256;
    }

    static void deregister(String keyName) throws AuthenticatorException {
        try {
            //Delete the cached private key from the keystore
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(keyName);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            // Each keystore error is wrapped in an AuthenticatorException with the original as its
            // cause.
            throw new AuthenticatorException("Keyguard deregister failed", e);
        }
    }
}
