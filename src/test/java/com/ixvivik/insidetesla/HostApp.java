/*
 * Sets up, before the app's own onCreate runs, the device-side pieces the app expects under
 * Robolectric: a bound Firebase sessions service, a JCA provider named AndroidKeyStore, a package
 * signature, and firebase-messaging's stored token with its no-backup marker. Inside
 * DeviceKeyStore, the generators (Aes, HmacSha256, Ec) put each new key under the alias taken from
 * its KeyGenParameterSpec into the static maps KEYS and PUBLIC_KEYS, and Store reads and deletes
 * in those same maps. Keys therefore last for the whole process and are seen by every KeyStore
 * instance. Picasso's provider is registered only after super.onCreate() returns.
 */
package com.ixvivik.insidetesla;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.security.keystore.KeyGenParameterSpec;
import com.google.firebase.sessions.SessionLifecycleService;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.Robolectric;

/**
 * The app under Robolectric (robolectric.properties): App, plus the host's part that Robolectric leaves out,
 * binding the Firebase sessions service that the app's Firebase binds to and starting Picasso's provider, and what a
 * device has for the badge SDK: the AndroidKeyStore and the app's signing signature, and for firebase-messaging: the
 * push token that the device's push service gave the app when it registered.
 */
public class HostApp extends App {
    /** The device's push token, made by the host (one per process, as a device keeps its token). */
    public static final String PUSH_TOKEN = new BigInteger(768, new SecureRandom()).toString(36);

    @Override
    public void onCreate() {
        // Robolectric builds and creates the service itself, and its onBind binder is registered
        // for that component, so a later bindService to SessionLifecycleService connects to this
        // binder.
        Intent intent = new Intent(this, SessionLifecycleService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, SessionLifecycleService.class),
                Robolectric.buildService(SessionLifecycleService.class, intent).create().get().onBind(intent));
        // The security provider list is process-wide, while a HostApp is created for each test, so
        // the check keeps to one registration. addProvider appends at the lowest priority, so the
        // JVM's own providers still answer plain requests such as
        // KeyPairGenerator.getInstance("EC").
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
        // The shadow package manager's own PackageInfo is edited in place, so later package-info
        // lookups of the app see the signature set below.
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        // The legacy signatures field and signingInfo get the same one-element array, so code that
        // reads either field sees one signature.
        info.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
        info.signingInfo = new SigningInfo();
        // A SigningInfo made with the public constructor holds no signers; the shadow fills them
        // in.
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        // firebase-messaging's token store as the push service left it: the token under sender and scope, with the app
        // version and time it was given, and the no-backup marker that tells the store it was not restored from a backup.
        getSharedPreferences("com.google.android.gms.appid", MODE_PRIVATE).edit().putString("|T|" + getString(R.string.gcm_defaultSenderId) + "|*",
                String.format("{\"token\":\"%s\",\"appVersion\":\"%d\",\"timestamp\":%d}", PUSH_TOKEN, info.versionCode, System.currentTimeMillis())).commit();
        try {
            // createNewFile just returns false when the marker already exists, so a second
            // onCreate in the same files directory does not fail.
            new File(getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the IOException is wrapped.
            throw new UncheckedIOException(e);
        }
        // Everything above is in place before App's own startup runs.
        super.onCreate();
        // The authority is the package name plus ".com.squareup.picasso"; setupContentProvider
        // creates the provider and registers it under that authority.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ixvivik.insidetesla.com.squareup.picasso");
    }

    /** Host part: the device's AndroidKeyStore (absent on the JVM) as an in-memory JCA provider for AES and HMAC keys and EC key pairs. */
    public static final class DeviceKeyStore extends Provider {
        /**
         * Maps each alias to its secret key or EC private key. It is static so that the generator
         * instances the JCA creates and every Store share one table. ConcurrentHashMap rejects a
         * null alias, so a key generated without a KeyGenParameterSpec init throws
         * NullPointerException on put.
         */
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
        /**
         * Only EC aliases get an entry here. Its presence is what makes Store return a certificate
         * and a private-key entry with a chain.
         */
        static final Map<String, PublicKey> PUBLIC_KEYS = new ConcurrentHashMap<>();

        public DeviceKeyStore() {
            super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore");
            // The JCA creates these classes by name through their public no-arg constructors,
            // which is why each engine class is public with such a constructor.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Aes.class.getName());
            put("KeyGenerator.HmacSHA256", HmacSha256.class.getName());
            put("KeyPairGenerator.EC", Ec.class.getName());
        }

