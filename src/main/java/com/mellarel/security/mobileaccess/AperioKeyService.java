/*
 * Keeps an in-memory list of Aperio keys in step with their encrypted database rows and publishes
 * the changes as events. The constructor registers with the updates service, then loads and
 * decrypts the stored keys. For each cloud update, save applies every add-or-update or delete
 * entry against an open database. onAfterSave then receives the object save returned, together
 * with the removed-key list save filled, and emits one change event. Revoked shared credentials
 * and credentials the cloud reports as missing also remove keys and emit events. Failures go out
 * on a separate error stream.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.libasn.AsnObject;
import com.mellarel.security.libasn.AsnTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * @exclude
 */

class AperioKeyService implements ChildUpdateServiceDelegate {

    /**
     * deserializeUpdate accepts only updates whose format string equals this value.
     */
    private static final String ASN_ENCRYPTED_FORMAT = "aperioKeyAsn1-v1/ecies-v1";
    private static final Logger LOG = LoggerFactory.getLogger(AperioKeyService.class);

    private final MobileCredentialService mMobileCredentialService;
    private final DatabaseOpener mDatabaseOpener;
    /**
     * A PublishSubject delivers only events emitted after subscription; getAperioKeyUpdates
     * prepends a snapshot to cover earlier state.
     */
    private final PublishSubject<AperioKeyUpdateEvent> mChangeSubject = PublishSubject.create();
    /**
     * Carries only AperioError values; onError wraps other throwables before publishing.
     */
    private final PublishSubject<AperioError> mErrorSubject = PublishSubject.create();
    private final E2eEncryptionService mE2eEncryptionService;

    /**
     * Replaced as a whole by loadAperioKeys and changed in place by save, revocations and
     * credential deletion.
     */
    private List<AperioKey> mAperioKeys = new ArrayList<>();
    /**
     * Keys removed by DELETE entries in the latest save; cleared at the start of each save and
     * handed to the event in onAfterSave.
     */
    private final List<AperioKey> mRemovedAperioKeys = new ArrayList<>();

    // Internal constructors need no modifiers
    AperioKeyService(
            UpdatesService updatesService,
            DatabaseOpener databaseOpener,
            E2eEncryptionService e2eEncryptionService,
            MobileCredentialService mobileCredentialService
    ) {
        this.mDatabaseOpener = databaseOpener;
        this.mE2eEncryptionService = e2eEncryptionService;
        this.mMobileCredentialService = mobileCredentialService;
        updatesService.addChildService(this);
        // Loads keys in the constructor so lookups work before any update arrives; a failure
        // partway keeps the keys loaded so far.
        loadAperioKeys();
    }

    Observable<AperioKeyUpdateEvent> getAperioKeyUpdates() {
        // With keys present, a new subscriber first gets one event listing all current keys with
        // nothing removed, then live changes; with no keys it gets live changes only.
        if (!mAperioKeys.isEmpty()) {
            return Observable.merge(
                    Observable.just(new AperioKeyUpdateEvent(mAperioKeys, Collections.emptyList())),
                    mChangeSubject
            );
        }
        return mChangeSubject;
    }

