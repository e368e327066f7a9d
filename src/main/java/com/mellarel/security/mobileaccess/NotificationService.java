/*
 * Stores notifications that arrive in credential updates, publishes them to subscribers, and
 * registers a push token with the cloud for credentials. As a child of the updates service, save
 * writes each incoming notification to the database and onAfterSave pushes the stored batch to the
 * change subject. Failures go through onError onto the error subject. getNotificationUpdates
 * replays stored notifications ahead of live changes, and markNotificationAsRead also reports
 * through the change subject. sendNotificationToken opens a cloud session per credential, posts
 * the token, recreates the session on a 401 response, and retries the merged sends as a whole.
 */
package com.mellarel.security.mobileaccess;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

class NotificationService implements ChildUpdateServiceDelegate {
    private static final Logger LOG = LoggerFactory.getLogger(NotificationService.class);

    /**
     * Emits each batch of stored or changed notifications; as a PublishSubject it gives
     * subscribers only what is emitted after they subscribe.
     */
    private final PublishSubject<Collection<Notification>> mChangeSubject;
    /**
     * Carries every error mapped by onError plus failures to load from the database; subscribers
     * see only errors raised after they subscribe.
     */
    private final PublishSubject<NotificationUpdateError> mErrorSubject;
    private final MobileCredentialService mMobileCredentialService;
    private final NotificationManager mNotificationManager;
    private final CloudSessionFactory mCloudSessionFactory;
    private final DatabaseOpener mDatabaseOpener;
    /**
     * May be null, in which case isNotificationsEnabled checks only the app-wide setting.
     */
    private final String mNotificationChannelId;

    NotificationService(
            UpdatesService updatesService,
            MobileCredentialService mobileCredentialService,
            NotificationManager notificationManager,
            CloudSessionFactory cloudSessionFactory,
            DatabaseOpener databaseOpener,
            String notificationChannelId
    ) {
        mChangeSubject = PublishSubject.create();
        mErrorSubject = PublishSubject.create();
        mMobileCredentialService = mobileCredentialService;
        mNotificationManager = notificationManager;
        mCloudSessionFactory = cloudSessionFactory;
        mDatabaseOpener = databaseOpener;
        mNotificationChannelId = notificationChannelId;

        // Registration comes last so the fields are already assigned if the updates service calls
        // back into this object.
        updatesService.addChildService(this);
    }

    @Override
    public ChildServiceType getServiceType() {
        return ChildServiceType.NOTIFICATIONS;
    }

    @Override
    public Object save(Database database, MobileCredential credential, MobileCredentialUpdate update) {

        // An empty update yields an empty list, which onAfterSave then ignores without emitting.
        if (update.notifications.isEmpty()) {
            return new ArrayList<>();
        }

        List<Notification> notifications = new ArrayList<>();
        try {
            for (NotificationUpdate updateNotification : update.notifications) {
                // Each notification is stored as UNREAD against the credential's base64-decoded
                // id, with id 0 passed in; the record returned by addNotification, not this one,
                // is what gets wrapped.
                Database.BroadcastNotification notification1 = new Database.BroadcastNotification(
                        0L, Util.decodeBase64(credential.getId()), updateNotification.title, updateNotification.body,
                        updateNotification.occurrenceTime, NotificationStatus.UNREAD
                );
                Database.BroadcastNotification addedNotification = database.addNotification(notification1);
                notifications.add(new Notification(credential, addedNotification));
            }
        } catch (Exception ex) {
            // A failure stops the loop, but the returned list still holds the notifications added
            // before it, and the error is published through onError.
            LOG.error("Error adding notification to the database", ex);
            onError(credential, ex);
        }
        return notifications;
    }

    @Override
    public void onAfterSave(MobileCredential credential, Object data) {
        // Expects the list built by save; empty batches are dropped so subscribers never receive
        // an empty collection.
        List<Notification> notifications = (List) data;
        if (!notifications.isEmpty()) {
            mChangeSubject.onNext(notifications);
        }
    }

