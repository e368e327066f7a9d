/*
 * Connects an NFC reader exchange to the connection interface that the authentication process
 * uses. Fragments from the reader come in through enqueueFragment, the defragmenter joins them
 * into messages, and each message is parsed as TLV. A config packet with a registered facility ID
 * starts a DefaultAuthenticationProcess on this connection. Any other packet is republished
 * through data(). Outbound data from send is split into fragments and held in a FIFO queue, which
 * getResponse drains one entry per call. close only marks a disconnect request, which getResponse
 * turns into Disconnecting once that queue is empty.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mellarel.security.libtlv.Tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Provides a perspective of a reader-initiated NFC connection to a remote controller from a local
 * client
 */
class DefaultNfcConnection implements NfcConnection {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultNfcConnection.class);

    private final Context mContext;
    private final BackgroundBroadcastService mBroadcastService;
    private final StopWatch m_stopwatch = new StopWatch();
    /**
     * Subscription to the running authentication. It is cancelled and replaced when a new config
     * packet arrives, and released by disconnect.
     */
    private Subscription mAuthenticatorSubscription;
    private Subscription mDeviceUnlockedReceiverSubscription;

    /**
     * Makes send broadcast the return-to-reader request only once per suspension; resume clears
     * it.
     */
    private boolean mStartedReturnToReaderActivity;
    private boolean mIsSuspended;

    private State mState;
    /**
     * Receives every value passed to setState. As a PublishSubject it does not replay, so
     * subscribers see only the changes made after they subscribe.
     */
    private final PublishSubject<State> mStateChanges;

    private final Environment mEnvironment;

    /**
     * Incoming fragments from enqueueFragment are reassembled here; each whole message reaches the
     * subscriber registered in the constructor.
     */
    private final FidoU2fDefragmenter mDefragmenter = FidoU2fDefragmenter.create(250);
    private final FidoU2fFragmenter mFragmenter = new FidoU2fFragmenter(250);
    /**
     * Outbound frames, taken from the head by getResponse. send appends fragments, resume puts its
     * frame at the front, and an authentication error replaces the whole content with the
     * drop-connection marker.
     */
    private final ArrayDeque<byte[]> mFragmentQueue = new ArrayDeque<>();
    private final PublishSubject<byte[]> mPublishData;

    /**
     * Null until a config packet passes every check; getAssociatedConnectionData throws while it
     * is null.
     */
    private NfcAssociatedConnectionData mAssociatedConnectionData;
    /**
     * Connection ID from the last accepted config packet. It may be null, in which case
     * isSuspendable is false and resume refuses.
     */
    private byte[] mConnectionId;
    private DefaultReader mConnectingReader;

    DefaultNfcConnection(Context context,
                         final ApplicationState applicationState,
                         final BackgroundBroadcastService broadcastService,
                         final FidoService fidoService,
                         Environment environment,
                         final MobileCredentialService mobileCredentialService,
                         final NotificationScheduler notificationScheduler) {

        mState = State.Disconnected;
        // Must be created before the setState call below, because setState emits on it.
        mStateChanges = PublishSubject.create();
        mPublishData = PublishSubject.create();
        mContext = context;
        mEnvironment = environment;
        mBroadcastService = broadcastService;

        // No one can have subscribed yet, so this first state is stored but reaches no
        // getStateChanges subscriber.
        setState(State.ConnectedDiscoveringFacility);

        // Completion and errors of the defragmenter are passed through to data() subscribers; each
        // message goes to onNext.
        mDefragmenter.subscribe(new Subscriber<byte[]>() {
            @Override
            public void onCompleted() {
                mPublishData.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mPublishData.onError(e);
            }

            @Override
            public void onNext(byte[] data) {
                Util.verifyMainThread();

                Tlv tlv = FidoTag.parse(data);
                // A message that fails to parse, or has an unrecognised tag, ends the connection
                // through close.
                if (tlv == null || tlv.getTag() == null) {
                    LOG.warn("Unparseable TLV or unknown tag");
                    close();
                    return;
                }

                if (tlv.getTag() == FidoTag.NFC_CONFIG_PACKET) {

                    // Each config packet resets the association first, so a rejected packet leaves
                    // getAssociatedConnectionData throwing.
                    mAssociatedConnectionData = null;
                    setState(State.ConnectedDiscoveringFacility);

                    byte[] facilityIdv = tlv.get(FidoTag.NFC_FACILITY_ID).getValue();
                    // The facility ID must be exactly three bytes; any other length closes the
                    // connection.
                    if (facilityIdv == null || facilityIdv.length != 3) {
                        LOG.warn("Unparseable NFC_FACILITY_ID or incorrect length");
                        close();
                        return;
                    }
                    // The three bytes are read little-endian with a zero fourth byte. For example,
                    // 01 02 03 becomes 0x00030201 = 197121, so the value always lies between 0 and
                    // 16777215.
                    int facilityId = ByteBuffer
                            .allocate(4)
                            .put(facilityIdv) // 3 byte facilityId
                            .put((byte) 0) // Zero high byte, so the value read back is non-negative
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .getInt(0);

                    // Check the facility ID against the known facilities
                    if (!mobileCredentialService.isCredentialRegisteredForFacilityId(facilityId)) {
                        LOG.debug("NFC Ignoring reader with unknown facility id {}", facilityId);
                        close();
                        return;
                    }

                    byte[] doorName = tlv.get(FidoTag.NFC_DOOR_NAME).getValue();
                    byte[] connectionId = tlv.get(FidoTag.NFC_CONNECTION_ID).getValue();

                    // Two-factor mode applies only when the first byte of NFC_SECOND_FACTOR equals
                    // 1. Any other value, or a null result, means single factor.
                    boolean isTwoFactor  = Byte.valueOf((byte)1).equals(tlv.get(FidoTag.NFC_SECOND_FACTOR).getInt8(0));

                    // For a two-factor reader, the connection is refused when the screen is off
                    // and the device is unlocked. Screen on, or screen off with the device locked,
                    // both proceed.
                    if(isTwoFactor && !mEnvironment.isScreenOn() && !mEnvironment.isDeviceLocked()) {
                        LOG.debug("Don't allow NFC to connect to two factor mode readers if the device " +
                                "screen is off but not locked");
                        close();
                        return;
                    }

                    if (doorName == null) {
                        LOG.warn("NFC Ignoring Invalid config packet");
                        close();
                        return;
                    }

                    mConnectionId = connectionId;

                    // Strip trailing zero padding from the door name
                    int doorNameEndIndex = doorName.length - 1;
                    // Walks back over trailing zero bytes. For "Lobby" followed by three zeros (8
                    // bytes), the index stops at 4. An all-zero name ends at -1 and gives an empty
                    // string.
                    while (doorNameEndIndex >= 0 && doorName[doorNameEndIndex] == 0) {
                        doorNameEndIndex--;
                    }

                    // The name is limited to its first 26 bytes. In the example above, min(26, 5)
                    // = 5 gives "Lobby".
                    int doorNameEndIndexClamped = Math.min(26, doorNameEndIndex + 1);
                    String doorNameString = new String(doorName, 0, doorNameEndIndexClamped, StandardCharsets.UTF_8);

                    if (connectionId != null) {
                        LOG.debug("NFC Config Packet: ConnectionId={}, DoorName={}, FacilityId={}, IsTwoFactor={}",
                                Util.byteArrayToHexString(connectionId), doorNameString, facilityId, isTwoFactor);
                    }

                    // The reader built here is the one used in every broadcast and in the
                    // authentication for this config packet.
                    mConnectingReader = DefaultReader.ForNfc(getDeviceId(), doorNameString, isTwoFactor);

                    AuthenticationRequest autoConnectRequest = new AuthenticationRequest(
                            ConnectReason.AUTO, ReaderAction.requestAccess);

                    // CONNECTING and CONNECTED are broadcast one after the other, with nothing
                    // awaited between them.
                    broadcastService.broadcastReaderUpdate(mConnectingReader);

                    broadcastService.broadcastDeviceConnectionStateChanged(
                            mConnectingReader,
                            ConnectReason.AUTO,
                            ReaderConnectionState.CONNECTING,
                            null);
                    broadcastService.broadcastDeviceConnectionStateChanged(
                            mConnectingReader,
                            ConnectReason.AUTO,
                            ReaderConnectionState.CONNECTED,
                            null);

                    mAssociatedConnectionData = new NfcAssociatedConnectionData(
                            autoConnectRequest.getConnectReason(),
                            autoConnectRequest.getAction(),
                            new BluetoothReaderParameters(facilityId));

                    // A config packet that arrives while authentication is running drops the
                    // queued output and cancels that run, so the new run starts on an empty queue.
                    if (mAuthenticatorSubscription != null) {
                        mFragmentQueue.clear();
                        mAuthenticatorSubscription.unsubscribe();
                        mAuthenticatorSubscription = null;
                    }

                    setState(State.ConnectedAwaitingFidoResult);

                    // Sending init packet
                    mFragmentQueue.add(new byte[0]);

                    // The options give the authentication process the FIDO service, the reader, a
                    // 10000 ms FIDO timeout and a ping adjustment of 0.
                    VendorAuthenticationProcessOptions options = new VendorAuthenticationProcessOptions();
                    GallagherAuthenticationProcessOptions.addFidoService(options, fidoService);
                    GallagherAuthenticationProcessOptions.addReader(options, mConnectingReader);
                    GallagherAuthenticationProcessOptions.addFidoTimeoutMilliseconds(options, 10000);
                    GallagherAuthenticationProcessOptions.addPingAdjustment(options, 0);

                    // This connection is passed in as the connection that the process works on.
                    DefaultAuthenticationProcess authProcess = new DefaultAuthenticationProcess(
                            mContext,
                            DefaultNfcConnection.this,
                            options);
                    // A two-factor reader that needs a notification pauses before FIDO
                    // authentication. Otherwise INITIALISING is broadcast straight away.
                    if (isTwoFactor && mEnvironment.needNotificationToLaunchForTwoFactor(ConnectionType.NFC)) {
                        authProcess.enablePauseBeforeFidoAuth(Observable.unsafeCreate(new Observable.OnSubscribe<Void>() {
                            @Override
                            public void call(final Subscriber<? super Void> subscriber) {
                                // The condition is checked again when the pause is subscribed,
                                // because it may have changed since the process was built. If no
                                // notification is needed any more, the pause completes at once.
                                if (mEnvironment.needNotificationToLaunchForTwoFactor(ConnectionType.NFC)) {
                                    // The scheduler reports true after an unlock, which lets
                                    // authentication go on; false fails it with UnlockRequired.
                                    notificationScheduler.scheduleUnlockNotification(mConnectingReader, new Runnable1<Boolean>() {
                                        @Override
                                        public void call(Boolean unlocked) {
                                            if (!unlocked) {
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
                        }));
                    } else {
                        mBroadcastService.broadcastDeviceConnectionStateChanged(
                                mConnectingReader,
                                ConnectReason.AUTO,
                                ReaderConnectionState.INITIALISING,
                                null);
                    }

                    mAuthenticatorSubscription = authProcess
                            .authenticate()
                            .doAfterTerminate(new Action0() {
                                @Override
                                public void call() {
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            broadcastService.broadcastReaderUnavailable(mConnectingReader);
                                        }
                                    }, 900L);
                                }
                            })
                            .subscribe(new NextErrorSubscriber<AuthenticationResult>() {
                                @Override
                                public void onNext(AuthenticationResult result) {
                                    broadcastService.broadcastDeviceConnectionStateChanged(
                                            mConnectingReader,
                                            ConnectReason.AUTO,
                                            ReaderConnectionState.DISCONNECTED,
                                            result);

                                    // After a result, automatic connections are held back for 1000
                                    // ms.
                                    applicationState.backoffAutoConnectionsFor(1000L);
                                    LOG.debug("NFC auth result: {}", result);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The error is turned into a ReaderConnectionError by
                                    // extractReaderConnectionError before it is broadcast.
                                    broadcastService.broadcastDeviceConnectionStateChanged(
                                            mConnectingReader,
                                            ConnectReason.AUTO,
                                            ReaderConnectionState.DISCONNECTED,
                                            extractReaderConnectionError(e));

                                    LOG.error("NFC Authenticator error", e);

                                    // Pending fragments are dropped and the drop-connection marker
                                    // goes to the head, so the next getResponse returns it.
                                    mFragmentQueue.clear();
                                    mFragmentQueue.push(NfcBackgroundService.DROP_CONNECTION);
                                }
                            });
                } else {
                    LOG.debug("NFC Packet: Tag={}", tlv.getTag());
                    // Any tagged packet that is not a config packet is passed on unchanged to
                    // data() subscribers.
                    mPublishData.onNext(data);
                }
            }
        });
    }

    /**
     * ReaderConnectionErrors pass through unchanged. FIDO results map to UserCancelled,
     * InvalidatedCredential or Unexpected, and a required second factor maps to
     * SecondFactorRequired. Anything else, including a FidoAuthenticationException with a null
     * result, is wrapped as Unexpected.
     */
    private static ReaderConnectionError extractReaderConnectionError(Throwable throwable) {
        if (throwable instanceof ReaderConnectionError) {
            return (ReaderConnectionError) throwable;
        } else if (throwable instanceof FidoAuthenticationException) {
            FidoAuthenticationException fidoAuthenticationException = (FidoAuthenticationException) throwable;
            FidoResult result = fidoAuthenticationException.getResult();
            if (result != null) {
                switch (result) {
                    case CANCELED:
                        return new ReaderConnectionError.UserCancelled();
                    case NO_MATCH:
                    case KEY_DISAPPEARED_PERMANENTLY:
                    case USER_NOT_ENROLLED:
                        return new ReaderConnectionError.InvalidatedCredential();
                    default:
                        return new ReaderConnectionError.Unexpected(fidoAuthenticationException);
                }
            }
        } else if (throwable instanceof SecondFactorError.FidoSecondFactorRequired) {
            return new ReaderConnectionError.SecondFactorRequired();
        }

        return new ReaderConnectionError.Unexpected(throwable);
    }

    /**
     * Emits on every call, even when the state does not change.
     */
    private void setState(State newState) {
        Util.verifyMainThread();
        LOG.debug("NFC setState to {}", newState);
        mState = newState;
        mStateChanges.onNext(newState);
    }

    /**
     * True only while FIDO authentication is awaited on a connection whose ID is known.
     */
    boolean isSuspendable() {
        return mConnectionId != null && mState == State.ConnectedAwaitingFidoResult;
    }

    /**
     * Only raises the flag. It does not check isSuspendable; send reacts to the flag.
     */
    void suspend() {
        LOG.debug(
                "NFC suspending connection with id {}",
                mConnectionId == null ? "null" : Util.byteArrayToHexString(mConnectionId));
        mIsSuspended = true;
    }

    /**
     * Without a stored connection ID there is nothing to resume, so the call only logs.
     */
    void resume() {
        if (mConnectionId == null) {
            LOG.error("NFC Attempt to resume a connection without a stored connectionID!");
            return;
        }

        LOG.debug("NFC resuming connection with id {}", Util.byteArrayToHexString(mConnectionId));
        mIsSuspended = false;
        mStartedReturnToReaderActivity = false;

        mBroadcastService.broadcastNfcReturnedToReader(mConnectingReader);

        // The frame is the resume marker byte followed by the connection ID; a 4-byte ID gives a
        // 5-byte frame.
        ByteBuffer byteBuffer = ByteBuffer.allocate(1 + mConnectionId.length);
        byteBuffer.put(NfcBackgroundService.RESUME_CONNECTION);
        byteBuffer.put(mConnectionId);
        // Put at the head so it goes out before any fragments queued while suspended.
        mFragmentQueue.addFirst(byteBuffer.array());

    }

    @Override
    public AssociatedConnectionData getAssociatedConnectionData() {
        if (mAssociatedConnectionData == null) {
            throw new FatalError("It is an error to call getAssociatedConnectionData before it is available");
        }
        return mAssociatedConnectionData;
    }

    @Override
    public void send(byte[] data) {
        Util.verifyMainThread();
        // While suspended, the first send broadcasts a return-to-reader request. Later sends skip
        // it until resume. The data is queued in every case.
        if (mIsSuspended && mContext != null && !mStartedReturnToReaderActivity) {
            // need to get the UI thread to handle the returnToReaderActivity
            mStartedReturnToReaderActivity = true;
            mBroadcastService.broadcastReturnToReaderRequired(mConnectingReader);
        }

        // Fragments are appended in order after anything already queued.
        mFragmentQueue.addAll(mFragmenter.getFragmentedFrames(data));
    }

    @Override
    public Observable<byte[]> data() {
        return mPublishData;
    }

    @Override
    public Observable<GenericConnection.State> getStateChanges() {
        return mapToGenericStateChanges(mStateChanges);
    }

    /**
     * Both connected states map to Connected and both disconnect states map to Disconnecting; an
     * unlisted state throws FatalError.
     */
    private static Observable<GenericConnection.State> mapToGenericStateChanges(Observable<State> observable) {
        return observable.map(new Func1<State, GenericConnection.State>() {
            @Override
            public GenericConnection.State call(State state) {

                switch (state) {
                    case Disconnected:
                        return GenericConnection.State.Disconnected;
                    case Connecting:
                        return GenericConnection.State.Connecting;
                    case ConnectedDiscoveringFacility:
                        return GenericConnection.State.Connected;
                    case ConnectedAwaitingFidoResult:
                        return GenericConnection.State.Connected;
                    case DisconnectRequested:
                        return GenericConnection.State.Disconnecting;
                    case Disconnecting:
                        return GenericConnection.State.Disconnecting;
                    default:
                        throw new FatalError("Unhandled case for " + state);
                }
            }
        });
    }

    /**
     * Only a request: getResponse moves to Disconnecting once the queue is empty, so frames
     * already queued are still sent.
     */
    @Override
    public void close() {
        setState(State.DisconnectRequested);
    }

    /**
     * Moves straight to Disconnecting and cancels any running authentication. Queued frames are
     * left in place.
     */
    @Override
    public void disconnect() {
        setState(State.Disconnecting);

        if (m_stopwatch.isRunning()) {
            long ms = m_stopwatch.finish();
            LOG.info("NFC connection lifetime was {}ms", ms);
        }

        if (mDeviceUnlockedReceiverSubscription != null) {
            mDeviceUnlockedReceiverSubscription.unsubscribe();
            mDeviceUnlockedReceiverSubscription = null;
        }

        if (mAuthenticatorSubscription != null) {
            mAuthenticatorSubscription.unsubscribe();
            mAuthenticatorSubscription = null;
        }
    }

    /**
     * An invalid fragment sequence makes the defragmenter throw, and the connection is then
     * closed.
     */
    void enqueueFragment(byte[] data) {
        Util.verifyMainThread();
        try {
            mDefragmenter.enqueueFragment(data);
        } catch (FrameInvalidFragmentsException e) {
            LOG.error("NFC Failed to queue fragment from reader", e);
            close();
        }
    }

    int getFragmentQueueSize() {
        return mFragmentQueue.size();
    }

    byte[] getResponse() {
        Util.verifyMainThread();
        // A connection found Disconnected is moved to Disconnecting.
        if (mState == State.Disconnected) {
            setState(State.Disconnecting);
        }
        // An empty queue yields a zero-length array. If a disconnect was requested, it also
        // completes the move to Disconnecting.
        if (mFragmentQueue.size() == 0) {
            if (mState == State.DisconnectRequested) {
                LOG.debug("NFC getResponse called when state is DisconnectRequested");
                setState(State.Disconnecting);
            }
            return new byte[0];
        } else {
            return mFragmentQueue.remove();
        }
    }

    /**
     * Fixed ID used for every reader built in this connection.
     */
    @Override
    public String getDeviceId() {
        return "nfc";
    }
}
