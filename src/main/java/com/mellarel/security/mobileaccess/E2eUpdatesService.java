/*
 * Keeps per-credential queues of encrypted e2e updates in the local database and posts them to the
 * cloud in batches. queueUpdates encrypts each update for its credential, stores the results,
 * marks the credential as pending, and trims the queue of each affected type to its limit by
 * deleting the surplus rows the database returns. sendUpdates reads up to 100 rows, posts them
 * through a cloud session, deletes them on success, and calls itself again until a read comes back
 * empty, which clears the pending flag. An in-memory map of pending flags is seeded from the
 * database at construction and cleared on revocation, so sendUpdates can skip credentials that
 * have nothing queued.
 */
package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class E2eUpdatesService {
    /**
     * Queue limit for any type that has no entry in mMaxUpdatesInQueue.
     */
    static final long DEFAULT_QUEUE_UPDATES_MAX = 100;
    /**
     * Largest number of rows that sendUpdates reads and posts in one request.
     */
    static final int BATCH_UPDATES_MAX = 100;
    private static final Logger LOG = LoggerFactory.getLogger(E2eUpdatesService.class);

    private final DatabaseOpener mDatabaseOpener;
    private final E2eEncryptionService mE2eEncryptionService;
    private final CloudSessionFactory mCloudSessionFactory;
    private final MobileCredentialService mMobileCredentialService;
    /**
     * Pending-update flag for each Base64 credential id; it is read and written only through the
     * two synchronized helpers at the bottom of the class.
     */
    private final HashMap<String, Boolean> mHasPendingUpdateForCredential;
    /**
     * Per-type queue limits; only SaltoAuditTrail has one (300), and every other type falls back
     * to DEFAULT_QUEUE_UPDATES_MAX.
     */
    private final EnumMap<E2eUpdateType, Long> mMaxUpdatesInQueue;

    E2eUpdatesService(UpdatesService updatesService,
                      DatabaseOpener databaseOpener,
                      E2eEncryptionService e2eEncryptionService,
                      CloudSessionFactory cloudSessionFactory,
                      MobileCredentialService mobileCredentialService) {
        mDatabaseOpener = databaseOpener;
        mE2eEncryptionService = e2eEncryptionService;
        mCloudSessionFactory = cloudSessionFactory;
        mMobileCredentialService = mobileCredentialService;
        mHasPendingUpdateForCredential = new HashMap<>();
        mMaxUpdatesInQueue = new EnumMap<>(E2eUpdateType.class);
        mMaxUpdatesInQueue.put(E2eUpdateType.SaltoAuditTrail, 300L);

        // For each revoked credential, a limit of 0 deletes every queued row of any type, and its
        // flag is cleared; null emissions are ignored.
        updatesService.mobileCredentialRevoked().subscribe(new Subscriber<MobileCredential>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                LOG.error("Error updating e2e updates on mobile credential revoked", e);
            }

            @Override
            public void onNext(MobileCredential mobileCredential) {
                if (mobileCredential == null) {
                    return;
                }
                dropUpdates(mobileCredential.getId(), 0);
                updateHasPendingE2eUpdates(mobileCredential.getId(), false);
            }
        });
        // Seeds the flags from the row counts already in the database, so updates stored before
        // this service existed are still sent.
        updateHasPendingE2eUpdates();
    }

    void queueUpdate(String mobileCredentialId, E2eUpdate e2eUpdate) {
        queueUpdates(mobileCredentialId, Collections.singletonList(e2eUpdate));
    }

    /**
     * Nothing is queued if the id fails to decode, the credential is missing or revoked, or no
     * update encrypts; an update that fails to encrypt is logged and skipped without stopping the
     * rest.
     */
    void queueUpdates(String mobileCredentialId, List<E2eUpdate> e2eUpdates) {
        MobileCredential mobileCredential;
        try {
            byte[] mobileCredentialIdBytes = Util.decodeBase64(mobileCredentialId);
            mobileCredential = mMobileCredentialService.getMobileCredential(mobileCredentialIdBytes);
        } catch (Exception e) {
            LOG.error("Could not get mobile credential", e);
            return;
        }
        if (mobileCredential == null || mobileCredential.isRevoked()) {
            LOG.error("The mobile credential is missing or has been revoked, updates cannot be queued for {}", mobileCredentialId);
            return;
        }

        // Only types with at least one successfully encrypted update are trimmed afterwards.
        HashSet<E2eUpdateType> encryptedE2eUpdatesTypes = new HashSet<>();
        List<E2eUpdate> encryptedE2eUpdates = new ArrayList<>();
        for (E2eUpdate e2eUpdate : e2eUpdates) {
            try {
                encryptedE2eUpdates.add(encryptUpdate(mobileCredentialId, e2eUpdate));
                encryptedE2eUpdatesTypes.add(e2eUpdate.getUpdateType());
            } catch (Exception | EncryptionError e) {
                LOG.error("Could not encrypt e2eUpdate", e);
            }
        }
        if (encryptedE2eUpdates.isEmpty()) {
            return;
        }
        // Storage failures are only logged inside storeUpdatesInDatabase, so the flag is set even
        // if no row was written; sendUpdates then reads an empty batch and clears it.
        storeUpdatesInDatabase(mobileCredentialId, encryptedE2eUpdates);
        updateHasPendingE2eUpdates(mobileCredentialId, true);

        // Trimming runs after the insert, so new rows count toward the limit: with 300
        // SaltoAuditTrail rows stored and 5 new ones, the count is 305 and 5 rows are dropped.
        for (E2eUpdateType e2eUpdateType : encryptedE2eUpdatesTypes) {
            try {
                Long maxUpdatesForType = mMaxUpdatesInQueue.get(e2eUpdateType);
                long maxUpdates = maxUpdatesForType != null
                        ? maxUpdatesForType
                        : DEFAULT_QUEUE_UPDATES_MAX;
                // Decoding and database errors inside dropUpdates reach this catch, so one type
                // failing does not stop the others from being trimmed.
                int dropCount = dropUpdates(mobileCredentialId, e2eUpdateType, maxUpdates).size();
                if (dropCount > 0) {
                    LOG.warn("Dropped {} updates of type '{}' as its limit is {}",
                            dropCount, e2eUpdateType, maxUpdates);
                }
            } catch (Exception e) {
                LOG.error("Could not drop updates for credential " + mobileCredentialId + " even though queue is full", e);
            }
        }
    }

    /**
     * Returns an empty observable when the flag is clear, the credential cannot be loaded or is
     * revoked, or no rows remain; errors in the send chain are logged and swallowed, so callers
     * only ever see completion.
     */
    Observable<Void> sendUpdates(String mobileCredentialId) {
        if (!credentialHasPendingE2eUpdates(mobileCredentialId)) {
            return Observable.empty();
        }

        MobileCredential mobileCredential;
        try {
            byte[] mobileCredentialIdBytes = Util.decodeBase64(mobileCredentialId);
            mobileCredential = mMobileCredentialService.getMobileCredential(mobileCredentialIdBytes);
        } catch (Exception e) {
            LOG.error("Could not get mobile credential", e);
            return Observable.empty();

        }
        if (mobileCredential == null || mobileCredential.isRevoked()) {
            return Observable.empty();
        }

        // The rows read here are the ones whose ids are deleted after a successful post, so rows
        // queued during the send stay for the next batch.
        List<Database.E2eUpdate> dbUpdates = getUpdatesFromDatabase(mobileCredentialId, BATCH_UPDATES_MAX);
        // An empty read means the flag was stale, for example after a failed store or a failed
        // read, so it is cleared.
        if (dbUpdates.isEmpty()) {
            updateHasPendingE2eUpdates(mobileCredentialId, false);
            return Observable.empty();
        }

        List<E2eUpdate> e2eUpdates = new ArrayList<>(dbUpdates.size());
        for (Database.E2eUpdate dbUpdate : dbUpdates) {
            // Stored data is already encrypted, so it is wrapped as it is and not encrypted again.
            e2eUpdates.add(new E2eUpdate(dbUpdate.updateType, dbUpdate.data));
        }

        LOG.debug("E2e updates will attempt to send for credential {}", mobileCredentialId);
        return sendUpdatesToCloud(mobileCredential, e2eUpdates)
                .subscribeOn(Schedulers.io())

                .flatMap(new Func1<Void, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Void aVoid) {
                        //Updates sent successfully remove them from the database
                        ArrayList<Long> idsToDelete = new ArrayList<>(dbUpdates.size());
                        for (Database.E2eUpdate dbUpdate : dbUpdates) {
                            idsToDelete.add(dbUpdate.id);
                        }
                        deleteUpdatesFromDatabase(idsToDelete);

                        //Attempt to send the next batch, if there is no more updates we will exit
                        return sendUpdates(mobileCredentialId);
                    }
                })

                .onErrorResumeNext(new Func1<Throwable, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Throwable throwable) {
                        LOG.warn("E2e updates couldn't send for credential " + mobileCredentialId, throwable);
                        //Swallow any error
                        return Observable.empty();
                    }
                });
    }

    /**
     * Each per-credential call checks its flag and reads its first batch while this list is built;
     * concat then subscribes to them one after another, so the posts for different credentials run
     * in sequence.
     */
    Observable<Void> sendUpdates() {
        Iterable<MobileCredential> mobileCredentials = mMobileCredentialService.getMobileCredentials(MobileCredentialFilter.ACTIVE_ONLY);
        ArrayList<Observable<Void>> observables = new ArrayList<>();
        for (MobileCredential item : mobileCredentials) {
            observables.add(sendUpdates(item.getId()));
        }
        return Observable.concat(observables);
    }

    /**
     * A limit of 0 with no type filter removes every queued row of the credential.
     */
    private List<E2eUpdate> dropUpdates(String mobileCredentialId, long queueMax) {
        return dropUpdates(mobileCredentialId, null, queueMax);
    }

    /**
     * Deletes the rows above queueMax, for one type or for all types when updateType is null, and
     * returns them as updates; a negative limit deletes nothing, and on a database error the list
     * gathered so far is returned.
     */
    private List<E2eUpdate> dropUpdates(String mobileCredentialId, E2eUpdateType updateType, long queueMax) {
        List<E2eUpdate> e2eUpdates = new ArrayList<>();
        if (queueMax < 0) {
            return e2eUpdates;
        }

        // Decoding happens outside the try, so an invalid id propagates to the caller instead of
        // being logged here.
        byte[] mobileCredentialIdBytes = Util.decodeBase64(mobileCredentialId);
        try (Database db = mDatabaseOpener.openDatabase()) {
            long currentCount = updateType != null
                    ? db.getE2eUpdatesCount(mobileCredentialIdBytes, updateType)
                    : db.getE2eUpdatesCount(mobileCredentialIdBytes);

            // For example, 305 stored rows against a limit of 300 give a dropCount of 5, so five
            // rows are fetched and deleted.
            long dropCount = currentCount - queueMax;
            if (dropCount <= 0) {
                return e2eUpdates;
            }

            // The int cast only sizes the list's initial capacity.
            List<Long> dbUpdateIds = new ArrayList<>((int) dropCount);
            List<Database.E2eUpdate> dbUpdates = updateType != null
                    ? db.getE2eUpdates(mobileCredentialIdBytes, updateType, dropCount)
                    : db.getE2eUpdates(mobileCredentialIdBytes, dropCount);
            for (Database.E2eUpdate dbUpdate : dbUpdates) {
                e2eUpdates.add(new E2eUpdate(dbUpdate.updateType, dbUpdate.data));
                dbUpdateIds.add(dbUpdate.id);
            }
            db.deleteE2eUpdates(dbUpdateIds);

            LOG.debug("Dropped {} e2e updates in db of type {} for credential {}", dropCount, updateType, mobileCredentialId);
        } catch (Exception e) {
            LOG.error("Failed to access e2e updates linked to mobile credential " + mobileCredentialId, e);
        }
        return e2eUpdates;
    }

    /**
     * An empty payload is stored unencrypted, as a new update holding the same empty array; any
     * other payload goes through encryptForSite for the credential.
     */
    private E2eUpdate encryptUpdate(String mobileCredentialId, final E2eUpdate e2eUpdate) throws Exception, EncryptionError {
        if (e2eUpdate.getData().length == 0) {
            return new E2eUpdate(e2eUpdate.getUpdateType(), e2eUpdate.getData());
        }

        byte[] e2eUpdateData = mE2eEncryptionService.encryptForSite(mobileCredentialId, e2eUpdate.getData());
        return new E2eUpdate(e2eUpdate.getUpdateType(), e2eUpdateData);
    }

    /**
     * Rows are inserted one at a time over a single connection; a row that fails is logged and
     * skipped, so the others are still stored.
     */
    private void storeUpdatesInDatabase(String mobileCredentialId, List<E2eUpdate> e2eUpdates) {
        try (Database db = mDatabaseOpener.openDatabase()) {
            int insertCount = 0;
            for (E2eUpdate e2eUpdate : e2eUpdates) {
                if (storeUpdateInDatabase(db, mobileCredentialId, e2eUpdate)) {
                    insertCount++;
                }
            }
            LOG.debug("Stored {} e2e updates in db", insertCount);
        } catch (Exception e) {
            LOG.error("Failed to store e2e updates linked to mobile credential " + mobileCredentialId, e);
        }
    }

    private boolean storeUpdateInDatabase(Database db, String mobileCredentialId, E2eUpdate e2eUpdate) {
        try {
            db.addE2eUpdate(Util.decodeBase64(mobileCredentialId), e2eUpdate.getUpdateType(), e2eUpdate.getData());
            return true;
        } catch (Exception e) {
            LOG.error("Error storing e2e update", e);
            return false;
        }
    }

    /**
     * A failure gives an empty list, which sendUpdates treats as an empty queue and so clears the
     * flag.
     */
    private List<Database.E2eUpdate> getUpdatesFromDatabase(String mobileCredentialId, int batchMax) {
        try (Database db = mDatabaseOpener.openDatabase()) {
            return db.getE2eUpdates(Util.decodeBase64(mobileCredentialId), batchMax);
        } catch (Exception e) {
            LOG.error("Count not get updates from database for credential {}", mobileCredentialId);
        }
        return new ArrayList<>();
    }

    private void deleteUpdatesFromDatabase(List<Long> ids) {
        if (ids.isEmpty()) {
            return;
        }
        try (Database db = mDatabaseOpener.openDatabase()) {
            db.deleteE2eUpdates(ids);
        } catch (Exception e) {
            LOG.error("Count not delete {} e2e updates from database", ids.size());
        }
    }

    /**
     * Opens a cloud session for the credential and posts all updates as one JSON body, updates
     * being an array of objects with the type's enum name and Base64 data; it emits a single null
     * without posting when the list is empty, the session has no e2e updates link, or building the
     * JSON fails.
     */
    private Observable<Void> sendUpdatesToCloud(MobileCredential mobileCredential, final List<E2eUpdate> e2eUpdates) {
        return mCloudSessionFactory
                .create(mobileCredential)
                .flatMap(new Func1<CloudSession, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(CloudSession session) {
                        LOG.debug("Sending e2e updates");

                        if (!e2eUpdates.iterator().hasNext()) {
                            return Observable.just(null);
                        }
                        MobileCredentialSession mobileCredentialSession = session.getEntrypoint();

                        if (mobileCredentialSession.e2e == null || mobileCredentialSession.e2e.updates == null) {
                            LOG.info("E2e updates not supported");
                            return Observable.just(null);
                        }

                        Link link = mobileCredentialSession.e2e.updates;
                        JSONObject jsonObject;
                        try {
                            JSONArray updates = new JSONArray();
                            for (E2eUpdate e2eUpdate : e2eUpdates) {
                                updates.put(new JSONObject()
                                        .put("updateType", e2eUpdate.getUpdateType().name())
                                        .put("data", Util.encodeBase64(e2eUpdate.getData())));
                            }
                            jsonObject = new JSONObject().put("updates", updates);
                        } catch (Exception e) {
                            LOG.error("Could not build e2e update JSON object", e);
                            return Observable.just(null);
                        }

                        return sendE2eUpdatesToCloudInternal(session, link.href, jsonObject);
                    }
                });
    }

    /**
     * Maps the POST response: 200 and 204 emit null, 404 becomes MobileCredentialNotFound, and any
     * other status becomes UnexpectedStatusCode, which sendUpdates logs and swallows, keeping the
     * batch.
     */
    private Observable<Void> sendE2eUpdatesToCloudInternal(CloudSession session, URI uri, JSONObject jsonObject) {
        return session
                .post(uri, jsonObject)
                .flatMap(new Func1<JsonHttpResponse, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(JsonHttpResponse response) {
                        switch (response.getStatusCode()) {
                            case 200:
                            case 204:
                                return Observable.just(null);
                            case 404:
                                return Observable.error(new CloudNetworkConnectionError.MobileCredentialNotFound());
                            default:
                                return Observable.error(new CloudNetworkConnectionError.UnexpectedStatusCode(response.getStatusCode()));
                        }
                    }
                });
    }

    /**
     * Only active credentials get flags here; this helper has no catch, so any exception from the
     * database propagates out of the constructor.
     */
    private void updateHasPendingE2eUpdates() {
        Iterable<MobileCredential> mobileCredentials = mMobileCredentialService.getMobileCredentials(MobileCredentialFilter.ACTIVE_ONLY);
        try (Database db = mDatabaseOpener.openDatabase()) {
            for (MobileCredential mobileCredential : mobileCredentials) {
                long count = db.getE2eUpdatesCount(Util.decodeBase64(mobileCredential.getId()));
                updateHasPendingE2eUpdates(mobileCredential.getId(), count > 0);
            }
        }
    }

    private synchronized void updateHasPendingE2eUpdates(String mobileCredentialId, boolean hasPendingE2eUpdates) {
        mHasPendingUpdateForCredential.put(mobileCredentialId, hasPendingE2eUpdates);
    }

    /**
     * An id with no entry counts as having nothing pending.
     */
    private synchronized boolean credentialHasPendingE2eUpdates(String mobileCredentialId) {
        return mHasPendingUpdateForCredential.containsKey(mobileCredentialId)
                && Boolean.TRUE.equals(mHasPendingUpdateForCredential.get(mobileCredentialId));
    }
}