    @Override
    public void onError(MobileCredential credential, Throwable error) {
        // Errors already of the notification type pass through; a cloud credential-not-found
        // becomes the notification variant carrying this credential's id; anything else is wrapped
        // as Unexpected.
        NotificationUpdateError mappedError;
        if (error instanceof NotificationUpdateError) {
            mappedError = (NotificationUpdateError) error;
        } else if (error instanceof CloudNetworkConnectionError.MobileCredentialNotFound) {
            mappedError = new NotificationUpdateError.MobileCredentialNotFound(credential.getId());
        } else {
            mappedError = new NotificationUpdateError.Unexpected(error);
        }
        mErrorSubject.onNext(mappedError);
    }

    boolean isNotificationsEnabled() {
        // With a channel configured, both the app-wide switch and that channel must be enabled.
        if (mNotificationChannelId != null) {
            return mNotificationManager.areNotificationsEnabled() &&
                    mNotificationManager.isNotificationChannelEnabled(mNotificationChannelId);
        } else {
            return mNotificationManager.areNotificationsEnabled();
        }
    }

    Observable<Collection<Notification>> getNotificationUpdates() {
        // Stored notifications are read when this method is called, not at subscription; if any
        // exist, a fresh load is emitted first and live changes follow, otherwise subscribers see
        // only later changes.
        Collection<Notification> notifications = loadNotifications();
        if (!notifications.isEmpty()) {
            return Observable.merge(Observable.just(loadNotifications()), mChangeSubject);
        }
        return mChangeSubject;
    }

    Observable<NotificationUpdateError> getNotificationUpdateErrors() {
        return mErrorSubject;
    }

    Collection<Notification> loadNotifications() {
        List<Notification> notifications = new ArrayList<>();
        // The database is closed on every exit; a failure is logged and published as Unexpected,
        // and the notifications built before it are still returned.
        try (Database database = mDatabaseOpener.openDatabase()) {
            Collection<Database.BroadcastNotification> databaseNotifications = database.getNotifications();
            for (Database.BroadcastNotification databaseNotification : databaseNotifications) {
                // Each row's credential is looked up by its stored credential id so the
                // Notification carries that credential.
                MobileCredential credential = mMobileCredentialService.getMobileCredential(databaseNotification.credentialId);
                notifications.add(new Notification(credential, databaseNotification));
            }
        } catch (Exception ex) {
            LOG.warn("Failed to load notifications from the database", ex);
            mErrorSubject.onNext(new NotificationUpdateError.Unexpected(ex));
        }
        return notifications;
    }

    Observable<MobileCredential> sendNotificationToken(String notificationToken) {
        // A null target list means all active credentials.
        return sendNotificationToken(notificationToken, null);
    }

