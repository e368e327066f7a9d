/*
 * Runs the fingerprint-backed FIDO registration and authentication flows as Rx chains. Each chain
 * starts a host activity and runs the fingerprint manager on it. It then calls the engine on a new
 * thread and delivers the result on the main thread. Key handles carry the username and a sign
 * count; they are AES-encrypted and HMAC-protected with keystore keys looked up by aliases built
 * from the AAID. Registration also checks an HMAC-protected registration count packet and issues a
 * fresh one. Every chain stores its host activity in a Ref so that unsubscription can finish it.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements Fido Authenticator API on Android using fingerprint authentication.
 * <p>
 * Does not contain any state about the app being processed (keyhandle, username, etc. all passed in as arguments).
 */
class FidoFingerprintAuthenticator {

    private static final Logger LOG = LoggerFactory.getLogger(FidoFingerprintAuthenticator.class);

    /**
     * Encoded as UTF-8 into authenticatorParams and appended to both key aliases. Changing it
     * therefore selects different keystore keys, and previously stored handles stop decrypting.
     */
    static final String AAID_STRING = "0041#A004";
    private static final String KEYHANDLE_ENCRYPTOR_ALIAS = "KeyhandleEncryptor" + "-" + AAID_STRING;
    private static final String HMAC_ALIAS = "HMAC" + "-" + AAID_STRING;
    /**
     * Passed to Utils for both encryption and decryption, so the two directions always agree.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";

    /**
     * Declares ECDSA over P-256 with SHA-256 signatures and raw X9.62 public keys; the other
     * arguments are passed through as given.
     */
    static final FidoAuthenticatorParams authenticatorParams = new FidoAuthenticatorParams(
            AAID_STRING.getBytes(FidoAssertionBuilder.UTF8),
            (short)1, FidoAuthenticationAlgorithm.ALG_SIGN_SECP256R1_ECDSA_SHA256_RAW,
            FidoPublicKeyEncoding.ALG_KEY_ECC_X962_RAW, true, true);

