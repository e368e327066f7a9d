/*
 * Acts as the SDK's central object: the constructor builds every service in dependency order and
 * wires shared pieces (updates, e2e encryption, environment, broadcast service) into the ones that
 * need them, then applies default settings. Reader operations register a connection-state listener
 * on the broadcast service before asking the Bluetooth connection manager to connect, and turn the
 * final DISCONNECTED result into a listener callback. Each add*Listener method stores a Disposable
 * per caller listener, so a second add of the same listener does nothing and remove tears its
 * subscriptions down. Authentication, deletion and sync chain Rx Observables and report through
 * callbacks, and every newly created cloud session is checked to see whether this device's e2e
 * public key must be uploaded.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Base64;

import com.mellarel.security.fidoauthenticators.FidoUAFErrorCode;
import com.mellarel.security.fidoauthenticators.FidoUAFException;
import com.mellarel.security.fidoauthenticators.TitleAndDescription;

import java.io.File;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action5;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Plays three roles: the public SDK surface (MobileAccessInternal), the DatabaseOpener that many
 * of the services built here receive as `this`, and an Observer of cloud sessions that the session
 * factory creates.
 */
class DefaultMobileAccess implements MobileAccessInternal, DatabaseOpener, Observer<CloudSession> {

    /**
     * Built from the path given to the constructor. openDatabase makes a new DefaultDatabase on it
     * for each call, and configuredPath returns it unchanged.
     */
    private final File mDatabaseFile;
    private final Context mContext;
    private final FidoService mFidoService;
    private final NetworkServiceFactory mNetworkServiceFactory;
    private final MobileCredentialService mMobileCredentialService;
    private final Environment mEnvironment;
    private final BluetoothConnectionManager mBluetoothConnectionManager;
    private final CloudSessionFactory mCloudSessionFactory;
    private final UpdatesService mUpdatesService;
    private final NotificationService mNotificationService;
    private final BackgroundBroadcastService mBackgroundBroadcastService;
    private final ApplicationState mApplicationState;
    private final DefaultNotificationScheduler mUnlockNotificationScheduler;
    private final SaltoService mSaltoService;
    private final TotpService mTotpService;
    /**
     * The set passed in at construction. It decides which feature listeners may be added (the
     * others throw IllegalStateException) and which error streams addSdkFeatureStateListener
     * merges.
     */
    private final EnumSet<SdkFeature> mEnabledFeatures;
    private final AperioKeyService mAperioKeyService;
    private final VendorBluetoothState mVendorBluetoothState;
    private final E2eEncryptionService mE2eEncryptionService;
    private final E2eUpdatesService mE2eUpdatesService;
    private final DigitalIdService mDigitalIdService;
    /**
     * Taken from options["smsRetrieverHash"] only when that value is a String; otherwise null. It
     * is passed unchanged to every RegistrationService.
     */
    private final String mSmsRetrieverHash;

    private static final Logger LOG = LoggerFactory.getLogger(DefaultMobileAccess.class);

    /**
     * Each map is keyed by the caller's listener object and holds the Disposable that undoes that
     * listener's subscriptions. Membership therefore follows the listener's equals/hashCode, and a
     * listener is present only between a successful add and the matching remove.
     */
    private final Map<AccessListener, Disposable> mAccessListenerDisposables = new HashMap<>();
    private final Map<SdkStateListener, Disposable> mSdkStateListenerDisposables = new HashMap<>();
    private final Map<SdkFeatureStateListener, Disposable> mFeatureStateListenerDisposables = new HashMap<>();
    private final Map<ReaderUpdateListener, Disposable> mReaderUpdateListeners = new HashMap<>();
    private final Map<SaltoUpdateListener, Disposable> mSaltoUpdateListeners = new HashMap<>();
    private final Map<TotpUpdateListener, Disposable> mTotpUpdateListeners = new HashMap<>();
    private final Map<NotificationsListener, Disposable> mNotificationsListeners = new HashMap<>();
    private final Map<E2eEncryptionListener, Disposable> mE2eEncryptionListeners = new HashMap<>();
    private final Map<DigitalIdListener, Disposable> mDigitalIdListeners = new HashMap<>();
    /**
     * Starts at false and replays its latest value to each new subscriber. setScanning feeds it,
     * and addSdkStateListener combines it with the access states so that listeners see the
     * requested scanning flag next to the environment state.
     */
    private final BehaviorSubject<Boolean> mShouldBeScanningSubject = BehaviorSubject.create(false);