    Observable<MobileCredential> sendNotificationToken(String notificationToken, List<MobileCredential> sendTo) {
        Collection<MobileCredential> mobileCredentials;
        if (sendTo == null) {
            mobileCredentials = mMobileCredentialService.getMobileCredentials(MobileCredentialFilter.ACTIVE_ONLY);
        } else {
            mobileCredentials = sendTo;
        }

        // No credentials means an observable that completes at once without emitting or posting
        // anything.
        if (mobileCredentials.isEmpty()) {
            return Observable.empty();
        }

        // The token is encoded once, and the same string is posted for every credential.
        String wrappedNotificationToken = mNotificationManager.encodeFirebaseToken(notificationToken);

        List<Observable<MobileCredential>> sendTokensToMobileCredentialObs = new ArrayList<>();
        for (MobileCredential mobileCredential : mobileCredentials) {
            // Each credential gets its own session; its send emits that credential only after a
            // 204 response.
            Observable<MobileCredential> tokenSend = mCloudSessionFactory.create(mobileCredential)
                    .flatMap(new Func1<CloudSession, Observable<MobileCredential>>() {
                        @Override
                        public Observable<MobileCredential> call(CloudSession cloudSession) {
                            return sendNotificationToken(cloudSession, wrappedNotificationToken);
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<MobileCredential>>() {
                        @Override
                        public Observable<MobileCredential> call(Throwable throwable) {
                            // For errors that can be retried by upstream code, continue, but for
                            // non-retriable errors just suppress them
                            if (
                                    throwable instanceof CloudNetworkConnectionError.NotificationsUnavailable ||
                                            throwable instanceof CloudNetworkConnectionError.MobileCredentialNotFound ||
                                            throwable instanceof CloudNetworkConnectionError.AuthenticationCancelled
                                    ) {
                                return Observable.empty();
                            }
                            return Observable.error(throwable);
                        }
                    });
            sendTokensToMobileCredentialObs.add(tokenSend);
        }

        final long mergeRetryCount = 5;
        // mergeDelayError lets every credential's send finish before any error is reported; retry
        // then resubscribes the whole merge, so all sends run again, up to five more times, and
        // credentials that succeeded earlier can be emitted again.
        return Observable.mergeDelayError(sendTokensToMobileCredentialObs).retry(mergeRetryCount);
    }

    private Observable<MobileCredential> sendNotificationToken(CloudSession cloudSession, String notificationToken) {
        // The link comes from the original session's entrypoint and is reused unchanged if the
        // session is recreated.
        Link updateTokenLink = cloudSession.getEntrypoint().notificationToken;
        if (updateTokenLink == null) {
            // A missing link is reported as NotificationsUnavailable, which the caller suppresses
            // for that credential.
            return Observable.error(new CloudNetworkConnectionError.NotificationsUnavailable());
        }

        JSONObject notificationTokenJson;
        try {
            // The request body is a one-field object whose token key holds the encoded token
            // string.
            notificationTokenJson = new JSONObject().put("token", notificationToken);
        } catch (JSONException e) {
            // This is not expected to ever occur
            throw new FatalError("Couldn't build notificationToken JSONObject", e);
        }

        return sendNotificationTokenInternal(cloudSession, updateTokenLink.href, notificationTokenJson);
    }

    private Observable<MobileCredential> sendNotificationTokenInternal(final CloudSession cloudSession,
                                                                       final URI updateTokenHref,
                                                                       final JSONObject notificationTokenJson) {
        return cloudSession.post(updateTokenHref, notificationTokenJson).flatMap(new Func1<JsonHttpResponse, Observable<MobileCredential>>() {
            @Override
            public Observable<MobileCredential> call(JsonHttpResponse response) {
                // Only 204 counts as success and emits the session's credential; 404 maps to
                // MobileCredentialNotFound, which the caller suppresses; any other code becomes
                // UnexpectedStatusCode, which propagates and can trigger the merge retry.
                switch(response.getStatusCode()) {
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        // success
                        return Observable.just(cloudSession.getMobileCredential());

                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        // session has expired, recreate
                        return cloudSession.recreate().flatMap(new Func1<CloudSession, Observable<MobileCredential>>() {
                            @Override
                            public Observable<MobileCredential> call(CloudSession cloudSession) {
                                return sendNotificationTokenInternal(cloudSession, updateTokenHref, notificationTokenJson);
                            }
                        });

                    case HttpURLConnection.HTTP_NOT_FOUND:
                        return Observable.error(new CloudNetworkConnectionError.MobileCredentialNotFound());

                    default:
                        return Observable.error(new CloudNetworkConnectionError.UnexpectedStatusCode(response.getStatusCode()));
                }
            }
        });
    }

    void deleteNotification(Notification notification) {
        deleteNotifications(Collections.singletonList(notification));
    }

    /**
     * Ids are gathered in list order and deleted in one database call; a database failure
     * propagates to the caller, and nothing is emitted to change subscribers.
     */
    private void deleteNotifications(List<Notification> notifications) {
        Long[] ids = new Long[notifications.size()];
        for (int i = 0; i < notifications.size(); i++) {
            Notification notification = notifications.get(i);
            ids[i] = notification.getId();
        }
        try (Database database = mDatabaseOpener.openDatabase()) {
            database.deleteNotifications(ids);
        }
    }

    void markNotificationAsRead(Notification notification) {
        // The status is written first, so a database failure throws before anything is emitted;
        // subscribers then receive a READ copy of the notification instead of a reload.
        try (Database database = mDatabaseOpener.openDatabase()) {
            database.setNotificationStatus(notification.getId(), NotificationStatus.READ);
        }
        Notification readNotification = new Notification(notification, NotificationStatus.READ);
        mChangeSubject.onNext(Collections.singletonList(readNotification));
    }

    @Override
    public void onSharedCredentialsRevoked(Collection<RevokedSharedCredential> data) {
    }
}
