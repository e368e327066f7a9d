package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

import java.net.URI;

import rx.Observable;

/**
 * An authenticated session with the cloud for one credential: its entrypoint links and a network
 * service carrying the session's bearer token. Requests pass every status through; a 401 means
 * the caller should recreate the session.
 */
class CloudSession {
    private final CloudSessionFactory mFactory;
    private final MobileCredential mMobileCredential;
    private final NetworkService mNetworkService;
    private final MobileCredentialSession mEntrypoint;

    CloudSession(CloudSessionFactory factory, MobileCredential mobileCredential, NetworkService networkService, MobileCredentialSession entrypoint) {
        mFactory = factory;
        mMobileCredential = mobileCredential;
        mNetworkService = networkService;
        mEntrypoint = entrypoint;
    }

    MobileCredentialSession getEntrypoint() {
        return mEntrypoint;
    }

    MobileCredential getMobileCredential() {
        return mMobileCredential;
    }

    /**
     * Every status comes back as a response, not an error; a 401 calls for recreate().
     */
    Observable<JsonHttpResponse> get(URI uri) {
        return mNetworkService.get(uri);
    }

    Observable<JsonHttpResponse> post(URI uri, JSONObject body) {
        return mNetworkService.post(uri, body);
    }

    Observable<JsonHttpResponse> delete(URI uri) {
        return mNetworkService.delete(uri);
    }

    /** Opens a new session for the same credential, e.g. after its token expired. */
    Observable<CloudSession> recreate() {
        return mFactory.create(mMobileCredential);
    }
}
