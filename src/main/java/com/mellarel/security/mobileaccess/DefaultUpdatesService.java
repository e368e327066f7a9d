/*
 * Children added through addChildService each receive save, onAfterSave and onError calls for
 * every fetched page, in the order they were added. Batches of revoked shared credentials from the
 * credential service are forwarded to every child. A 410 response marks the credential revoked in
 * the database and announces it through mRevoked instead of failing. notifySyncRequired runs one
 * page chain per active credential and merges them into a single result.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Pages through each active credential's updates feed in its cloud session. Every page is saved
 * by all child services in one transaction, then the feed position (next link) is stored, until a
 * page carries no changes.
 */
class DefaultUpdatesService implements UpdatesService {
    private final MobileCredentialService mMobileCredentialService;
    private final CloudSessionFactory mCloudSessionFactory;
    private final DatabaseOpener mDatabaseOpener;
    private final List<ChildUpdateServiceDelegate> mChildren = new ArrayList<>();
    private final PublishSubject<MobileCredential> mRevoked = PublishSubject.create();

    DefaultUpdatesService(MobileCredentialService mobileCredentialService, CloudSessionFactory cloudSessionFactory, DatabaseOpener databaseOpener) {
        mMobileCredentialService = mobileCredentialService;
        mCloudSessionFactory = cloudSessionFactory;
        mDatabaseOpener = databaseOpener;
        // Subscribed for the whole life of this object; each batch goes to the children registered
        // at the time it is emitted.
        mobileCredentialService.sharedCredentialsRevoked().subscribe(new Action1<Collection<RevokedSharedCredential>>() {
            @Override
            public void call(Collection<RevokedSharedCredential> revoked) {
                for (ChildUpdateServiceDelegate child : mChildren) {
                    child.onSharedCredentialsRevoked(revoked);
                }
            }
        });
    }

    @Override
    public void addChildService(ChildUpdateServiceDelegate childService) {
        mChildren.add(childService);
    }

    @Override
    public Observable<Void> notifySyncRequired() {
        List<Observable<Void>> syncs = new ArrayList<>();
        // The active credential list is read when this method is called, not when the result is
        // subscribed.
        for (final MobileCredential credential : mMobileCredentialService.getMobileCredentials(MobileCredentialFilter.ACTIVE_ONLY)) {
            syncs.add(mCloudSessionFactory.create(credential)
                    .flatMap(new Func1<CloudSession, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(CloudSession session) {
                            URI uri;
                            try (Database db = mDatabaseOpener.openDatabase()) {
                                // Resumes from the stored next link; a credential with none starts
                                // at the entrypoint's updates link.
                                uri = db.getLastUpdateUri(Util.decodeBase64(credential.getId()));
                            }
                            return fetch(session, uri != null ? uri : session.getEntrypoint().updates.href);
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            for (ChildUpdateServiceDelegate child : mChildren) {
                                child.onError(credential, error);
                            }
                        }
                    }));
        }
        // mergeDelayError lets every credential's sync finish before reporting a failure; toList
        // then map turn completion into one null item, which is also emitted when there are no
        // active credentials.
        return Observable.mergeDelayError(syncs).toList().map(new Func1<List<Void>, Void>() {
            @Override
            public Void call(List<Void> voids) {
                return null;
            }
        });
    }

    private Observable<Void> fetch(final CloudSession session, final URI uri) {
        return session.get(uri).flatMap(new Func1<JsonHttpResponse, Observable<Void>>() {
            @Override
            public Observable<Void> call(JsonHttpResponse response) {
                final MobileCredential credential = session.getMobileCredential();
                switch (response.getStatusCode()) {
                    case 200:
                        final MobileCredentialUpdate update;
                        try {
                            update = new MobileCredentialUpdate(response.getJson());
                        } catch (JSONException e) {
                            throw Exceptions.propagate(e);
                        }
                        // The page is saved before the next one is requested, so the stored next
                        // link moves forward page by page.
                        apply(credential, update);
                        // Stops once the update reports sync completed and has no Aperio keys;
                        // otherwise it follows the next link, one request per page.
                        return update.syncCompleted() && update.aperioKeys.isEmpty()
                                ? Observable.<Void>just(null) : fetch(session, update.next.href);
                    case 401:
                        // Retries the same URI with the new session, so the page position is kept.
                        return session.recreate().flatMap(new Func1<CloudSession, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(CloudSession newSession) {
                                return fetch(newSession, uri);
                            }
                        });
                    case 404:
                        return Observable.error(new CloudNetworkConnectionError.MobileCredentialNotFound());
                    case 410:
                        // Revocation is an expected outcome: the row is marked, subscribers to
                        // mRevoked get the credential, and the sync completes without error.
                        try (Database db = mDatabaseOpener.openDatabase()) {
                            db.markMobileCredentialRevoked(Util.decodeBase64(credential.getId()));
                        }
                        mRevoked.onNext(credential);
                        return Observable.just(null);
                    default:
                        return Observable.error(new CloudNetworkConnectionError.UnexpectedStatusCode(response.getStatusCode()));
                }
            }
        });
    }

    private void apply(MobileCredential credential, MobileCredentialUpdate update) {
        // Both arrays are indexed like mChildren, so saved[i] and ok[i] belong to child i.
        final Object[] saved = new Object[mChildren.size()];
        final boolean[] ok = new boolean[mChildren.size()];
        try (Database db = mDatabaseOpener.openDatabase()) {
            try (Transaction transaction = db.beginTransaction()) {
                for (int i = 0; i < mChildren.size(); i++) {
                    try {
                        saved[i] = mChildren.get(i).save(db, credential, update);
                        ok[i] = true;
                    } catch (Throwable e) {
                        mChildren.get(i).onError(credential, e);
                    }
                }
                // The next link is stored in the same transaction as the children's saves, so both
                // are committed together.
                db.setLastUpdateUri(Util.decodeBase64(credential.getId()), update.next.href);
                transaction.complete();
            }
            // Written after the transaction block has closed, so this time is not part of the
            // transaction.
            db.setLastUpdateTime(new Date());
        }
        // onAfterSave runs only for children whose save did not throw, and only after the database
        // has been closed.
        for (int i = 0; i < mChildren.size(); i++) {
            if (ok[i]) {
                mChildren.get(i).onAfterSave(credential, saved[i]);
            }
        }
    }

    @Override
    public Date getLastUpdatedTime() {
        try (Database db = mDatabaseOpener.openDatabase()) {
            return db.getLastUpdateTime();
        }
    }

    @Override
    public Observable<MobileCredential> mobileCredentialRevoked() {
        return mRevoked;
    }
}
