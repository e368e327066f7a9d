package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PowerManager;

import com.mellarel.security.fidoauthenticators.FidoUAFErrorCode;
import com.mellarel.security.fidoauthenticators.FidoUAFException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Manages scanning for readers as well as connecting to and disconnecting from them.
 *
 * BluetoothConnectionManager implements a state-machine so that all state-changes are well defined.
 *
 * The states are:
 *
 * 1. Idle
 * The manager is not scanning or connected and will not take any action.
 *
 * 2. ScanningForeground
 * The manager is scanning for advertisements with low latency.
 *
 * 3. ScanningBackground
 * The manager is scanning for advertisements while in the background.
 *
 * 4. Connecting
 * The manager has seen a suitable advertisement and is attempting to establish a connection to a remote device.
 *
 * 5. EnablingNotifications
 * The manager is connected and is enabling notifications on the remote device.
 *
 * 6. Connected
 * Notifications are enabled and the manager is authenticating with the remote device.
 *
 * 7. Disconnected
 * The manager has disconnected from the remote device.
 */
class DefaultBluetoothConnectionManager implements BluetoothConnectionManager {
    public enum State {
        // The state of the bluetooth connection manager when it's not scanning or connected
        Idle,

        // The state of the bluetooth connection manager when an application is in the foreground and we are
        // only scanning with low latency
        ScanningForeground,

        // The state of the bluetooth connection manager when an application is in the background and we
        // may be scanning with balanced latency
        ScanningBackground,

        // The state of the bluetooth connection manager when it's found a matching advertisement and is now
        // attempting to establish a connection to a remote peripheral
        Connecting,

        // The state of the bluetooth connection manager when it's connected and is now awaiting for the
        // device to notify that notifications in the GG GATT service have been enabled.
        EnablingNotifications,

        // The state of the bluetooth connection manager when it's connected and has indicated to the
        // "device" that it's able to receive BLE notifications.  It should now be able to exchange
        // BLE messages with the remote device
        Connected,

        // The state of the bluetooth connection manager when it's disconnected from a remote peripheral
        Disconnected
    }

    private static final Logger LOG = LoggerFactory.getLogger(DefaultBluetoothConnectionManager.class);
    private static final long AUTHENTICATION_TIMEOUT = 30_000L;
    private static final long EXPIRED_DEVICE_SWEEP_INTERVAL_MILLISECONDS = 3_000L;
    private static final long EXPIRED_DEVICE_TIMEOUT_MILLISECONDS = 5_000L;
    private static final long CONNECTION_TIMEOUT = 6_000L; // 6 seconds to connect to remote device

    private static final long ADVERTISEMENT_UPDATE_UI = 300L; // minimum of 300ms between UI updates for advertisements
    private final ActivityMonitoringService mActivityMonitoringService;
    private final BluetoothService mBluetoothService;
    private final Context mContext;
    private final FidoService mFidoService;
    private final NotificationScheduler mNotificationScheduler;
    private final Environment mEnvironment;
    private final BackgroundBroadcastService mBroadcastService;
    private final ApplicationState mApplicationState;
    private final int mRelayAttackTolerance;
    private final AperioKeyService mAperioKeyService;
    private int[] mRegisteredFacilityIds;

    private final BleServiceWrapper mBleServiceWrapper;
    private BluetoothScanMode mScanMode = BluetoothScanMode.FOREGROUND_ONLY;
    private final BluetoothStateMachine mStateMachine = new BluetoothStateMachine(State.Idle);
    private BluetoothConnectionTransaction mCurrentTransaction = null;
    private final HashMap<String, PeripheralHandle> mPeripheralHandles = new HashMap<>();
    private final SerialSubscription mReusableSubscription = new SerialSubscription();
    private final SerialSubscription mBluetoothStateSubscription = new SerialSubscription();
    private final SerialSubscription mDisconnectedSubscription = new SerialSubscription();
    private final CompositeSubscription mLifetimeSubscriptions = new CompositeSubscription();
    private final SerialSubscription mBackgroundScanRestartSubscription = new SerialSubscription();
    private final SerialSubscription mBluetoothScanSubscription = new SerialSubscription();
    private final SerialSubscription mToBackgroundTimerSubscription = new SerialSubscription();
    private final Handler mMainLooperHandler = new Handler(Looper.getMainLooper());
    private boolean mReaderExpiryTimerEnabled = false;
    private Subscription mDeviceUnlockedReceiverSubscription;
    private boolean mIsEnabled;

    private final Runnable readerTimerTickHandler = new Runnable() {
        @Override public void run() {
            Util.verifyMainThread();

            final long now = System.currentTimeMillis();

            // walk the peripherals, and publish only those expired.
            // copy the hashmap to avoid concurrent modification exceptions
            final int count = mPeripheralHandles.size();
            // The sweep works on a snapshot of the entries because it removes expired handles from
            // mPeripheralHandles while iterating. Removing through a live entrySet iterator would
            // throw ConcurrentModificationException.
            final Map.Entry[] entries = new Map.Entry[count];
            mPeripheralHandles.entrySet().toArray(entries);

            if (count > 0) {
                for (int index = 0; index < count; index++) {
                    @SuppressWarnings("unchecked") final Map.Entry<String, PeripheralHandle> entry = entries[index];
                    final String key = entry.getKey();
                    final PeripheralHandle value = entry.getValue();

                    // A handle's last-updated time only moves forward when an advertisement update
                    // is broadcast. A reader silent for more than 5,000 ms is therefore dropped.
                    // With a 3,000 ms sweep, a reader can linger for up to about 8 s after its
                    // last update.
                    if (now - value.getLastUpdatedTime() > EXPIRED_DEVICE_TIMEOUT_MILLISECONDS) {
                        mPeripheralHandles.remove(key);
                        // inform the app that this reader hasn't responded
                        mBroadcastService.broadcastReaderUnavailable(new DefaultReader(value));
                    }
                }

                // loop again
                mMainLooperHandler.postDelayed(readerTimerTickHandler, EXPIRED_DEVICE_SWEEP_INTERVAL_MILLISECONDS);
            } else {
                // With no readers left, the timer stops rescheduling itself. scan() and the
                // arrival of a new reader call startReaderExpiryTimer() to restart it.
                stopReaderExpiryTimer();
            }
        }
    };
    private boolean mShouldBeEnabled = false;

