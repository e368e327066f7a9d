/*
 * Turns a credential into a CloudSession in three chained steps that run on each subscription. It
 * first gets a JWT through the mobile access authentication call. It then fetches the credential's
 * session resource with a network service bound to that token. Finally it announces the new
 * session on onSessionCreated. Authentication failures are translated into
 * CloudNetworkConnectionError subtypes before they reach the subscriber.
 */
package com.mellarel.security.mobileaccess;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * Opens a session by authenticating the credential (401 challenge, FIDO signature, JWT) and then
 * reading the credential's session entrypoint with that token.
 */
class DefaultCloudSessionFactory implements CloudSessionFactory {
    private final MobileAccessInternal mMobileAccess;
    private final PublishSubject<CloudSession> mSessionCreated = PublishSubject.create();

    DefaultCloudSessionFactory(MobileAccessInternal mobileAccess) {
        mMobileAccess = mobileAccess;
    }

    @Override
    public Observable<CloudSession> create(final MobileCredential mobileCredential) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Jwt>() {
            @Override
            public void call(final Subscriber<? super Jwt> subscriber) {
                // Authentication works through a callback; the listener bridges it into a
                // single-item observable that emits the JWT and then completes.
                mMobileAccess.authenticateCredential(mobileCredential, MobileCredentialAuthType.MOBILE_CREDENTIAL, false,
                        NetworkService.DEFAULT_REQUEST_TIMEOUT, new JwtResultListener() {
                    @Override
                    public void onJwtResult(Jwt jwt, AuthenticationTokenError error) {
                        if (jwt != null) {
                            subscriber.onNext(jwt);
                            subscriber.onCompleted();
                        } else if (error instanceof AuthenticationTokenError.CredentialNotFound) {
                            subscriber.onError(new CloudNetworkConnectionError.MobileCredentialNotFound());
                        } else if (error instanceof AuthenticationTokenError.Cancelled) {
                            subscriber.onError(new CloudNetworkConnectionError.AuthenticationCancelled());
                        } else if (error instanceof AuthenticationTokenError.NetworkError) {
                            subscriber.onError(new CloudNetworkConnectionError.NetworkFailure(error.getCause()));
                        } else {
                            subscriber.onError(error);
                        }
                    }
                });
            }
        }).flatMap(new rx.functions.Func1<Jwt, Observable<CloudSession>>() {
            @Override
            public Observable<CloudSession> call(Jwt jwt) {
                // The service built here carries the token and is handed to the session, so later
                // session requests reuse it.
                final NetworkService service = mMobileAccess.getNetworkServiceFactory().create(jwt);
                return service.get(mobileCredential.getSessionUri())
                        .lift(new ExpectHttpStatusCode<JsonHttpResponse>(200))
                        .map(new rx.functions.Func1<JsonHttpResponse, CloudSession>() {
                            @Override
                            public CloudSession call(JsonHttpResponse response) {
                                try {
                                    return new CloudSession(DefaultCloudSessionFactory.this, mobileCredential, service,
                                            new MobileCredentialSession(response.getJson()));
                                } catch (org.json.JSONException e) {
                                    // JSONException is a checked exception, so it is wrapped to
                                    // leave the map function and arrives at onError.
                                    throw rx.exceptions.Exceptions.propagate(e);
                                }
                            }
                        });
            }
        }).doOnNext(new rx.functions.Action1<CloudSession>() {
            @Override
            public void call(CloudSession session) {
                // Published on a non-replaying subject, so only observers subscribed at this
                // moment learn of the session.
                mSessionCreated.onNext(session);
            }
        });
    }

    @Override
    public Observable<CloudSession> onSessionCreated() {
        return mSessionCreated;
    }
}
