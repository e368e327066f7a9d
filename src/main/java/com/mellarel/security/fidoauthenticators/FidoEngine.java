/*
 * Holds the key material for one authenticator operation and builds signed UAF assertions with an
 * EC key kept in the Android Keystore. The constructor picks the key by mode. "Reg" creates a
 * fresh key pair under the name derived from the key ID, and "Auth" loads the existing one; in
 * both cases the shared Signature is initialised for signing with that private key. Any other mode
 * leaves the key pair null and the Signature uninitialised. register and authenticate pass that
 * Signature, plus the parameters and final challenge captured at construction, to
 * FidoAssertionBuilder, and deregister deletes the keystore entry. The static helpers compute
 * facet IDs and key IDs and wrap keystore access.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

class FidoEngine {

    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";

    private static final Logger LOG = LoggerFactory.getLogger(FidoEngine.class);

    private final FidoAuthenticatorParams mAuthenticatorParams;

    private final String mFinalChallengeParams;
    private final byte[] mKeyID;
    /**
     * Shared by register, authenticate and getSignature. It is initialised for signing only in the
     * Reg and Auth modes.
     */
    private final Signature signature;
    /**
     * Null unless the engine was constructed in Reg or Auth mode.
     */
    KeyPair mKeyPair;
    final Context context;

    FidoEngine(Context context, FidoAuthenticatorParams params, String finalChallengeParams, byte[] keyID, String mode) throws GeneralSecurityException {
        this.context = context;

        mAuthenticatorParams = params;

        mFinalChallengeParams = finalChallengeParams;
        mKeyID = keyID;

        try {
            // A missing SHA256withECDSA implementation is treated as unrecoverable and thrown as
            // FatalError.
            signature = Signature.getInstance("SHA256withECDSA");
        } catch (NoSuchAlgorithmException e) {
            throw new FatalError("We only support SHA256withECDSA");
        }

        if (mode.equals("Reg")) {
            // Registration always creates a new key, replacing any entry with the same alias,
            // because generateKeyPair deletes that entry first.
            mKeyPair = generateKeyPair(context, getKeyName(), params.isKeyEncryptionRequired, params.isUserAuthenticationRequired);
            signature.initSign(mKeyPair.getPrivate());
        } else if (mode.equals("Auth")) {
            // Throws GeneralSecurityException if no key exists under this alias, for example after
            // deregistration.
            mKeyPair = loadKeyPair(getKeyName());
            signature.initSign(mKeyPair.getPrivate());
        }

    }

    public Signature getSignature() {
        return signature;
    }

    /**
     * Requires an engine built in Reg mode, since the public key comes from the generated pair.
     * The assertion is built on subscription, and key or security failures are wrapped in
     * AuthenticatorException and delivered as onError.
     */
    Observable<String> register(final long registrationCount) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    final String assertion = FidoAssertionBuilder.buildRegAssertion(
                            mAuthenticatorParams.aaid,
                            mAuthenticatorParams.version,
                            mAuthenticatorParams.authenticationAlgorithm,
                            mAuthenticatorParams.publicKeyEncoding,
                            mFinalChallengeParams,
                            mKeyID,
                            mKeyPair.getPublic(),
                            signature,
                            registrationCount);

                    subscriber.onNext(assertion);
                    subscriber.onCompleted();
                } catch (GeneralSecurityException | FidoAuthenticationException e) {
                    subscriber.onError(new AuthenticatorException("Registration failed", e));
                }
            }
        });
    }

    /**
     * On success it emits a single null value, then completes.
     */
    Observable<Void> deregister() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    FidoEngine.deleteEntry(getKeyName());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (GeneralSecurityException e) {
                    subscriber.onError(new AuthenticatorException("Deregister failed", e));
                }
            }
        });
    }

    /**
     * Relies on the Signature having been initialised with the loaded private key in Auth mode;
     * the key pair itself is not read here.
     */
    Observable<String> authenticate(final long signCount) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    final String assertion = FidoAssertionBuilder.buildAuthAssertion(
                            mAuthenticatorParams.aaid,
                            mAuthenticatorParams.version,
                            mAuthenticatorParams.authenticationAlgorithm,
                            mFinalChallengeParams,
                            mKeyID,
                            signature,
                            signCount);
                    subscriber.onNext(assertion);
                    subscriber.onCompleted();
                } catch (GeneralSecurityException | FidoAuthenticationException e) {
                    subscriber.onError(new AuthenticatorException("Authentication failed", e));
                }
            }
        });
    }

    /**
     * The key ID is normally the URL-safe Base64 text produced by generateKeyID, so decoding it
     * recovers the keystore alias. For example, generateKeyID("f","u","d") decodes back to "fud".
     * If decoding throws IllegalArgumentException, the raw key ID bytes are used as the alias.
     * Both byte-to-String conversions use the platform default charset.
     */
    String getKeyName() {
        try {
            return new String(Base64.decodeBase64UrlSafe(new String(mKeyID)));
        } catch (IllegalArgumentException e) {
            // keyID doesn't need base64 decoding
            return new String(mKeyID);
        }
    }

    //--------------------------------------------------[ crypto helpers ]---

    /**
     * Get the ApplicationSignature
     * @param packageName package to read the signature from
     * @return (signature object which can be converted into byte[] byte arrays)
     * @throws PackageManager.NameNotFoundException
     */
    private static android.content.pm.Signature getApplicationSignature(Context context, String packageName)
            throws PackageManager.NameNotFoundException {
        // Only the first signing certificate is used, so for an app with several signers just that
        // one is hashed.
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        //always return the first signature in the array. 1st
        return packageInfo.signatures[0];
    }

    /**
     * Get the facetID, if calling package name is null, just return a placeholder (for test purposes)
     * @param packageName
     * @return facetID string
     */
    static String getApplicationFacetId(final Context context, final String packageName) {
        // The result is "android:apk-key-hash:" followed by the SHA-1 of the signing certificate
        // in standard Base64, with no line wraps and no '=' padding; the 20-byte digest gives 27
        // characters. A null packageName or context returns a fixed placeholder instead. A hashing
        // failure, or a package unknown to the package manager, becomes a RuntimeException.
        String facetID;
        if (packageName != null && context != null) {
            try {
                MessageDigest hashMsgDigest = MessageDigest.getInstance("SHA1");
                hashMsgDigest.update(getApplicationSignature(context, packageName).toByteArray());
                byte[] sigDigest = hashMsgDigest.digest();
                facetID = "android:apk-key-hash:" + android.util.Base64.encodeToString(sigDigest, android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
            } catch (NoSuchAlgorithmException | PackageManager.NameNotFoundException e1) {
                //There was an exception generating the facetID
                throw new RuntimeException("Unable to generate facetID.", e1);
            }
        }
        else {
            //Just return a placeholder for test purposes
            facetID = "android:apk-key-hash:123908412098213490281390210391";
        }
        return facetID;
    }

    /**
     * The three strings are joined with no separator, encoded as UTF-8 and then as URL-safe
     * Base64, and that text is returned as UTF-8 bytes. For example, "f", "u" and "d" encode the
     * string "fud".
     */
    static byte[] generateKeyID(String facetId, String userName, String deviceName) {
        return Base64.encodeBase64UrlSafe((facetId + userName + deviceName).getBytes(FidoAssertionBuilder.UTF8)).getBytes(FidoAssertionBuilder.UTF8);
    }

    private static KeyPair generateKeyPair(Context context, String keyName, boolean isKeyEncryptionRequired, boolean userAuthenticationRequired) throws GeneralSecurityException {

        // An AndroidKeyStore must be loaded with null before use; the IOException from loading is
        // rethrown as GeneralSecurityException.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
            keyStore.load(null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        // Removing any existing key under this alias first means re-registration replaces the old
        // key.
        keyStore.deleteEntry(keyName);

        KeyPairGenerator kpg;
        kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");

        // The key may be used to sign and verify with SHA-256 digests only, which matches the
        // SHA256withECDSA Signature.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA256);

        // With no validity duration set, every use of the private key then needs the user to
        // authenticate first.
        if (userAuthenticationRequired) {
            builder.setUserAuthenticationRequired(true);
        }

        // StrongBox is attempted only on API 28 and later, and only on devices that report the
        // feature. If initialising or generating there throws, the builder is switched back and
        // the key is generated in the ordinary keystore below.
        if (Build.VERSION.SDK_INT >= 28 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
            builder.setIsStrongBoxBacked(true);
            try {
                kpg.initialize(builder.build());
                return kpg.generateKeyPair();
            } catch (Exception e){
                //StrongBox can fail for whatever reason and we should at least fall back to the normal implementation
                builder.setIsStrongBoxBacked(false);
            }
        }

        kpg.initialize(builder.build());

        return kpg.generateKeyPair();
    }

    static KeyPair loadKeyPair(String keyName) throws GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
            keyStore.load(null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }

        // no password
        KeyStore.Entry entry = keyStore.getEntry(keyName, null);
        // getEntry returns null for an unknown alias, which is reported here as a failure to load.
        if (entry == null) {
            throw new GeneralSecurityException("Failed to load key");
        }
        // The cast expects the alias to hold a private key entry. The public key is taken from the
        // certificate the Android keystore stores with a generated pair.
        PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
        PublicKey publicKey = ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();

        return new KeyPair(publicKey, privateKey);
    }

    /**
     * Uses the same load pattern as above; deregister calls it with the engine's key alias.
     */
    private static void deleteEntry(String keyName) throws GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        try {
            keyStore.load(null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        keyStore.deleteEntry(keyName);
    }
}
