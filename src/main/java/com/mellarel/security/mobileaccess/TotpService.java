/*
 * Stores each credential's TOTP secret and produces its current codes. save replaces the stored
 * secret on each credential update, and onAfterSave and deleteSecretsForCredential push a fresh
 * event while generation runs. beginTotpCodeGeneration checks once a second and, at each new
 * 30-second step, has generateCodes decrypt every stored secret and pass it to generateCode. Codes
 * and removals go out on one subject and errors on another, so a failure never ends the code
 * stream.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.Clock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Keeps the credentials' TOTP secrets (from the cloud updates, stored encrypted) and, while
 * generation runs, emits their RFC 6238 codes (HMAC-SHA1, 30 s steps, 6 digits) at each new step.
 */
class TotpService implements ChildUpdateServiceDelegate {
    private static final long PERIOD_MILLIS = 30_000L;
    private static final int DIGITS = 6;

    private final E2eEncryptionService mE2eEncryptionService;
    private final DatabaseOpener mDatabaseOpener;
    private final Scheduler mScheduler;
    private final PublishSubject<TotpCodeUpdateEvent> mCodeSubject = PublishSubject.create();
    private final PublishSubject<TotpError> mErrorSubject = PublishSubject.create();
    private Subscription mGeneration;
    private long mLastPeriod = -1;

