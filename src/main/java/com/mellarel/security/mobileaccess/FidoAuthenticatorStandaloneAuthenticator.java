/*
 * Creates and uses an EC P-256 signing key in the Android keystore for a standalone authenticator;
 * subclasses supply the identifiers and algorithm codes. register and authenticate each return a
 * lazy Observable that does its keystore work on subscription. register generates the key under
 * getKeyName() and returns the describe() fields plus the public key. authenticate signs the
 * request's challenge with that key and returns the same fields plus the signature, so
 * registration must come first for a given key name.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.mellarel.security.fidoauthenticators.TitleAndDescription;

import org.json.JSONObject;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Base of the standalone authenticators: one EC key per key name in the Android keystore.
 * Registration creates the key and returns its public key; authentication signs the request's
 * challenge. The request context gives appID, facilityID and challenge.
 */
abstract class FidoAuthenticatorStandaloneAuthenticator {
    private final JSONObject mRequestContext;
    private final Context mContext;

    FidoAuthenticatorStandaloneAuthenticator(JSONObject requestContext, Context applicationContext) throws AuthenticatorException {
        // optString gives an empty string for a missing key, so an absent appID and an empty appID
        // are both rejected here.
        if (requestContext == null || requestContext.optString("appID").isEmpty()) {
            throw new AuthenticatorException("Authenticator context has no appID", null);
        }
        mRequestContext = requestContext;
        mContext = applicationContext;
    }

    Context getContext() { return mContext; }
    String getAppID() { return mRequestContext.optString("appID"); }
    String getFacilityID() { return mRequestContext.optString("facilityID"); }

    abstract byte[] getAAID();
    abstract int getVersion();
    abstract String getKeyName();
    abstract boolean isKeyEncryptionRequired();
    abstract int getAuthenticationAlgorithm();
    abstract String getAssertionScheme();
    abstract int getPublicKeyEncoding();

    /**
     * Holds the fields common to both responses. keyID is the key name's UTF-8 bytes in URL-safe
     * Base64, so it names the keystore alias that authenticate loads.
     */
    private JSONObject describe() throws Exception {
        return new JSONObject().put("aaid", new String(getAAID(), Constants.UTF8)).put("version", getVersion())
                .put("keyID", Util.encodeBase64UrlSafe(getKeyName().getBytes(Constants.UTF8)))
                .put("authenticationAlgorithm", getAuthenticationAlgorithm())
                .put("assertionScheme", getAssertionScheme()).put("publicKeyEncoding", getPublicKeyEncoding());
    }

    Observable<JSONObject> register(TitleAndDescription registrationDetails) {
        return Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
                generator.initialize(new KeyGenParameterSpec.Builder(getKeyName(), KeyProperties.PURPOSE_SIGN)
                        .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256).build());
                // The public key goes out in its standard encoded form, X.509 SubjectPublicKeyInfo
                // for EC keys, as URL-safe Base64.
                return describe().put("publicKey", Util.encodeBase64UrlSafe(generator.generateKeyPair().getPublic().getEncoded()));
            }
        });
    }

    Observable<JSONObject> authenticate(TitleAndDescription authenticationDetails) {
        return Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The Android keystore must be loaded with a null parameter before getKey can be
                // called.
                keyStore.load(null);
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initSign((PrivateKey) keyStore.getKey(getKeyName(), null));
                // Signs the challenge string's UTF-8 bytes exactly as received, so a verifier must
                // use the same text.
                signature.update(mRequestContext.optString("challenge").getBytes(Constants.UTF8));
                return describe().put("signature", Util.encodeBase64UrlSafe(signature.sign()));
            }
        });
    }
}
