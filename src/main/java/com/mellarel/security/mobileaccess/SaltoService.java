/*
 * Keeps the device's Salto keys in an in-memory list backed by the database and opens Salto locks
 * over BLE with them. As a child of the updates service it receives cloud key updates through
 * save, which decrypts or copies each update, re-encrypts the value for local storage, writes or
 * deletes the database row and adjusts the list; onAfterSave then publishes the added and removed
 * keys. Changes and failures are pushed through two subjects that callers subscribe to. Opening a
 * door looks up a key, hands it to the SDK, and uses the lock result to delete cancelled keys and
 * forward audit trail events.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;

import com.mellarel.security.libasn.AsnObject;
import com.mellarel.security.libasn.AsnTag;
import com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks;
import com.saltosystems.justinmobile.sdk.ble.JustinBle;
import com.saltosystems.justinmobile.sdk.common.LockOpeningParams;
import com.saltosystems.justinmobile.sdk.exceptions.JustinException;
import com.saltosystems.justinmobile.sdk.model.MobileKey;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

class SaltoService implements ChildUpdateServiceDelegate {

    private static final Logger LOG = LoggerFactory.getLogger(SaltoService.class);

    /**
     * The only format deserializeUpdate accepts for an end-to-end encrypted update; any other
     * format is rejected before decryption is tried.
     */
    private static final String ASN_ENCRYPTED_FORMAT = "saltoAsn1-v1/ecies-v1";
    /**
     * Cache of all loaded keys, with credential ids held as Base64 strings; not final because
     * loadSaltoKeys swaps in a freshly built list.
     */
    private List<SaltoKey> mSaltoKeys = new ArrayList<>();
    /**
     * Filled by save with the keys its DELETE updates removed, and read by onAfterSave; it is
     * cleared at the start of each save, so the two calls are expected in that order for each
     * update.
     */
    private final List<SaltoKey> mRemovedSaltoKeys = new ArrayList<>();
    /**
     * A PublishSubject replays nothing, so a subscriber only sees events emitted after it
     * subscribes; getSaltoKeyUpdates makes up for that with a snapshot.
     */
    private final PublishSubject<SaltoKeyUpdateEvent> mChangeSubject = PublishSubject.create();
    private final PublishSubject<SaltoError> mErrorSubject = PublishSubject.create();

    private final DatabaseOpener mDatabaseOpener;
    private final E2eEncryptionService mE2eEncryptionService;
    private final E2eUpdatesService mE2eUpdatesService;

    private final Context mContext;

    /**
     * Registers itself with the updates service so that cloud updates arrive through save and
     * onError, then fills the cache from the database.
     */
    SaltoService(
            final UpdatesService updatesService,
            final DatabaseOpener databaseOpener,
            final E2eEncryptionService e2eEncryptionService,
            final E2eUpdatesService e2eUpdatesService,
            final Context context) {
        mDatabaseOpener = databaseOpener;
        mE2eEncryptionService = e2eEncryptionService;
        mE2eUpdatesService = e2eUpdatesService;
        mContext = context;
        updatesService.addChildService(this);
        loadSaltoKeys();
    }

    /**
     * When keys are cached, a new subscriber first gets one event listing them all as added with
     * nothing removed, then live changes; with an empty cache it gets only live changes.
     */
    Observable<SaltoKeyUpdateEvent> getSaltoKeyUpdates() {
        if (!mSaltoKeys.isEmpty()) {
            return Observable.merge(Observable.just(new SaltoKeyUpdateEvent(mSaltoKeys, Collections.emptyList())), mChangeSubject);
        }
        return mChangeSubject;
    }

    Observable<SaltoError> getSaltoUpdateErrors() {
        return mErrorSubject;
    }

    // ChildUpdateServiceDelegate Methods
    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.SALTO;
    }

    @Override
    public Object save(Database database, MobileCredential credential, MobileCredentialUpdate mobileCredentialUpdate) {
        mRemovedSaltoKeys.clear();
        if (mobileCredentialUpdate.saltoKeys.isEmpty()) {
            return Collections.emptyList();
        }
        for (SaltoKeyUpdate update : mobileCredentialUpdate.saltoKeys) {

            int keyIndex = -1;
            for (int i = 0; i < mSaltoKeys.size(); i++) {
                SaltoKey key = mSaltoKeys.get(i);
                if (key.getCredentialId().equals(credential.getId()) && key.getSaltoServerId().equals(update.saltoServerId)) {
                    keyIndex = i;
                    break;
                }
            }

            SaltoKey saltoKey;
            // An encrypted update that fails to decrypt is reported and skipped whatever its type,
            // so a failing DELETE leaves its row and cached key in place.
            if (update.isE2eEncrypted()) {
                try {
                    saltoKey = deserializeUpdate(update, credential.getId());
                } catch (SaltoError error) {
                    LOG.error("Failed to decrypt Salto Key", error);
                    onError(credential, error);

                    continue;
                }
            } else {
                saltoKey = new SaltoKey(credential.getId(), update.saltoServerId, update.name, update.value, update.issueTime, update.expiryTime, update.sourceSiteFacilityId);
            }


            // The value is UTF-8 encoded, encrypted with the internal key and Base64 encoded
            // before storage, and loadSaltoKeys reverses these steps. If the value is null or
            // encryption throws, this stays null and the row is written with a null value.
            String internalEncryptedValue = null;
            try {
                if (saltoKey.getValue() != null) {
                    byte[] raw = saltoKey.getValue().getBytes(StandardCharsets.UTF_8);
                    byte[] encryptedRaw = mE2eEncryptionService.encryptForInternal(raw);
                    internalEncryptedValue = Util.encodeBase64(encryptedRaw);
                }

            } catch (Exception | EncryptionError e) {
                LOG.error("Failed to encrypt salto key for internal storage. Storing key unencrypted", e);
            }
            // Database rows are keyed by the raw credential id bytes, so the cached Base64 id is
            // decoded here.
            Database.SaltoKey key = new Database.SaltoKey(Util.decodeBase64(credential.getId()), update.saltoServerId, saltoKey.getName(), internalEncryptedValue, saltoKey.getIssueTime(), saltoKey.getExpiryTime(), update.sourceSiteFacilityId);

            if (update.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                try {
                    database.addSaltoKey(key);
                    LOG.info("Salto Key update received for credential {} on salto server {}", credential.getId(), saltoKey.getSaltoServerId());
                    // A keyIndex of -1 means no cached key matched, so the key is appended;
                    // otherwise it replaces the cached entry in place. The cache changes only
                    // after the database write succeeds.
                    if (keyIndex != -1) {
                        mSaltoKeys.set(keyIndex, saltoKey);
                    } else {
                        mSaltoKeys.add(saltoKey);
                    }
                } catch (Exception e) {
                    LOG.error("Error trying to add Salto key to database", e);
                    onError(credential, new SaltoError.AddKeyFailed(e));
                }
            } else if (update.updateType == CloudItemUpdateType.DELETE) {
                try {
                    // The row is deleted whether or not a cached key matched, but only a matching
                    // cached key is removed and recorded for the change event.
                    database.deleteSaltoKey(key.credentialId, key.saltoServerId);
                    if (keyIndex != -1) {
                        LOG.info("Salto Key deleted from credential {} on salto server {}", credential.getId(), saltoKey.getSaltoServerId());
                        SaltoKey removedKey = mSaltoKeys.remove(keyIndex);
                        mRemovedSaltoKeys.add(removedKey);
                    }
                } catch (Exception e) {
                    LOG.error("Error trying to delete Salto key from database", e);
                    onError(credential, new SaltoError.DeleteKeyFailed(e));
                }
            }
        }
        return mobileCredentialUpdate.saltoKeys;
    }

    @Override
    public void onAfterSave(MobileCredential credential, Object object) {
        List<SaltoKey> addedKeys = new ArrayList<>();
        List<SaltoKeyUpdate> saltoKeyUpdates = (List<SaltoKeyUpdate>) object;
        if (saltoKeyUpdates.isEmpty()) {
            return;
        }
        for (SaltoKeyUpdate update : saltoKeyUpdates) {
            if (update.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                for (SaltoKey key : mSaltoKeys) {
                    if (key.getSaltoServerId().equals(update.saltoServerId) && key.getCredentialId().equals(credential.getId())) {
                        addedKeys.add(key);
                        break;
                    }
                }
            }
        }
        mChangeSubject.onNext(new SaltoKeyUpdateEvent(addedKeys, mRemovedSaltoKeys));
    }

    @Override
    public void onError(MobileCredential credential, Throwable error) {
        if (error instanceof CloudNetworkConnectionError.MobileCredentialNotFound) {
            try {
                deleteKeysForCredential(credential);
            } catch (SaltoError e) {
                return;
            }
            LOG.info("Salto Key deleted from credential {}", credential);
            return;
        }
        SaltoError saltoError;
        if (error instanceof SaltoError) {
            saltoError = (SaltoError) error;
        } else {
            saltoError = new SaltoError.Unexpected(error);
        }
        mErrorSubject.onNext(saltoError);
    }

    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> revokedCredentials) {
        List<SaltoKey> removedKeys = new ArrayList<>();
        for (SaltoKey saltoKey : mSaltoKeys) {
            for (RevokedSharedCredential revoked : revokedCredentials) {
                if (saltoKey.getCredentialId().equals(revoked.getCredentialId()) && saltoKey.getSourceSiteFacilityId() == revoked.getRevokedFacilityId()) {
                    removedKeys.add(saltoKey);
                }
            }
        }

        if (removedKeys.isEmpty()) {
            LOG.trace("No Salto Keys to be removed for revoked shared credentials.");
            return;
        }

        mSaltoKeys.removeAll(removedKeys);
        mChangeSubject.onNext(new SaltoKeyUpdateEvent(Collections.emptyList(), removedKeys));
    }

    // Custom Methods
    void deleteKeysForCredential(MobileCredential credential) throws SaltoError {
        List<SaltoKey> deletedKeys = new ArrayList<>();
        for (SaltoKey key : mSaltoKeys) {
            if (key.getCredentialId().equals(credential.getId())) {
                deletedKeys.add(key);
            }
        }

        try (Database database = mDatabaseOpener.openDatabase()) {
            database.deleteSaltoKeysForCredential(Util.decodeBase64(credential.getId()));

        } catch (Exception exception) {
            LOG.error("Failed to delete Salto keys linked to deleted mobile credential {}", credential.getId());
            SaltoError error = new SaltoError.DeleteKeyFailed(exception);
            mErrorSubject.onNext(error);
            throw error;
        }

        mSaltoKeys.removeAll(deletedKeys);
        mChangeSubject.onNext(new SaltoKeyUpdateEvent(Collections.emptyList(), deletedKeys));
    }

    /**
     * Finds the cached key by its value rather than by ids, skipping keys with a null value, and
     * returns without touching the database when none matches. As in deleteKeysForCredential, a
     * database failure is published and thrown before the cache changes.
     */
    void deleteCancelledSaltoKey(SaltoKey key) throws SaltoError {
        SaltoKey keyToBeDeleted = null;
        for (SaltoKey singleKey : mSaltoKeys) {
            if (singleKey.getValue() != null && singleKey.getValue().equals(key.getValue())) {
                keyToBeDeleted = singleKey;
                break;
            }
        }
        if (keyToBeDeleted == null) {
            return;
        }

        try (Database database = mDatabaseOpener.openDatabase()) {
            database.deleteSaltoKey(Util.decodeBase64(keyToBeDeleted.getCredentialId()), keyToBeDeleted.getSaltoServerId());

        } catch (Exception exception) {
            LOG.error("Failed to delete cancelled salto keys linked to mobile credential {}", keyToBeDeleted.getCredentialId());
            SaltoError error = new SaltoError.DeleteKeyFailed(exception);
            mErrorSubject.onNext(error);
            throw error;
        }

        mSaltoKeys.remove(keyToBeDeleted);
        mChangeSubject.onNext(new SaltoKeyUpdateEvent(Collections.emptyList(), Collections.singletonList(keyToBeDeleted)));
    }

    /**
     * Looks up the key by Salto server id and credential id and reports each setup failure through
     * the listener with a null result instead of throwing: a missing key or value, a value the
     * SDK's MobileKey rejects, or an SDK instance that cannot be obtained. Once opening starts,
     * the callbacks forward peripheral discovery, route results to handleDoorOpening and report
     * failures as SaltoSdkError.
     */
    void startOpeningSaltoDoor(SaltoKeyIdentifier saltoKeyIdentifier, SaltoAccessListener saltoAccessListener, SaltoOpeningParams saltoOpeningParams) {
        SaltoKey openingKey = null;
        for (SaltoKey key : mSaltoKeys) {
            if (key.getSaltoServerId() == saltoKeyIdentifier.getSaltoServerId() && key.getCredentialId().equals(saltoKeyIdentifier.getCredentialId())) {
                openingKey = key;
                break;
            }
        }
        if (openingKey == null || openingKey.getValue() == null) {
            SaltoError.SaltoSdkError error = new SaltoError.SaltoSdkError("Key Value of passed Salto Key was null.");
            saltoAccessListener.onSaltoAccessCompleted(null, error);
            return;
        }

        MobileKey mobileKey;
        try {
            mobileKey = new MobileKey(openingKey.getValue());
        } catch (JustinException e) {
            saltoAccessListener.onSaltoAccessCompleted(null, new SaltoError.SaltoSdkError(e));
            return;
        }

        JustinBle justinBle;
        try {
            justinBle = JustinBle.getInstance(mContext);
            if (justinBle == null) {
                // Throwing here lets a null instance share the catch below, and its fallback
                // message, with SDK exceptions.
                throw new SaltoError.SaltoSdkSetupError("Justin BLE SDK could not be set up. Salto services may not be available.");
            }
        } catch (JustinException | SaltoError.SaltoSdkSetupError exception) {
            // An SDK exception may carry no message, and the fixed setup text is used then.
            String errorMessage = exception.getMessage();
            if (errorMessage == null) {
                errorMessage = "Justin BLE SDK could not be set up. Salto services may not be available.";
            }
            saltoAccessListener.onSaltoAccessCompleted(null, new SaltoError.SaltoSdkSetupError(errorMessage));
            return;
        }

        // OFFICE_MODE maps to 1 and every other opening mode to 0 in the SDK parameters.
        int mode = 0;
        if (saltoOpeningParams.getOpeningMode() == SaltoOpeningMode.OFFICE_MODE) {
            mode = 1;
        }
        // The anonymous callback can capture only an effectively final variable, and openingKey is
        // reassigned in the lookup loop.
        SaltoKey finalOpeningKey = openingKey;
        justinBle.startOpening(mobileKey, new IJustinBleResultAndDiscoverCallbacks() {
            @Override
            public void onPeripheralFound() {
                saltoAccessListener.onPeripheralFound();
            }

            @Override
            public void onSuccess(com.saltosystems.justinmobile.sdk.model.Result result) {
                handleDoorOpening(finalOpeningKey, saltoAccessListener, result.getOpResult(), result.getAuditTrailEvents());
            }

            @Override
            public void onFailure(JustinException exception) {
                saltoAccessListener.onSaltoAccessCompleted(null, new SaltoError.SaltoSdkError(exception));
            }
        }, new LockOpeningParams.Builder()
                .setOpeningMode(mode)
                .build());
    }

    /**
     * Handles the cancelled-key deletion, then the audit upload, then the listener callback; a
     * failed deletion is only logged, so the listener always receives the result with a null
     * error. The audit upload runs on the IO scheduler and the listener does not wait for it.
     */
    void handleDoorOpening(SaltoKey saltoKey, SaltoAccessListener saltoAccessListener, int opResult, String auditTrailEvents) {
        // Result 11 means the lock reported the key as cancelled
        if (opResult == 11) {
            try {
                deleteCancelledSaltoKey(saltoKey);
            } catch (SaltoError error) {
                LOG.error("Failed to delete cancelled Salto Key", error);
            }
        }

        // Null or empty audit trails are not sent. Events are queued under the key's credential
        // and a send is started at once, and send errors are only logged.
        if (auditTrailEvents != null && auditTrailEvents.length() > 0) {
            mE2eUpdatesService.queueUpdate(saltoKey.getCredentialId(), new E2eUpdate(E2eUpdateType.SaltoAuditTrail, auditTrailEvents));
            mE2eUpdatesService.sendUpdates(saltoKey.getCredentialId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LOG.error("Failed to send Salto audit trail", e);
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }

        SaltoAccessResult saltoAccessResult = new SaltoAccessResult(opResult, auditTrailEvents);
        saltoAccessListener.onSaltoAccessCompleted(saltoAccessResult, null);
    }

    /**
     * Decrypts each stored value into a new list and replaces the cache only at the end. A row
     * that fails with anything but a deserialization error is skipped and GetKeysFailed is
     * published; if the database itself fails, the rows read so far become the cache and
     * GetKeysFailed is published.
     */
    void loadSaltoKeys() {
        List<SaltoKey> keys = new ArrayList<>();
        try (Database database = mDatabaseOpener.openDatabase()) {
            for (Database.SaltoKey key : database.getSaltoKeys()) {
                String nameValue = key.value;

                try {
                    if (key.value != null) {
                        byte[] encryptedBytes = Util.decodeBase64(nameValue);
                        byte[] decryptedBytes = mE2eEncryptionService.decrypt(encryptedBytes);
                        nameValue = new String(decryptedBytes, StandardCharsets.UTF_8);
                    }
                } catch (EncryptionError.DeserializationError deserializationError) {
                    // E2e DeserializationError is ok to ignore. Salto Keys will be stored in plain text
                } catch (Exception | EncryptionError e) {
                    LOG.error("Exception thrown while attempting to decrypt stored Salto Key", e);
                    mErrorSubject.onNext(new SaltoError.GetKeysFailed(e));
                    continue;
                }

                // Stored credential ids are raw bytes, so they are Base64 encoded back to the
                // cached string form.
                SaltoKey saltoKey = new SaltoKey(Util.encodeBase64(key.credentialId),
                        key.saltoServerId,
                        key.name,
                        nameValue,
                        key.issueTime,
                        key.expiryTime,
                        key.sourceSiteFacilityId);
                keys.add(saltoKey);
            }
        } catch (Exception exception) {
            LOG.error("Loading Salto keys from the database failed", exception);
            SaltoError error = new SaltoError.GetKeysFailed(exception);
            mErrorSubject.onNext(error);
        }
        mSaltoKeys = keys;
    }

    /**
     * Decodes the Base64 value, checks the format, decrypts and DER-decodes it, then walks the
     * root SEQUENCE. A top-level OBJECT_IDENTIFIER gives the site facility id; each nested
     * SEQUENCE pairs its OBJECT_IDENTIFIER with its other child's bytes, and the identifier
     * decides whether those bytes become the value or the name. For example, a root holding an
     * identifier plus SEQUENCE{"1.2.999.6.8.3", bytes} and SEQUENCE{"1.2.999.6.8.2", bytes} yields
     * both name and value.
     */
    private SaltoKey deserializeUpdate(SaltoKeyUpdate update, String credentialId) throws SaltoError {
        byte[] rawBytes = Util.decodeBase64(update.value);
        byte[] decryptedBytes;

        if (!ASN_ENCRYPTED_FORMAT.equals(update.format)) {
            throw new SaltoError.DeserializationError("Unsupported Salto Update format");
        }
        try {
            decryptedBytes = mE2eEncryptionService.decrypt(rawBytes);
        } catch (Exception | EncryptionError e) {
            throw new SaltoError.DecryptionError(e);
        }

        AsnObject rootObject = AsnObject.derDecode(decryptedBytes);
        if (rootObject == null) {
            throw new SaltoError.DeserializationError("Failed to decode Salto ASN Object");
        }

        if (!rootObject.getTag().equals(AsnTag.Simple.SEQUENCE)) {
            throw new SaltoError.DeserializationError("Salto ASN was not a Sequence");
        }

        // Complex ASN Parsing
        String siteFacilityId = null;
        String name = null;
        String value = null;
        // A missing child list is treated as empty, and the final check then rejects the update.
        for (AsnObject asnObject : rootObject.getChildren() != null ? rootObject.getChildren() : Collections.<AsnObject>emptyList()) {
            if (asnObject.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                byte[] rawObjectId = asnObject.getValue() != null ? asnObject.getValue() : new byte[]{};
                siteFacilityId = AsnObject.decodeObjectIdentifier(rawObjectId);

            } else if (asnObject.getTag().equals(AsnTag.Simple.SEQUENCE)) {
                String objectId = null;
                byte[] objectValue = null;
                for (AsnObject childAsn : asnObject.getChildren() != null ? asnObject.getChildren() : Collections.<AsnObject>emptyList()) {
                    if (childAsn.getTag().equals(AsnTag.Simple.OBJECT_IDENTIFIER)) {
                        objectId = AsnObject.decodeObjectIdentifier(childAsn.getValue() != null ? childAsn.getValue() : new byte[]{});

                    } else {
                        objectValue = childAsn.getValue();
                    }
                }
                // A nested SEQUENCE without an identifier fails the whole update rather than being
                // skipped.
                if (objectId == null) {
                    throw new SaltoError.DeserializationError("ASN Object is corrupt during deserialization");
                }
                switch (objectId) {
                    case "1.2.999.6.8.2":
                        value = Util.optStringUtf8(objectValue);
                        break;
                    case "1.2.999.6.8.3":
                        name = Util.optStringUtf8(objectValue);
                        break;
                }
            }
        }

        // The parsed site facility id only has to be present; the returned key takes its facility
        // id from the update itself.
        if (siteFacilityId == null || name == null || value == null) {
            throw new SaltoError.DeserializationError("Failed to deserialize Salto ASN Object correctly");
        }
        return new SaltoKey(credentialId, update.saltoServerId, name, value, update.issueTime, update.expiryTime, update.sourceSiteFacilityId);
    }
}
