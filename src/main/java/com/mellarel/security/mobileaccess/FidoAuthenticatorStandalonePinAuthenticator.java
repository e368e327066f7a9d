/*
 * Provides a standalone authenticator variant that verifies the user with a PIN tied to a facility
 * ID before registering or authenticating. register and authenticate open a FidoHostActivity, run
 * a PIN manager's register or authenticate flow on it, and then call the parent class's operation
 * of the same name on a new thread, delivering its JSON result on the Android main thread. The
 * host activity is finished when the subscription ends. The overrides supply the parent class with
 * the fixed identifier, version, key name, algorithm, assertion scheme and key encoding. The
 * static deregister recovers the facility ID from a key name, deregisters the PIN for it, and then
 * deletes the key from the Android keystore.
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

class FidoAuthenticatorStandalonePinAuthenticator extends FidoAuthenticatorStandaloneAuthenticator {
    
    /**
     * Package-visible identifier. Its UTF-8 bytes are computed once, at class load, and returned
     * by getAAID.
     */
    static final String AAID_STRING = "0041#A006";
    private static final byte[] AAID_BYTES = AAID_STRING.getBytes(Constants.UTF8);
    
    FidoAuthenticatorStandalonePinAuthenticator(JSONObject context, Context applicationContext) throws AuthenticatorException {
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
        // The "/pin" suffix is the one deregister strips when it recovers the facility ID from a
        // key name.
        return this.getAppID() + "/pin";
    }
    
    @Override
    boolean isKeyEncryptionRequired() {
        return true;
    }
    
    @Override
    Observable<JSONObject> register(final TitleAndDescription registrationDetails) {
        // Set once the host activity is emitted. The unsubscribe hook finishes it only if it is
        // non-null.
        final Ref<FidoHostActivity> hostActivity = new Ref<>(null);
        
        return FidoHostActivity.start(this.getContext())
                .flatMap(new Func1<FidoHostActivity, Observable<?>>() {
                    @Override
                    public Observable<?> call(FidoHostActivity activity) {
                        hostActivity.set(activity);
                        
                        // The facility ID from the parent class is passed to the manager, so the
                        // PIN is bound to that facility.
                        FidoAuthenticatorPinAuthenticationManager manager =
                                new FidoAuthenticatorPinAuthenticationManager(activity,
                                        registrationDetails.getTitle(), registrationDetails.getDescription(), getFacilityID());
                        
                        // Registration checks canRegister and runs the manager's register flow,
                        // while authenticate below uses canAuthenticate and authenticate.
                        if (!manager.canRegister()) {
                            return Observable.error(new FidoRegistrationException("PIN registration not available"));
                        }
                        
                        return manager.register();
                    }
                })
                .observeOn(Clock.wrap(Schedulers.newThread()))
                .flatMap(new Func1<Object, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(Object o) {
                        // Runs on a new thread after the PIN step emits, and once for each item it
                        // emits. The emitted value itself is ignored.
                        return FidoAuthenticatorStandalonePinAuthenticator.super.register(registrationDetails);
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Called on success, error or cancellation alike, so the PIN host activity
                        // never outlives the request.
                        FidoHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            activity.finish(200L);
                        }
                    }
                });
    }
    
    @Override
    Observable<JSONObject> authenticate(final TitleAndDescription authenticationDetails) {
        final Ref<FidoHostActivity> hostActivity = new Ref<>(null);
        
        return FidoHostActivity.start(this.getContext())
                .flatMap(new Func1<FidoHostActivity, Observable<?>>() {
                    @Override
                    public Observable<?> call(FidoHostActivity activity) {
                        hostActivity.set(activity);
                        
                        FidoAuthenticatorPinAuthenticationManager manager =
                                new FidoAuthenticatorPinAuthenticationManager(activity,
                                        authenticationDetails.getTitle(), authenticationDetails.getDescription(), getFacilityID());
                        
                        // This path fails with FidoAuthenticationException, unlike the
                        // registration path, which uses FidoRegistrationException.
                        if (!manager.canAuthenticate()) {
                            return Observable.error(new FidoAuthenticationException("PIN authentication not available"));
                        }
                        
                        return manager.authenticate();
                    }
                })
                .observeOn(Clock.wrap(Schedulers.newThread()))
                .flatMap(new Func1<Object, Observable<JSONObject>>() {
                    @Override
                    public Observable<JSONObject> call(Object o) {
                        // Parent authentication runs only after the PIN manager's authenticate
                        // stream emits, on a new thread.
                        return FidoAuthenticatorStandalonePinAuthenticator.super.authenticate(authenticationDetails);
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
    
    /**
     * Key names come from getKeyName, so a PIN key name is the app ID plus "/pin". The parsing
     * below relies on that layout.
     */
    static void deregister(String keyName, Context context) throws AuthenticatorException {
        // Everything after the first 12 characters, less the "/pin" suffix, is taken as the facility ID. A name of 12
        // characters or fewer would give an empty ID, so it is rejected.
        if (keyName.length() <= 12) {
            throw new AuthenticatorException("Cannot extract facility ID from appID", null);
        } else {
            // For example, a key name of 12 leading characters followed by "F1/pin" gives
            // "F1/pin", and stripping the suffix leaves "F1".
            String facilityId = keyName.substring(12);
            if (facilityId.endsWith("/pin")) {
                facilityId = facilityId.substring(0, facilityId.length() - 4);
            }
            // The PIN is deregistered before the keystore entry is deleted. If the keystore step
            // then fails, the PIN deregistration has already taken effect.
            FidoAuthenticatorPinAuthenticationManager.deregister(facilityId, context);
        }
        
        try {
            //Delete the cached private key from the keystore
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore has to be loaded with a null parameter before entries can be
            // accessed.
            keyStore.load(null);
            keyStore.deleteEntry(keyName);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            throw new AuthenticatorException("PIN deregister failed", e);
        }
    }
}
