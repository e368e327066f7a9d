/*
 * Creates an RSA signing key in the Android keystore under an alias set by setAlias, then signs
 * strings with it and checks signatures against the key's certificate. Call setAlias first,
 * because key generation and both lookups use that alias. signData and verifyData look up the
 * entry again on every call and return null or false when the alias holds no private-key entry.
 * Signatures travel as Base64 text, so the output of signData is the form verifyData expects.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {
    /* keystore */
    public static final String SAMPLE_ALIAS = "myKey";
    public static final String SAMPLE_INPUT = "Hello, Android!";

    public String mSignatureStr = null;
    /**
     * Alias used by key generation and by every lookup; it stays null until setAlias runs.
     */
    private String mAlias = null;

    /* Creates a signing key */
    public void createKeys(Context context) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The self-signed certificate is valid from the moment of generation until the same moment
        // one year later.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 1);

        // Generating through the "AndroidKeyStore" provider stores the pair in the device keystore
        // under mAlias rather than only in memory.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");

        // The key is limited to signing with SHA-256 and PKCS#1 v1.5 padding, which matches the
        // "SHA256withRSA" algorithm used in signData and verifyData.
        kpg.initialize(new KeyGenParameterSpec.Builder(mAlias, KeyProperties.PURPOSE_SIGN)
                .setCertificateSubject(new X500Principal("CN=" + mAlias))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setCertificateSerialNumber(BigInteger.valueOf(1337))
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .build());

        // The returned pair is not kept; signData and verifyData fetch the key again from the
        // keystore by alias.
        kpg.generateKeyPair();
    }

    public String signData(String input) throws KeyStoreException, UnrecoverableEntryException, NoSuchAlgorithmException, InvalidKeyException, SignatureException, IOException, CertificateException {
        // getBytes uses the platform default charset, so signing and verifying the same text agree
        // as long as both run under that charset.
        byte[] data = input.getBytes();

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore must be loaded, with a null parameter, before its entries can be
        // read.
        ks.load(null);

        KeyStore.Entry entry = ks.getEntry(mAlias, null);

        // Returns null instead of throwing when nothing is stored under the alias or the entry
        // holds no private key.
        if (entry == null) {
            return null;
        }

        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            return null;
        }

        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
        s.update(data);
        byte[] signature = s.sign();
        // Base64.DEFAULT wraps lines and ends with a newline; verifyData decodes with the same
        // flag, so the string can be passed straight back.
        return Base64.encodeToString(signature, Base64.DEFAULT);
    }

    public boolean verifyData(String input, String signatureStr) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableEntryException, InvalidKeyException, SignatureException {
        byte[] data = input.getBytes();
        byte[] signature;

        // A null or non-Base64 signature gives false rather than an exception.
        if (signatureStr == null) {
            return false;
        }
        try {
            signature = Base64.decode(signatureStr, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);

        KeyStore.Entry entry = ks.getEntry(mAlias, null);

        if (entry == null) {
            return false;
        }

        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            return false;
        }

        Signature s = Signature.getInstance("SHA256withRSA");
        // Verification uses the public key in the entry's certificate, so only signatures made
        // with this alias's private key pass.
        s.initVerify(((KeyStore.PrivateKeyEntry) entry).getCertificate());
        s.update(data);
        return s.verify(signature);
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }
}
