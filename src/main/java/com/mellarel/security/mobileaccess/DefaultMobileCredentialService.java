/*
 * Turns credential rows into MobileCredential values by joining each row with its shared
 * credential rows and its FIDO keys, and pairs every FIDO register or deregister call with the
 * matching row change. Each public call opens its own database and closes it before returning.
 * Deletes, session URI changes and saved cloud updates push the new set of registered facility ids
 * through mFacilityIdsChanged, and revoked shared credentials go out through mSharedRevoked. As an
 * update child, save writes through the caller's open database inside the caller's transaction,
 * and onAfterSave emits events later, from the result save returned.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Keeps the registered credentials in the database, registers and deregisters their FIDO keys,
 * and applies the shared credential updates from the cloud.
 */
class DefaultMobileCredentialService implements MobileCredentialService, ChildUpdateServiceDelegate {
    /**
     * AAID values of silent authenticators: FIDO keys with either value do not make a credential
     * second factor in toMobileCredential.
     */
    private static final String SILENT_GGL = "0041#A003";
    private static final String SILENT_NOKNOK = "0041#A002";

    private final FidoService mFidoService;
    private final DatabaseOpener mDatabaseOpener;
    /**
     * PublishSubjects keep no past values, so subscribers only see changes emitted after they
     * subscribe, on whatever thread ran the change.
     */
    private final PublishSubject<int[]> mFacilityIdsChanged = PublishSubject.create();
    private final PublishSubject<Collection<RevokedSharedCredential>> mSharedRevoked = PublishSubject.create();

    DefaultMobileCredentialService(FidoService fidoService, DatabaseOpener databaseOpener) {
        mFidoService = fidoService;
        mDatabaseOpener = databaseOpener;
    }

    /**
     * Must be called while the given database is open, since it reads the shared credential rows
     * through it; the id handed out is the Base64 form of the raw row id, and extra data is always
     * null here.
     */
    private MobileCredential toMobileCredential(Database database, Database.MobileCredential row) {
        List<SharedCredential> shared = new ArrayList<>();
        for (Database.SharedCredential s : database.getSharedCredentials(row.credentialId)) {
            shared.add(new SharedCredential(s.name, s.facilityId));
        }
        // A credential is second factor when any of its FIDO keys is not a silent authenticator.
        boolean secondFactor = false;
        for (FidoCredential fido : mFidoService.getCredentials(row.credentialId)) {
            // Turns the AAID bytes into text with the platform default charset before comparing it
            // with the two silent values.
            String aaid = new String(fido.getAaid());
            // Example: keys with AAIDs SILENT_GGL and any other value give true; only silent keys,
            // or no keys at all, leave it false.
            secondFactor |= !aaid.equals(SILENT_GGL) && !aaid.equals(SILENT_NOKNOK);
        }
        return new DefaultMobileCredential(Util.encodeBase64(row.credentialId), row.facilityId, row.name, row.sessionUri,
                row.registrationDate, secondFactor, null, row.revoked, shared);
    }

    @Override
    public MobileCredential getMobileCredential(byte[] id) {
        try (Database db = mDatabaseOpener.openDatabase()) {
            Database.MobileCredential row = db.getMobileCredential(id);
            // No matching row gives null rather than an error.
            return row != null ? toMobileCredential(db, row) : null;
        }
    }

    @Override
    public Collection<MobileCredential> getMobileCredentials(MobileCredentialFilter filter) {
        List<MobileCredential> result = new ArrayList<>();
        try (Database db = mDatabaseOpener.openDatabase()) {
            for (Database.MobileCredential row : db.getMobileCredentials(filter)) {
                result.add(toMobileCredential(db, row));
            }
        }
        return result;
    }

    @Override
    public Observable<Void> deleteMobileCredential(MobileCredential mobileCredential) {
        return deleteMobileCredential(Util.decodeBase64(mobileCredential.getId()));
    }

    @Override
    public Observable<Void> deleteMobileCredential(final byte[] credentialId) {
        // The row is deleted inside map, so it happens only when deregister emits a value; an
        // error from deregister skips the delete and reaches the subscriber.
        return mFidoService.deregister(credentialId).map(new Func1<Void, Void>() {
            @Override
            public Void call(Void aVoid) {
                try (Database db = mDatabaseOpener.openDatabase()) {
                    db.deleteMobileCredential(credentialId);
                }
                // Reads the facility ids through a new database connection after the delete's
                // connection has closed, so the emitted set no longer contains the deleted
                // credential.
                mFacilityIdsChanged.onNext(getRegisteredFacilityIds());
                return null;
            }
        });
    }