    Observable<AperioError> getAperioUpdateErrors() {
        return mErrorSubject;
    }

    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.APERIO_KEY;
    }

    @Override
    public Object save(Database database, MobileCredential mobileCredential, MobileCredentialUpdate update) {
        // Cleared first so the removed list reflects only this update.
        mRemovedAperioKeys.clear();
        // An empty result tells onAfterSave there is nothing to announce.
        if (update.aperioKeys.isEmpty()) {
            return Collections.emptyList();
        }
        for (AperioKeyUpdate aperioKeyUpdate : update.aperioKeys) {

            // Attempt to fetch an existing matching key from the existing key list.
            int existingIndex = -1;
            // Matches on both this credential's ID and the entry's facility ID; the first match
            // wins.
            for (int i = 0; i < mAperioKeys.size(); i++) {
                AperioKey key = mAperioKeys.get(i);
                if (key.getCredentialId().equals(mobileCredential.getId()) && key.getSourceSiteFacilityId() == aperioKeyUpdate.sourceSiteFacilityId) {
                    existingIndex = i;
                    break;
                }
            }

            if (aperioKeyUpdate.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                try {
                    AperioKey aperioKey = deserializeUpdate(aperioKeyUpdate, mobileCredential.getId());
                    // The row stores the encrypted storage form of the key, not the deserialized
                    // bytes.
                    byte[] encryptedKey = mE2eEncryptionService.encryptForInternal(AperioKeyStorageHelper.toStorageV1(aperioKey));
                    // Credential IDs are Base64 strings in memory and raw bytes in the database;
                    // loadAperioKeys encodes them back.
                    Database.AperioKey keyToInsert = new Database.AperioKey(Util.decodeBase64(mobileCredential.getId()), aperioKey.getSourceSiteFacilityId(), encryptedKey);
                    // The database is written before the in-memory list, so a failing insert
                    // leaves the list unchanged.
                    database.addAperioKey(keyToInsert);
                    LOG.info("Aperio Key update received for credential {}", mobileCredential.getId());
                    // Replacing at the found index keeps one in-memory key per credential and
                    // facility pair.
                    if (existingIndex != -1) {
                        mAperioKeys.set(existingIndex, aperioKey);
                    } else {
                        mAperioKeys.add(aperioKey);
                    }
                } catch (Exception | EncryptionError | AperioError throwable) {
                    LOG.error("Error trying to add Aperio key to database", throwable);
                    onError(mobileCredential, new AperioError.AddKeyFailed(throwable));
                }
            } else if (aperioKeyUpdate.updateType == CloudItemUpdateType.DELETE) {
                try {
                    // The row is deleted even when no in-memory key matched; only matched keys go
                    // into the removed list.
                    database.deleteAperioKey(Util.decodeBase64(mobileCredential.getId()), aperioKeyUpdate.sourceSiteFacilityId);
                    if (existingIndex != -1) {
                        LOG.info("Aperio Key with facility id {} deleted from credential {}", aperioKeyUpdate.sourceSiteFacilityId, mobileCredential.getId());
                        AperioKey removedAperioKey = mAperioKeys.remove(existingIndex);
                        mRemovedAperioKeys.add(removedAperioKey);
                    }
                } catch (Exception throwable) {
                    LOG.error("Error trying to delete Aperio key from database", throwable);
                    onError(mobileCredential, new AperioError.DeleteKeyFailed(throwable));
                }
            }
        }
        // Returns the entries themselves so onAfterSave can see which facility IDs were added or
        // updated.
        return update.aperioKeys;
    }

    @Override
    public void onAfterSave(MobileCredential mobileCredential, Object obj) {
        // Assumes obj is the list that save returned for this credential.
        List<AperioKeyUpdate> updates = (List<AperioKeyUpdate>) obj;

        if (updates.isEmpty()) {
            return;
        }

        // For each ADD_OR_UPDATE entry, picks the current in-memory key for that pair; an add that
        // failed for a new pair finds nothing and is left out.
        List<AperioKey> updatedAperioKeys = new ArrayList<>();
        for (AperioKeyUpdate update : updates) {
            if (update.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                for (AperioKey aperioKey : mAperioKeys) {
                    if (aperioKey.getCredentialId().equals(mobileCredential.getId()) && aperioKey.getSourceSiteFacilityId() == update.sourceSiteFacilityId) {
                        updatedAperioKeys.add(aperioKey);
                        break;
                    }
                }
            }
        }

        // The event receives the removed list itself, which the next save clears.
        mChangeSubject.onNext(new AperioKeyUpdateEvent(updatedAperioKeys, mRemovedAperioKeys));
    }

    @Override
    public void onError(MobileCredential mobileCredential, Throwable throwable) {
        // When the cloud reports the credential as not found, its keys are deleted instead of the
        // error being published; deletion failures are only logged here, because
        // deleteKeysForCredential already published them.
        if (throwable instanceof CloudNetworkConnectionError.MobileCredentialNotFound) {
            try {
                deleteKeysForCredential(mobileCredential);
                LOG.info("Aperio Key deleted from credential {}", mobileCredential);
            } catch (AperioError aperioError) {
                LOG.error("Aperio key deletion error", aperioError);
            }
        } else {
            // Other throwables are wrapped as Unexpected so the error stream carries only
            // AperioError.
            AperioError error = (throwable instanceof AperioError) ? (AperioError)throwable : new AperioError.Unexpected(throwable);
            mErrorSubject.onNext(error);
        }
    }

    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> revokedCredentials) {
        // A key is removed when both its credential ID and its facility ID match a revoked entry.
        List<AperioKey> removedKeys = new ArrayList<>();
        for (AperioKey aperioKey : mAperioKeys) {
            for (RevokedSharedCredential sharedCredential : revokedCredentials) {
                if (aperioKey.getCredentialId().equals(sharedCredential.getCredentialId()) && aperioKey.getSourceSiteFacilityId() == sharedCredential.getRevokedFacilityId()) {
                    removedKeys.add(aperioKey);
                }
            }
        }
        // No event is emitted when nothing matched.
        if(removedKeys.isEmpty()) {
            LOG.trace("No Aperio Keys to be removed for revoked shared credentials.");
            return;
        }
        mAperioKeys.removeAll(removedKeys);
        mChangeSubject.onNext(new AperioKeyUpdateEvent(Collections.emptyList(), removedKeys));
    }


    public boolean hasAperioKeys() {
        return !mAperioKeys.isEmpty();
    }

    /**
     * Collects the matching keys first, then deletes the database rows. Only after that succeeds
     * are the keys removed from memory and an event emitted; on failure the error is published and
     * rethrown, and the list is left unchanged.
     */
    void deleteKeysForCredential(MobileCredential mobileCredential) throws AperioError {
        List<AperioKey> removedKeys = new ArrayList<>();
        for (AperioKey key : mAperioKeys) {
            if (key.getCredentialId().equals(mobileCredential.getId())) {
                removedKeys.add(key);
            }
        }

        try (Database database = mDatabaseOpener.openDatabase()) {
            database.deleteAperioKeyForCredential(Util.decodeBase64(mobileCredential.getId()));
        } catch (Exception throwable) {
            LOG.error("Failed to delete Aperio keys linked to deleted mobile credential {}", mobileCredential.getId());
            AperioError error = new AperioError.DeleteKeyFailed(throwable);
            mErrorSubject.onNext(error);
            throw error;
        }

        mAperioKeys.removeAll(removedKeys);
        mChangeSubject.onNext(new AperioKeyUpdateEvent(Collections.emptyList(), removedKeys));
    }

    public AperioKey getKeyForFacility(int facilityId) {
        // Maps each active credential ID to that credential's facility ID.
        Map<String, Integer> credentialToFacility = new HashMap<>();

        for (MobileCredential mobileCredential : mMobileCredentialService.getMobileCredentials(MobileCredentialFilter.ACTIVE_ONLY)) {
            credentialToFacility.put(mobileCredential.getId(), mobileCredential.getFacilityId());
        }

        for (AperioKey aperioKey : mAperioKeys) {
            Integer id;
            // A key's own nonzero facility ID wins, and 0 falls back to its active credential's
            // facility. Example: a key with facility 0 on an active credential with facility 42
            // matches a query for 42; on an inactive credential it keeps 0 and matches only a
            // query for 0.
            if (aperioKey.getSourceSiteFacilityId() != 0 || !credentialToFacility.containsKey(aperioKey.getCredentialId())) {
                id = aperioKey.getSourceSiteFacilityId();
            } else {
                id = credentialToFacility.get(aperioKey.getCredentialId());
            }

            if (id != null) {
                // Compares by value; the first matching key in list order is returned, and null
                // when none matches.
                if (id.equals(facilityId)) {
                    return aperioKey;
                }
            }
        }

        return null;
    }

    private void loadAperioKeys() {
        List<AperioKey> aperioKeys = new ArrayList<>();
        try (Database database = mDatabaseOpener.openDatabase()) {
            List<Database.AperioKey> aperioKeysFromStorage = database.getAperioKeys();
            for (Database.AperioKey aperioKey : aperioKeysFromStorage) {
                byte[] decryptedAperioKey = decryptAperioKey(aperioKey);
                // A key that fails to decrypt is skipped, and the remaining keys still load.
                if (decryptedAperioKey == null) {
                    continue;
                }
                AperioKeyData keyData = AperioKeyStorageHelper.fromStorageV1(decryptedAperioKey);
                aperioKeys.add(new AperioKey(Util.encodeBase64(aperioKey.credentialId), aperioKey.sourceSiteFacilityId, keyData));
            }
        } catch (Exception throwable) {
            // Any other failure stops loading; it is logged and published as GetKeysFailed.
            LOG.error("Loading Aperio keys from the database failed", throwable);
            AperioError error = new AperioError.GetKeysFailed(throwable);
            mErrorSubject.onNext(error);
        }
        // Assigned even after a failure, keeping the keys loaded before it.
        mAperioKeys = aperioKeys;
    }

    private byte[] decryptAperioKey(Database.AperioKey aperioKey) {
        byte[] decryptedAperioKey;
        try {
            decryptedAperioKey = mE2eEncryptionService.decrypt(aperioKey.encryptedData);
        } catch (Exception | EncryptionError e) {
            LOG.error("Exception thrown while attempting to decrypt stored Aperio Key", e);
            AperioError error = new AperioError.GetKeysFailed(e);
            mErrorSubject.onNext(error);
            decryptedAperioKey = null;
        }
        return decryptedAperioKey;
    }

    private AperioKey deserializeUpdate(AperioKeyUpdate update, String credentialId) throws AperioError {
        byte[] value = update.value;
        String format = update.format;
        // The format is checked before any decryption is attempted.
        if (!ASN_ENCRYPTED_FORMAT.equals(format)) {
            throw new AperioError.DeserializationError("Unsupported Aperio Update format");
        }

        byte[] aperioDecodedAsnData;
        try {
            aperioDecodedAsnData = mE2eEncryptionService.decrypt(value);
        } catch (Exception | EncryptionError e) {
            throw new AperioError.DecryptionError(e);
        }

        // Decode ASN object
        AsnObject root = AsnObject.derDecode(aperioDecodedAsnData);
        // Null means the decrypted bytes are not valid DER.
        if (root == null) {
            throw new AperioError.DeserializationError("Failed to decode Aperio ASN Object");
        }
        // The root must be a SEQUENCE.
        if (!root.getTag().equals(AsnTag.Simple.SEQUENCE)) {
            throw new AperioError.DeserializationError("Aperio ASN was not a Sequence");
        }

        // Declare variables to be used in deserialization
        String oid = null;
        byte[] credentialPayload = null;
        byte[] diversificationInput = null;
        byte[] diversifiedKey = null;
        byte[] diversifiedKey2FA = null;

        // Deserialize the Aperio ASN Object
        List<AsnObject> rootChildren = root.getChildren() != null ? root.getChildren() : Collections.emptyList();
        // Expected shape: the root SEQUENCE holds an OBJECT IDENTIFIER and nested SEQUENCEs, each
        // pairing an OBJECT IDENTIFIER with one value. Other tags are ignored, and a later item
        // overwrites an earlier one.
        for (AsnObject objItem : rootChildren) {
            if (objItem.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                oid = AsnObject.decodeObjectIdentifier(objItem.getValue() != null ? objItem.getValue() : new byte[0]);
            } else if (objItem.getTag().equals(AsnTag.Simple.SEQUENCE)) {
                String id = null;
                byte[] val = null;
                List<AsnObject> objItemChildren = objItem.getChildren() != null ? objItem.getChildren() : Collections.emptyList();
                for (AsnObject seqItem : objItemChildren) {
                    if (seqItem.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                        id = AsnObject.decodeObjectIdentifier(seqItem.getValue() != null ? seqItem.getValue() : new byte[0]);
                    } else {
                        // The last non-identifier child supplies the value; with no such child,
                        // val stays null.
                        val = seqItem.getValue();
                    }
                }
                // A nested sequence without an identifier makes the whole update invalid.
                if (id == null) {
                    throw new AperioError.DeserializationError("ASN Object is corrupt during deserialization");
                }
                // Unrecognised identifiers fall through without setting any field.
                switch (id) {
                    case "1.2.999.6.13.2":
                        credentialPayload = val;
                        break;
                    case "1.2.999.6.13.3":
                        diversificationInput = val;
                        break;
                    case "1.2.999.6.13.4":
                        diversifiedKey = val;
                        break;
                    case "1.2.999.6.13.5":
                        diversifiedKey2FA = val;
                        break;
                }
            }
        }

        // Check we deserialized correctly
        if (oid == null || credentialPayload == null || diversificationInput == null || diversifiedKey == null || diversifiedKey2FA == null) {
            // All four key fields and the root identifier must be present; the root identifier's
            // value itself is not compared.
            throw new AperioError.DeserializationError("Failed to deserialize Aperio ASN Object correctly");
        }

        // Array lengths are checked by the AperioKeyData constructor, which throws KeyFormatError.
        return new AperioKey(credentialId, update.sourceSiteFacilityId, credentialPayload, diversificationInput, diversifiedKey, diversifiedKey2FA);
    }
}
