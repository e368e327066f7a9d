package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.mellarel.security.libasn.AsnObject;
import com.mellarel.security.libasn.AsnTag;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URI;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.interfaces.ECPublicKey;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * End-to-end encryption using ECDH key agreement on secp256r1, AES-CBC and HMAC-SHA256.
 */
class E2eEncryptionService implements ChildUpdateServiceDelegate {
    private static final Logger LOG = LoggerFactory.getLogger(E2eEncryptionService.class);
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    private static final String RSA_EC_ENCRYPTOR_KEY_ALIAS = "EcRsaKey";
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final String AES_IDENTIFIER = "AES-";
    private static final String RSA_IDENTIFIER = "RSA-";
    private static final String ELLIPTIC_CURVE_NAME = "secp256r1";
    private static final String PROVIDER = "BC";
    private static final String EC_ALGORITHM_STRING = "ecdh";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final List<SiteE2eKey> mSiteE2eKeys;
    private final List<SiteE2eKey> mRemovedSiteE2eKeys = new ArrayList<>();

    private final ECNamedCurveParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec(ELLIPTIC_CURVE_NAME);
    private final ECParameterSpec ecParameterSpec = new ECParameterSpec(
            ecNamedCurveParameterSpec.getCurve(),
            ecNamedCurveParameterSpec.getG(),
            ecNamedCurveParameterSpec.getN(),
            ecNamedCurveParameterSpec.getH());

    private final PublishSubject<SiteE2eKeyUpdateEvent> mChangeSubject = PublishSubject.create();
    private final PublishSubject<EncryptionError> mErrorSubject = PublishSubject.create();

    private final DatabaseOpener mOpenDatabase;
    private final Context mContext;

    private ECKeyPair mECKeyPair;

