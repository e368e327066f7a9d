package com.mellarel.security.mobileaccess;

import java.util.Date;

import rx.Observable;

/**
 * Fetches the credentials' updates from the cloud and hands them to the child services.
 */
interface UpdatesService {
    /**
     * Each child service added here is handed the updates that notifySyncRequired fetches.
     */
    void addChildService(ChildUpdateServiceDelegate childService);

    /** Fetches and applies the updates of every credential; completes when done. */
    Observable<Void> notifySyncRequired();

    /** @return when updates were last applied, or null if never */
    Date getLastUpdatedTime();

    /** Emits each credential the cloud reports as revoked. */
    Observable<MobileCredential> mobileCredentialRevoked();
}
