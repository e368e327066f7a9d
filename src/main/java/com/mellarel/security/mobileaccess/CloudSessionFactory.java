package com.mellarel.security.mobileaccess;

import rx.Observable;

/**
 * Opens authenticated sessions with the cloud for credentials.
 */
interface CloudSessionFactory {
    /**
     * Emits one session for the credential, or an error if authentication or the session request
     * fails.
     */
    Observable<CloudSession> create(MobileCredential mobileCredential);

    /** Emits every session opened. */
    Observable<CloudSession> onSessionCreated();
}