    public E2eEncryptionService(DatabaseOpener openDatabase, Context context, UpdatesService updatesService) {
        mOpenDatabase = openDatabase;
        mContext = context;
        updatesService.addChildService(this);
        mSiteE2eKeys = loadSiteE2eKeys();
    }

    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.E2E_ENCRYPTION;
    }

    /**
     * Publishes the site keys added and removed during {@link #save}, then makes sure the
     * device EC key pair is available.
     */
    @Override
    public void onAfterSave(MobileCredential credential, Object result) {
        @SuppressWarnings("unchecked")
        List<SiteE2eKeyUpdate> keysStored = (List<SiteE2eKeyUpdate>) result;
        List<SiteE2eKey> keysAdded = new ArrayList<>();

        for (SiteE2eKeyUpdate key : keysStored) {
            if (key.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                for (SiteE2eKey newSite : mSiteE2eKeys) {
                    // A key counts as added only when its Base64 bytes and credential ID both
                    // match a cached entry. This excludes entries whose save failed.
                    if (Util.encodeBase64(newSite.getSiteE2eKey()).equals(key.siteE2eKey) && newSite.getCredentialId().equals(credential.getId())) {
                        keysAdded.add(newSite);
                        break;
                    }
                }
            }
        }
        mChangeSubject.onNext(new SiteE2eKeyUpdateEvent(keysAdded, mRemovedSiteE2eKeys));

        // The device key pair is created or loaded after each save. Failures are only logged, so a
        // save is never undone by key trouble.
        try {
            getECKeyPair();
        } catch (EncryptionError | Exception e) {
            LOG.error("Failed to generate or obtain E2e Keys. E2e services may be unavailable.", e);
        }
    }

    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> sharedCredentials) {

    }

    @Override
    public Object save(Database mDatabase, MobileCredential mobileCredential, MobileCredentialUpdate updates) {
        // The removed list is rebuilt on every save, and onAfterSave publishes it afterwards.
        // Clearing it here stops earlier removals from being reported twice.
        mRemovedSiteE2eKeys.clear();
        int i;

        // An empty update returns an empty list, so onAfterSave still runs its loop without doing
        // anything and still publishes an event.
        if (updates.siteE2eKeys.isEmpty()) {
            return Collections.emptyList();
        }

        for (SiteE2eKeyUpdate key : updates.siteE2eKeys) {
            // Only the first cached key for this credential is found. Each credential is expected
            // to have at most one entry, because ADD_OR_UPDATE replaces it in place.
            for (i = 0; i < mSiteE2eKeys.size(); i++) {
                if (mSiteE2eKeys.get(i).getCredentialId().equals(mobileCredential.getId())) {
                    break;
                }
            }

            // The value -1 marks "no cached entry" for both branches below.
            if (i >= mSiteE2eKeys.size()) {
                i = -1;
            }


            if (key.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                try {
                    // The key is written to the database before the cache is updated. A failed
                    // write therefore leaves the memory state unchanged and reports AddKeyFailure.
                    mDatabase.addSiteE2eKey(new Database.SiteE2eKey(Util.decodeBase64(mobileCredential.getId()), Base64.decode(key.siteE2eKey, Base64.NO_WRAP)));
                    SiteE2eKey siteE2eKey = new SiteE2eKey(mobileCredential.getId(), Base64.decode(key.siteE2eKey, Base64.NO_WRAP));
                    LOG.info("Site E2E Key received for credential {}", mobileCredential.getId());
                    if (i >= 0) {
                        mSiteE2eKeys.set(i, siteE2eKey);
                    } else {
                        mSiteE2eKeys.add(siteE2eKey);
                    }
                } catch (Exception e) {
                    LOG.error("Error trying to add Site E2e key to the database", e);
                    onError(mobileCredential, new EncryptionError.AddKeyFailure(e));
                }
            } else if (key.updateType == CloudItemUpdateType.DELETE) {
                try {
                    // This deletes every stored key for the credential, but only the single cached
                    // entry found above is moved to the removed list.
                    mDatabase.deleteSiteE2eKeysForCredential(Util.decodeBase64(mobileCredential.getId()));
                    LOG.info("Site E2E Key removed from credential {}", mobileCredential.getId());
                    if (i != -1) {
                        SiteE2eKey k = mSiteE2eKeys.remove(i);
                        mRemovedSiteE2eKeys.add(k);
                    }
                } catch (Exception e) {
                    LOG.error("Error trying to delete Site E2e Key from database", e);
                    onError(mobileCredential, new EncryptionError.DeleteKeyFailure(e));
                }
            }
        }
        // The raw updates are returned so onAfterSave can match added keys by their Base64 text.
        return updates.siteE2eKeys;
    }

    @Override
    public void onError(MobileCredential mobileCredential, Throwable throwable) {
        // When the cloud no longer knows this credential, its keys are dropped locally. That is
        // not reported as an error. A failed delete has already been published by
        // deleteKeysForCredential.
        if (throwable instanceof CloudNetworkConnectionError.MobileCredentialNotFound) {
            try {
                deleteKeysForCredential(mobileCredential);
            } catch (Exception | EncryptionError e) {
                return;
            }
            LOG.info("Associated Site Keys deleted for credential {}", mobileCredential);
            return;
        }

        // Subscribers always receive an EncryptionError, and any other throwable is wrapped in
        // Unexpected.
        EncryptionError encryptionError = (throwable instanceof EncryptionError) ?
                (EncryptionError) throwable :
                new EncryptionError.Unexpected(throwable);
        mErrorSubject.onNext(encryptionError);
    }

    Observable<SiteE2eKeyUpdateEvent> getSiteE2eKeyUpdates() {
        // A new subscriber first receives the current keys as one "added" event, then live
        // changes. PublishSubject alone would deliver nothing until the next save.
        if (!mSiteE2eKeys.isEmpty()) {
            return Observable.merge(
                    Observable.just(new SiteE2eKeyUpdateEvent(mSiteE2eKeys, Collections.<SiteE2eKey>emptyList())),
                    mChangeSubject);
        }
        return mChangeSubject;
    }

    Observable<EncryptionError> getSiteE2eKeyErrors() {
        return mErrorSubject;
    }

    /**
     * Gets the <b>uncompressed</b> public key of the device's current keypair.
     * I.e. It returns the full X and Y coordinates of the curve.
     *
     * @return X and Y coordinates of the device e2e public key.
     * @throws EncryptionError if an error occurred getting device e2e public key.
     */
    byte[] getOurPublicKey() throws EncryptionError {
        ECKeyPair keyPair = getECKeyPair();
        ECPoint q = ((ECPublicKey) keyPair.getPublicKey()).getQ();
        // The point is encoded uncompressed: a 0x04 prefix plus 32-byte X and 32-byte Y, 65 bytes
        // in total.
        return q.getEncoded(false);
    }

    /**
     * Posts the e2e public key to the cloud.
     *
     * @param cloudSession    The cloud session to post the key to
     * @param e2eUncompressedPublicKey The e2e public key to post
     * @return an Observable
     */
    Observable<Void> postE2ePublicKeyToCloud(CloudSession cloudSession, byte[] e2eUncompressedPublicKey) {
        final JSONObject e2ePublicKeyJson;
        try {
            final String e2ePublicKeyEncoded = Util.encodeBase64(e2eUncompressedPublicKey);
            // Build the new format JSON object: { "e2ePublicKey": "BASE64 ENCODED" }
            e2ePublicKeyJson = new JSONObject().put("e2ePublicKey", e2ePublicKeyEncoded);
        } catch (Exception e) {
            throw new FatalError("Cannot build e2ePublicKey JSON object!", e);
        }

        final E2eFeature e2eFeature = cloudSession.getEntrypoint().e2e;
        if (e2eFeature == null) {
            LOG.error("Cloud doesn't support new format e2e");
            // If the cloud entrypoint has no e2e feature, this completes with a single null
            // instead of an error, so callers go on without posting.
            return rx.Observable.just(null);
        } else {
            return postE2ePublicKeyInternal(cloudSession, e2eFeature.updateKey.href, e2ePublicKeyJson);
        }
    }

    private Observable<Void> postE2ePublicKeyInternal(final CloudSession cloudSession, final URI updateKeyHref, final JSONObject e2ePublicKeyJson) {
        return cloudSession.post(updateKeyHref, e2ePublicKeyJson)
                .flatMap(new Func1<JsonHttpResponse, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(JsonHttpResponse jsonHttpResponse) {
                        switch (jsonHttpResponse.getStatusCode()) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                // The e2e public key was stored successfully
                                return Observable.just(null);
                            // On 401 the session is recreated and the same post is retried with
                            // the new session. Each further 401 repeats this with no retry limit.
                            case HttpURLConnection.HTTP_UNAUTHORIZED: {
                                final Observable<CloudSession> newCloudSession = cloudSession.recreate();
                                return newCloudSession.flatMap(new Func1<CloudSession, Observable<Void>>() {
                                    @Override
                                    public Observable<Void> call(CloudSession cloudSession) {
                                        return postE2ePublicKeyInternal(cloudSession, updateKeyHref, e2ePublicKeyJson);
                                    }
                                });
                            }
                            // A 404 becomes MobileCredentialNotFound, which onError treats as a
                            // request to delete this credential's keys.
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                return Observable
                                        .error(new CloudNetworkConnectionError.MobileCredentialNotFound());
                            default:
                                return Observable
                                        .error(new CloudNetworkConnectionError.UnexpectedStatusCode(
                                                jsonHttpResponse.getStatusCode()));
                        }
                    }
                });
    }

    /**
     * Load site E2e keys saved in database.
     *
     * @return the list of sites key
     */
    private List<SiteE2eKey> loadSiteE2eKeys() {
        final List<SiteE2eKey> siteE2eKeys = new ArrayList<>();
        try (Database database = mOpenDatabase.openDatabase()) {
            for (Database.SiteE2eKey databaseKey : database.getSiteE2eKeys()) {
                siteE2eKeys.add(new SiteE2eKey(Util.encodeBase64(databaseKey.credentialId), databaseKey.data));
            }
        } catch (Exception e) {
            LOG.error("Loading Site keys from the database failed", e);
            // This is emitted from the constructor before anyone can subscribe, so PublishSubject
            // delivers it to no one. The service then starts with an empty key list.
            mErrorSubject.onNext(new EncryptionError.GetKeyFailure(null, e));
            return new ArrayList<>();
        }

        return siteE2eKeys;
    }

    /**
     * Called when mobile credentialId is explicitly deleted.
     *
     * @param mobileCredential The credential deleted.
     * @throws EncryptionError if the keys could not be deleted from the database.
     */
    void deleteKeysForCredential(MobileCredential mobileCredential) throws EncryptionError {

        // Matching keys are collected first and removed only after the database delete succeeds.
        // This keeps the cache unchanged if the delete throws.
        List<SiteE2eKey> mKeys = new ArrayList<>();
        for (SiteE2eKey key : mSiteE2eKeys) {
            if (key.getCredentialId().equals(mobileCredential.getId())) {
                mKeys.add(key);
            }
        }

        try (Database database = mOpenDatabase.openDatabase()) {
            database.deleteSiteE2eKeysForCredential(Util.decodeBase64(mobileCredential.getId()));
        } catch (Exception e) {
            LOG.error("Failed to delete Site E2e Keys linked to deleted mobile credential {}", mobileCredential);
            EncryptionError.DeleteKeyFailure exception = new EncryptionError.DeleteKeyFailure(e);
            mErrorSubject.onNext(exception);
            throw exception;
        }

        mSiteE2eKeys.removeAll(mKeys);
    }

    /**
     * Encrypts the plaintext and signs it using a shared secret generated with the sharedKey using a specific format.
     * The AES key and the signing key are the two halves of the SHA-256 digest of the ECDH shared secret.
     *
     * @param plainText The plain text
     * @param sharedKey The public key to encrypt/generate a shared secret with
     * @return An ASN1 blob of the plaintext
     * @throws EncryptionError if there's an error during key/shared secret generation.
     */
    byte[] encrypt(byte[] plainText, Key sharedKey) throws Exception, EncryptionError {

        //Create IV
        byte[] ivBytes = getRandomBytes();
        AsnObject IV = AsnObject.sequence(
                AsnObject.objectIdentifier("1.2.999.6.9.1.2"),
                AsnObject.bitString(ivBytes)
        );

        // Need to calculate shared secret so we can encrypt it using our internal ephemeral key.
        // Which will get sent in the blob
        ECKeyPair ephemeralKeys = generateECKeypair();
        byte[] sharedSecret = createSharedSecret(ephemeralKeys.getPrivateKey(), sharedKey);
        // The key split below needs exactly 32 bytes, which is the SHA-256 output length.
        Util.Assert(sharedSecret.length == 32);


        // Create the E
        byte[] cipherText = encryptUsingAES(plainText, new SecretKeySpec(Arrays.copyOfRange(sharedSecret, 0, 16), "AES"), ivBytes);
        AsnObject E = AsnObject.sequence(
                AsnObject.objectIdentifier("1.2.999.6.9.1.3"),
                AsnObject.bitString(cipherText)
        );

        //Create V
        ECPublicKey eciesExternal = ephemeralKeys.getPublicKey();
        AsnObject V = AsnObject.sequence(
                AsnObject.objectIdentifier("1.2.999.6.9.1.1"),
                AsnObject.bitString(eciesExternal.getQ().getEncoded(false))
        );

        //Sign using hMac with cipherText, the iv, and the ephemeral key
        byte[] signingKey = Arrays.copyOfRange(sharedSecret, 16, 32);
        // The MAC input order is ciphertext, IV, then uncompressed ephemeral public key. verifyMac
        // concatenates in the same order, so changing either side breaks every message.
        byte[] cipherTextIvPublicKeyConcat = ArrayUtils.concat(cipherText, ivBytes, eciesExternal.getQ().getEncoded(false));
        byte[] signature = hmac(signingKey, cipherTextIvPublicKeyConcat);

        //Create C
        AsnObject C = AsnObject.sequence(
                AsnObject.objectIdentifier("1.2.999.6.9.1.4"),
                AsnObject.bitString(signature)
        );

        //Sequence together
        AsnObject asn = AsnObject.sequence(AsnObject.objectIdentifier("1.2.999.6.9.1"), E, IV, V, C);
        return asn.derEncode();

    }


    /**
     * Decrypts the data. Creates an ecDH shared secret from our private key and the sender's ephemeral public key
     * using curve secp256r1, verifies the HMAC and decrypts the cipher text.
     *
     * @param asnOBJ The DER encoded ASN1 blob to decrypt
     * @return The plaintext
     * @throws EncryptionError if an error occurred decrypting.
     */
    byte[] decrypt(byte[] asnOBJ) throws EncryptionError, Exception {
        // Deserialize asn1 blob and extract the different sections.

        AsnObject asn = AsnObject.derDecode(asnOBJ);
        if (asn == null) {
            throw new EncryptionError.DeserializationError("encryptedBytes is not a parseable ASN Object");
        }

        // The top-level element must be a SEQUENCE. Inside it, plain object identifiers set the
        // outer identifier, sequences are matched by inner identifier, and all other tags are
        // ignored.
        if (!asn.getTag().equals(AsnTag.Simple.SEQUENCE)) {
            throw new EncryptionError.DeserializationError("encryptedBytes was not a sequence");
        }
        byte[] cypherText = null;
        byte[] iv = null;
        byte[] ephemeralPublicKeyBytes = null;
        byte[] signature = null;

        String objectIdentifier = null;
        List<AsnObject> children = asn.getChildren() != null ? asn.getChildren() : new ArrayList<AsnObject>();

        //Use switch statement to assign the byte values to the correct unpacked variable.
        for (AsnObject asnObject : children) {
            if (asnObject.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                objectIdentifier = AsnObject.decodeObjectIdentifier(asnObject.getValue() != null ? asnObject.getValue() : new byte[0]);
                continue;
            }
            if (asnObject.getTag().equals(AsnTag.Simple.SEQUENCE)) {
                String innerObjectIdentifier = null;
                byte[] innerObjectValue = null;
                // Within each inner sequence the last identifier and the last non-identifier value
                // win. Sequences with unknown identifiers are silently skipped, and a repeated
                // identifier overwrites the earlier value.
                for (AsnObject innerObject : asnObject.getChildren() != null ? asnObject.getChildren() : new ArrayList<AsnObject>()) {
                    if (innerObject.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                        innerObjectIdentifier = AsnObject.decodeObjectIdentifier(innerObject.getValue() != null ? innerObject.getValue() : new byte[0]);
                    } else {
                        innerObjectValue = innerObject.getValue();
                    }
                }
                if (innerObjectIdentifier == null) {
                    throw new EncryptionError.DeserializationError("ASN Object is corrupt during decryption");
                }
                switch (innerObjectIdentifier) {
                    case "1.2.999.6.9.1.1":
                        ephemeralPublicKeyBytes = innerObjectValue;
                        break;
                    case "1.2.999.6.9.1.2":
                        iv = innerObjectValue;
                        break;
                    case "1.2.999.6.9.1.3":
                        cypherText = innerObjectValue;
                        break;
                    case "1.2.999.6.9.1.4":
                        signature = innerObjectValue;
                        break;
                }
            }
        }

        //Check whether any of the fields have failed to load.
        if (objectIdentifier == null || cypherText == null || iv == null || ephemeralPublicKeyBytes == null || signature == null) {
            throw new EncryptionError.DeserializationError("Failed to deserialize E2e ASN Object correctly");
        }

        // Create ephemeral public sharedSecretKey from bytes, and generate aesSharedSecret
        Key sharedSecretKey = parsePublicKeyBytes(ephemeralPublicKeyBytes);
        byte[] sharedSecret = createSharedSecret(getECKeyPair().getPrivateKey(), sharedSecretKey);
        Util.Assert(sharedSecret.length == 32);

        // The MAC is checked before AES decryption. This means a bad padding or bad key is never
        // reached for tampered input, and a mismatch throws SignatureVerificationError.
        if (!verifyMac(cypherText, iv, ephemeralPublicKeyBytes, signature, Arrays.copyOfRange(sharedSecret, 16, 32))) {
            throw new EncryptionError.SignatureVerificationError("HMAC verification failed. Aborting decryption");
        }
        byte[] plainText = decryptUsingAES(cypherText, new SecretKeySpec(Arrays.copyOfRange(sharedSecret, 0, 16), "AES"), iv);
        return plainText;
    }


    byte[] encryptForInternal(byte[] plainText) throws EncryptionError, Exception {
        // Encrypting to our own public key produces a blob that only decrypt on this device, using
        // the stored private key, can open.
        return encrypt(plainText, getECKeyPair().getPublicKey());
    }

    /**
     * The ID is compared as given against stored IDs, which are Base64 strings. If there is no
     * entry for the credential, GetKeyFailure is thrown.
     */
    byte[] encryptForSite(String credentialId, byte[] plainText) throws EncryptionError, Exception {

        SiteE2eKey key = null;
        String encodedCredentialId = credentialId;
        for (SiteE2eKey k : mSiteE2eKeys) {
            if (k.getCredentialId().equals(encodedCredentialId)) {
                key = k;
                break;
            }
        }

        if (key == null) {
            throw new EncryptionError.GetKeyFailure("Key could not be found for site with credentialId " + credentialId, null);
        }

        // Site keys are stored as encoded curve points, so decodePoint accepts both compressed and
        // uncompressed forms.
        return encrypt(plainText, parsePublicKeyBytes(key.getSiteE2eKey()));
    }


    String getDevicePublicKeyAsHex(MobileCredential credential) throws EncryptionError {
        // Compressed encoding is 33 bytes: a one-byte sign prefix plus 32 bytes of X. Skipping
        // byte 0 leaves only X, which is shown as 32 hex pairs.
        byte[] encodedBytes = ((ECPublicKey) getECKeyPair().getPublicKey()).getQ().getEncoded(true);
        Util.Assert(encodedBytes.length == 33);
        int offset = 1;
        byte[] unencodedKey = Arrays.copyOfRange(encodedBytes, offset, offset + 32);
        return toSpacedHexString(unencodedKey);
    }

    String getSitePublicKeyAsHex(MobileCredential credential) {
        int i;
        for (i = 0; i < mSiteE2eKeys.size(); i++) {
            if (mSiteE2eKeys.get(i).getCredentialId().equals(credential.getId())) {
                break;
            }
        }

        // Couldn't find a key for the credentialId
        if (i == mSiteE2eKeys.size()) {
            return null;
        }

        SiteE2eKey key = mSiteE2eKeys.get(i);
        int offset = 1;
        // The site key is assumed to start with a one-byte point prefix, and bytes 1–32 (its X
        // coordinate) are shown. A key shorter than 33 bytes would be padded with zeros by
        // copyOfRange.
        byte[] unencodedKey = Arrays.copyOfRange(key.getSiteE2eKey(), offset, offset + 32);
        return toSpacedHexString(unencodedKey);
    }


    //-------------------------- Private util functions -----------------------------

    private ECKeyPair getECKeyPair() throws EncryptionError {
        // The pair is cached after the first successful load or creation. Later calls do not touch
        // the database or keystore.
        if (mECKeyPair != null) {
            return mECKeyPair;
        }
        try (Database database = mOpenDatabase.openDatabase()) {
            return setupECKeys(database);
        } catch (Exception e) {
            throw new EncryptionError.KeyCreationError("Failed to access or create EC Keypair", e);
        }
    }

    private ECKeyPair setupECKeys(Database database) throws EncryptionError, Exception {
        String savedEncryptedBase64EncodedSecret = database.getEncryptedE2eSecretKey();
        if (savedEncryptedBase64EncodedSecret == null) {
            // Generate new key
            mECKeyPair = generateECKeypair();
            // Encrypt and store.  Should get a BASE64 encoded string of the byte array
            String encryptedBase64Secret = getEncryptedSecretKeyAsBase64(database);
            database.setEncryptedE2eSecretKey(encryptedBase64Secret);
            return mECKeyPair;
        }

        // The stored value is a four-character scheme tag ("AES-" or "RSA-") followed by Base64
        // ciphertext. The tag is stripped before decoding and then used to choose how the EC
        // secret is unwrapped.
        byte[] encryptedSecretDBytes = Base64.decode(savedEncryptedBase64EncodedSecret.substring(4), Base64.NO_WRAP);
        byte[] ECsecretBytes;
        // An unrecognised tag clears the stored secret before throwing. The next call then finds
        // no saved value and generates a fresh device key pair instead of failing again.
        switch (savedEncryptedBase64EncodedSecret.substring(0, 4)) {
            case AES_IDENTIFIER:
                ECsecretBytes = decryptUsingAesWithKey(encryptedSecretDBytes, getAesEcEncryptorKey());
                break;
            case RSA_IDENTIFIER:
                ECsecretBytes = decryptUsingRsaWithKey(encryptedSecretDBytes, getRsaEcEncryptorKey());
                break;
            default:
                database.setEncryptedE2eSecretKey(null);
                throw new EncryptionError.GetKeyFailure("Encrypted secret key is corrupted", null);
        }

        // The bytes come from BigInteger.toByteArray() in getEncryptedSecretKeyAsBase64, so they
        // are two's-complement. A leading zero byte keeps the value positive, and this constructor
        // reads them back to the same scalar d.
        BigInteger bigInteger = new BigInteger(ECsecretBytes);
        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(bigInteger, ecParameterSpec);
        KeyFactory keyFactory = KeyFactory.getInstance(EC_ALGORITHM_STRING, PROVIDER);
        PrivateKey privateKey = keyFactory.generatePrivate(privateKeySpec);
        // Only d is stored, so the public point is rebuilt as G·d. This gives the same public key
        // that was generated originally.
        Key publicKey = calculatePublicKeyFromSecret(privateKey);
        mECKeyPair = new ECKeyPair((ECPublicKey) publicKey, (ECPrivateKey) privateKey);
        return mECKeyPair;
    }

    /**
     * @return a Base64 encoded string of the encrypted secret key
     * @throws EncryptionError caused by a fault in generating or encrypting the secret key
     */
    private String getEncryptedSecretKeyAsBase64(Database database) throws EncryptionError, Exception {
        String encryptedSecretKeyAsBase64 = AES_IDENTIFIER;
        // This calls getECKeyPair() while setupECKeys is still running. It works only because
        // mECKeyPair is assigned just before this call, so the cached pair is returned and no
        // recursion into the database happens.
        encryptedSecretKeyAsBase64 += Util.encodeBase64(encryptUsingAesWithKey(database, getECKeyPair().getPrivateKey().getD().toByteArray(), getAesEcEncryptorKey()));
        return encryptedSecretKeyAsBase64;
    }

    /**
     * The AES wrapping key lives only in AndroidKeyStore under a fixed alias. It is created on
     * first use and reused afterwards, so the stored secret stays readable.
     */
    private SecretKey getAesEcEncryptorKey() throws Exception {
        KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
        androidKeyStore.load(null);
        Enumeration<String> aliases = androidKeyStore.aliases();
        // Check if key exists, load it if it does
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (alias.equals("EcAesKey")) {
                return (SecretKey) androidKeyStore.getKey("EcAesKey", null);
            }
        }
        //Key does not yet exist, create it.
        KeyGenerator generator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("EcAesKey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

        // StrongBox is tried first where the platform offers it. If generation fails, the same
        // builder is rebuilt without StrongBox and generated again below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
            //For new strongbox support
            LOG.trace("Generating Keypair using Strongbox.");
            builder.setIsStrongBoxBacked(true);
            generator.init(builder.build());
            try {
                return generator.generateKey();
            } catch (Exception e) {
                LOG.error("Unable to generate key using Strongbox. Generating without", e);
                builder.setIsStrongBoxBacked(false);
            }
        } else {
            LOG.trace("Generating Keypair. Phone does not support Strongbox.");
        }
        generator.init(builder.build());
        return generator.generateKey();
    }

    /**
     * Generates the RSA keyPair inside the Android keystore.
     *
     * @return the generated key pair
     * @throws NoSuchProviderException, NoSuchAlgorithmException or InvalidAlgorithmParameterException
     *         caused by a fault in generating a new RSA Key
     */
    private KeyPair generateRsaKeyPair() throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The certificate is valid for 30 years from now. The serial must be positive for the
        // certificate, which is why getPositiveRandomLong is used.
        end.add(Calendar.YEAR, 30);

        BigInteger serial = BigInteger.valueOf(getPositiveRandomLong());

        //NOTE KeyPairGeneratorSpec is deprecated
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(RSA_EC_ENCRYPTOR_KEY_ALIAS)
                .setKeySize(2048)
                .setSubject(new X500Principal("CN=Acme , O=ACM C=NZ"))
                .setSerialNumber(serial)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        keyPairGenerator.initialize(spec);
        return keyPairGenerator.generateKeyPair();
    }

    /**
     * @return the RSA public key, generating the key pair if it does not exist yet
     */
    private PublicKey getRsaPublicKey() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
        androidKeyStore.load(null);
        Enumeration<String> aliases = androidKeyStore.aliases();
        // Check if key exists, load it if it does
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (alias.equals(RSA_EC_ENCRYPTOR_KEY_ALIAS)) {
                return androidKeyStore.getCertificate(RSA_EC_ENCRYPTOR_KEY_ALIAS).getPublicKey();
            }
        }
        //Key does not yet exist, create it.
        KeyPair kp = generateRsaKeyPair();
        return kp.getPublic();
    }


    /**
     * @return the RSA private key, generating the key pair if it does not exist yet
     */
    private PrivateKey getRsaEcEncryptorKey() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, UnrecoverableKeyException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
        androidKeyStore.load(null);
        Enumeration<String> aliases = androidKeyStore.aliases();
        // Check if key exists, load it if it does
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (alias.equals(RSA_EC_ENCRYPTOR_KEY_ALIAS)) {
                return (PrivateKey) androidKeyStore.getKey(RSA_EC_ENCRYPTOR_KEY_ALIAS, null);
            }
        }
        //Key does not yet exist, create it.
        KeyPair kp = generateRsaKeyPair();
        return kp.getPrivate();
    }

    private Key calculatePublicKeyFromSecret(Key privateKey4) throws Exception {
        BigInteger d = ((ECPrivateKey) privateKey4).getD();
        ECPoint Q = ecParameterSpec.getG().multiply(d);

        ECPublicKeySpec publicKeySpec = new ECPublicKeySpec(Q, ecParameterSpec);
        KeyFactory keyFactory = KeyFactory.getInstance(EC_ALGORITHM_STRING, PROVIDER);
        return keyFactory.generatePublic(publicKeySpec);
    }

    /**
     * Encrypt data with cipher
     *
     * @param data data to encrypt
     * @param eKey encryption key
     * @return encrypted data
     * @throws Exception if an error occurred during encryption
     */
    private byte[] encryptUsingRsaWithKey(byte[] data, Key eKey) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, eKey);
        return cipher.doFinal(data);
    }

    /**
     * Decrypt data with cipher
     *
     * @param data data to decrypt
     * @param dKey decryption key
     * @return decrypted data
     * @throws Exception if an error occurred during decryption
     */
    private byte[] decryptUsingRsaWithKey(byte[] data, Key dKey) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, dKey);
        return cipher.doFinal(data);
    }

    /**
     * Encrypt the data using the AES key and store the generated IV in the database
     *
     * @param data data to encrypt
     * @param eKey encryption key
     * @return encrypted data
     * @throws Exception if an error occurred during encryption
     */
    private byte[] encryptUsingAesWithKey(Database database, byte[] data, Key eKey) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, eKey);
        // The IV the cipher picks is saved before doFinal, as a single value. Each new wrap
        // replaces it, and decryptUsingAesWithKey needs the IV from the most recent wrap.
        database.setE2eIv(Util.encodeBase64(cipher.getIV()));
        return cipher.doFinal(data);
    }

    /**
     * This function should never be called before an IV has been generated
     */
    private byte[] decryptUsingAesWithKey(byte[] data, Key dKey) throws Exception, EncryptionError {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        String encodedSavedBase64IV;
        // The database is opened separately here. setupECKeys already holds one open, so the
        // Database implementation must allow a second concurrent open.
        try (Database database = mOpenDatabase.openDatabase()) {
            encodedSavedBase64IV = database.getE2eIv();
        }
        if (encodedSavedBase64IV == null) {
            throw new EncryptionError.GetKeyFailure("This function should not be called before an IV has been stored", null);
        }
        byte[] decodedSavedBase64iv = Base64.decode(encodedSavedBase64IV, Base64.NO_WRAP);
        cipher.init(Cipher.DECRYPT_MODE, dKey, new IvParameterSpec(decodedSavedBase64iv));
        return cipher.doFinal(data);
    }

    /**
     * Generates an ECKeyPair.
     *
     * @return Returns ECKey Keypair
     * @throws EncryptionError if there's an error generating keys
     */
    private ECKeyPair generateECKeypair() throws EncryptionError.KeyCreationError {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(EC_ALGORITHM_STRING, PROVIDER);

            // A 256-bit size with this provider selects a 256-bit prime curve. The pair's public
            // point must decode on the secp256r1 spec used by parsePublicKeyBytes.
            generator.initialize(256);

            KeyPair kp = generator.generateKeyPair();

            ECPublicKey publicKey = (ECPublicKey) kp.getPublic();
            ECPrivateKey privateKey = (ECPrivateKey) kp.getPrivate();

            return new ECKeyPair(publicKey, privateKey);
        } catch (Exception e) {
            throw new EncryptionError.KeyCreationError("Failed to Generate EC KeyPair", e);
        }
    }

    /**
     * Creates the public key of the other party by decoding the bytes.
     *
     * @param keyBytes The key bytes
     * @return Recreated public key
     * @throws EncryptionError if there's an error generating keys
     */
    private Key parsePublicKeyBytes(byte[] keyBytes) throws EncryptionError.KeyCreationError {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(EC_ALGORITHM_STRING, PROVIDER);
            // decodePoint checks that the bytes form a point on secp256r1. Any parse or curve
            // error surfaces as KeyCreationError.
            ECPoint ecPoint = ecNamedCurveParameterSpec.getCurve().decodePoint(keyBytes);
            ECPublicKeySpec pub = new ECPublicKeySpec(ecPoint, ecParameterSpec);
            return keyFactory.generatePublic(pub);
        } catch (Exception e) {
            throw new EncryptionError.KeyCreationError("Failed to parse ephemeral public key bytes", e);
        }
    }

    /**
     * Generates an ECDH shared secretKey with elliptic curve secp256r1.
     *
     * @param privateKey The shared privateKey to get the secret from
     * @param publicKey  The public key to use to generate the secret
     * @return The sha256 result of the generated shared secret
     * @throws EncryptionError if there's an error generating the shared secret
     */
    private byte[] createSharedSecret(Key privateKey, Key publicKey)
            throws EncryptionError.KeyCreationError {
        try {
            KeyAgreement ka = KeyAgreement.getInstance(EC_ALGORITHM_STRING, PROVIDER);
            ka.init(privateKey);
            ka.doPhase(publicKey, true);
            // The raw ECDH agreement is hashed to 32 bytes with SHA-256. Bytes 0–15 become the
            // AES-128 key and bytes 16–31 the HMAC key, and both encrypt and decrypt rely on this
            // exact split.
            SecretKey agreedKey = ka.generateSecret("AES");
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            return messageDigest.digest(agreedKey.getEncoded());
        } catch (Exception e) {
            throw new EncryptionError.KeyCreationError("Failed to create shared secret", e);
        }
    }

    /**
     * @param plainText  Plaintext to be encrypted
     * @param secretKey  The key to encrypt the plaintext with
     * @param ivnum Byte array
     * @return the cipher text
     * @throws Exception if there's an error during the encryption
     */
    private byte[] encryptUsingAES(byte[] plainText, SecretKeySpec secretKey, byte[] ivnum)
            throws Exception {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(ivnum));
        return cipher.doFinal(plainText);
    }

    /**
     * @param cipherText Cipher text to be decrypted
     * @param secretKey  The key to decrypt the cipher text with
     * @param ivnum Byte array
     * @return the plaintext
     * @throws Exception if there's an error during the decryption
     */
    private byte[] decryptUsingAES(byte[] cipherText, SecretKeySpec secretKey, byte[] ivnum)
            throws Exception {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivnum));
        return cipher.doFinal(cipherText);
    }

    private boolean verifyMac(byte[] cipherText, byte[] iv, byte[] ephemeralPublicKeyBytes, byte[] mac, byte[] hmacKey) throws Exception {
        byte[] toVerify = hmac(hmacKey, ArrayUtils.concat(cipherText, iv, ephemeralPublicKeyBytes));
        Util.Assert(toVerify.length == 32);
        // This uses a plain byte comparison. Arrays.equals returns false for a MAC of any length
        // other than 32.
        return Arrays.equals(toVerify, mac);
    }

    private byte[] hmac(byte[] key, byte[] input) throws Exception {
        Mac hmac = Mac.getInstance("HmacSHA256");
        SecretKey hmacKey = new SecretKeySpec(key, "HmacSHA256");
        hmac.init(hmacKey);
        return hmac.doFinal(input);
    }


    private byte[] getRandomBytes() {
        SecureRandom secureRandom = new SecureRandom();
        // 16 bytes matches the AES block size, which CBC requires for the IV.
        byte[] ivBytes = new byte[16];
        secureRandom.nextBytes(ivBytes);
        return ivBytes;
    }

    private long getPositiveRandomLong() {
        SecureRandom r = new SecureRandom();
        long x = r.nextLong();
        return (x < 0) ? x * -1 : x;
    }

    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF stops negative bytes from sign-extending. For example, (byte)0xFF
            // becomes 255, which maps to "F" and "F".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static String toSpacedHexString(byte[] in) {
        String hexString = bytesToHex(in);
        // Each pair of hex characters gets a space after it. For example, bytes {0x0A, 0xFF}
        // become "0A FF ", which includes a trailing space.
        return hexString.replaceAll("..", "$0 ");
    }

}