    /**
     * Field assignments follow dependencies: each service receives ones already built, and the
     * default setters at the end need mApplicationState and mBluetoothConnectionManager. Moving
     * those setters above the manager's creation would dereference a null field.
     */
    DefaultMobileAccess(
            final Application context,
            final String dbFilePath,
            final CloudTlsValidationMode validationMode,
            final EnumSet<SdkFeature> enabledFeatures,
            final NotificationsConfiguration notificationsConfig,
            final Map<String, Object> options) {

        mContext = context;
        mDatabaseFile = new File(dbFilePath);
        mNetworkServiceFactory = new DefaultNetworkServiceFactory(context, validationMode);
        // Both option values fall back to defaults when missing or of the wrong type. For example,
        // relayAttackTolerance given as the Long 5L fails the Integer check and stays 0, and a
        // null options map leaves smsHash null and the tolerance 0.
        String smsHash = null;
        int relayAttackTolerance = 0;
        if (options != null) {
            final Object hash = options.get("smsRetrieverHash");
            if (hash instanceof String)
                smsHash = (String) hash;

            final Object tolerance = options.get("relayAttackTolerance");
            if (tolerance instanceof Integer)
                relayAttackTolerance = (int) tolerance;
        }
        mSmsRetrieverHash = smsHash;
        // A single NFC status object is shared by the application state and, later, the
        // environment, so both read NFC availability from the same place.
        final QueryingNfcStatus nfcStatus = new QueryingNfcStatus(context);
        mApplicationState = new DefaultApplicationState(nfcStatus);
        mBackgroundBroadcastService = new DefaultBackgroundBroadcastService(context);
        // The two providers build the prompts shown for FIDO registration and authentication. Each
        // one formats a localized title and message with the user name through String.format, so
        // the string resources are expected to hold one placeholder for it.
        mFidoService = new DefaultFidoService(
                context,
                mApplicationState,
                this,
                new TitleAndDescription.Provider() {
                    @Override
                    public TitleAndDescription create(String userName) {
                        return new TitleAndDescription(
                                String.format(mContext.getString(R.string.ggl_mobilecredential_register_title), userName),
                                String.format(mContext.getString(R.string.ggl_mobilecredential_register_message), userName)
                        );
                    }
                },
                new TitleAndDescription.Provider() {
                    @Override
                    public TitleAndDescription create(String userName) {
                        return new TitleAndDescription(
                                String.format(mContext.getString(R.string.ggl_mobilecredential_authenticate_title), userName),
                                String.format(mContext.getString(R.string.ggl_mobilecredential_authenticate_message), userName)
                        );
                    }
                });

        // The credential service sits on top of FIDO and receives this instance, which it reaches
        // through one of the interfaces this class implements.
        mMobileCredentialService = new DefaultMobileCredentialService(mFidoService, this);

        mCloudSessionFactory = new DefaultCloudSessionFactory(this);
        // From here on, onNext below runs for each session the factory reports as created. That is
        // how e2e key uploads get triggered without any call site asking for them.
        mCloudSessionFactory.onSessionCreated().subscribe(this);

        mEnabledFeatures = enabledFeatures;
        mUpdatesService = new DefaultUpdatesService(
                mMobileCredentialService,
                mCloudSessionFactory,
                this);
        // The cast means construction fails with ClassCastException unless the credential service
        // object also implements ChildUpdateServiceDelegate. Once registered, it takes part in the
        // updates service's sync work as a child.
        mUpdatesService.addChildService((ChildUpdateServiceDelegate)mMobileCredentialService);

        // The e2e encryption service is built before the feature services because Salto, TOTP,
        // Aperio key and digital-ID services all take it, together with the shared updates
        // service.
        mE2eEncryptionService = new E2eEncryptionService(this,
                context,
                mUpdatesService);
        mE2eUpdatesService = new E2eUpdatesService(mUpdatesService,
                this,
                mE2eEncryptionService,
                mCloudSessionFactory,
                mMobileCredentialService);
        mSaltoService = new SaltoService(mUpdatesService,
                this,
                mE2eEncryptionService,
                mE2eUpdatesService,
                context);
        mTotpService = new TotpService(mUpdatesService,
                mE2eEncryptionService,
                this,
                AndroidMainThreadScheduler.instance());
        mAperioKeyService = new AperioKeyService(mUpdatesService,
                this,
                mE2eEncryptionService,
                mMobileCredentialService);

        // Wraps the key service so that the Bluetooth service and every scanner from
        // newBluetoothAdvertisementScanner consult the same vendor state.
        mVendorBluetoothState = new VendorBluetoothState(mAperioKeyService);
        // All notification settings stay null when no NotificationsConfiguration is given. The
        // services then receive null channels and intents, except the unlock channel, which the
        // details provider below turns into an empty string.
        String pushNotificationChannel = null;
        String unlockNotificationChannel = null;
        String bleForegroundServiceNotificationChannel = null;
        PendingIntent unlockNotificationPendingIntent = null;
        PendingIntent bleForegroundServiceNotificationPendingIntent = null;
        if (notificationsConfig != null) {
            pushNotificationChannel = notificationsConfig.getPushNotificationsChannelId();
            unlockNotificationPendingIntent = notificationsConfig.getUnlockNotificationIntent();
            unlockNotificationChannel = notificationsConfig.getUnlockNotificationChannelId();
            bleForegroundServiceNotificationChannel =
                    notificationsConfig.getBleForegroundServiceNotificationChannelId();
            bleForegroundServiceNotificationPendingIntent =
                    notificationsConfig.getBleForegroundServiceNotificationIntent();
        }
        // Push notifications are delivered through the channel id read above, which may be null.
        mNotificationService = new NotificationService(mUpdatesService,
                mMobileCredentialService,
                new DefaultNotificationManager(context),
                mCloudSessionFactory,
                this,
                pushNotificationChannel);
        mDigitalIdService = new DigitalIdService(mUpdatesService,
                mE2eEncryptionService,
                this);

        final DefaultActivityMonitoringService activityMonitoringService =
                new DefaultActivityMonitoringService(context);
        // The environment combines NFC status, FIDO, activity monitoring, updates and
        // notifications with the enabled feature set. It is the source of the access states and
        // feature states that the listeners below report.
        mEnvironment =
                new DefaultEnvironment(
                        context,
                        nfcStatus,
                        mFidoService,
                        activityMonitoringService,
                        mUpdatesService,
                        mNotificationService,
                        enabledFeatures);

        // Final copies are needed because the anonymous provider below can capture only
        // effectively final locals, and the originals are reassigned inside the config check.
        final String finalUnlockNotificationChannel = unlockNotificationChannel;
        final PendingIntent finalUnlockNotificationPendingIntent =
                unlockNotificationPendingIntent;

        // The scheduler asks the provider for notification content per reader each time it needs
        // it, so the text follows the device lock state at that moment rather than at
        // construction.
        mUnlockNotificationScheduler =
                new DefaultNotificationScheduler(
                        context,
                        mEnvironment,
                        new NotificationDetailsProvider() {
                            @Override
                            public NotificationDetails
                                    getNotificationDetails(final Reader reader) {
                                // A locked device gets the unlock wording and an unlocked one gets
                                // the open wording. Both title and message insert the reader's
                                // name.
                                final int titleResource =
                                        mEnvironment.isDeviceLocked()
                                                ? R.string.ggl_unlock_notification_title
                                                : R.string.ggl_open_notification_title;

                                final int messageResource =
                                        mEnvironment.isDeviceLocked()
                                                ? R.string.ggl_unlock_notification_message
                                                : R.string.ggl_open_notification_message;
                                // A missing unlock channel id is passed as an empty string instead
                                // of null; the PendingIntent may still be null.
                                return new NotificationDetails(
                                        finalUnlockNotificationChannel != null
                                                ? finalUnlockNotificationChannel : "",
                                        R.drawable.ic_ggl_mobile_access_scanning_icon,
                                        String.format(
                                                mContext.getString(titleResource),
                                                reader.getName()),
                                        String.format(
                                                mContext.getString(messageResource),
                                                reader.getName()),
                                        finalUnlockNotificationPendingIntent
                                );
                            }
                        });

        final DefaultBluetoothService bluetoothService =
                new DefaultBluetoothService(context, mEnvironment, mVendorBluetoothState);

        // The relay-attack tolerance read from options is handed only to the connection manager.
        mBluetoothConnectionManager = new DefaultBluetoothConnectionManager(
                context,
                activityMonitoringService,
                bluetoothService,
                mFidoService,
                mMobileCredentialService,
                mAperioKeyService,
                mUnlockNotificationScheduler,
                mEnvironment,
                mBackgroundBroadcastService,
                mApplicationState,
                bleForegroundServiceNotificationChannel,
                bleForegroundServiceNotificationPendingIntent,
                relayAttackTolerance);

        // Default settings: NFC preferred, background scanning limited to foreground, normal
        // sensitivity, automatic access off and Bluetooth allowed in the app. The last call also
        // re-applies the stored scanning flag, which enables or disables the connection manager
        // accordingly.
        setIsNfcPreferred(true);
        setBluetoothBackgroundScanMode(BluetoothScanMode.FOREGROUND_ONLY);
        setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity.NORMAL);
        setAutomaticAccessEnabled(false);
        setIsBluetoothEnabledInApp(true);
    }

    /**
     * The subject is updated before anything else so that SDK state listeners see the request even
     * when Bluetooth stays off. The manager is enabled only when scanning is wanted and Bluetooth
     * is allowed in the app. For example, setScanning(true) with Bluetooth disabled in the app
     * still disables the manager, while the scanning flag is stored as true.
     */
    public void setScanning(final boolean shouldScan) {
        mShouldBeScanningSubject.onNext(shouldScan);
        mApplicationState.setIsScanningEnabled(shouldScan);
        if (shouldScan && mApplicationState.isBluetoothEnabledInApp()) {
            mBluetoothConnectionManager.enable();
        } else {
            mBluetoothConnectionManager.disable();
        }
    }

    public void setIsBluetoothEnabledInApp(final boolean isEnabled) {
        mApplicationState.setIsBluetoothEnabledInApp(isEnabled);
        // Replays the stored scanning flag through setScanning so that changing the Bluetooth
        // permission starts or stops the manager at once, without the caller toggling scanning.
        setScanning(mApplicationState.isScanningEnabled());
    }

    /**
     * Registers for connection events before connecting so that no INITIALISING event is missed.
     * Only events with the MANUAL reason are handled. The callback then unsubscribes itself when
     * DISCONNECTED arrives, through a Ref, because the subscription does not exist yet when the
     * callback object is created.
     */
    public void requestAccess(final Reader reader, final AccessListener listener) {
        // hold a reference to the subscription so we can unsubscribe once our
        // access has completed
        final Ref<Subscription> subscriptionRef = new Ref<>(null);
        subscriptionRef.set(mBackgroundBroadcastService.addConnectionStateListener(
                new Action5<Context, Reader, ConnectReason, ReaderConnectionState, Parcelable>() {
                    @Override
                    public void call(
                            Context context,
                            Reader connectedReader,
                            ConnectReason connectReason,
                            ReaderConnectionState readerConnectionState,
                            Parcelable result) {
                        // AUTO connections belong to the automatic-access listeners, so they are
                        // skipped here.
                        if (connectReason != ConnectReason.MANUAL)
                            return;

                        // Only INITIALISING and DISCONNECTED lead to callbacks; every other state
                        // is ignored. onAccessStarted gets the reader that was requested, while
                        // the completion callbacks get the reader carried by the event.
                        switch (readerConnectionState) {
                            case INITIALISING:
                                listener.onAccessStarted(reader);
                                break;

                            case DISCONNECTED:
                                // The Ref is still null if an event arrives before
                                // addConnectionStateListener has returned, hence the null check.
                                // Unsubscribing first keeps later MANUAL events away from this
                                // listener.
                                final Subscription subscription = subscriptionRef.get();
                                if (subscription != null && !subscription.isUnsubscribed())
                                    subscription.unsubscribe();

                                // Results that are not AuthenticationResult end as errors: a
                                // ReaderConnectionError is passed on as it is, any other Throwable
                                // is wrapped in Unexpected, and anything else, null included,
                                // becomes Unexpected with the value's text.
                                if (!(result instanceof AuthenticationResult)) {
                                    if (result instanceof ReaderConnectionError) {
                                        listener.onAccessCompleted(
                                                connectedReader,
                                                null,
                                                (ReaderConnectionError) result
                                        );
                                    } else if (result instanceof Throwable) {
                                        listener.onAccessCompleted(
                                                connectedReader,
                                                null,
                                                new ReaderConnectionError.Unexpected(
                                                        (Throwable) result
                                                )
                                        );
                                    } else {
                                        listener.onAccessCompleted(
                                                connectedReader,
                                                null,
                                                new ReaderConnectionError.Unexpected(
                                                        "Unexpected result: " + result
                                                )
                                        );
                                    }
                                    break;
                                }

                                // An AuthenticationResult other than AccessDecision throws
                                // FatalError inside the broadcast callback instead of reaching the
                                // listener.
                                if (!(result instanceof AuthenticationResult.AccessDecision))
                                    throw new FatalError(
                                            "requestAccess failed: unexpected result returned");

                                AuthenticationResult.AccessDecision accessDecision =
                                        ((AuthenticationResult.AccessDecision) result);

                                listener.onAccessCompleted(
                                        connectedReader,
                                        accessDecision.accessResult, null);
                                break;
                        }
                    }
                })
        );

        // connectToDevice can refuse at once by throwing. The connection listener is then removed,
        // because no DISCONNECTED event will clean it up, and the error goes to the caller with
        // the requested reader.
        try {
            mBluetoothConnectionManager.connectToDevice(
                    reader.getId(),
                    new AuthenticationRequest(
                            ConnectReason.MANUAL,
                            ReaderAction.requestAccess
                    ));
        } catch (final ReaderConnectionError error) {
            final Subscription subscription = subscriptionRef.get();

            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();

            listener.onAccessCompleted(reader, null, error);
        }
    }

    /**
     * Follows the same subscribe-then-connect pattern as requestAccess with the caller's action,
     * but reports only completion: no start callback exists.
     */
    public void requestReaderAction(
            final Reader reader,
            final ReaderAction action,
            final ReaderActionListener listener) {
        final Ref<Subscription> subscriptionRef = new Ref<>(null);
        subscriptionRef.set(
                mBackgroundBroadcastService.addConnectionStateListener(
                        new Action5<
                                Context,
                                Reader,
                                ConnectReason,
                                ReaderConnectionState,
                                Parcelable>() {
                            // The callback's reader parameter hides the method's reader, so
                            // completion callbacks get the reader from the event.
                            @Override
                            public void call(
                                    Context context,
                                    Reader reader,
                                    ConnectReason connectReason,
                                    ReaderConnectionState readerConnectionState,
                                    Parcelable result) {
                                if (connectReason != ConnectReason.MANUAL)
                                    return;
                                if (readerConnectionState
                                        == ReaderConnectionState.DISCONNECTED) {
                                    final Subscription subscription = subscriptionRef.get();
                                    if (subscription != null && !subscription.isUnsubscribed())
                                        subscription.unsubscribe();

                                    // This outer if has no braces, so its body is the whole inner
                                    // if/else chain, and the else-if further down pairs with this
                                    // outer test, not with the inner chain.
                                    if (!(result instanceof AuthenticationResult))
                                        if (result instanceof ReaderConnectionError) {
                                            listener.onReaderActionCompleted(
                                                    reader,
                                                    action,
                                                    (ReaderConnectionError) result
                                            );
                                        } else if (result instanceof Throwable) {
                                            listener.onReaderActionCompleted(
                                                    reader,
                                                    action,
                                                    new ReaderConnectionError.Unexpected(
                                                            (Throwable) result
                                                    )
                                            );
                                        } else {
                                            listener.onReaderActionCompleted(
                                                    reader,
                                                    action,
                                                    new ReaderConnectionError.Unexpected(
                                                            "Unexpected result: " + result)
                                            );
                                        }
                                    else if (result
                                            instanceof AuthenticationResult.Override) {
                                        // An Override result is reported as success (null error)
                                        // when isSuccessful is set, and as
                                        // ReaderConnectionError.Forbidden otherwise.
                                        AuthenticationResult.Override override =
                                                (AuthenticationResult.Override) result;
                                        if (override.isSuccessful)
                                            listener.onReaderActionCompleted(
                                                    reader,
                                                    action,
                                                    null
                                            );
                                        else
                                            listener.onReaderActionCompleted(
                                                    reader,
                                                    action,
                                                    new ReaderConnectionError.Forbidden()
                                            );
                                    } else {
                                        // Any other AuthenticationResult subtype throws FatalError
                                        // inside the callback, as in requestAccess.
                                        throw new FatalError(
                                                "requestReaderAction failed: unexpected result"
                                                        + " type returned");
                                    }
                                }
                            }
                        })
        );

        try {
            mBluetoothConnectionManager.connectToDevice(
                    reader.getId(),
                    new AuthenticationRequest(
                            ConnectReason.MANUAL,
                            action
                    ));
        } catch (final ReaderConnectionError error) {
            final Subscription subscription = subscriptionRef.get();

            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();

            listener.onReaderActionCompleted(reader, action, error);
        }
    }

    /**
     * Connects with the enumerate action and reports the actions the reader lists, using the same
     * listener lifecycle and error mapping as requestReaderAction.
     */
    public void enumerateReaderActions(
            final Reader reader,
            final ReaderActionEnumerationListener listener) {
        final Ref<Subscription> subscriptionRef = new Ref<>(null);
        subscriptionRef.set(
                mBackgroundBroadcastService.addConnectionStateListener(
                        new Action5<
                                Context,
                                Reader,
                                ConnectReason,
                                ReaderConnectionState,
                                Parcelable>() {
                            // As in requestReaderAction, the callback's reader parameter hides the
                            // outer one and is what gets reported.
                            @Override
                            public void call(
                                    Context context,
                                    Reader reader,
                                    ConnectReason connectReason,
                                    ReaderConnectionState readerConnectionState,
                                    Parcelable result) {
                                if (connectReason != ConnectReason.MANUAL)
                                    return;
                                if (readerConnectionState
                                        == ReaderConnectionState.DISCONNECTED) {
                                    final Subscription subscription = subscriptionRef.get();
                                    if (subscription != null && !subscription.isUnsubscribed())
                                        subscription.unsubscribe();

                                    if (!(result instanceof AuthenticationResult))
                                        if (result instanceof ReaderConnectionError) {
                                            listener
                                                    .onReaderActionEnumerationCompleted(reader,
                                                            null,
                                                            (ReaderConnectionError) result
                                                    );
                                        } else if (result instanceof Throwable) {
                                            listener.onReaderActionEnumerationCompleted(
                                                    reader,
                                                    null,
                                                    new ReaderConnectionError.Unexpected(
                                                            (Throwable) result
                                                    )
                                            );
                                        } else {
                                            listener.onReaderActionEnumerationCompleted(
                                                    reader,
                                                    null,
                                                    new ReaderConnectionError.Unexpected(
                                                            "Unexpected result: " + result)
                                            );
                                        }
                                    else if (result instanceof AuthenticationResult.Enumerate) {
                                        // A successful Enumerate passes its readerActions list
                                        // with no error. A failed one reports a null list with
                                        // Forbidden.
                                        AuthenticationResult.Enumerate enumerate =
                                                (AuthenticationResult.Enumerate) result;
                                        if (enumerate.isSuccessful)
                                            listener.onReaderActionEnumerationCompleted(
                                                    reader,
                                                    enumerate.readerActions,
                                                    null
                                            );
                                        else
                                            listener.onReaderActionEnumerationCompleted(
                                                    reader,
                                                    null,
                                                    new ReaderConnectionError.Forbidden()
                                            );
                                    } else {
                                        throw new FatalError(
                                                "enumerateReaderActions failed: unexpected result"
                                                        + " type returned");
                                    }
                                }
                            }
                        })
        );

        try {
            mBluetoothConnectionManager.connectToDevice(
                    reader.getId(),
                    new AuthenticationRequest(
                            ConnectReason.MANUAL,
                            ReaderAction.enumerate
                    ));
        } catch (final ReaderConnectionError error) {
            final Subscription subscription = subscriptionRef.get();

            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();

            listener.onReaderActionEnumerationCompleted(reader, null, error);
        }
    }

    MobileCredentialService getMobileCredentialService() {
        return mMobileCredentialService;
    }

    /**
     * The session factory's stream is not expected to fail, so an error is turned into a
     * FatalError thrown from the observer.
     */
    @Override
    public void onError(Throwable e) {
        throw new FatalError("Subscriber<MobileCredentialSession>.onError should never happen", e);
    }

    /**
     * Hashes this device's e2e public key with SHA-256 and compares it byte for byte with the hash
     * the session's entrypoint reports. The key is posted when the server has no hash or a
     * different one. Sessions without an e2e feature are ignored. The upload is fire-and-forget:
     * its success and failure are only logged.
     */
    @Override
    public void onNext(final CloudSession cloudSession) {
        // When the Mobile Credential Session opens, check to see if we have a new key we should
        // post to the site.
        E2eFeature e2eFeature = cloudSession.getEntrypoint().e2e;
        if (e2eFeature != null) {
            try {
                byte[] thisDeviceKeyBytes = mE2eEncryptionService.getOurPublicKey();
                byte[] thisDeviceKeyHashBytes =
                        MessageDigest.getInstance("SHA-256").digest(thisDeviceKeyBytes);
                // Arrays.equals compares contents, so a matching 32-byte hash skips the upload; a
                // null keyHash always triggers it.
                if (e2eFeature.keyHash == null || !Arrays
                        .equals(e2eFeature.keyHash, thisDeviceKeyHashBytes)) {
                    mE2eEncryptionService.postE2ePublicKeyToCloud(
                            cloudSession,
                            thisDeviceKeyBytes)
                                    .subscribe(
                                            new NextErrorSubscriber<Void>() {
                                                @Override
                                                public void onNext(Void v) {
                                                    LOG.info("Sent e2e key to cloud for credential "
                                                                    + "{}",
                                                            cloudSession
                                                                    .getMobileCredential()
                                                                    .getId());
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    LOG.warn("Failed to send e2e key to cloud for "
                                                            + "credential "
                                                            + cloudSession.getMobileCredential()
                                                            .getId(), error);
                                                }
                                            }
                            );
                }
            } catch (EncryptionError | NoSuchAlgorithmException ex) {
                LOG.error("Encryption error attempting to post credential e2e public key to cloud",
                        ex);
            }
        }
    }

    /**
     * Completion of the session stream needs no action.
     */
    @Override
    public void onCompleted() {

    }

    /**
     * Builds, per listener, one stream of (scanning flag, access states) and calls onStateChanged
     * for each value, beginning with the current snapshot at once. Adding a listener that is
     * already registered does nothing.
     */
    @Override
    public void addSdkStateListener(final SdkStateListener listener) {
        if (mSdkStateListenerDisposables.containsKey(listener))
            return;

        // unsafeCreate registers a new broadcast listener for each subscriber and attaches its
        // unsubscription to that subscriber. Disposing the SdkState subscription therefore removes
        // the broadcast listener as well.
        final Observable<String> connectionManagerEvents = Observable.unsafeCreate(
                new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> observer) {
                        final Subscription connectionManagerSubscription =
                                mBackgroundBroadcastService.addConnectionManagerStateListener(
                                        new Action2<Context, String>() {
                                            @Override
                                            public void call(Context context, String managerState) {
                                                observer.onNext(managerState);
                                            }
                                        });
                        observer.add(
                                Subscriptions.create(
                                        new Action0() {
                                            @Override
                                            public void call() {
                                                connectionManagerSubscription.unsubscribe();
                                            }
                                        }));
                    }
                }
        ).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(final String managerState) {
                // Only the ENABLED and DISABLED manager states pass; any other manager state
                // string is dropped before it can trigger a refresh.
                return managerState.equals("ENABLED")
                        || managerState.equals("DISABLED");
            }
        });

        // A manager event carries no access states itself, so the map re-reads the current states
        // from the environment, and merges them with the environment's own change stream.
        final Observable<Collection<MobileAccessState>> stateChanges =
                mEnvironment.mobileAccessStatesChanged().mergeWith(connectionManagerEvents.map(
                        new Func1<String, Collection<MobileAccessState>>() {
                            @Override
                            public Collection<MobileAccessState> call(final String s) {
                                return mEnvironment.getMobileAccessStates();
                            }
                        })
        );

        // combineLatest emits once both sources have a value: the subject has one at once, the
        // state stream only after its first change. startWith therefore supplies the current
        // snapshot so the listener is called straight away on registration.
        final Subscription sdkStateChangedSubscription =
                Observable
                        .combineLatest(mShouldBeScanningSubject,
                                stateChanges,
                                new Func2<Boolean, Collection<MobileAccessState>, SdkState>() {
                                    @Override
                                    public SdkState call(
                                            Boolean shouldBeScanning,
                                            Collection<MobileAccessState> mobileAccessStates) {
                                        return new SdkState(
                                                shouldBeScanning,
                                                mobileAccessStates);
                                    }
                                }
                        )
                        .startWith(
                                new SdkState(
                                        mShouldBeScanningSubject.getValue(),
                                        mEnvironment.getMobileAccessStates()))
                        .subscribe(
                                new Action1<SdkState>() {
                                    @Override
                                    public void call(SdkState sdkState) {
                                        listener.onStateChanged(
                                                sdkState.isScanning,
                                                sdkState.states);
                                    }
                                });
        // The disposable owns the only reference to the combined subscription. Removing the
        // listener is the only way to stop it.
        mSdkStateListenerDisposables.put(
                listener,
                new Disposable() {
                    @Override
                    public void dispose() {
                        sdkStateChangedSubscription.unsubscribe();
                    }
                });
    }

    @Override
    public void removeSdkStateListener(final SdkStateListener listener) {
        // Unknown listeners are ignored. Known ones are disposed before they leave the map.
        final Disposable disposable = mSdkStateListenerDisposables.get(listener);
        if (disposable == null)
            return;
        disposable.dispose();
        mSdkStateListenerDisposables.remove(listener);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A new NetworkService and RegistrationService are made for each call. The service receives
     * the SMS retriever hash and the e2e service, and the result goes to the listener through
     * start.
     */
    public void registerCredential(URI invitationUri, RegistrationListener listener) {

        NetworkService service = mNetworkServiceFactory.create();
        new RegistrationService(service,
                mMobileCredentialService,
                mEnvironment,
                mSmsRetrieverHash,
                mE2eEncryptionService).start(invitationUri, listener);
    }

    @Override
    public Collection<MobileCredential> getMobileCredentials() {
        // Without a filter, revoked credentials are included.
        return this.getMobileCredentials(MobileCredentialFilter.INCLUDE_REVOKED);
    }

    @Override
    public Collection<MobileCredential> getMobileCredentials(
            final MobileCredentialFilter filter) {
        return mMobileCredentialService.getMobileCredentials(filter);
    }

    @Override
    public MobileCredential getMobileCredential(final String identifier) {
        // The identifier must be Base64 without line wrapping of the credential id bytes.
        // android.util.Base64.decode throws IllegalArgumentException for malformed input.
        byte[] bytes = Base64.decode(identifier, Base64.NO_WRAP);
        return mMobileCredentialService.getMobileCredential(bytes);
    }

    @Override
    public Database openDatabase() {
        // A new DefaultDatabase is made for each call on the same file; the caller owns the
        // returned instance.
        return new DefaultDatabase(mDatabaseFile);
    }

    @Override
    public File configuredPath() {
        return mDatabaseFile;
    }

    ApplicationState getApplicationState() {
        return mApplicationState;
    }

    BackgroundBroadcastService getBroadcastService() {
        return mBackgroundBroadcastService;
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }

    NotificationScheduler getNotificationScheduler() {
        return mUnlockNotificationScheduler;
    }

    public URI resolveInvitationUri(
            final String invitationUriBase,
            final String invitationId
    ) throws URISyntaxException {
        String uriBase = invitationUriBase;

        // no scheme defaults to https
        if (!uriBase.contains("://"))
            uriBase = "https://" + uriBase;

        final URI u = new URI(uriBase);
        final int uriPort = u.getPort();
        final String uriHost = u.getHost();
        final String uriPath = u.getPath();
        final String uriQuery = u.getQuery();
        final String uriStr =
                "https://" + uriHost + ":" + (uriPort == -1 ? 443 : uriPort) +
                        ((uriPath == null || uriPath.isEmpty() || uriPath.equals("/"))
                                ? "/api/invitations"
                                : uriPath) +
                        (invitationId.isEmpty() ? "" : "/" + invitationId) +
                        ((uriQuery == null || uriQuery.isEmpty()) ? "" : "?" + uriQuery);
        return new URI(uriStr);
    }

    /**
     * Ties two broadcast listeners to one callback: attribute changes arrive as ATTRIBUTES_CHANGED
     * and loss of a reader as READER_UNAVAILABLE. The CompositeSubscription lets a single dispose
     * remove both.
     */
    @Override
    public void addReaderUpdateListener(final ReaderUpdateListener readerUpdateListener) {
        if (mReaderUpdateListeners.containsKey(readerUpdateListener))
            return;

        final CompositeSubscription cs = new CompositeSubscription(
                mBackgroundBroadcastService.addReaderUpdateListener(new Action2<Context, ReaderAttributes>() {
                    @Override
                    public void call(
                            final Context context,
                            final ReaderAttributes readerAttributes) {
                        readerUpdateListener.onReaderUpdated(readerAttributes, ReaderUpdateType.ATTRIBUTES_CHANGED);
                    }
                }),
                mBackgroundBroadcastService.addReaderUnavailableListener(new Action2<Context, ReaderAttributes>() {
                    @Override
                    public void call(
                            final Context context,
                            final ReaderAttributes readerAttributes) {
                        readerUpdateListener.onReaderUpdated(readerAttributes, ReaderUpdateType.READER_UNAVAILABLE);
                    }
                })
        );

        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                cs.unsubscribe();
            }
        };

        mReaderUpdateListeners.put(readerUpdateListener, disposable);
    }

    @Override
    public void removeReaderUpdateListener(final ReaderUpdateListener readerUpdateListener) {
        final Disposable disposable = mReaderUpdateListeners.get(readerUpdateListener);
        if (disposable != null) {
            disposable.dispose();
            mReaderUpdateListeners.remove(readerUpdateListener);
        }
    }

    /**
     * Subscribes to the two NFC return-to-reader events and to AUTO connection events. Unlike
     * requestAccess, the subscription stays active across connections until the listener is
     * removed.
     */
    public void addAutomaticAccessListener(final AutomaticAccessListener accessListener) {
        if (mAccessListenerDisposables.containsKey(accessListener))
            return;

        final CompositeSubscription s = new CompositeSubscription(
                mBackgroundBroadcastService.addNfcReturnToReaderRequiredListener(
                        new Action2<Context, Reader>() {
                            @Override
                            public void call(
                                    final Context context,
                                    final Reader reader) {
                                accessListener.onReturnToReaderRequired(reader);
                            }
                        }),
                mBackgroundBroadcastService.addNfcReturnedToReaderListener(
                        new Action2<Context, Reader>() {
                            @Override
                            public void call(
                                    final Context context,
                                    final Reader reader) {
                                accessListener.onReturnedToReader(reader);
                            }
                        }),
                mBackgroundBroadcastService.addConnectionStateListener(
                        new Action5<Context,
                                Reader,
                                ConnectReason,
                                ReaderConnectionState,
                                Parcelable>() {
                            @Override
                            public void call(
                                    Context context,
                                    Reader reader,
                                    ConnectReason connectReason,
                                    ReaderConnectionState readerConnectionState,
                                    Parcelable result
                            ) {
                                // MANUAL connections are reported through the per-call listeners
                                // of requestAccess and the reader-action methods, so they are
                                // skipped here.
                                if (connectReason != ConnectReason.AUTO)
                                    return;
                                switch (readerConnectionState) {
                                    case INITIALISING:
                                        accessListener.onAccessStarted(reader);
                                        break;

                                    case DISCONNECTED:
                                        // Uses the same result mapping as requestAccess:
                                        // ReaderConnectionError is passed on, a Throwable is
                                        // wrapped in Unexpected, and any other value becomes
                                        // Unexpected with its text.
                                        if (!(result instanceof AuthenticationResult)) {
                                            if (result instanceof ReaderConnectionError) {
                                                accessListener.onAccessCompleted(
                                                        reader,
                                                        null,
                                                        (ReaderConnectionError) result);
                                            } else if (result instanceof Throwable) {
                                                accessListener.onAccessCompleted(
                                                        reader,
                                                        null,
                                                        new ReaderConnectionError.Unexpected(
                                                                (Throwable) result));
                                            } else {
                                                accessListener.onAccessCompleted(
                                                        reader,
                                                        null,
                                                        new ReaderConnectionError.Unexpected(
                                                                "Unexpected result from access "
                                                                        + "listener"
                                                                        + result));
                                            }
                                            break;
                                        }

                                        // An AuthenticationResult that is not an AccessDecision
                                        // throws FatalError inside the broadcast callback.
                                        if (!(result instanceof
                                                AuthenticationResult.AccessDecision))
                                            throw new FatalError(
                                                    "requestAccess failed: unexpected result "
                                                            + "returned");

                                        final AuthenticationResult.AccessDecision accessDecision =
                                                ((AuthenticationResult.AccessDecision) result);

                                        accessListener.onAccessCompleted(
                                                reader,
                                                accessDecision.accessResult,
                                                null
                                        );
                                        break;
                                }
                            }
                        })
        );

        mAccessListenerDisposables.put(
                accessListener,
                new Disposable() {
                    @Override
                    public void dispose() {
                        s.unsubscribe();
                    }
                }
        );
    }

    public void removeAutomaticAccessListener(final AutomaticAccessListener accessListener) {
        final Disposable disposable = mAccessListenerDisposables.get(accessListener);
        if (disposable != null) {
            disposable.dispose();
            mAccessListenerDisposables.remove(accessListener);
        }
    }

    synchronized FidoService getFidoService() {
        return mFidoService;
    }

    @Override
    public boolean getAutomaticAccessEnabled() {
        return mApplicationState.isAutomaticAccessEnabled();
    }

    @Override
    public void setAutomaticAccessEnabled(boolean isEnabled) {
        // The flag lives in the shared application state, which the other components built above
        // also hold.
        mApplicationState.setAutomaticAccessEnabled(isEnabled);
    }

    @Override
    public BluetoothScanMode getBluetoothBackgroundScanMode() {
        return mBluetoothConnectionManager.getBluetoothBackgroundScanMode();
    }

    @Override
    public void setBluetoothBackgroundScanMode(final BluetoothScanMode scanMode) {
        mBluetoothConnectionManager.setBluetoothBackgroundScanMode(scanMode);
    }

    @Override
    public void setBluetoothConnectionSensitivity(final BluetoothConnectionSensitivity sensitivity) {
        mBluetoothConnectionManager.setBluetoothConnectionSensitivity(sensitivity);
    }

    @Override
    public void setIsNfcPreferred(boolean isNfcPreferred) {
        // true selects NFC and false selects BLE as the preferred connection type in the
        // application state.
        mApplicationState.setPreferredConnectionType(isNfcPreferred ? ConnectionType.NFC
                : ConnectionType.BLE);
    }

    public Collection<MobileAccessState> getMobileAccessStates() {
        return mEnvironment.getMobileAccessStates();
    }

    @Override
    public Collection<SdkFeatureState> getSdkFeatureStates() {
        return mEnvironment.getFeatureStates();
    }

    /**
     * Registers two subscriptions per listener: feature state changes, beginning with the current
     * states so the listener is called at once, and a merged stream of feature errors.
     */
    @Override
    public void addSdkFeatureStateListener(final SdkFeatureStateListener listener) {
        if (mFeatureStateListenerDisposables.containsKey(listener))
            return;

        final Subscription stateChangedSubscription =
                mEnvironment.featureStatesChanged().startWith(mEnvironment.getFeatureStates())
                        .subscribe(
                                new Action1<Collection<SdkFeatureState>>() {
            @Override
            public void call(Collection<SdkFeatureState> sdkFeatureStates) {
                                listener.onFeatureStatesChanged(sdkFeatureStates);
                            }
        });

        List<Observable<?>> featureErrorObservables = new ArrayList<>();

        // The e2e key error stream is added whenever at least one feature is enabled. Each further
        // stream is added only when its feature is enabled. With no features at all, the list
        // stays empty and merge completes without emitting.
        if (!mEnabledFeatures.isEmpty()) {
            featureErrorObservables.add(mE2eEncryptionService.getSiteE2eKeyErrors());
        }

        if (mEnabledFeatures.contains(SdkFeature.NOTIFICATIONS)) {
            featureErrorObservables.add(mNotificationService.getNotificationUpdateErrors());
        }

        if (mEnabledFeatures.contains(SdkFeature.SALTO)) {
            featureErrorObservables.add(mSaltoService.getSaltoUpdateErrors());
        }

        if (mEnabledFeatures.contains(SdkFeature.TOTP)) {
            featureErrorObservables.add(mTotpService.getTotpUpdateErrors());
        }

        if (mEnabledFeatures.contains(SdkFeature.DIGITAL_ID)) {
            featureErrorObservables.add(mDigitalIdService.getDigitalIdUpdateErrors());
        }

        // cast(Error.class) expects every item from these streams to be an Error; each one is
        // passed to onFeatureError.
        final Subscription featureErrorSubscription =
                Observable.merge(featureErrorObservables)
                        .cast(Error.class)
                        .subscribe(new Action1<Error>() {
                    @Override
                    public void call(Error error) {
                                listener.onFeatureError(error);
                            }
        });

        mFeatureStateListenerDisposables.put(
                listener,
                new Disposable() {
                    @Override
                    public void dispose() {
                        stateChangedSubscription.unsubscribe();
                        featureErrorSubscription.unsubscribe();
                    }
                });
    }

    @Override
    public void removeSdkFeatureStateListener(final SdkFeatureStateListener listener) {
        // Here the entry is removed before it is disposed, the reverse of the other remove
        // methods. Both orders leave the map without the listener and the subscriptions ended.
        final Disposable disposable = mFeatureStateListenerDisposables.get(listener);
        if (disposable != null) {
            mFeatureStateListenerDisposables.remove(listener);
            disposable.dispose();
        }
    }

    @Override
    public BluetoothScanner newBluetoothAdvertisementScanner() {
        // A new scanner is made for each call, given the facility ids registered at the moment of
        // the call.
        return new BluetoothScanner(mContext,
                mEnvironment,
                mVendorBluetoothState,
                mMobileCredentialService.getRegisteredFacilityIds());
    }

    /**
     * Runs the authentication handshake and reports a JWT or an error to resultListener. It makes
     * a GET on the session URI, which must answer 401 with a challenge, runs a FIDO authenticate
     * on its requests, POSTs the response to the challenge's href expecting 200, and reads
     * "token". isSecondFactor must not be null, because its toString is used.
     */
    public void authenticateCredential(
            final MobileCredential mobileCredential,
            final MobileCredentialAuthType mobileCredentialAuthType,
            final Boolean isSecondFactor,
            final int flags,
            final JwtResultListener resultListener) {

        final NetworkService unauthenticatedNetworkService =
                mNetworkServiceFactory.create(flags);

        // A credential without a session URI throws FatalError before any request is made, instead
        // of reaching the listener.
        if (mobileCredential.getSessionUri() == null) {
            // This should never happen.
            throw new FatalError(
                    "MobileCredential has no session URI while authenticating credential");
        }

        final URI authenticateUri;
        final URI sessionUri = mobileCredential.getSessionUri();
        LOG.info("Authenticating Mobile Credential (id = {} and session URL {})",
                mobileCredential.getId(),
                sessionUri);

        try {
            // The flag is appended to the existing query. For example, a session URI ending in
            // /session becomes /session?isSecondFactor=true, and one that already has a query gets
            // &isSecondFactor=true added.
            String withQueryParamsSessionUrl = Uri.parse(sessionUri.toString()).buildUpon()
                    .appendQueryParameter("isSecondFactor", isSecondFactor.toString())
                    .build().toString();
            authenticateUri = new URI(withQueryParamsSessionUrl);
        } catch (URISyntaxException e) {
            throw new FatalError("Can't reconstruct URI?", e);
        }

        // ExpectHttpStatusCode(401) treats the unauthenticated refusal as the expected answer,
        // since it carries the challenge. Any other status becomes an error, which onError maps,
        // with 404 becoming CredentialNotFound.
        unauthenticatedNetworkService
                .get(authenticateUri)
                .lift(new ExpectHttpStatusCode<JsonHttpResponse>(401))
                .flatMap(new Func1<JsonHttpResponse, Observable<JsonHttpResponse>>() {
                    @Override
                    public Observable<JsonHttpResponse> call(JsonHttpResponse jsonHttpResponse) {
                        // A body without JSON, or without authenticate.href or
                        // authenticateRequests, throws NullPointerException here, which ends as an
                        // Unexpected error.
                        final JSONObject json = Objects.requireNonNull(jsonHttpResponse.getJson());
                        final JSONWrapper jsonWrapper = new JSONWrapper(json);
                        final URI authenticateHref =
                                URI.create(Objects.requireNonNull(jsonWrapper.get("authenticate")
                                                                          .get("href").asString()))
                                ;

                        final JSONArray authenticateRequests =
                                Objects.requireNonNull(
                                        jsonWrapper.get("authenticateRequests").asJsonArray());

                        // The FIDO service receives the server's requests along with the
                        // credential's facility id and name. Its resulting JSON feeds the second
                        // request.
                        return mFidoService.authenticate(
                                authenticateRequests,
                                mobileCredential.getFacilityId(),
                                mobileCredential.getFacilityName())
                                        .flatMap(
                                                new Func1<JSONObject,
                                                        Observable<JsonHttpResponse>>() {
                                                    @Override
                                                    public Observable<JsonHttpResponse>
                                                            call(final JSONObject authenticateJson) {
                                                        try {
                                                            // The single FIDO response is wrapped into a
                                                            // one-element JSON array by string concatenation and
                                                            // sent with the auth type string. Any status other
                                                            // than 200 becomes an error.
                                                            return unauthenticatedNetworkService.post(
                                                                    authenticateHref,
                                                                    new JSONObject()
                                                                            .put("authenticationResponse",
                                                                                    new JSONArray(
                                                                                            "[ "
                                                                                                    + authenticateJson
                                                                                                    + " ]"))
                                                                            .put(
                                                                                    "authType",
                                                                                    MobileCredentialAuthTypeStringValue(
                                                                                        mobileCredentialAuthType
                                                                                    )
                                                                            ),
                                                                    256
                                                            )
                                                                    .lift(new ExpectHttpStatusCode
                                                                            <JsonHttpResponse>(200));
                                                        } catch (JSONException e) {
                                                            // A JSON building failure is returned as an
                                                            // Observable error so that it reaches onError like
                                                            // the network failures.
                                                            return Observable.error(e);
                                                        }
                                                    }
                                                });
                    }
                })
                .map(new Func1<JsonHttpResponse, String>() {
                    @Override
                    public String call(JsonHttpResponse jsonHttpResponse) {
                        final JSONObject json = Objects.requireNonNull(jsonHttpResponse.getJson());
                        final JSONWrapper wrapper = new JSONWrapper(json);

                        // asString may give null when the token is missing. onNext turns that case
                        // into an Unexpected error.
                        return wrapper.get("token").asString();
                    }
                })
                .subscribe(new NextErrorSubscriber<String>() {
                    @Override
                    public void onError(Throwable t) {
                        // Errors are checked in order: HTTP status (404 means CredentialNotFound,
                        // others Unexpected), then network exceptions (NetworkError), then
                        // cancellation by either FIDO exception type (Cancelled), and finally
                        // Unexpected for everything else.
                        if (t instanceof InvalidHttpStatusCodeException) {
                            final InvalidHttpStatusCodeException statusCodeException =
                                    ((InvalidHttpStatusCodeException) t);

                            if (statusCodeException.getStatusCode() == 404)
                                resultListener.onJwtResult(
                                        null,
                                        new AuthenticationTokenError.CredentialNotFound()
                                );
                            else
                                resultListener.onJwtResult(
                                        null,
                                        new AuthenticationTokenError.Unexpected(statusCodeException)
                                );
                        } else if (t instanceof UnknownHostException
                                || t instanceof SocketException
                                || t instanceof SocketTimeoutException) {
                            resultListener.onJwtResult(
                                    null,
                                    new AuthenticationTokenError.NetworkError(t)
                            );
                        } else if (t instanceof FidoAuthenticationException
                                && ((FidoAuthenticationException) t).getResult()
                                == FidoResult.CANCELED) {
                            resultListener.onJwtResult(
                                    null,
                                    new AuthenticationTokenError.Cancelled()
                            );
                        } else if (t instanceof FidoUAFException
                                && ((FidoUAFException) t).getErrorCode()
                                == FidoUAFErrorCode.USER_CANCELLED) {
                            resultListener.onJwtResult(
                                    null,
                                    new AuthenticationTokenError.Cancelled()
                            );
                        } else {
                            resultListener.onJwtResult(
                                    null,
                                    new AuthenticationTokenError.Unexpected(t)
                            );
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // A non-null token is wrapped in a Jwt; a null one is reported as an
                        // error, so exactly one of the two arguments is non-null.
                        if (s != null) {
                            resultListener.onJwtResult(
                                    new Jwt(s),
                                    null
                            );
                        } else {
                            resultListener.onJwtResult(
                                    null,
                                    new AuthenticationTokenError.Unexpected(
                                            new Exception("The final response contained no JWT")
                                    )
                            );
                        }
                    }
                })
        ;
    }

    @Override
    public NetworkServiceFactory getNetworkServiceFactory() {
        return mNetworkServiceFactory;
    }

    /**
     * Deletes through the cloud first unless the option is OFFLINE_ONLY or the credential has no
     * session URI, in which case only local data is removed. The local deletion runs only after
     * the cloud step succeeds or its error is forgiven, and the callback, which may be null, is
     * told the outcome.
     */
    @Override
    public void deleteMobileCredential(
            final MobileCredential mobileCredential,
            final DeleteOption deleteOption,
            final CredentialDeleteListener deleteCallback) {

        final Observable<Void> result;
        // The cloud chain opens a session for the credential and issues the delete.
        // deleteCredentialInternal handles the status codes.
        if (deleteOption != DeleteOption.OFFLINE_ONLY && mobileCredential.getSessionUri() != null) {
            result =
                mCloudSessionFactory
                    .create(mobileCredential)
                    .flatMap(new Func1<CloudSession, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(CloudSession cloudSession) {
                            return deleteCredential(cloudSession);
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<Void>>() {
                               @Override
                               public Observable<Void> call(Throwable throwable) {
                                   // Errors are forgiven for any option when the server reports
                                   // the credential missing, checked directly and as the cause
                                   // because propagated errors can arrive wrapped. ALLOW_OFFLINE
                                   // forgives every error. Otherwise the error ends the chain and
                                   // nothing is deleted locally.
                                   if (deleteOption == DeleteOption.ALLOW_OFFLINE
                                      || throwable instanceof CloudNetworkConnectionError
                                          .MobileCredentialNotFound
                                      || throwable.getCause() instanceof CloudNetworkConnectionError
                                          .MobileCredentialNotFound
                                   ) {
                                       // just(null) emits one item, so the next flatMap still runs
                                       // the local deletion.
                                       return Observable.just(null);
                                   } else {
                                       return Observable.error(throwable);
                                   }
                               }
                    })
                    .flatMap(new Func1<Void, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(Void aVoid) {
                            return deleteCredentialLocally(mobileCredential);
                        }
                    })
                ;

        } else {
            result = deleteCredentialLocally(mobileCredential);
        }

        // Success reports the credential with a null error; failure reports a null credential with
        // the throwable.
        result.subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (deleteCallback != null) {
                            deleteCallback.onCredentialDeleteCompleted(mobileCredential, null);
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (deleteCallback != null) {
                            deleteCallback.onCredentialDeleteCompleted(null, throwable);
                        }
                    }
                }
        );
    }

    private Observable<Void> deleteCredential(CloudSession cloudSession) {
        // The delete URI comes from the session's entrypoint, so this needs an entrypoint with a
        // delete link.
        final URI deleteCredentialHref = cloudSession.getEntrypoint().delete.href;
        return deleteCredentialInternal(cloudSession, deleteCredentialHref);
    }

    /**
     * Maps the delete response: 204 succeeds, 401 recreates the session and retries with the same
     * href for as long as the server keeps answering 401, 404 raises MobileCredentialNotFound and
     * any other status raises UnexpectedStatusCode.
     */
    private Observable<Void> deleteCredentialInternal(
            final CloudSession cloudSession,
            final URI deleteCredentialHref)
    {
        return cloudSession
                .delete(deleteCredentialHref)
                .flatMap(new Func1<JsonHttpResponse, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(JsonHttpResponse jsonHttpResponse) {
                        try {
                            switch (jsonHttpResponse.getStatusCode()) {
                                case 204:
                                    // We've successfully deleted the credential from the Cloud.
                                    return Observable.just(null);
                                case 401:
                                    // The credential needs re-authentication.
                                    return cloudSession.recreate().flatMap(
                                            new Func1<CloudSession, Observable<Void>>() {
                                                @Override
                                                public Observable<Void> call(
                                                        CloudSession cloudSession
                                                ) {
                                                    return deleteCredentialInternal(
                                                            cloudSession, deleteCredentialHref);
                                                }
                                            });
                                case 404:
                                    throw new CloudNetworkConnectionError
                                            .MobileCredentialNotFound();
                                default:
                                    throw new CloudNetworkConnectionError
                                            .UnexpectedStatusCode(jsonHttpResponse.getStatusCode());
                            }
                        } catch (final CloudNetworkConnectionError e) {
                            // Exceptions.propagate rethrows runtime exceptions as they are and
                            // wraps checked ones in a RuntimeException. That is why
                            // deleteMobileCredential also looks at getCause for the not-found
                            // case.
                            throw Exceptions.propagate(e);
                        }
                    }
                });
    }

    /**
     * Removes feature data first: vendor keys, lock keys, TOTP secrets, e2e keys and digital IDs,
     * then the credential record. One of the caught errors stops the method before the record is
     * deleted, while the deletions already done stay done.
     */
    private Observable<Void> deleteCredentialLocally(final MobileCredential mobileCredential) {
        try {
            mAperioKeyService.deleteKeysForCredential(mobileCredential);
            mSaltoService.deleteKeysForCredential(mobileCredential);
            mTotpService.deleteSecretsForCredential(mobileCredential);
            mE2eEncryptionService.deleteKeysForCredential(mobileCredential);
            mDigitalIdService.deleteIdsForCredential(mobileCredential);
        } catch (SaltoError | TotpError | EncryptionError e) {
            return Observable.error(e);
        }

        return mMobileCredentialService.deleteMobileCredential(mobileCredential);
    }

    @Override
    public void syncCredentialItemUpdates() {
        // Send the E2e updates on a background thread.
        mE2eUpdatesService.sendUpdates().subscribeOn(Schedulers.io()).subscribe();
        mUpdatesService.notifySyncRequired().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.error("Failed to sync credential item updates", throwable);
            }
        });
    }

    /**
     * Same two syncs as above. The callback is called with null for each item the main sync emits,
     * or once with the throwable on error; if that Observable completes without emitting, the
     * callback is not called.
     */
    @Override
    public void syncCredentialItemUpdates(final Runnable1<Throwable> onSyncCompleted) {
        // Send the E2e updates on a background thread.
        mE2eUpdatesService.sendUpdates().subscribeOn(Schedulers.io()).subscribe();
        // All other updates go to the same place, and we send the callback inside this call.
        mUpdatesService
                .notifySyncRequired()
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onSyncCompleted.call(null);
                    }
                }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onSyncCompleted.call(throwable);
            }
        });
    }

    @Override
    public void addSaltoUpdateListener(final SaltoUpdateListener listener) {
        // The feature check comes before the duplicate check, so without the feature even a
        // repeated add throws.
        if (!mEnabledFeatures.contains(SdkFeature.SALTO)) {
            throw new IllegalStateException(
                    "You must configure the MobileAccessSDK with Salto as an enabled feature " +
                            "before use.");
        }

        if (mSaltoUpdateListeners.containsKey(listener))
            return;

        // Each key update event gives the listener the added-or-updated and the removed key
        // identifiers.
        final Subscription saltoKeyUpdatesSubscription =
                mSaltoService.getSaltoKeyUpdates().subscribe(
                        new Action1<SaltoKeyUpdateEvent>() {
                            @Override
                            public void call(final SaltoKeyUpdateEvent saltoKeyUpdateEvent) {
                                listener.onSaltoKeysUpdated(
                                        saltoKeyUpdateEvent.addedOrUpdatedSaltoKeyIdentifiers,
                                        saltoKeyUpdateEvent.removedSaltoKeyIdentifiers
                                );
                            }
                        }
                );

        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                saltoKeyUpdatesSubscription.unsubscribe();
            }
        };

        mSaltoUpdateListeners.put(listener, disposable);
    }

    @Override
    public void removeSaltoUpdateListener(final SaltoUpdateListener listener) {
        final Disposable disposable = mSaltoUpdateListeners.get(listener);
        if (disposable != null) {
            disposable.dispose();
            mSaltoUpdateListeners.remove(listener);
        }
    }

    @Override
    public void startOpeningSaltoDoor(
            final SaltoKeyIdentifier saltoKeyIdentifier,
            final SaltoAccessListener saltoAccessListener) {
        // Without explicit parameters, the standard opening mode is used.
        startOpeningSaltoDoor(
                saltoKeyIdentifier,
                saltoAccessListener,
                new SaltoOpeningParams(SaltoOpeningMode.STANDARD_MODE));
    }

    @Override
    public void startOpeningSaltoDoor(
            final SaltoKeyIdentifier saltoKeyIdentifier,
            final SaltoAccessListener saltoAccessListener,
            final SaltoOpeningParams saltoOpeningParams) {
        // Opening is handed entirely to the service, which reports through the given access
        // listener.
        mSaltoService.startOpeningSaltoDoor(
                saltoKeyIdentifier,
                saltoAccessListener,
                saltoOpeningParams);
    }

    @Override
    public void addTotpUpdateListener(final TotpUpdateListener listener) {
        if (!mEnabledFeatures.contains(SdkFeature.TOTP)) {
            throw new IllegalStateException(
                    "You must configure the MobileAccessSDK with TOTP as an enabled feature " +
                            "before use.");
        }

        if (mTotpUpdateListeners.containsKey(listener)) {
            return;
        }

        // The subscription is made before code generation starts, so the first codes produced
        // reach this listener.
        final Subscription totpCodeUpdatesSubscription =
                mTotpService.getTotpCodeUpdates().subscribe(
                        new Action1<TotpCodeUpdateEvent>() {
                            @Override
                            public void call(
                                    final TotpCodeUpdateEvent totpCodeUpdateEvent) {
                                listener.onTotpCodesUpdated(
                                        totpCodeUpdateEvent.addedOrUpdatedTotpCodes,
                                        totpCodeUpdateEvent.removedTotpCodeIds
                                );
                            }
                        });

        // Generation is started for each newly added listener. A duplicate add returns earlier and
        // does not reach this call.
        mTotpService.beginTotpCodeGeneration();

        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                totpCodeUpdatesSubscription.unsubscribe();
            }
        };

        mTotpUpdateListeners.put(listener, disposable);
    }

    @Override
    public void removeTotpUpdateListener(TotpUpdateListener listener) {
        final Disposable disposable = mTotpUpdateListeners.get(listener);
        if (disposable != null) {
            disposable.dispose();
            mTotpUpdateListeners.remove(listener);
        }

        // Generation stops whenever the map is empty after a removal, including a removal of a
        // listener that was never added.
        if (mTotpUpdateListeners.isEmpty()) {
            mTotpService.stopTotpCodeGeneration();
        }
    }

    @Override
    public void addNotificationsListener(final NotificationsListener notificationsListener) {
        if (!mEnabledFeatures.contains(SdkFeature.NOTIFICATIONS)) {
            throw new IllegalStateException(
                    "You must configure the MobileAccessSDK with Notifications as an enabled " +
                            "feature before use.");
        }

        if (mNotificationsListeners.containsKey(notificationsListener)) {
            return;
        }

        // Each update gives the listener the whole collection of notifications the service emits,
        // not a difference.
        final Subscription notificationUpdatesSubscription =
                mNotificationService.getNotificationUpdates().subscribe(
                        new Action1<Collection<Notification>>() {
                            @Override
                            public void call(
                                    final Collection<Notification> notificationsCollection) {
                                notificationsListener
                                        .onNotificationsUpdated(notificationsCollection);
                            }
                        });

        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                notificationUpdatesSubscription.unsubscribe();
            }
        };

        mNotificationsListeners.put(notificationsListener, disposable);
    }

    @Override
    public void removeNotificationsListener(final NotificationsListener notificationsListener) {
        final Disposable disposable = mNotificationsListeners.get(notificationsListener);
        if (disposable != null) {
            disposable.dispose();
            mNotificationsListeners.remove(notificationsListener);
        }
    }

    @Override
    public void sendNotificationToken(
            final String token,
            final List<MobileCredential> mobileCredentials,
            final Runnable1<SendNotificationTokenResult> completedCallback) {
        // Collects every credential the service emits for the token into a list and calls back
        // once, on completion, with Success. An empty stream gives Success with an empty list. On
        // error, the items collected so far are dropped and Failure carries the throwable.
        mNotificationService.sendNotificationToken(token, mobileCredentials)
                .collect(
                        new Func0<List<MobileCredential>>() {
                            @Override
                            public List<MobileCredential> call() {
                                return new ArrayList<>();
                            }
                        },
                        new Action2<List<MobileCredential>, MobileCredential>() {
                            @Override
                            public void call(
                                    final List<MobileCredential> list,
                                    final MobileCredential mobileCredential) {
                                list.add(mobileCredential);
                            }
                        })
                .subscribe(
                        new NextErrorSubscriber<List<MobileCredential>>() {
                            @Override
                            public void onNext(final List<MobileCredential> mobileCredentials) {
                                completedCallback.call(
                                        new SendNotificationTokenResult.Success(mobileCredentials));
                            }

                            @Override
                            public void onError(final Throwable throwable) {
                                completedCallback.call(
                                        new SendNotificationTokenResult.Failure(throwable));
                            }
                        });
    }

    public void markNotificationAsRead(final Notification notification) {
        mNotificationService.markNotificationAsRead(notification);
    }

    public void deleteNotification(final Notification notification) {
        mNotificationService.deleteNotification(notification);
    }

    @Override
    public void addDigitalIdListener(DigitalIdListener digitalIdListener) {
        // Adding without the feature throws IllegalStateException, before the duplicate check.
        if (!mEnabledFeatures.contains(SdkFeature.DIGITAL_ID)) {
            throw new IllegalStateException(
                    "You must configure the MobileAccessSDK with Digital ID as an enabled feature " +
                            "before use.");
        }

        if (mDigitalIdListeners.containsKey(digitalIdListener)) {
            return;
        }

        final Subscription digitalIdUpdateSubscription =
                mDigitalIdService.getDigitalIdUpdates().subscribe(
                        new Action1<DigitalIdUpdateEvent>() {
                            @Override
                            public void call(
                                    final DigitalIdUpdateEvent digitalIdUpdateEvent) {
                                // The last-updated time is read from the updates service when each
                                // event arrives, not when the listener is added.
                                digitalIdListener.onDigitalIdUpdated(
                                        digitalIdUpdateEvent.getAddedOrUpdatedDigitalId(),
                                        digitalIdUpdateEvent.getRemovedDigitalId(),
                                        mUpdatesService.getLastUpdatedTime()
                                );
                            }
                        }
                );

        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                digitalIdUpdateSubscription.unsubscribe();
            }
        };
        mDigitalIdListeners.put(digitalIdListener, disposable);
    }

    @Override
    public void removeDigitalIdListener(DigitalIdListener digitalIdListener) {
        final Disposable disposable = mDigitalIdListeners.get(digitalIdListener);
        if (disposable != null) {
            disposable.dispose();
            mDigitalIdListeners.remove(digitalIdListener);
        }
    }

    @Override
    public void addE2eListener(final E2eEncryptionListener e2eListener) {
        // Unlike the other feature listeners, this one has no enabled-feature check, so it can be
        // added in any configuration.
        if (mE2eEncryptionListeners.containsKey(e2eListener)) {
            return;
        }

        final Subscription e2eKeyUpdateSubscription =
                mE2eEncryptionService.getSiteE2eKeyUpdates().subscribe(
                        new Action1<SiteE2eKeyUpdateEvent>() {
                            @Override
                            public void call(
                                    final SiteE2eKeyUpdateEvent siteE2eKeyUpdateEvent) {
                                // Each event gives the added-or-updated and the removed site keys.
                                e2eListener
                                        .onSiteE2eKeyReceived(
                                                siteE2eKeyUpdateEvent.addedOrUpdatedSiteE2eKeys,
                                                siteE2eKeyUpdateEvent.removedSiteE2eKeys
                                        );
                            }
                        }
                );

        final Disposable disposable = new Disposable() {
            @Override
            public void dispose() {
                e2eKeyUpdateSubscription.unsubscribe();
            }
        };
        mE2eEncryptionListeners.put(e2eListener, disposable);
    }

    @Override
    public void removeE2eListener(E2eEncryptionListener e2eListener) {
        final Disposable disposable = mE2eEncryptionListeners.get(e2eListener);
        if (disposable != null) {
            disposable.dispose();
            mE2eEncryptionListeners.remove(e2eListener);
        }
    }

    @Override
    public E2ePublicKeys getE2eSiteAndDeviceKeysForDisplay(MobileCredential mobileCredential)
            throws EncryptionError {
        // Returns null when no site key is stored for the credential. The device key is read only
        // when a site key exists, and an EncryptionError from either read goes to the caller.
        final String siteKeyHexString =
                mE2eEncryptionService.getSitePublicKeyAsHex(mobileCredential);
        if (siteKeyHexString == null) {
            return null;
        }

        return new E2ePublicKeys(
                mE2eEncryptionService.getDevicePublicKeyAsHex(mobileCredential),
                siteKeyHexString);
    }

    /**
     * Gives the string sent as authType in the authentication POST: UNSPECIFIED and
     * MOBILE_CREDENTIAL each have a fixed value. Any other value throws IllegalArgumentException,
     * which inside the Rx chain becomes an Unexpected error for the listener.
     */
    private static String MobileCredentialAuthTypeStringValue(
            final MobileCredentialAuthType mobileCredentialAuthType) {

        switch(mobileCredentialAuthType) {
            case UNSPECIFIED:
                return "keycloak";
            case MOBILE_CREDENTIAL:
                return "mobileCredential";
            default:
                throw new IllegalArgumentException(
                        "Unknown MobileCredentialAuthType value");
        }
    }

    /**
     * Holds one combined value of the SDK state stream: the requested scanning flag and the access
     * states at that moment. Its fields are read directly in addSdkStateListener.
     */
    static class SdkState {

        private final boolean isScanning;
        private final Collection<MobileAccessState> states;

        SdkState(final boolean isScanning, final Collection<MobileAccessState> states) {
            this.isScanning = isScanning;
            this.states = states;
        }
    }
}