    DefaultBluetoothConnectionManager(
            Context context,
            ActivityMonitoringService activityMonitoringService,
            BluetoothService bluetoothService,
            FidoService fidoService,
            MobileCredentialService mobileCredentialService,
            AperioKeyService aperioKeyService,
            NotificationScheduler notificationScheduler,
            Environment environment,
            BackgroundBroadcastService broadcastingService,
            ApplicationState applicationState,
            final String foregroundNotificationChannelId,
            final PendingIntent broadcastPendingIntents,
            int relayAttackTolerance) {
        mActivityMonitoringService = activityMonitoringService;
        mBluetoothService = bluetoothService;
        mContext = context;
        mFidoService = fidoService;
        mAperioKeyService = aperioKeyService;
        mNotificationScheduler = notificationScheduler;
        mEnvironment = environment;
        mBroadcastService = broadcastingService;
        mApplicationState = applicationState;
        mRelayAttackTolerance = relayAttackTolerance;
        mBleServiceWrapper = new BleServiceWrapper(context);

        mRegisteredFacilityIds = mobileCredentialService.getRegisteredFacilityIds();

        mLifetimeSubscriptions.add(mAperioKeyService.getAperioKeyUpdates()
            .subscribe(new Action1<AperioKeyUpdateEvent>() {
            @Override public void call(AperioKeyUpdateEvent aperioKeyUpdateEvent) {
                LOG.debug("Aperio keys changed, restarting BLE scan");
                restartBluetoothScan();
            }
        }));

        mLifetimeSubscriptions.add(mobileCredentialService.registeredFacilityIdsChanged()
            .subscribe(new Action1<int[]>() {
            @Override
            public void call(int[] newFacilityIds) {
                LOG.debug("old facilityIds {} and new facilityIds {}", Arrays.toString(mRegisteredFacilityIds), Arrays.toString(newFacilityIds));
                // This is a reference comparison, not a content comparison. An equal but distinct
                // array still replaces the stored ids and restarts the scan.
                if (newFacilityIds == mRegisteredFacilityIds) {
                    // same array instance
                    return;
                }
                mRegisteredFacilityIds = newFacilityIds;
                restartBluetoothScan();
            }
        }));

        if (foregroundNotificationChannelId != null) {
            mBleServiceWrapper.setForegroundNotification(new ForegroundNotification(foregroundNotificationChannelId,
                broadcastPendingIntents,
                R.drawable.ic_ggl_mobile_access_scanning_icon,
                mContext.getString(R.string.ggl_foreground_notification_title),
                mContext.getColor(R.color.ggl_foreground_notification_color)));
        }

        mLifetimeSubscriptions.add(mEnvironment.addBroadcastReceiver(
            Intent.ACTION_SCREEN_ON, new Action2<Context, Intent>() {
            @Override public void call(Context context, Intent intent) {
                Util.verifyMainThread();

                // if the screen is turning on before our timer fires,
                // put us back to the regular interval (aka unsubscribe
                // the timer)
                mToBackgroundTimerSubscription.set(Subscriptions.empty());

                // The switch to foreground scanning happens only when background location
                // permission is granted. It also requires that we are actually background
                // scanning, or that the mode is BACKGROUND_SCREEN_ON. In that mode, screen-on is
                // what starts the scan from Idle or Disconnected.
                if (mScanMode.isBackgroundMode() && mEnvironment.isBackgroundLocationPermissionsEnabled()
                    && (mStateMachine.getCurrentState() == State.ScanningBackground
                    || mScanMode == BluetoothScanMode.BACKGROUND_SCREEN_ON)) {
                    mStateMachine.trigger(Event.ScanForeground);
                    if (mScanMode == BluetoothScanMode.BACKGROUND_SCREEN_ON) {
                        //Scan for 30 seconds once the screen is turned on and stop scanning
                        mToBackgroundTimerSubscription.set(
                            Observable.timer(30, TimeUnit.SECONDS, Clock.wrap(AndroidMainThreadScheduler.instance())).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    // After 30 s in BACKGROUND_SCREEN_ON mode, scanning stops via
                                    // internalDisable. mShouldBeEnabled is left true, so a later
                                    // enable path can resume.
                                    internalDisable();
                                }
                            }));
                    }
                }
            }
        }));

        mLifetimeSubscriptions.add(mEnvironment.addBroadcastReceiver(
            Intent.ACTION_SCREEN_OFF, new Action2<Context, Intent>() {
            @Override public void call(Context context, Intent intent) {
                Util.verifyMainThread();
                // In BACKGROUND_SCREEN_ON mode, scanning only runs while the screen is on.
                // Screen-off therefore stops an active foreground scan immediately instead of
                // moving to background scanning.
                if (mScanMode == BluetoothScanMode.BACKGROUND_SCREEN_ON) {
                    if (mStateMachine.getCurrentState() == State.ScanningForeground) {
                        internalDisable();
                    }
                    return;
                }

                // ensure we're scanning in background mode after 10s of screen power button being turned off.
                if (mScanMode.isBackgroundMode() && mStateMachine.getCurrentState() == State.ScanningForeground
                    && mEnvironment.isBackgroundLocationPermissionsEnabled()) {
                    // Replacing the timer subscription cancels any earlier pending switch. Only
                    // the most recent screen-off schedules the ScanBackground event.
                    mToBackgroundTimerSubscription.set(
                        Observable.timer(10L, TimeUnit.SECONDS, Clock.wrap(AndroidMainThreadScheduler.instance())).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mStateMachine.trigger(Event.ScanBackground);
                            }
                        }));

                }
            }
        }));

        mLifetimeSubscriptions.add(mActivityMonitoringService.applicationEnteredForeground().subscribe(new Action1<Activity>() {
            @Override
            public void call(Activity activity) {
                Util.verifyMainThread();
                // Foreground entry must not re-enable scanning after an explicit disable(). Only
                // enable() sets mShouldBeEnabled.
                if (!mShouldBeEnabled) {
                    return;
                }

                if (mScanMode.isForegroundMode()) {
                    enable();
                } else {
                    // If the user has disabled background access in the settings, then we should disable and re-enable when the app is opened
                    // so that our home screen says that we are scanning
                    // this won't turn back on when the app is closed
                    if (!mEnvironment.isBackgroundLocationPermissionsEnabled()) {
                        // Disabling first moves the state machine to Idle or Disconnected. This
                        // lets triggerScanBasedOnScreenState, inside enable, start a fresh scan,
                        // since it ignores any other state.
                        internalDisable();
                        enable();
                    }
                }
            }
        }));

        mLifetimeSubscriptions.add(mActivityMonitoringService.applicationEnteredBackground().subscribe(new Action1<Activity>() {
            @Override public void call(Activity activity) {
                // If the user has disabled background access in the settings, then we should disable our scanner
                if (!mScanMode.isForegroundMode() && mEnvironment.isBackgroundLocationPermissionsEnabled()) {
                    return;
                }

                // We should not disable an existing connection, the bluetooth manager will disable
                // itself when the disconnect occurs
                if (mStateMachine.getCurrentState() == State.Connected) {
                    return;
                }

                internalDisable();
            }
        }));

        mLifetimeSubscriptions.add(mEnvironment.mobileAccessStatesChanged()
            .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
            .subscribe(new Action1<Collection<MobileAccessState>>() {
                @Override public void call(Collection<MobileAccessState> mobileAccessStates) {
                    if (mShouldBeEnabled) {
                        // a change with Location permissions have changed, our screen has been turned on our off, or some other state has changed.
                        // we should defer to the screen state to determine our scan mode
                        triggerScanBasedOnScreenState();
                    }
                }
            }));

        // One stopwatch spans the whole attempt. It starts on entering Connecting and is read when
        // authentication succeeds or fails.
        final StopWatch overallAttemptWatch = new StopWatch();
        mStateMachine
            // Disconnected -> Idle
            .transitionTo(State.Idle).from(State.Disconnected).withEvent(Event.Stop).handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    LOG.info("Idle");
                    mBluetoothScanSubscription.set(Subscriptions.empty());
                }
            })

            // Idle | Disconnected | ScanningBackground -> ScanningForeground
            .transitionTo(State.ScanningForeground).from(State.ScanningBackground, State.Idle, State.Disconnected).withEvent(Event.ScanForeground)
            .handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    LOG.info("Entered Scanning Foreground State");
                    startReaderExpiryTimer();
                    // Coming from Disconnected, the existing scan subscription is kept running.
                    // Only Idle and ScanningBackground start a new low-latency scan.
                    if (fromState == State.Disconnected) {
                        return;
                    }

                    // The periodic background-scan restart is cancelled so it cannot replace the
                    // foreground scan with a background-mode scan.
                    mBackgroundScanRestartSubscription.set(Subscriptions.empty());
                    // Higher power consumption but lower latency
                    scan(BluetoothScanMode.BACKGROUND_LOW_LATENCY);
                }
            })

            // Idle | Disconnected | ScanningForeground -> ScanningBackground
            .transitionTo(State.ScanningBackground).from(State.ScanningForeground, State.Idle, State.Disconnected).withEvent(Event.ScanBackground)
            .handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    LOG.info("Entered Scanning Background State");
                    // we could be in this state because we disconnected before the timer was shut down.
                    startReaderExpiryTimer();

                    // The previous scan is stopped and, coming from Disconnected, restarted in the
                    // background mode, so a foreground low-latency scan never keeps running in
                    // background state.
                    mBluetoothScanSubscription.set(Subscriptions.empty()); //stop scanning if previously scanning

                    if (fromState == State.Disconnected) {
                        scan(mScanMode);
                        return;
                    }

                    setBackgroundScanRestartTimer();
                    scan(mScanMode);
                }
            })

            // ScanningForeground | ScanningBackground -> Connecting
            .transitionTo(State.Connecting).from(State.ScanningForeground, State.ScanningBackground).withEvent(Event.AttemptConnection)
            .handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    // AttemptConnection must carry a BluetoothConnectionTransaction. Any other
                    // payload, including null, is treated as a fatal programming error.
                    if (!(payload instanceof BluetoothConnectionTransaction)) {
                        throw new FatalError("Call to attemptConnection without specifying a BluetoothConnectionTransaction");
                    }
                    // Setting the current transaction blocks further auto-connections in scan()
                    // and makes connectToDevice throw TransactionInProgress, until the Disconnect
                    // handler clears it.
                    mCurrentTransaction = (BluetoothConnectionTransaction)payload;
                    final PeripheralHandle peripheralHandle = mCurrentTransaction.getHandle();

                    final AuthenticationRequest request = mCurrentTransaction.getRequest();
                    final BluetoothPeripheral peripheral = peripheralHandle.getPeripheral();
                    final BluetoothAssociatedConnectionData connectData = new BluetoothAssociatedConnectionData(request.getConnectReason(), request.getAction(), peripheralHandle.getBluetoothReaderParameters(), peripheralHandle.getServiceUuid());
                    final StopWatch connectingWatch = new StopWatch();
                    LOG.debug("Connecting");
                    // Cancel any pending switch to background scanning while connecting
                    mToBackgroundTimerSubscription.set(Subscriptions.empty());

                    // Readers are not expired while connecting, because advertisements from the
                    // target may stop once it is connected.
                    stopReaderExpiryTimer();
                    overallAttemptWatch.start();
                    final DefaultReader target = new DefaultReader(peripheralHandle);

                    // Immediately broadcast that we are connecting, don't wait for the timeout subscriber
                    // to subscribe
                    mBroadcastService.broadcastDeviceConnectionStateChanged(
                        target, mCurrentTransaction.getConnectReason(), ReaderConnectionState.CONNECTING, null);

                    mReusableSubscription.set(mBluetoothService.connectTo(peripheralHandle, connectData)
                         .timeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS, Clock.wrap(AndroidMainThreadScheduler.instance()))
                         .subscribe(new NextErrorSubscriber<BluetoothConnection>() {
                             @Override public void onNext(final BluetoothConnection connection) {
                                 LOG.info("Connected in: {} ms", connectingWatch.finish());
                                 // The bluetooth connection has been established, clear the connection future
                                 mReusableSubscription.set(Subscriptions.empty());
                                 // After we've established a connection, listen to disconnection events
                                 mDisconnectedSubscription.set(connection.getBluetoothStateChanges()
                                     .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                                     .subscribe( new Action1<BluetoothConnection.State>() {
                                         @Override public void call(BluetoothConnection.State state) {
                                             if (state == BluetoothConnection.State.Disconnected) {
                                                 LOG.debug("Disconnected Event:{}", peripheral);
                                                 mStateMachine.triggerDisconnect(new DisconnectReason.Error(new DisconnectError.RemoteClose(), connection ));
                                             }
                                         }
                                     }));

                                 // Enable notifications!
                                 mStateMachine.triggerEnableNotifications(connection);
                             }

                             @Override public void onError(Throwable e) {
                                 LOG.error("Connection failed in: {} ms", connectingWatch.finish());
                                 mStateMachine.triggerDisconnect(new DisconnectReason.Error(new DisconnectError.ErrorEstablishingConnection(e), null));
                             }
                         }));
                 }
            })

            // Connecting -> EnablingNotifications
            .transitionTo(State.EnablingNotifications).from(State.Connecting).withEvent(Event.EnableNotifications)
            .handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    LOG.debug("Enabling Notifications");
                    final StopWatch watch = new StopWatch();
                    if (!(payload instanceof BluetoothConnection)) {
                        throw new FatalError("No connection passed to .enablingNotifications state");
                    }
                    final BluetoothConnection connection = (BluetoothConnection)payload;
                    mReusableSubscription.set(connection.enableNotifications()
                        .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                        .subscribe(new NextErrorSubscriber<Void>() {
                            @Override
                            public void onNext(Void info) {
                                LOG.info("Enabled notifications in: {} ms", watch.finish());
                                mReusableSubscription.set(Subscriptions.empty());
                                mStateMachine.trigger(Event.NotificationsEnabled, connection);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LOG.info("Enabled notifications failed in: {} ms", watch.finish());
                                mStateMachine.triggerDisconnect(new DisconnectReason.Error(e, connection));
                            }
                        }));
                }
            })

            // EnablingNotifications -> Connected
            .transitionTo(State.Connected).from(State.EnablingNotifications).withEvent(Event.NotificationsEnabled)
            .handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    LOG.debug("Notifications Enabled");
                    if (!(payload instanceof BluetoothConnection)) {
                        throw new FatalError("Call to notifications enabled without specifying a connection");
                    }
                    final BluetoothConnection connection = (BluetoothConnection)payload;

                    if (mCurrentTransaction == null) {
                        throw new FatalError("Call to notifications enabled without specifying a BluetoothConnectionTransaction");
                    }

                    // Connected peripherals is indexed by their ID.
                    final PeripheralHandle connectedPeripheral = mPeripheralHandles.get(connection.getDeviceId());
                    if (connectedPeripheral == null) {
                        throw new FatalError("Could not find peripheralHandle for device id "+connection.getDeviceId());
                    }

                    DefaultReader target = new DefaultReader(connectedPeripheral);
                    mBroadcastService.broadcastDeviceConnectionStateChanged(
                        target, mCurrentTransaction.getConnectReason(), ReaderConnectionState.CONNECTED, null);

                    // This is where higher level BLE functionality starts to occur.
                    // Build the protocol
                    final VendorAuthenticationProcessOptions options = new VendorAuthenticationProcessOptions();
                    // The FIDO step inside authentication gets 5,000 ms. The whole authentication
                    // process is bounded separately by AUTHENTICATION_TIMEOUT (30,000 ms).
                    GallagherAuthenticationProcessOptions.addFidoTimeoutMilliseconds(options, 5_000);
                    GallagherAuthenticationProcessOptions.addPingAdjustment(options, mRelayAttackTolerance);
                    GallagherAuthenticationProcessOptions.addFidoService(options, mFidoService);
                    GallagherAuthenticationProcessOptions.addReader(options, target);
                    AperioAuthenticationProcessOptions.addAperioKeyService(options, mAperioKeyService);

                    mReusableSubscription.set(VendorBluetoothService.getAuthenticationProcess(connectedPeripheral.getServiceUuid(), mContext, connection, options)
                        .authenticate()
                        .timeout(AUTHENTICATION_TIMEOUT, TimeUnit.MILLISECONDS, Clock.wrap(AndroidMainThreadScheduler.instance()))
                        .subscribe(new NextErrorSubscriber<AuthenticationResult>() {
                            @Override public void onNext(final AuthenticationResult result) {
                                LOG.info("Overall access attempt completed in: {} ms", overallAttemptWatch.finish());
                                // We've established a successful connection with auth, we can
                                // safely disconnect
                                mStateMachine.triggerDisconnect(new DisconnectReason.Ok(result, connection));
                            }

                            @Override public void onError(Throwable e) {
                                LOG.error("Overall access attempt failed in: {} ms, error {}", overallAttemptWatch.finish(), e);
                                mStateMachine.triggerDisconnect(new DisconnectReason.Error(e, connection));
                            }
                        }));
                }
            })

            // ScanningForeground | ScanningBackground | Connecting | EnablingNotifications | Connected -> Disconnected
            .transitionTo(State.Disconnected)
            .from(State.ScanningForeground, State.ScanningBackground, State.Connecting, State.EnablingNotifications, State.Connected)
            .withEvent(Event.Disconnect)
            .handler(new StateMachine.TransitionAction<State>() {
                @Override public void call(Object payload, State fromState) {
                    LOG.debug("Disconnected");
                    if (!(payload instanceof DisconnectReason)) {
                        throw new FatalError("Call to disconnect without specifying a disconnectReason");
                    }
                    DisconnectReason disconnectReason = (DisconnectReason)payload;

                    // Cancel any and all subscriptions
                    mDisconnectedSubscription.set(Subscriptions.empty());
                    mBluetoothStateSubscription.set(Subscriptions.empty());
                    mReusableSubscription.set(Subscriptions.empty());

                    // The transaction is null when disconnecting from a scanning state, for
                    // example through internalDisable. In that case no per-reader state change is
                    // broadcast.
                    if (mCurrentTransaction != null) {
                        final BluetoothConnectionTransaction transaction = mCurrentTransaction;
                        mCurrentTransaction = null;
                        final DefaultReader target = new DefaultReader(transaction.getHandle());

                        if (disconnectReason instanceof DisconnectReason.Ok) {
                            final AuthenticationResult result = ((DisconnectReason.Ok)disconnectReason).authenticationResult;
                            LOG.debug("Disconnected due to OK result: " + result);
                            mBroadcastService.broadcastDeviceConnectionStateChanged(
                                target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED, result);
                            // back off auto connections for 10 seconds
                            mApplicationState.backoffAutoConnectionsFor(10_000L);
                        } else if (disconnectReason instanceof DisconnectReason.Error) {
                            Throwable error = ((DisconnectReason.Error)disconnectReason).error;
                            LOG.debug("Disconnected due to error: " +  error);
                            // Only the Error path closes the connection here. The Ok and Disabled
                            // reasons leave the connection object untouched in this handler.
                            if (disconnectReason.connection != null) {
                                disconnectReason.connection.close();
                            }

                            // The legacy FIDO result takes precedence over the FidoUAFErrorCode
                            // when both could be extracted.
                            FidoResult fidoResult = tryExtractLegacyFidoResult(error);
                            FidoUAFErrorCode newResult = tryExtractFidoResult(error);

                            if (fidoResult != null) {
                                ReaderConnectionError connectionError;
                                switch (fidoResult) {
                                    case NO_MATCH:
                                    case KEY_DISAPPEARED_PERMANENTLY:
                                    case USER_NOT_ENROLLED:
                                        connectionError = new ReaderConnectionError.InvalidatedCredential();
                                        break;
                                    case CANCELED:
                                        connectionError = new ReaderConnectionError.UserCancelled();
                                        break;
                                    default:
                                        connectionError = new ReaderConnectionError.Unexpected("Disconnected due to error: " + error.getMessage());
                                }
                                mBroadcastService.broadcastDeviceConnectionStateChanged(
                                    target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED, connectionError);
                                mApplicationState.backoffAutoConnectionsFor(10_000L);
                            } else if (newResult != null) {
                                ReaderConnectionError connectionError;
                                switch (newResult) {
                                    case KEY_DISAPPEARED_PERMANENTLY:
                                    case USER_NOT_ENROLLED:
                                    case NO_SUITABLE_AUTHENTICATOR:
                                        connectionError = new ReaderConnectionError.InvalidatedCredential();
                                        break;
                                    case USER_CANCELLED:
                                        connectionError = new ReaderConnectionError.UserCancelled();
                                        break;
                                    case USER_NOT_RESPONSIVE:
                                        connectionError = new ReaderConnectionError.UnlockRequired();
                                        break;
                                    case USER_LOCKOUT:
                                        connectionError = new ReaderConnectionError.SecondFactorLockedOut();
                                        break;
                                    default:
                                        connectionError = new ReaderConnectionError.Unexpected(
                                            String.format("Disconnected due to error: %s)", newResult));
                                }
                                mBroadcastService.broadcastDeviceConnectionStateChanged(
                                    target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED, connectionError);
                                mApplicationState.backoffAutoConnectionsFor(10_000L);
                            } else if (error instanceof DisconnectError.RemoteClose) {
                                mBroadcastService.broadcastDeviceConnectionStateChanged(
                                    target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED,
                                    new ReaderConnectionError.RemoteClose());
                            } else if (error instanceof SecondFactorError.FidoSecondFactorRequired) {
                                mBroadcastService.broadcastDeviceConnectionStateChanged(
                                    target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED,
                                    new ReaderConnectionError.SecondFactorRequired());
                            } else if (error instanceof SecondFactorError.SecureAuthenticatorRequired) {
                                mBroadcastService.broadcastDeviceConnectionStateChanged(
                                    target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED,
                                    new ReaderConnectionError.DeviceSecondFactorRequired());
                            } else {
                                // Generic error
                                mBroadcastService.broadcastDeviceConnectionStateChanged(
                                    target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED,
                                    new ReaderConnectionError.Unexpected(error));
                            }
                        } else if (disconnectReason instanceof DisconnectReason.Disabled) {
                            mBroadcastService.broadcastDeviceConnectionStateChanged(
                                target, transaction.getRequest().getConnectReason(), ReaderConnectionState.DISCONNECTED,
                                new ReaderConnectionError.BluetoothDisabled());
                        } else {
                            throw new FatalError("Did not receive a valid DisconnectReason with Disconnect event");
                        }

                    }

                    // A disable returns to Idle. Otherwise scanning resumes only if Bluetooth is
                    // still on.
                    if (disconnectReason instanceof DisconnectReason.Disabled) {
                        // the manager was disabled, so stop rather than rescan
                        mStateMachine.trigger(Event.Stop);
                    } else if (mEnvironment.isBluetoothEnabled()) {
                        triggerScanBasedOnScreenState();
                    } else {
                        mStateMachine.trigger(Event.Stop);
                    }
                }
            });
    }

    private void restartBluetoothScan() {
        // A restart only happens while scanning. A disabled manager stays disabled when keys or
        // facility ids change.
        if (isEnabled()) {
            internalDisable();
            triggerScanBasedOnScreenState();
        }
    }

    /**
     * This matches only an InvalidFidoResponse whose cause is a RuntimeException wrapping a
     * FidoUAFException. Any other nesting returns null.
     */
    private static FidoUAFErrorCode tryExtractFidoResult(Throwable ex) {
        if (ex instanceof AuthenticationException.InvalidFidoResponse) {
            if (ex.getCause() instanceof RuntimeException) {
                if (ex.getCause().getCause() instanceof FidoUAFException) {
                    return ((FidoUAFException) ex.getCause().getCause()).getErrorCode();
                }
            }
        }
        return null;
    }

    private static FidoResult tryExtractLegacyFidoResult(Throwable ex) {
        if (ex instanceof AuthenticationException.InvalidFidoResponse) {
            final AuthenticationException.InvalidFidoResponse fidoEx = (AuthenticationException.InvalidFidoResponse)ex;
            final Throwable cause = fidoEx.getCause();
            if (cause instanceof FidoAuthenticationException) {
                return ((FidoAuthenticationException)cause).getResult();
            }
        }
        return null;
    }

    private void scan(BluetoothScanMode mode) {
        startReaderExpiryTimer();

        mBluetoothScanSubscription.set(mBluetoothService.scan(mRegisteredFacilityIds, mode)
            .subscribe(new Action1<BluetoothAdvertisement>() {
            @Override public void call(final BluetoothAdvertisement advertisement) {
                Util.verifyMainThread();

                final PeripheralHandle updatedHandle = mPeripheralHandles.get(advertisement.getPeripheral().getId());

                final BluetoothReaderParameters params = advertisement.getBluetoothReaderParameters();

                if (params == null) {
                    LOG.error("AdvertisementData doesn't contain BluetoothReaderParameters");
                    return;
                }

                if (updatedHandle != null) {
                    final String newName = advertisement.getDeviceName();
                    updatedHandle.setName(newName == null ? "" : newName);
                    updatedHandle.setPathLoss(advertisement.getPathLoss());
                    updatedHandle.setRssi(advertisement.getRssi());
                    updatedHandle.setBluetoothReaderParameters(advertisement.getBluetoothReaderParameters());
                    final DefaultReader publicReader = new DefaultReader(updatedHandle);

                    final long now = System.currentTimeMillis();
                    // Reader updates are throttled to one broadcast per 300 ms per reader. The
                    // last-updated time moves only when a broadcast is sent, which is also what
                    // the expiry sweep measures.
                    if (now - updatedHandle.getLastUpdatedTime() > ADVERTISEMENT_UPDATE_UI) {
                        mBroadcastService.broadcastReaderUpdate(publicReader);
                        updatedHandle.setLastUpdatedTime(now);
                    }

                    final BluetoothReaderParameters readerParams = advertisement.getBluetoothReaderParameters();
                    final AuthenticationRequest request = new AuthenticationRequest(ConnectReason.AUTO, ReaderAction.requestAccess);

                    // Several checks must be performed to determine whether or not we should allow
                    // an auto connection.

                    // check that path loss is good
                    final double pathLoss = advertisement.getPathLoss();

                    // Only one transaction may exist at a time. Advertisements still refresh
                    // reader data, but they do not start a connection.
                    if (mCurrentTransaction != null) {
                        //This means that a connection transaction exists, don't attempt to connect.
                        return;
                    }

                    // Auto-connect requires a positive path loss no greater than the reader's
                    // threshold. A value of zero or below is treated as unusable. For example,
                    // with a threshold of 70, a path loss of 65 connects and 75 does not.
                    if (pathLoss > readerParams.getAutoConnectPathLoss() || pathLoss <= 0.0) {
                        return;
                    }

                    // check whether auto connection is currently allowed
                    if (!mApplicationState.isBleAutoConnectAllowed(readerParams.isNfcEnabled())) {
                        return;
                    }

                    try {
                        // The reader is known to exist and no transaction is open.
                        // ReaderUnavailable and TransactionInProgress are therefore not expected
                        // from this call.
                        connectToDevice(publicReader.getId(), request);
                    } catch (ReaderConnectionError e) {
                        // connectToDevice can throw a ReaderConnectionError exception, but that
                        // path should not be encountered
                        throw new FatalError("This should not happen because the reader has just been added", e);
                    }
                } else {
                    final BluetoothPeripheral peripheral = advertisement.getPeripheral();

                    // a new reader is one arriving so create a fresh handle and broadcast
                    // to the foreground user application
                    // if we were unable to get a name from advertisement data, try using the name
                    // from the peripheral
                    final String deviceName = advertisement.getDeviceName() != null
                        ? advertisement.getDeviceName() : peripheral.getName();
                    PeripheralHandle peripheralHandle = new PeripheralHandle(
                        advertisement.getPathLoss(),
                        deviceName,
                        peripheral.getId(), advertisement.getServiceUUID(), peripheral, advertisement.getBluetoothReaderParameters());

                    mBroadcastService.broadcastReaderUpdate(new DefaultReader(peripheralHandle));

                    // store the new reader so we can look it up later with incoming pathLoss changes
                    mPeripheralHandles.put(peripheralHandle.getId(), peripheralHandle);

                    startReaderExpiryTimer();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LOG.error(throwable.toString());
                mBroadcastService.broadcastConnectionManagerState("SCAN_FAILED");

                // A scan error broadcasts SCAN_FAILED and tears down scanning. mShouldBeEnabled
                // stays unchanged, so a later foreground or state change can restart scanning.
                internalDisable();
            }
        }));
    }

    // -------------------------------------------------------------
    /*
     * Periodically restart the background scan while in a background scan mode.
     */
    // -------------------------------------------------------------
    private void setBackgroundScanRestartTimer() {
        Util.verifyMainThread();

        // We don't know how long we'll be in the background for and if the
        // system will terminate the scan.
        // We'll restart things every few minutes to restart the scan in an attempt to keep
        // the readers updated.

        mBackgroundScanRestartSubscription.set(
            Observable.interval(28L, TimeUnit.MINUTES, Clock.wrap(AndroidMainThreadScheduler.instance()))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        startReaderExpiryTimer();
                        if (!mScanMode.isBackgroundMode()) {
                            return;
                        }
                        LOG.info("Restarting scan");
                        scan(mScanMode);
                    }
                }));
    }

    private void startReaderExpiryTimer() {
        Util.verifyMainThread();

        // The timer is only armed when at least one reader is known, and only once. The flag
        // prevents several sweep chains from running in parallel.
        if (mPeripheralHandles.isEmpty() || mReaderExpiryTimerEnabled) {
            return;
        }

        mReaderExpiryTimerEnabled = true;
        mMainLooperHandler.postDelayed(readerTimerTickHandler, EXPIRED_DEVICE_SWEEP_INTERVAL_MILLISECONDS);
    }

    private void stopReaderExpiryTimer() {
        Util.verifyMainThread();

        if (!mReaderExpiryTimerEnabled) {
            return;
        }

        // Passing null removes every callback and message posted to the main-looper handler. This
        // is not limited to the sweep runnable, so anything else posted through mMainLooperHandler
        // is cancelled too.
        mMainLooperHandler.removeCallbacksAndMessages(null);
        mReaderExpiryTimerEnabled = false;
    }

    private void triggerScanBasedOnScreenState() {
        Util.verifyMainThread();

        // The BLE service only runs for background scan modes other than "background screen on",
        // and only when scanning is available and background location is permitted.

        if (mScanMode.isBackgroundMode()
            && mScanMode != BluetoothScanMode.BACKGROUND_SCREEN_ON
            && mEnvironment.isBluetoothScanningAvailable()
            && mEnvironment.isBackgroundLocationPermissionsEnabled()
        ) {
            mBleServiceWrapper.start();
        } else {
            mBleServiceWrapper.stop();
        }

        // A foreground-only mode with no visible activity does not scan.
        if (mScanMode.isForegroundMode() && !mActivityMonitoringService.hasActiveActivity()) {
            LOG.debug("skipping triggerScanBasedOnScreenState; FOREGROUND_ONLY scan mode but zero activities");
            return;
        }

        // only trigger scans if the manager is Idle or Disconnected
        if (mStateMachine.getCurrentState() != State.Disconnected && mStateMachine.getCurrentState() != State.Idle) {
            return;
        }
        if (!mEnvironment.isBluetoothScanningAvailable()) {
            return;
        }

        mBroadcastService.broadcastConnectionManagerState("ENABLED");
        // mIsEnabled becomes true only when a scan is actually about to start. internalDisable
        // clears it.
        mIsEnabled = true;

        // TODO: PowerManager might be null. Are we sure we can become this manager if powermanager is null?
        final PowerManager powerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);


        // Foreground scanning is used when the mode is foreground-only, when the screen is
        // interactive, or when background location is not permitted. Otherwise background scanning
        // is used.
        if (mScanMode.isForegroundMode() || (powerManager != null && powerManager.isInteractive())
            || !mEnvironment.isBackgroundLocationPermissionsEnabled()) {
            mStateMachine.trigger(Event.ScanForeground);
        } else {
            if (mEnvironment.isBackgroundLocationPermissionsEnabled()) {
                mStateMachine.trigger(Event.ScanBackground);
            }
        }
    }

    @Override
    public void setBluetoothConnectionSensitivity(BluetoothConnectionSensitivity sensitivity) {
        mBluetoothService.setBluetoothConnectionSensitivity(sensitivity);
    }

    @Override
    public BluetoothScanMode getBluetoothBackgroundScanMode() {
        return mScanMode;
    }

    @Override
    public void setBluetoothBackgroundScanMode(BluetoothScanMode scanMode) {
        // We may need to stop or start the service.
        if (isEnabled()) {
            // The service is only started or stopped here while enabled. When disabled, the new
            // mode takes effect on the next triggerScanBasedOnScreenState.
            if (mScanMode.isForegroundMode()
                && scanMode.isBackgroundMode() && scanMode != BluetoothScanMode.BACKGROUND_SCREEN_ON) {
                mBleServiceWrapper.start();
            } else if (mScanMode.isBackgroundMode() && scanMode.isForegroundMode()) {
                mBleServiceWrapper.stop();
            }
        }
        mScanMode = scanMode;
    }

    // -------------------------------------------------------------
    /*
     * Clean up before deallocation
     */
    // -------------------------------------------------------------
    @Override public void dispose() {
        // disable() runs before the lifetime subscriptions are released, so teardown still goes
        // through the state machine while the receivers exist.
        disable();

        // remove all our broadcast receivers
        mLifetimeSubscriptions.unsubscribe();

        if (mDeviceUnlockedReceiverSubscription != null) {
            mDeviceUnlockedReceiverSubscription.unsubscribe();
            mDeviceUnlockedReceiverSubscription = null;
        }

        mStateMachine.dispose();
    }

    /** Start scanning for readers based on the current screen state. */
    @Override public void enable() {
        mShouldBeEnabled = true;
        triggerScanBasedOnScreenState();
    }

    /** Stop scanning for bluetooth devices */
    @Override public void disable() {
        mShouldBeEnabled = false;
        internalDisable();

        // we could be in a state where we're disconnected and not scanning but a background service may still be running. Ensure we have stopped the ble service.
        mBleServiceWrapper.stop();
    }

    private void internalDisable() {
        final State currentState = mStateMachine.getCurrentState();
        // From Idle or Disconnected nothing is torn down and no DISABLED broadcast is sent. Known
        // readers are also not cleared in that case.
        if (currentState == State.Idle || currentState == State.Disconnected) {
            return;
        }
        mBroadcastService.broadcastConnectionManagerState("DISABLED");
        mIsEnabled = false;

        // go via the state machine to do the key cleanup steps
        mStateMachine.triggerDisconnect(new DisconnectReason.Disabled(null));

        // inform the app that all readers have just disappeared so its
        // state is up to date
        ArrayList<PeripheralHandle> peripherals = new ArrayList<>(mPeripheralHandles.values());
        mPeripheralHandles.clear();
        for (PeripheralHandle handle : peripherals) {
            mBroadcastService.broadcastReaderUnavailable(new DefaultReader(handle));
        }
    }

    @Override
    public boolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * Creates a anonymous implementation of Reader with just the peripheral ID. The name attribute
     * will be an empty string.
     */
    private static Reader createSkeletonReader(final String peripheralId) {
        return new Reader() {

            @Override
            public String getId() {
                return peripheralId;
            }

            @Override
            public String getName() {

                // There is no way to obtain a name because there is no link to the internal data
                return "";
            }

            @Override public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(getId());
                dest.writeString(getName());
            }
        };
    }

    @Override
    public void connectToDevice(final String peripheralId, final AuthenticationRequest request) throws ReaderConnectionError {
        LOG.info("connectToDevice called");
        // create a skeleton reader in case we need to return an exception
        final Reader reader = createSkeletonReader(peripheralId);
        final PeripheralHandle peripheralHandle = mPeripheralHandles.get(peripheralId);

        if (peripheralHandle == null) {
            throw new ReaderConnectionError.ReaderUnavailable(peripheralId);
        }

        if (mCurrentTransaction != null) {
            throw new ReaderConnectionError.TransactionInProgress();
        }

        // If a second factor is required and the device needs unlocking, show the unlock notification first.
        final ReaderAttributes attributes = new DefaultReader(peripheralHandle);

        // When a second factor needs a notification to launch, the connection is deferred until
        // the user acts on the unlock notification. The need is re-checked when the observable is
        // subscribed.
        if (attributes.isSecondFactorRequired() && mEnvironment.needNotificationToLaunchForTwoFactor(ConnectionType.BLE)) {
            Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
                @Override public void call(final Subscriber<? super Void> subscriber) {
                    if (mEnvironment.needNotificationToLaunchForTwoFactor(ConnectionType.BLE)) {
                        mNotificationScheduler.scheduleUnlockNotification(attributes, new Runnable1<Boolean>() {
                            @Override public void call(Boolean aBoolean) {
                                if (!aBoolean) {
                                    subscriber.onError(new ReaderConnectionError.UnlockRequired());
                                } else {
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                }
                            }
                        });
                    } else {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
            }).subscribe(new NextErrorSubscriber<Void>() {
                @Override public void onNext(Void aVoid) {
                    try {
                        // After unlock this call recurses. The reader or transaction checks can
                        // now fail, and such failures are only logged.
                        connectToDevice(peripheralId, request);
                    } catch (ReaderConnectionError error) {
                        LOG.error("connectToDevice failed after unlock", error);
                    }
                }

                @Override public void onError(Throwable e) {
                    if (!(e instanceof ReaderConnectionError.UnlockRequired)) {
                        throw new FatalError("unlockedSource received error of incorrect type!", e);
                    }

                    // A declined unlock is always reported with ConnectReason.AUTO, whatever the
                    // request's own reason.
                    mBroadcastService.broadcastDeviceConnectionStateChanged(
                        attributes,
                        ConnectReason.AUTO,
                        ReaderConnectionState.DISCONNECTED,
                        (ReaderConnectionError)e
                    );
                }
            });
        } else {
            // INITIALISING is broadcast before the state machine moves to Connecting, which
            // broadcasts CONNECTING.
            mBroadcastService.broadcastDeviceConnectionStateChanged(reader, request.getConnectReason(), ReaderConnectionState.INITIALISING, null);
            mStateMachine.triggerConnection(new BluetoothConnectionTransaction(peripheralHandle, request));
        }
    }

    public enum Event {
        Stop,
        ScanForeground,
        ScanBackground,
        AttemptConnection,
        EnableNotifications,
        NotificationsEnabled,
        Disconnect,
    }

    protected static final class BluetoothStateMachine extends StateMachine<State, Event> {
        BluetoothStateMachine(State startingState) {
            super(startingState);
        }

        void triggerDisconnect(DisconnectReason payload) {
            trigger(Event.Disconnect, payload);
        }

        void triggerConnection(BluetoothConnectionTransaction payload) {
            trigger(Event.AttemptConnection, payload);
        }

        void triggerEnableNotifications(BluetoothConnection payload) {
            trigger(Event.EnableNotifications, payload);
        }
    }
}