    static Observable<FidoRegistrationAndMetadata> register(final FidoEngine engine,
                                                            final TitleAndDescription registrationDetails, final String username, String encryptedCountPacket) {
        final SecretKey hmacKey;
        try {
            hmacKey = Utils.getHmacKey(HMAC_ALIAS);
        } catch (Exception ex) {
            LOG.error("Failed to obtain HMAC key", ex);
            return Observable.error(ex);
        }

        // The literal "1" is accepted as the first count without an HMAC check. Any other packet
        // must verify, and a result below 1 counts as failure.
        final long registrationCount = encryptedCountPacket.equals("1") ? 1 : Utils.verifyAndReturnRegistrationCount(hmacKey, encryptedCountPacket);
        if (registrationCount < 1) {
            return Observable.error(new AuthenticatorException("HMAC verification failed!", null));
        }
        // The follow-up count packet is built before any UI starts, so a failure here never opens
        // the activity.
        final String newRegistrationCountPacket = Utils.getRegistrationCountPacket(registrationCount, hmacKey);
        if (newRegistrationCountPacket == null) {
            return Observable.error(new AuthenticatorException("Failed to get HMAC verification packet!", null));
        }

        // Using mutable references to track FidoUiHostActivity. When client ends subscription,
        // we fetch the FidoUiHostActivity and call finish.
        final Ref<FidoUiHostActivity> hostActivity = new Ref<>(null);

        return FidoUiHostActivity.start(engine.context)
                .flatMap(new Func1<FidoUiHostActivity, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(FidoUiHostActivity uiActivity) {
                        // The Ref is filled here, once the activity exists, so doOnUnsubscribe can
                        // reach it later.
                        hostActivity.set(uiActivity);

                        FidoFingerprintAuthenticationManager authenticator = new FidoFingerprintAuthenticationManager(
                                uiActivity, registrationDetails.getTitle(), registrationDetails.getDescription());
                        if (authenticator.canAuthenticate()) {
                            return authenticator.authenticate(engine.getSignature());
                        }
                        return Observable.error(new FidoRegistrationException("Fingerprint registration not available"));
                    }
                })
                .observeOn(Clock.wrap(Schedulers.newThread()))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void vo) {
                        // Runs on the new thread chosen by the observeOn above, off the main
                        // thread. The manager emits at most one success, so the engine registers
                        // at most once.
                        return engine.register(registrationCount);
                    }
                })
                .map(new Func1<String, FidoRegistrationAndMetadata>() {
                    @Override
                    public FidoRegistrationAndMetadata call(String registrationResponse) {
                        // The new handle wraps only the username. It is encrypted with the same
                        // aliases and transformation that authenticate later decrypts with.
                        FidoASMUnwrappedKeyHandle unwrappedHandle = new FidoASMUnwrappedKeyHandle(username);

                        try {
                            final EncryptedKeyHandle encryptedHandle = Utils.encrypt(unwrappedHandle.getBytePacket(),
                                    Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, hmacKey);
                            return new FidoRegistrationAndMetadata(registrationResponse, encryptedHandle.getBase64UrlSafe(), newRegistrationCountPacket);
                        } catch (Exception encryptException) {
                            LOG.error("Failed to encrypt key handle", encryptException);
                            return null;
                        }
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.getInstance()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Finish the host activity after a short delay.
                        FidoUiHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            activity.finish(200);
                        }
                    }
                });
    }

    static Observable<String> authenticate(final FidoEngine engine, final FidoASMPersistenceKeyHandle keyHandle, final FidoASM fidoASM,
                                           final TitleAndDescription registrationDetails, final String username) {
        final FidoASMUnwrappedKeyHandle finalUnwrappedKeyHandle;

        try {
            // Any decryption or key lookup failure becomes an error Observable before the host
            // activity is started.
            finalUnwrappedKeyHandle = Utils.decryptKeyHandle(keyHandle,
                    Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
        } catch (Exception decryptException) {
            LOG.error("Failed to decrypt keyhandle!");
            return Observable.error(decryptException);
        }

        // The incremented count is written back before the prompt opens. engine.authenticate later
        // reads the same in-memory count, so the stored count and the signed count match.
        finalUnwrappedKeyHandle.incrementSignCount();
        // store the key handle with the new sign count
        EncryptedKeyHandle encryptedKeyHandle;
        try {
            encryptedKeyHandle = getEncryptedKeyHandle(finalUnwrappedKeyHandle);
        } catch (Exception e) {
            LOG.error("Failed to encrypt key handle");
            return Observable.error(e);
        }
        // Reusing the existing keyID makes the store replace this entry rather than add a new one.
        fidoASM.updateKeyHandle(engine.context, AAID_STRING, username, keyHandle.keyID, encryptedKeyHandle.getBase64UrlSafe());

        // Using mutable references so FidoUiHostActivity will be closed on unsubscription.
        final Ref<FidoUiHostActivity> hostActivity = new Ref<>(null);

        return FidoUiHostActivity.start(engine.context)
                .flatMap(new Func1<FidoUiHostActivity, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(FidoUiHostActivity uiActivity) {
                        hostActivity.set(uiActivity);

                        FidoFingerprintAuthenticationManager authenticator = new FidoFingerprintAuthenticationManager(
                                uiActivity, registrationDetails.getTitle(), registrationDetails.getDescription());
                        if (authenticator.canAuthenticate()) {
                            return authenticator.authenticate(engine.getSignature());
                        }
                        return Observable.error(new FidoAuthenticationException(
                                "Fingerprint authentication not available", FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED));
                    }
                }) // flatMap fingerprint authentication
                .observeOn(Clock.wrap(Schedulers.newThread()))
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void nothing) {
                        // The signature produced by the engine covers the sign count incremented
                        // above.
                        return engine.authenticate(finalUnwrappedKeyHandle.getSignCount());
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.getInstance()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Finish the host activity after a short delay.
                        FidoUiHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            activity.finish(200);
                        }
                    }
                });
    }

    /**
     * User-verification-only flow: no engine, no key handle, no CryptoObject. On success, doOnNext
     * finishes the host at once, without the delay used on unsubscription.
     */
    static Observable<Void> authenticate(final Context parentContext, final TitleAndDescription titleAndDescription) {
        // we'll need to close this activity at unsubscription
        final Ref<FidoUiHostActivity> hostActivity = new Ref<>(null);

        return FidoUiHostActivity.start(parentContext)
                .flatMap(new Func1<FidoUiHostActivity, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(FidoUiHostActivity uiActivity) {
                        hostActivity.set(uiActivity);

                        FidoFingerprintAuthenticationManager authenticator = new FidoFingerprintAuthenticationManager(
                                uiActivity, titleAndDescription.getTitle(), titleAndDescription.getDescription());
                        if (authenticator.canAuthenticate()) {
                            return authenticator.authenticate();
                        }
                        return Observable.error(new FidoAuthenticationException(
                                "Fingerprint authentication not available", FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED));
                    }
                })
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void nothing) {
                        FidoUiHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.getInstance()))
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Finish the host activity after a short delay.
                        FidoUiHostActivity activity = hostActivity.get();
                        if (activity != null) {
                            activity.finish(200);
                        }
                    }
                });
    }

    static Observable<Void> deregister(FidoEngine engine) {
        // subscribeOn moves the engine's deregistration work to a new thread, while observeOn
        // delivers the result on the main thread.
        return engine.deregister()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidMainThreadScheduler.getInstance());
    }

    public static EncryptedKeyHandle getEncryptedKeyHandle(FidoASMUnwrappedKeyHandle unwrappedKeyHandle)
            throws Exception {
        // Uses the same aliases and transformation as registration, so handles written here can be
        // read back by authenticate.
        final EncryptedKeyHandle encryptedKeyHandle = Utils.encrypt(unwrappedKeyHandle.getBytePacket(),
                Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS), AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
        return encryptedKeyHandle;
    }

    public static KeyIDAndUsername[] getDecryptedKeyAndUsernames(FidoASMPersistenceKeyHandle[] keyIDandUsernames)
            throws Exception {
        // Batch form of the key-handle decryption, using the same keys, so it covers every handle
        // registered through this class.
        return Utils.getDecryptedKeyAndUsernames(keyIDandUsernames, Utils.getKeyHandleEncryptorKey(KEYHANDLE_ENCRYPTOR_ALIAS),
                AES_TRANSFORMATION, Utils.getHmacKey(HMAC_ALIAS));
    }
}