    /** Stores the credential, registers its FIDO keys and emits the registration body for the cloud. */
    @Override
    public Observable<JSONObject> registerCredential(final InvitationResponse invitation, SecondFactorAuthenticationType secondFactor) {
        // The row is written as soon as this method is called, before any subscription, with
        // today's date, no session URI and not revoked; FIDO registration starts only when the
        // returned Observable is subscribed.
        final byte[] credentialId = Util.decodeBase64(invitation.getId());
        try (Database db = mDatabaseOpener.openDatabase()) {
            db.addMobileCredential(new Database.MobileCredential(credentialId, invitation.getFacilityId(),
                    invitation.getFacilityName(), new Date(), null, false));
        }
        return mFidoService.register(credentialId, invitation.getFacilityName(), invitation.getRegistrationRequests(), secondFactor)
                .toList()
                .map(new Func1<List<FidoRegistrationResponse>, JSONObject>() {
                    @Override
                    public JSONObject call(List<FidoRegistrationResponse> responses) {
                        JSONArray array = new JSONArray();
                        for (FidoRegistrationResponse response : responses) {
                            array.put(response.toJson());
                        }
                        try {
                            return new JSONObject().put("registrationResponse", array);
                        } catch (JSONException e) {
                            // A JSONException while building the body is rethrown as FatalError
                            // and so reaches the subscriber as an error.
                            throw new FatalError("Couldn't build registration JSON", e);
                        }
                    }
                });
    }

    @Override
    public boolean isCredentialRegisteredForFacilityId(int facilityId) {
        // Reads the whole id set from the database on every call.
        return ArrayUtils.contains(getRegisteredFacilityIds(), facilityId);
    }

    @Override
    public int[] getRegisteredFacilityIds() {
        try (Database db = mDatabaseOpener.openDatabase()) {
            return db.getRegisteredFacilityIds();
        }
    }

    @Override
    public Observable<Void> setSessionUriById(final byte[] contentKeyIdentifier, final URI uri) {
        // fromCallable defers the write and the event until subscription, and runs them again on
        // every subscription.
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                try (Database db = mDatabaseOpener.openDatabase()) {
                    db.setMobileCredentialSessionUri(contentKeyIdentifier, uri);
                }
                mFacilityIdsChanged.onNext(getRegisteredFacilityIds());
                return null;
            }
        });
    }

    @Override
    public Observable<int[]> registeredFacilityIdsChanged() {
        return mFacilityIdsChanged;
    }

    @Override
    public Observable<Collection<RevokedSharedCredential>> sharedCredentialsRevoked() {
        return mSharedRevoked;
    }

    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.MOBILE_CREDENTIAL;
    }

    @Override
    public Object save(Database database, MobileCredential credential, MobileCredentialUpdate update) {
        // Every shared update first deletes that facility's row, so ADD_OR_UPDATE replaces it and
        // any other update type removes it. Example: add for facility 5 and remove for 7 gives a
        // fresh row for 5, no row for 7, and one revoked entry for 7.
        final byte[] credentialId = Util.decodeBase64(credential.getId());
        List<RevokedSharedCredential> revoked = new ArrayList<>();
        for (SharedCredentialUpdate shared : update.sharedCredentials) {
            database.deleteSharedCredential(credentialId, shared.facilityId);
            if (shared.updateType == CloudItemUpdateType.ADD_OR_UPDATE) {
                database.addSharedCredential(credentialId, new Database.SharedCredential(shared.name, shared.facilityId));
            } else {
                revoked.add(new RevokedSharedCredential(credential.getId(), shared.facilityId));
            }
        }
        // Null means the update had no shared changes, so onAfterSave emits nothing; an empty list
        // means only adds, so facility ids are emitted but no revocation.
        return update.sharedCredentials.isEmpty() ? null : revoked;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAfterSave(MobileCredential credential, Object saved) {
        if (saved == null) {
            return;
        }
        mFacilityIdsChanged.onNext(getRegisteredFacilityIds());
        // The cast holds because the only non-null value save returns is a List of
        // RevokedSharedCredential.
        if (!((List<RevokedSharedCredential>) saved).isEmpty()) {
            mSharedRevoked.onNext((List<RevokedSharedCredential>) saved);
        }
    }

    @Override
    public void onError(MobileCredential credential, Throwable error) {
    }

    /**
     * No-op: this service is the source of these revocations, through mSharedRevoked, not a
     * consumer of them.
     */
    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> revokedCredentials) {
    }
}