        /**
         * Always makes 32 random bytes (256 bits); the keysize and random passed to engineInit are
         * ignored. Only the spec form of init records the alias.
         */
        public static class Aes extends KeyGeneratorSpi {
            private final String algorithm;
            private String alias;
            public Aes() { this("AES"); }
            Aes(String algorithm) { this.algorithm = algorithm; }
            @Override protected void engineInit(SecureRandom random) { }
            /**
             * Any spec other than a KeyGenParameterSpec fails here with ClassCastException.
             */
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
            @Override protected void engineInit(int keysize, SecureRandom random) { }
            @Override protected SecretKey engineGenerateKey() {
                byte[] k = new byte[32];
                new SecureRandom().nextBytes(k);
                SecretKey key = new SecretKeySpec(k, algorithm);
                // Generating again for the same alias replaces the earlier key.
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * Same 256-bit random key, labelled with the HmacSHA256 algorithm so Mac instances accept
         * it.
         */
        public static final class HmacSha256 extends Aes {
            public HmacSha256() { super("HmacSHA256"); }
        }

        /**
         * Delegates the real key-pair work to the JVM's default EC provider and records both
         * halves under the spec's alias.
         */
        public static final class Ec extends KeyPairGeneratorSpi {
            private String alias;
            private AlgorithmParameterSpec params;
            @Override public void initialize(int keysize, SecureRandom random) { }
            @Override public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
                params = ((KeyGenParameterSpec) spec).getAlgorithmParameterSpec();
            }
            @Override public KeyPair generateKeyPair() {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
                    // Uses the curve given in the KeyGenParameterSpec when there is one, otherwise
                    // P-256 (secp256r1).
                    g.initialize(params != null ? params : new ECGenParameterSpec("secp256r1"));
                    KeyPair pair = g.generateKeyPair();
                    KEYS.put(alias, pair.getPrivate());
                    PUBLIC_KEYS.put(alias, pair.getPublic());
                    return pair;
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * Passwords and protection parameters are ignored, and load and store do nothing, so
         * keyStore.load(null) works and the maps are the only storage.
         */
        public static final class Store extends KeyStoreSpi {
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            /**
             * An EC alias yields a one-certificate chain. A secret-key alias or an unknown alias
             * yields null.
             */
            @Override public Certificate[] engineGetCertificateChain(String alias) { return PUBLIC_KEYS.containsKey(alias) ? new Certificate[]{engineGetCertificate(alias)} : null; }
            @Override public Certificate engineGetCertificate(String alias) { return PUBLIC_KEYS.containsKey(alias) ? new KeyCertificate(PUBLIC_KEYS.get(alias)) : null; }
            @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
                Key key = KEYS.get(alias);
                // A private key comes back with its one-certificate chain. Any other stored key is
                // cast to SecretKey, and an unknown alias gives null.
                return key instanceof PrivateKey ? new KeyStore.PrivateKeyEntry((PrivateKey) key, engineGetCertificateChain(alias))
                        : key != null ? new KeyStore.SecretKeyEntry((SecretKey) key) : null;
            }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * The certificate chain passed in is dropped, so a private key stored this way has no
             * certificate unless Ec generated it.
             */
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
            /**
             * Removes both halves, so the alias stops having a certificate too.
             */
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); PUBLIC_KEYS.remove(alias); }
            /**
             * Enumerates a snapshot, so later key changes do not affect an enumeration in
             * progress.
             */
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(new ArrayList<>(KEYS.keySet())); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            /**
             * Every alias is a key entry, and there are no certificate-only entries, matching
             * engineIsCertificateEntry.
             */
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            @Override public void engineStore(OutputStream stream, char[] password) { }
            @Override public void engineLoad(InputStream stream, char[] password) { }
        }

        /** The self-signed certificate the keystore keeps beside a key pair, reduced to its public key. */
        static final class KeyCertificate extends Certificate {
            private final PublicKey key;
            KeyCertificate(PublicKey key) { super("X.509"); this.key = key; }
            /**
             * Returns the public key's own encoding, not an encoded certificate.
             */
            @Override public byte[] getEncoded() { return key.getEncoded(); }
            @Override public void verify(PublicKey signer) { }
            @Override public void verify(PublicKey signer, String provider) { }
            @Override public String toString() { return "certificate of " + key; }
            @Override public PublicKey getPublicKey() { return key; }
        }
    }
}
