/*
 * Runs one mobile-credential authentication with a reader over a GenericConnection, as a state
 * machine that starts when authenticate() is subscribed. It finds a credential for the reader's
 * facility, sends the user id and facet id, and waits for the reader's FIDO challenge. It can then
 * wait for a device unlock. Next it runs FIDO authentication, together with a ping on automatic
 * connections, sends the response and parses the reader's access decision, override or enumerate
 * reply. Every outcome, timeout, error or unsubscribe ends in a Disconnect event: the Disconnected
 * handler cancels the pending waits, closes the connection and reports once to the stored
 * subscriber.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import android.content.Context;

import com.mellarel.security.libtlv.Tlv;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

class DefaultAuthenticationProcess implements AuthenticationProcess {
    static final int BLE_RESPONSE_AFTER_FIDO_TIMEOUT_MILLISECONDS = 5000;
    static final int NFC_RESPONSE_AFTER_FIDO_TIMEOUT_MILLISECONDS = 10000;

    private final static Logger LOG = LoggerFactory.getLogger(DefaultAuthenticationProcess.class);

    /**
     * How long the reader has to give its first reply, a FIDO challenge or a direct access
     * decision, after the user id and facet id are sent; a timeout ends with
     * ErrorAfterSendingUserId.
     */
    private static final int WAITING_FOR_DATA_TIMEOUT_MILLISECONDS = 5000;
    /**
     * How long WaitingForUnlockBeforeChallengeResponse waits for mDeviceUnlockedSource to emit
     * before failing with ErrorWaitingForDeviceUnlock.
     */
    private static final int WAITING_FOR_UNLOCK_TIMEOUT_MILLISECONDS = 10000;
    /**
     * Passed as the timeout argument to PingHelper.ping, which is only called for AUTO
     * connections.
     */
    private static final int PING_TIMEOUT = 3000;
    private static final int PING_MAX_THRESHOLD = 120;

    /**
     * Comes from the options and bounds the wait for the reader's final reply after the FIDO
     * response is sent; a timeout ends with ErrorWaitingForAccessDecision.
     */
    private final int mReceiveReplyAfterFidoAuthenticationTimeoutMilliseconds;
    private final int mPingAdjustment;

    private final FidoService mFidoService;
    private final GenericConnection mConnection;
    /**
     * Starts in Disconnected; the constructor registers every transition, and only
     * ConnectionReceived leaves this state.
     */
    private final StateMachine<State, Event> mStateMachine = new StateMachine<>(State.Disconnected);
    /**
     * Holds whichever wait is current: data, FIDO plus ping, then data again.
     * SerialSubscription.set unsubscribes the previous value, so each state that sets its own wait
     * cancels the old one. Handlers set it to empty on the first item, which also cancels that
     * wait's timeout and drops any later items.
     */
    private final SerialSubscription mReusableDisposable = new SerialSubscription();
    /**
     * Watches the connection's state from ConnectionReceived until Disconnected, so a link that
     * starts dropping at any stage ends the process.
     */
    private final SerialSubscription mDisconnectSubscription = new SerialSubscription();
    /**
     * Only used while waiting for a device unlock; it is kept apart from mReusableDisposable, so
     * the unlock wait and the data waits are cancelled independently.
     */
    private final SerialSubscription mDeviceUnlockedSubscription = new SerialSubscription();
    private final Reader mReader;
    /**
     * The single subscriber of authenticate(). Both signal methods null it before calling it, so
     * at most one terminal event is sent, and unsubscribing nulls it too. A later subscription
     * overwrites it.
     */
    private Subscriber<? super AuthenticationResult> mAuthenticationResultSubscriber;
    /**
     * Set from the FIDO request result. In Disconnected it turns an Ok result into a
     * FidoSecondFactorRequired error.
     */
    private boolean mIsMissingRequiredSecondFactor;
    /**
     * When non-null, a challenge is routed through the unlock state. It is read when the challenge
     * arrives, so it must be set before then to affect the current run.
     */
    private Observable<Void> mDeviceUnlockedSource;

    /**
     * Inputs to mStateMachine. ConnectionReceived comes from authenticate(), the challenge events
     * come from data handlers, and Disconnect is accepted from every state.
     */
    public enum Event {
        ConnectionReceived,
        FidoChallengeReceived,
        FidoChallengeReceivedWaitForUnlock,
        FidoChallengeResponseReceived,
        Disconnect
    }

    /**
     * The normal path is WaitingForFidoResponse, an optional unlock wait,
     * WaitingForChallengeResponse, WaitingForAuthenticationResult and then Disconnected.
     */
    public enum State {
        WaitingForFidoResponse,

        WaitingForUnlockBeforeChallengeResponse,
        WaitingForChallengeResponse,
        WaitingForAuthenticationResult,
        Disconnected,
    }

    /**
     * Throws NullPointerException if the options give no FIDO service or reader. Otherwise it only
     * records settings and registers transitions; no I/O happens until authenticate() is
     * subscribed.
     */
    DefaultAuthenticationProcess(final Context context, final GenericConnection connection, final VendorAuthenticationProcessOptions options) {
        mConnection = connection;
        final GallagherAuthenticationProcessOptions gallagherOptions = new GallagherAuthenticationProcessOptions(options);
        mFidoService = Objects.requireNonNull(gallagherOptions.getFidoService());
        mReader = Objects.requireNonNull(gallagherOptions.getReader());
        mReceiveReplyAfterFidoAuthenticationTimeoutMilliseconds = gallagherOptions.getFidoTimeoutMilliseconds();
        mPingAdjustment = gallagherOptions.getPingAdjustment();

        // Created stopped and used only for timing logs: challenge round trip, and response to
        // final result.
        final StopWatch credentialAndFidoChallengeWatch = new StopWatch(false);
        final StopWatch responseAndAuthenticationResultWatch = new StopWatch(false);

        // Entered from Disconnected on ConnectionReceived. It sets up the listeners and then sends
        // the opening messages.
        mStateMachine.transitionTo(State.WaitingForFidoResponse)
                .from(State.Disconnected).withEvent(Event.ConnectionReceived).handler(new StateMachine.TransitionAction<State>() {
                    @Override
                    public void call(Object data, State state) {
                        LOG.debug("WaitingForFidoResponse");

                        final AssociatedConnectionData associatedConnectionData = connection.getAssociatedConnectionData();
                        final BluetoothReaderParameters readerParameters = associatedConnectionData.getManufacturerSpecificData();
                        final ReaderAction readerAction = associatedConnectionData.getConnectAction();

                        final int facilityId = readerParameters.getFacilityId();
                        final byte[] credentialId = mFidoService.findCredentialToUse(facilityId);

                        // With no credential, nothing has been subscribed or sent yet. The
                        // Disconnect therefore only closes the connection and reports
                        // CouldNotFindUserId.
                        if (credentialId == null) {
                            LOG.error("fidoService.findCredentialToUse for facility id {} returned no results", facilityId);

                            mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.CouldNotFindUserId()));
                            return;
                        }

                        // The reply listener and the state watcher are in place before the user id
                        // and facet id are sent below.
                        mReusableDisposable.set(mConnection.data()
                                // Time out if we don't hear back in time
                                .timeout(WAITING_FOR_DATA_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS, Clock.wrap(Schedulers.computation()))

                                // Handle the challenge on the main thread.
                                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))

                                // Respond to each data received notification.
                                .subscribe(new NextErrorSubscriber<byte[]>() {
                                    @Override
                                    public void onNext(byte[] bytes) {
                                        // Only the first data item is handled here; clearing the
                                        // slot stops the timeout and ignores later items until the
                                        // next state subscribes again.
                                        mReusableDisposable.set(Subscriptions.<Void>empty());

                                        final Tlv<FidoTag> response = FidoTag.parse(bytes);

                                        // A reply that fails to parse, or has an unrecognised tag,
                                        // fails with InvalidResponseReceived.
                                        if (response == null || response.getTag() == null) {
                                            LOG.error("Error parsing TLV data or unknown tag");

                                            mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidResponseReceived("Buffer of incorrect size")));

                                            return;
                                        }

                                        switch (response.getTag()) {
                                            // A challenge must carry child TLVs; without them the
                                            // process fails instead of attempting FIDO.
                                            case CUSTOM_FIDO_AUTH_REQUEST:
                                                if (response.getChildren() == null) {
                                                    mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidResponseReceived("Expected FIDO response")));
                                                } else {
                                                    // With an unlock source set, the challenge is parked
                                                    // in WaitingForUnlockBeforeChallengeResponse;
                                                    // otherwise FIDO starts right away. Both paths pass
                                                    // the same CredentialAndResponse.
                                                    if (mDeviceUnlockedSource != null) {
                                                        // we should wait for unlock before doing anything else
                                                        mStateMachine.trigger(Event.FidoChallengeReceivedWaitForUnlock, new CredentialAndResponse(credentialId, response));
                                                    } else {
                                                        mStateMachine.trigger(Event.FidoChallengeReceived, new CredentialAndResponse(credentialId, response));
                                                    }
                                                }
                                                break;
                                            // The reader may decide without FIDO; its decision
                                            // goes straight to Disconnected as the final result.
                                            case CUSTOM_ACCESS_DECISION:
                                            case CUSTOM_MOBILE_READER_ACCESS_DECISION:
                                                mStateMachine.trigger(Event.Disconnect, getAccessDecisionResult(response));
                                                break;
                                            default:
                                                mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidResponseReceived("Expected FIDO response")));
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The timeout arrives here too, so a silent reader is
                                        // reported as ErrorAfterSendingUserId.
                                        mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.ErrorAfterSendingUserId(e)));
                                    }
                                }));

                        // Disconnect as soon as the connection starts disconnecting.
                        mDisconnectSubscription.set(mConnection.getStateChanges()
                                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                                .subscribe(new Action1<GenericConnection.State>() {
                                    @Override
                                    public void call(GenericConnection.State state) {
                                        // Only Disconnecting ends the process; other connection
                                        // states are ignored.
                                        if (state == GenericConnection.State.Disconnecting) {
                                            mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.ErrorAfterSendingUserId(new IllegalStateException("Connection disconnected"))));
                                        }
                                    }
                                }));

                        credentialAndFidoChallengeWatch.start();

                        // Send userid to reader
                        final byte[] userIdBytes = readerAction.resolveCommandBytes(credentialId);
                        connection.send(userIdBytes);

                        // Send facet id
                        final byte[] facetIdBytes = Util.getApplicationFacetId(context).getBytes();
                        // The application facet id is sent as a CUSTOM_FIDO_FACET_ID_NO_NEWLINE
                        // TLV right after the user id.
                        connection.send(FidoTag.create(FidoTag.CUSTOM_FIDO_FACET_ID_NO_NEWLINE, facetIdBytes).serialize());
                    }
                })

                .transitionTo(State.WaitingForUnlockBeforeChallengeResponse)
                .from(State.WaitingForFidoResponse).withEvent(Event.FidoChallengeReceivedWaitForUnlock)
                .handler(new StateMachine.TransitionAction<State>() {
                    @Override
                    public void call(final Object p, State state) {
                        // Reached only through FidoChallengeReceivedWaitForUnlock, which is
                        // triggered only when the source is non-null.
                        if (mDeviceUnlockedSource == null)
                            throw new FatalError("Entered state WaitingForUnlockBeforeChallengeResponse without an unlockSource!");

                        // An error from the unlock source, or no emission within the unlock
                        // timeout, fails with ErrorWaitingForDeviceUnlock.
                        mDeviceUnlockedSubscription.set(mDeviceUnlockedSource
                                .timeout(WAITING_FOR_UNLOCK_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS, Clock.wrap(AndroidMainThreadScheduler.instance()))
                                .subscribe(new Subscriber<Void>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.ErrorWaitingForDeviceUnlock(e)));
                                    }

                                    @Override
                                    public void onNext(Void aVoid) {
                                        // Only the first unlock emission counts; clearing the slot
                                        // drops later ones and the timeout.
                                        mDeviceUnlockedSubscription.set(Subscriptions.empty());
                                        // The parked CredentialAndResponse is forwarded unchanged,
                                        // so the challenge handler sees the same data on either
                                        // path.
                                        mStateMachine.trigger(Event.FidoChallengeReceived, p);
                                    }
                                })
                        );
                    }
                })

                .transitionTo(State.WaitingForChallengeResponse)
                .from(State.WaitingForFidoResponse, State.WaitingForUnlockBeforeChallengeResponse).withEvent(Event.FidoChallengeReceived)
                .handler(new StateMachine.TransitionAction<State>() {
                    @Override
                    public void call(Object parameter, State state) {
                        LOG.debug("WaitingForChallenge");

                        // Both routes into this state pass a CredentialAndResponse, so any other
                        // payload is treated as fatal.
                        if (!(parameter instanceof CredentialAndResponse)) {
                            throw new FatalError("Incorrect data passed to the WaitingForChallengeResponse State");
                        }

                        final CredentialAndResponse credentialAndResponse = (CredentialAndResponse) parameter;
                        final byte[] credentialId = credentialAndResponse.credentialId;
                        final Tlv<FidoTag> response = credentialAndResponse.response;

                        LOG.info("Sent credential and received FIDO challenge in: {} ms", credentialAndFidoChallengeWatch.finish());

                        final AssociatedConnectionData associatedConnectionData = connection.getAssociatedConnectionData();
                        final int facilityId = associatedConnectionData.getManufacturerSpecificData().getFacilityId();
                        final ReaderAction authRequestAction = associatedConnectionData.getConnectAction();
                        // The connect action builds the challenge bytes for the FIDO request from
                        // the credential id.
                        final byte[] challengeData = authRequestAction.resolveChallengeBytes(credentialId);
                        final List<FidoCredential> credentialsForUser = mFidoService.getCredentials(credentialId);

                        // Generate FIDO authentication request
                        try {
                            // Builds the FIDO request from the re-serialized challenge TLV; a
                            // FidoParsingError goes to the catch below.
                            final FidoJsonResult fidoResult = DefaultFidoService.generateAuthenticationRequest(response.serialize(), challengeData, credentialsForUser);
                            mIsMissingRequiredSecondFactor = fidoResult.isMissingRequiredSecondFactor();

                            // Ping only for automatic connections; otherwise emit a zero latency.
                            final Observable<Long> pingObservable;
                            // Only AUTO connections are pinged; otherwise a single 0 stands in, so
                            // combineLatest below waits only for FIDO.
                            if (associatedConnectionData.getConnectReason() == ConnectReason.AUTO) {
                                pingObservable = PingHelper.ping(connection, Clock.wrap(AndroidMainThreadScheduler.instance()), new SecureRandom(), mPingAdjustment, PING_MAX_THRESHOLD, PING_TIMEOUT);
                            } else {
                                pingObservable = Observable.just(0L);
                            }

                            // Wait for both the ping and the FIDO authentication response.
                            mReusableDisposable.set(
                                    Observable.combineLatest(
                                            pingObservable,
                                            mFidoService.authenticateForReader(fidoResult.getJsonString(), facilityId, mReader),
                                            new Func2<Long, String, String>() {
                                                @Override
                                                public String call(Long latency, String json) {
                                                    return json;
                                                }
                                            })
                                            .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
                                            .subscribe(new NextErrorSubscriber<String>() {
                                                @Override
                                                public void onNext(String json) {
                                                    Util.verifyMainThread();

                                                    // Only the first combined value is used; this
                                                    // cancels both the ping and FIDO streams if they are
                                                    // still running.
                                                    mReusableDisposable.set(Subscriptions.<Void>empty());
                                                    // The FIDO response json becomes the payload of the
                                                    // next transition.
                                                    mStateMachine.trigger(Event.FidoChallengeResponseReceived, json);
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidFidoResponse(e)));
                                                }
                                            }));

                        } catch (FidoParsingError e) {
                            // A challenge that cannot be parsed fails before any ping or FIDO call
                            // starts.
                            mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidFidoResponse(e)));
                        }
                    }
                })

                .transitionTo(State.WaitingForAuthenticationResult).from(State.WaitingForChallengeResponse)
                .withEvent(Event.FidoChallengeResponseReceived)
                .handler(new StateMachine.TransitionAction<State>() {
                    @Override
                    public void call(Object parameter, State state) {
                        LOG.debug("WaitingForAccessDecision");

                        // Only the challenge handler triggers FidoChallengeResponseReceived, and
                        // it always passes a String.
                        if (!(parameter instanceof String)) {
                            throw new FatalError("Incorrect data passed to the WaitingForAccessDecision State");
                        }

                        // The reply listener is set before the response is sent, with the
                        // configured timeout. Unlike the first wait, no observeOn is applied here.
                        mReusableDisposable.set(mConnection.data()
                                .timeout(mReceiveReplyAfterFidoAuthenticationTimeoutMilliseconds, TimeUnit.MILLISECONDS, Clock.wrap(AndroidMainThreadScheduler.instance()))
                                .subscribe(new Subscriber<byte[]>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.ErrorWaitingForAccessDecision(e)));
                                    }

                                    @Override
                                    public void onNext(byte[] bytes) {
                                        mReusableDisposable.set(Subscriptions.<Void>empty());

                                        final Tlv<FidoTag> accessResultTlv = FidoTag.parse(bytes);

                                        // Only a null parse is rejected here; getResult checks for
                                        // an empty TLV or unknown tag.
                                        if (accessResultTlv == null) {
                                            LOG.error("Error parsing TLV data");
                                            mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidResponseReceived("Buffer of incorrect size")));
                                            return;
                                        }

                                        // Whatever getResult returns, Ok or Fail, is the final
                                        // result.
                                        mStateMachine.trigger(Event.Disconnect, getResult(accessResultTlv));
                                    }
                                }));

                        responseAndAuthenticationResultWatch.start();

                        // Decode json string.
                        try {
                            // Converts the FIDO json back to the raw response bytes that are sent
                            // to the reader.
                            final byte[] responseData = DefaultFidoService.authenticationResponseJsonToByteArray((String) parameter);

                            Util.Assert(responseData.length != 0, "Invalid JSON Authentication Response byte array");

                            // Wraps the bytes in a CUSTOM_FIDO_AUTH_RESPONSE TLV, matching the TLV
                            // framing used for every message here.
                            final byte[] fidoResponse = FidoTag.create(FidoTag.CUSTOM_FIDO_AUTH_RESPONSE, responseData).serialize();

                            connection.send(fidoResponse);
                        } catch (Exception e) {
                            mStateMachine.trigger(Event.Disconnect, new Result.Fail(new AuthenticationException.InvalidFidoResponse(e)));
                        }
                    }
                })
                .transitionTo(State.Disconnected).from(
                        State.WaitingForFidoResponse,
                        State.WaitingForUnlockBeforeChallengeResponse,
                        State.WaitingForChallengeResponse,
                        State.WaitingForAuthenticationResult,
                        State.Disconnected).withEvent(Event.Disconnect)
                .handler(new StateMachine.TransitionAction<State>() {
                    // Disconnected accepts Disconnect from itself as well, so repeated triggers,
                    // such as a timeout racing a state change, rerun this handler. The repeat
                    // reports nothing because the subscriber was already nulled.
                    @Override
                    public void call(Object result, State state) {
                        LOG.trace("Entering Disconnected State");

                        // All pending waits are cancelled first, so late data, timeouts or unlock
                        // signals cannot trigger more events.
                        mDisconnectSubscription.set(Subscriptions.<Void>empty());
                        mReusableDisposable.set(Subscriptions.<Void>empty());
                        mDeviceUnlockedSubscription.set(Subscriptions.<Void>empty());

                        mConnection.close();

                        // A Disconnect with no payload, such as a cancel,
                        // reports nothing. The subscriber is either already cleared or never gets
                        // a terminal event.
                        if (result instanceof Result.Ok) {
                            final Result.Ok okResult = (Result.Ok) result;

                            LOG.debug("Disconnected with success result");

                            // The watch is running only if the FIDO response stage was reached; an
                            // access decision right after the user id skips this log.
                            if (responseAndAuthenticationResultWatch.isRunning()) {
                                LOG.info("Sent FIDO response and received authentication result in: {} ms", responseAndAuthenticationResultWatch.finish());
                            }

                            // A successful reader decision is still reported as an error when the
                            // FIDO request needed a second factor that is missing.
                            if (mIsMissingRequiredSecondFactor) {
                                signalErrorResultToSubscriber(new SecondFactorError.FidoSecondFactorRequired());
                            } else {
                                signalAuthenticationResultToSubscriber(okResult.authenticationResult);
                            }
                        } else if (result instanceof Result.Fail) {
                            final Result.Fail failResult = (Result.Fail) result;

                            signalErrorResultToSubscriber(failResult.authenticationError);
                        }
                    }
                });
    }

    /**
     * Pauses the authentication process after the FIDO challenge is received until the
     * deviceUnlockedSource emits a value, then resumes it automatically.
     */
    void enablePauseBeforeFidoAuth(Observable<Void> deviceUnlockedSource) {
        // Only affects runs whose challenge arrives after this call, because the field is read
        // when the challenge is received.
        mDeviceUnlockedSource = deviceUnlockedSource;
    }

    @Override
    public Observable<AuthenticationResult> authenticate() {
        // Each subscription becomes the reported subscriber, but only a subscription made while
        // Disconnected starts a new run. Subscribing during a run replaces the earlier subscriber,
        // which then gets no terminal event.
        return Observable.unsafeCreate(new Observable.OnSubscribe<AuthenticationResult>() {
            @Override
            public void call(final Subscriber<? super AuthenticationResult> subscriber) {
                mAuthenticationResultSubscriber = subscriber;

                if (mStateMachine.getCurrentState() == State.Disconnected) {
                    mStateMachine.trigger(Event.ConnectionReceived);
                }

                // Unsubscribing nulls the subscriber first, so the payload-less Disconnect below
                // reports nothing. After a normal finish the state is already Disconnected and no
                // event is triggered.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        mAuthenticationResultSubscriber = null;

                        if (mStateMachine.getCurrentState() != State.Disconnected) {
                            mStateMachine.trigger(Event.Disconnect);
                        }
                    }
                }));
            }
        });
    }

    /**
     * The value must be one or two bytes; for example {5} is parsed as (5, ACCESS mode value) and
     * {5, 3} as (5, 3). Java sign-extends the second byte, so 0x80 becomes -128. Zero or three or
     * more bytes fail with InvalidAccessDecision and the value in hex.
     */
    private Result getAccessDecisionResult(Tlv<FidoTag> response) {
        final byte[] value = response.getValue();

        if (value == null) {
            return new Result.Fail(new AuthenticationException.InvalidResponseReceived("No response body on final FIDO response"));
        }

        if (value.length != 1 && value.length != 2) {
            return new Result.Fail(new AuthenticationException.InvalidAccessDecision(Util.byteArrayToHexString(value)));
        }

        // An optional second byte carries the access mode
        int mobileid = value.length == 2 ? value[1] : AccessMode.ACCESS.getValue();
        final AccessResult accessResult = AccessResult.parse(value[0], mobileid);
        if (accessResult != null) {
            LOG.debug(accessResult.getAccessDecision().toString());
            return new Result.Ok(new AuthenticationResult.AccessDecision(accessResult));
        } else {
            LOG.debug("Unknown access decision returned with value: {}", value[0]);
            // An unparsable decision reports the whole serialized TLV in hex, not just the first
            // byte.
            return new Result.Fail(new AuthenticationException.InvalidResponseReceived(Util.byteArrayToHexString(response.serialize())));
        }
    }

    /**
     * Interprets the reader's final reply after the FIDO response: an access decision, or an
     * override result that may carry enumerated reader actions.
     */
    private Result getResult(Tlv<FidoTag> response) {
        // An empty TLV or unknown tag fails with InvalidResponseReceived.
        if (response.isEmpty() || response.getTag() == null) {
            return new Result.Fail(new AuthenticationException.InvalidResponseReceived("No response body on final FIDO response"));
        }

        switch (response.getTag()) {
            case CUSTOM_ACCESS_DECISION:
            case CUSTOM_MOBILE_READER_ACCESS_DECISION:
                return getAccessDecisionResult(response);
            case CUSTOM_OVERRIDE_RESPONSE:
                boolean success = false;
                final byte[] overriddenValue = response.get(FidoTag.CUSTOM_OVERRIDE_SUCCEEDED).getValue();

                // Success requires the first byte to be exactly 1; {1} gives true, while {2}, an
                // empty value or null gives false.
                if (overriddenValue != null && overriddenValue.length > 0) {
                    success = overriddenValue[0] == 1;
                }

                final AssociatedConnectionData associatedConnectionData = mConnection.getAssociatedConnectionData();
                // With an ENUMERATE connect action and child TLVs, returns Enumerate instead of
                // Override. It keeps only CUSTOM_OVERRIDE_DETAIL children that ReaderAction.create
                // accepts, so the list may be empty.
                if (associatedConnectionData.getConnectAction().getType() == ReaderActionType.ENUMERATE) {
                    if (response.getChildren() != null) {
                        final List<ReaderAction> readerActions = new ArrayList<>();
                        for (final Tlv<FidoTag> child : response.getChildren()) {
                            if (FidoTag.CUSTOM_OVERRIDE_DETAIL.equals(child.getTag())) {
                                final ReaderAction readerAction = ReaderAction.create(child);
                                if (readerAction != null) {
                                    readerActions.add(readerAction);
                                }
                            }
                        }

                        return new Result.Ok(new AuthenticationResult.Enumerate(success, readerActions));
                    }
                }
                // Reached for every non-enumerate connect action, and for an enumerate reply
                // without children.
                return new Result.Ok(new AuthenticationResult.Override(success));
            default:
                return new Result.Fail(new AuthenticationException.InvalidResponseReceived(Util.byteArrayToHexString(response.serialize())));
        }
    }

    /**
     * The field is nulled before onNext, so a reentrant trigger during delivery cannot signal a
     * second time; with no subscriber, the result is dropped.
     */
    private void signalAuthenticationResultToSubscriber(AuthenticationResult result) {
        final Subscriber<? super AuthenticationResult> subscriber = mAuthenticationResultSubscriber;

        if (subscriber != null) {
            mAuthenticationResultSubscriber = null;

            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }

    /**
     * Mirrors the success path: at most one onError, and nothing is sent when the subscriber has
     * already been cleared.
     */
    private void signalErrorResultToSubscriber(Throwable error) {
        final Subscriber<? super AuthenticationResult> subscriber = mAuthenticationResultSubscriber;

        if (subscriber != null) {
            mAuthenticationResultSubscriber = null;

            subscriber.onError(error);
        }
    }

    /**
     * Carries the chosen credential id and the challenge TLV through the optional unlock wait into
     * the challenge handler as one state-machine payload.
     */
    private static class CredentialAndResponse {
        final byte[] credentialId;
        final Tlv<FidoTag> response;

        CredentialAndResponse(byte[] credentialId, Tlv<FidoTag> response) {
            this.credentialId = credentialId;
            this.response = response;
        }
    }
}