    TotpService(UpdatesService updatesService, E2eEncryptionService e2eEncryptionService, DatabaseOpener databaseOpener, Scheduler scheduler) {
        mE2eEncryptionService = e2eEncryptionService;
        mDatabaseOpener = databaseOpener;
        mScheduler = scheduler;
        updatesService.addChildService(this);
    }

    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.TOTP;
    }

    @Override
    public Object save(Database database, MobileCredential credential, MobileCredentialUpdate update) throws Exception {
        final byte[] credentialId = Util.decodeBase64(credential.getId());
        for (TotpSecretUpdate secret : update.totpSecrets) {
            // The secret is deleted before each update, so the last update in the list decides: a
            // DELETE leaves no secret, and an ADD_OR_UPDATE with a value leaves that value.
            database.deleteTotpSecret(credentialId);
            if (secret.updateType == CloudItemUpdateType.ADD_OR_UPDATE && secret.value != null) {
                try {
                    // A non-null format marks an end-to-end encrypted value, which is decrypted
                    // before being encrypted again for internal storage. With a null format the
                    // value is only encrypted for storage.
                    byte[] value = secret.format != null ? mE2eEncryptionService.decrypt(secret.value) : secret.value;
                    database.addTotpSecret(new Database.TotpSecret(credentialId, mE2eEncryptionService.encryptForInternal(value)));
                } catch (EncryptionError e) {
                    // Wrapping the error as a TotpError lets onError pass it to the error stream
                    // unchanged.
                    throw new TotpError.DecryptionError(e);
                }
            }
        }
        return update.totpSecrets;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAfterSave(MobileCredential credential, Object saved) {
        List<TotpSecretUpdate> updates = (List<TotpSecretUpdate>) saved;
        if (updates.isEmpty()) {
            return;
        }
        List<String> removed = new ArrayList<>();
        // Like save, only the last update counts: a final DELETE reports the credential as
        // removed.
        if (updates.get(updates.size() - 1).updateType == CloudItemUpdateType.DELETE) {
            removed.add(credential.getId());
        }
        // mGeneration is non-null only between beginTotpCodeGeneration and stopTotpCodeGeneration,
        // so this event is sent only while generation runs.
        if (mGeneration != null) {
            mCodeSubject.onNext(new TotpCodeUpdateEvent(generateCodes(System.currentTimeMillis()), removed));
        }
    }

    @Override
    public void onError(MobileCredential credential, Throwable error) {
        if (error instanceof TotpError) {
            mErrorSubject.onNext((TotpError) error);
        } else if (error instanceof CloudNetworkConnectionError.MobileCredentialNotFound) {
            mErrorSubject.onNext(new TotpError.MobileCredentialNotFound(credential));
        } else if (error instanceof CloudNetworkConnectionError) {
            mErrorSubject.onNext(new TotpError.CloudConnectionError(error));
        } else {
            mErrorSubject.onNext(new TotpError.Unexpected(error));
        }
    }

    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> revokedCredentials) {
    }

    Observable<TotpError> getTotpUpdateErrors() {
        return mErrorSubject;
    }

    Observable<TotpCodeUpdateEvent> getTotpCodeUpdates() {
        return mCodeSubject;
    }

    void deleteSecretsForCredential(MobileCredential credential) throws TotpError {
        try (Database db = mDatabaseOpener.openDatabase()) {
            db.deleteTotpSecret(Util.decodeBase64(credential.getId()));
        } catch (Exception e) {
            throw new TotpError.DeleteSecretFailed(e);
        }
        if (mGeneration != null) {
            // Sends no codes, only the credential id as removed, so listeners drop its code.
            mCodeSubject.onNext(new TotpCodeUpdateEvent(Collections.<TotpCode>emptyList(), Collections.singletonList(credential.getId())));
        }
    }

    /** Emits the current codes now, then again each time a new time step starts. */
    void beginTotpCodeGeneration() {
        // Stopping first resets mLastPeriod to -1, so the first tick always emits, even within the
        // same step.
        stopTotpCodeGeneration();
        // Ticks at once and then every second; the tick value is ignored and only the wall-clock
        // step matters. Example: at 65,000 ms the step is 2 and codes are emitted, and later ticks
        // emit nothing until 90,000 ms, which is step 3.
        mGeneration = Observable.interval(0, 1, TimeUnit.SECONDS, Clock.wrap(mScheduler)).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                long now = System.currentTimeMillis();
                if (now / PERIOD_MILLIS != mLastPeriod) {
                    mLastPeriod = now / PERIOD_MILLIS;
                    mCodeSubject.onNext(new TotpCodeUpdateEvent(generateCodes(now), Collections.<String>emptyList()));
                }
            }
        });
    }

    void stopTotpCodeGeneration() {
        if (mGeneration != null) {
            mGeneration.unsubscribe();
            mGeneration = null;
        }
        mLastPeriod = -1;
    }

    private List<TotpCode> generateCodes(long now) {
        List<TotpCode> codes = new ArrayList<>();
        long period = now / PERIOD_MILLIS;
        try (Database db = mDatabaseOpener.openDatabase()) {
            for (Database.TotpSecret secret : db.getTotpSecrets()) {
                Database.MobileCredential credential = db.getMobileCredential(secret.credentialId);
                try {
                    // Each code is valid from the start of its step to the start of the next; for
                    // step 2 that is 60,000 to 90,000 ms.
                    codes.add(new TotpCode(Util.encodeBase64(secret.credentialId), credential != null ? credential.name : "",
                            generateCode(mE2eEncryptionService.decrypt(secret.value), period),
                            period * PERIOD_MILLIS, (period + 1) * PERIOD_MILLIS));
                } catch (Exception | EncryptionError e) {
                    // A secret that fails to decrypt or hash is reported and skipped, and the
                    // other codes are still returned.
                    mErrorSubject.onNext(new TotpError.DecryptionError(e));
                }
            }
        } catch (Exception e) {
            // If the database cannot be opened or read, the error is reported and the codes
            // gathered so far, possibly none, are returned.
            mErrorSubject.onNext(new TotpError.GetSecretsFailed(e));
        }
        return codes;
    }

    /** RFC 6238 / RFC 4226: HMAC-SHA1 of the step counter, dynamic truncation, 6 decimal digits. */
    static String generateCode(byte[] secret, long counter) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
        // Dynamic truncation: the low four bits of the last HMAC-SHA1 byte give an offset from 0
        // to 15. The 4 bytes starting there always lie inside the 20-byte hash, and with the top
        // bit cleared they form a 31-bit number.
        int offset = hash[hash.length - 1] & 0x0F;
        int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16)
                | ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
        // Keeps the last six decimal digits, zero-padded, so 1234 becomes "001234".
        return String.format(java.util.Locale.ROOT, "%0" + DIGITS + "d", binary % 1_000_000);
    }
}
