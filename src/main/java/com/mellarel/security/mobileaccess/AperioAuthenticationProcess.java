/*
 * Runs a single Aperio reader transaction as a state machine, and reports its outcome to whoever
 * subscribes to authenticate(). Subscribing triggers CONNECTION_REQUEST, which subscribes to
 * connection data; each packet is routed by the current state to AperioDataHandler. The first
 * packet carries the facility id, which is used to look up a key and build a simulated DESFire
 * card that then answers the reader's DESFire commands. If the reader asks for a second factor, a
 * BiometricPrompt host activity runs first. Every path ends in the DISCONNECT transition, which
 * releases the shared subscriptions, card and activity, closes the connection and signals the
 * single stored subscriber once.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import android.content.Context;

import androidx.biometric.BiometricPrompt;

import com.mellarel.security.libtlv.ByteArrayReader;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Implements the authentication process for a single transaction with an Aperio reader. In the event that 2FA is
 * required as part of an authentication, the BiometricPrompt is used to authenticate the user on the device
 * (biometrics or device credential).
 */
class AperioAuthenticationProcess implements AuthenticationProcess {
  private static final Logger LOG = LoggerFactory.getLogger(AperioAuthenticationProcess.class);
  /**
   * Log pattern shared by the transition handlers: target state, then source state, then event.
   */
  private static final String TRANSITION = "Transition: {} from {}, Event: {}";
  /**
   * Message for DeviceCommunicationError when a packet arrives in a state that does not accept
   * data.
   */
  private static final String UNEXPECTED_DATA = "Unexpected data";

  // Magic numbers in Aperio protocol
  private static final byte[] SECOND_FACTOR_REQUIRED = Util.hexStringToByteArray("2FA2FA2FA2FA");
  /**
   * Payload sent to the reader once the second factor succeeds, on the transition from
   * WAITING_FOR_SECOND_FACTOR back to SEND_CREDENTIALS.
   */
  private static final byte[] SECOND_FACTOR_SUCCESS = Util.hexStringToByteArray("AA");

  /**
   * Simulated application holding the key's diversification input in PLAIN mode, with no key
   * attached.
   */
  private static final byte[] DIVERSIFICATION_APP_ID = Util.hexStringToByteArray("2F80F4");
  /**
   * Application holding the credential payload in FULL mode, keyed with the diversified key.
   */
  private static final byte[] PAYLOAD_APP_ID = Util.hexStringToByteArray("2080F4");
  /**
   * Same payload as PAYLOAD_APP_ID, but keyed with the 2FA diversified key, so the application the
   * reader selects decides which key authenticates.
   */
  private static final byte[] PAYLOAD_APP_ID_2FA = Util.hexStringToByteArray("2180F4");

  /**
   * File number shared by all three simulated applications.
   */
  private static final int DESFIRE_FILE_NUMBER = 0;
  /**
   * Key version used for both keyed applications.
   */
  private static final int DESFIRE_KEY_VERSION = 0;

  private final Context mContext;
  private final GenericConnection mConnection;
  private final AperioKeyService mAperioKeyService;
  /**
   * Seconds allowed for a reply after each send; zero or negative disables the timer in
   * sendAperioData.
   */
  private final int mDataTimeoutSeconds;

  /**
   * Starts in DISCONNECTED; every allowed transition and its handler is registered in the
   * constructor.
   */
  private final StateMachine<State, Event> mStateMachine = new StateMachine<>(State.DISCONNECTED);
  /**
   * Holds the connection state-change subscription; setting it to empty on disconnect unsubscribes
   * the previous one.
   */
  private final SerialSubscription mConnectionSubscription = new SerialSubscription();
  /**
   * Holds the subscription to connection data, created per transaction on CONNECTION_REQUEST.
   */
  private final SerialSubscription mDefragmenterSubscription = new SerialSubscription();
  /**
   * Reply timer armed by sendAperioData, and replaced with empty when a packet or error arrives,
   * or on disconnect.
   */
  private final SerialSubscription mDataTimeoutSubscription = new SerialSubscription();

  /**
   * The one subscriber awaiting the result; it is nulled before being signalled, so it receives at
   * most one terminal event.
   */
  private Subscriber<? super AuthenticationResult> mAuthenticationResultSubscriber;
  private AperioSecondFactor mSecondFactor;
  /**
   * Activity hosting the biometric prompt; set once it starts so that a disconnect can finish it.
   */
  private AperioBiometricUiHostActivity mSecondFactorActivity = null;
  private final DesfireTransport mTransport;
  /**
   * Card built from the key found for the facility; null before FOUND_APERIO_KEY and again after
   * DISCONNECT.
   */
  private AperioSimulatedDesfireCard mSelectedCard = null;

  /**
   * The command bytes below are compared against the command bytes recorded from the card's
   * command trace.
   */
  private static final byte SELECT_APPLICATION = (byte) 0x5A;

  private static final byte READ_DATA = (byte) 0xBD;

  private static final byte AUTHENTICATE_AES = (byte) 0xAA;
  private static final byte ADDITIONAL_FRAME = (byte) 0xAF;

  /**
   * Key number used for both keyed applications.
   */
  private static final byte KEY_NUMBER = 0x00;

  /**
   * Sequence is: Select app -> read data -> select app -> authenticate -> additional frame -> read data
   */
  private static final List<Byte> DESFIRE_COMMAND_SEQUENCE = Arrays.asList(
    SELECT_APPLICATION, READ_DATA,
    SELECT_APPLICATION, AUTHENTICATE_AES,
    ADDITIONAL_FRAME, READ_DATA
  );

  /**
   * DESFire commands received from the reader, compared against the expected sequence to detect when the
   * credential has been fully sent
   */
  private final ArrayList<Byte> mReceivedDesfireCommands = new ArrayList<>();

  /**
   * Holds the per-state packet handlers, which share this process's state machine and fields.
   */
  private final AperioDataHandler mAperioDataHandler = new AperioDataHandler();

  /**
   * Construct the authentication process.
   *
   * @param context The Android context, for example this could be the Activity.
   * @param connection The connection to use for sending and receiving Aperio data.
   * @param options The vendor authentication process options.
   */
  AperioAuthenticationProcess(
    final Context context,
    final GenericConnection connection,
    final VendorAuthenticationProcessOptions options
  ) {
    mContext = context;
    mConnection = connection;
    // Authenticator behind the second-factor prompt shown by performSecondFactorAuthentication.
    mSecondFactor = new AperioSecondFactorCompat(context);

    final AperioAuthenticationProcessOptions aperioAuthenticationProcessOptions
      = new AperioAuthenticationProcessOptions(options);
    // requireNonNull makes construction throw if the options supply no key service or transport.
    mAperioKeyService = Objects.requireNonNull(aperioAuthenticationProcessOptions.getAperioKeyService());
    mTransport = Objects.requireNonNull(aperioAuthenticationProcessOptions.getTransport());
    mDataTimeoutSeconds = aperioAuthenticationProcessOptions.getDataTimeoutSeconds();

    // Times the span from connection request to key found; started and finished in the first two
    // transitions.
    final StopWatch credentialFoundWatch = new StopWatch(false);
    // Times the span from key found to disconnect; it is only logged if it was started.
    final StopWatch responseAndAuthenticationResultWatch = new StopWatch(false);

    // DISCONNECTED to WAITING_FOR_FACILITY_ID: starts a transaction by listening for reader data.
    mStateMachine
      .transitionTo(State.WAITING_FOR_FACILITY_ID)
      .from(State.DISCONNECTED)
      .withEvent(Event.CONNECTION_REQUEST)
      .handler(new StateMachine.TransitionAction<State>() {
        @Override
        public void call(final Object input, final State previousState) {
          LOG.info(AperioAuthenticationProcess.TRANSITION, State.WAITING_FOR_FACILITY_ID, State.DISCONNECTED, Event.CONNECTION_REQUEST);

          // Clears commands from any earlier transaction, since the completion check compares the
          // whole list against the expected sequence.
          mReceivedDesfireCommands.clear();

          credentialFoundWatch.start();

          // A new data subscriber per transaction; setting it replaces and unsubscribes any
          // earlier one.
          mDefragmenterSubscription.set(
            mConnection.data()
              .subscribe(
                new NextErrorSubscriber<byte[]>() {
                  // Packet counter for this subscription only, so it restarts at zero on each new
                  // transaction.
                  private int messageCount = 0;

                  @Override public void onNext(final byte[] packet) {
                    // Any reply cancels the timer armed by the last send.
                    mDataTimeoutSubscription.set(Subscriptions.empty());
                    // Incremented before handling, so the first packet is number 1, as
                    // waitingForFacilityId requires.
                    messageCount++;
                    handleAperioData(packet, messageCount);
                  }

                  @Override public void onError(final Throwable throwable) {
                    LOG.error("Aperio transaction error", throwable);
                    // Cancels the reply timer so it cannot trigger a second DISCONNECT after this
                    // error.
                    mDataTimeoutSubscription.set(Subscriptions.empty());

                    // Falls back to "Unknown" because getMessage() may be null.
                    final String error = throwable.getMessage() == null ? "Unknown" : throwable.getMessage();

                    // Rejection statuses end with an access decision via onNext rather than an
                    // error; timeouts end with RemoteClose, and every other status with
                    // DeviceCommunicationError.
                    if (throwable instanceof AperioBleStatusException) {
                      final AperioBleStatusException aperioBleStatusException = (AperioBleStatusException) throwable;
                      switch (aperioBleStatusException.getStatus()) {
                        case REJECTED:
                          mStateMachine.trigger(
                            Event.DISCONNECT,
                            new Result.Ok(
                              new AuthenticationResult.AccessDecision(
                                new AccessResult(AccessDecision.DENIED_AUTH, AccessMode.ACCESS)
                              )
                            )
                          );
                          break;
                        case ANTI_PASSBACK_REJECTED:
                          mStateMachine.trigger(
                            Event.DISCONNECT,
                            new Result.Ok(
                              new AuthenticationResult.AccessDecision(
                                new AccessResult(AccessDecision.DENIED_PASSBACK, AccessMode.ACCESS)
                              )
                            )
                          );
                          break;
                        case FRAGMENT_TIMEOUT:
                        case MESSAGE_TIMEOUT:
                        case CONNECTION_TIMEOUT:
                          mStateMachine.trigger(Event.DISCONNECT, new DisconnectError.RemoteClose());
                          break;
                        default:
                          mStateMachine.trigger(
                            Event.DISCONNECT,
                            new Result.Fail(
                              new AperioAuthenticationException.DeviceCommunicationError(error)
                            )
                          );
                          break;
                      }
                    } else {
                      mStateMachine.trigger(
                        Event.DISCONNECT,
                        new Result.Fail(
                          new AperioAuthenticationException.DeviceCommunicationError(error)
                        )
                      );
                    }
                  }
                }
              )
          );
        }
      });

    // WAITING_FOR_FACILITY_ID to SEND_CREDENTIALS: the trigger input is the AperioKey found for
    // the facility id.
    mStateMachine
      .transitionTo(State.SEND_CREDENTIALS)
      .from(State.WAITING_FOR_FACILITY_ID)
      .withEvent(Event.FOUND_APERIO_KEY)
      .handler(new StateMachine.TransitionAction<State>() {
        @Override
        public void call(final Object input, final State previousState) {
          LOG.info(
            AperioAuthenticationProcess.TRANSITION,
            State.SEND_CREDENTIALS,
            State.WAITING_FOR_FACILITY_ID,
            Event.FOUND_APERIO_KEY
          );
          final AperioKey aperioKey = (AperioKey) input;
          LOG.info("Read broadcast facility ID and got Aperio key in: {} ms", credentialFoundWatch.finish());

          // Guards against a FOUND_APERIO_KEY trigger without a key, ending the transaction with
          // CredentialNotFound.
          if (aperioKey == null) {
            mStateMachine.trigger(
              Event.DISCONNECT,
              new Result.Fail(
                new AperioAuthenticationException.CredentialNotFound("Aperio key not presented with event")
              )
            );
            return;
          }

          // Builds the card that answers all later DESFire commands in sendCredentials.
          mSelectedCard = createDesfireCard(aperioKey);
          responseAndAuthenticationResultWatch.start();
        }
      });

    // Entered when the reader's second packet is the second-factor request.
    mStateMachine
      .transitionTo(State.WAITING_FOR_SECOND_FACTOR)
      .from(State.SEND_CREDENTIALS)
      .withEvent(Event.SECOND_FACTOR_REQUESTED)
      .handler(new StateMachine.TransitionAction<State>() {
        @Override
        public void call(final Object input, final State previousState) {
          LOG.info(
            AperioAuthenticationProcess.TRANSITION,
            State.WAITING_FOR_SECOND_FACTOR,
            State.SEND_CREDENTIALS,
            Event.SECOND_FACTOR_REQUESTED
          );
          performSecondFactorAuthentication();
        }
      });

    // Triggered only by onAuthenticationSucceeded of the biometric prompt.
    mStateMachine
      .transitionTo(State.SEND_CREDENTIALS)
      .from(State.WAITING_FOR_SECOND_FACTOR)
      .withEvent(Event.SECOND_FACTOR_RESULT_RECEIVED)
      .handler(new StateMachine.TransitionAction<State>() {
        @Override
        public void call(final Object input, final State previousState) {
          LOG.info(
            AperioAuthenticationProcess.TRANSITION,
            State.SEND_CREDENTIALS,
            State.WAITING_FOR_SECOND_FACTOR,
            Event.SECOND_FACTOR_RESULT_RECEIVED
          );

          // Sending arms the reply timer again, and the reader then continues the DESFire exchange
          // with the card built earlier.
          sendAperioData(SECOND_FACTOR_SUCCESS);
        }
      });

    // Entered once the expected DESFire sequence has been fully answered; the reader should now
    // end the transaction with an empty packet.
    mStateMachine
      .transitionTo(State.WAITING_FOR_TRANSACTION_END)
      .from(State.SEND_CREDENTIALS)
      .withEvent(Event.SEND_CREDENTIALS_COMPLETE)
      .handler(new StateMachine.TransitionAction<State>() {
        @Override
        public void call(final Object input, final State previousState) {
          LOG.info(
            AperioAuthenticationProcess.TRANSITION,
            State.WAITING_FOR_TRANSACTION_END,
            State.SEND_CREDENTIALS,
            Event.SEND_CREDENTIALS_COMPLETE
          );
        }
      });

    // DISCONNECT is registered only from the four active states; the trigger input decides what
    // the subscriber receives.
    mStateMachine
      .transitionTo(State.DISCONNECTED)
      .from(
        State.WAITING_FOR_FACILITY_ID,
        State.SEND_CREDENTIALS,
        State.WAITING_FOR_SECOND_FACTOR,
        State.WAITING_FOR_TRANSACTION_END
      )
      .withEvent(Event.DISCONNECT)
      .handler(new StateMachine.TransitionAction<State>() {
        @Override
        public void call(final Object input, final State previousState) {
          LOG.info(AperioAuthenticationProcess.TRANSITION, State.DISCONNECTED, previousState, Event.DISCONNECT);
          // Running only if a key was found, since it is started in the FOUND_APERIO_KEY handler.
          if (responseAndAuthenticationResultWatch.isRunning()) {
            LOG.info(
              "Sent Aperio key and arrived at authentication result in: {} ms",
              responseAndAuthenticationResultWatch.finish()
            );
          }
          // Unsubscribes the state-change listener set in the constructor, along with the data and
          // timer subscriptions.
          mConnectionSubscription.set(Subscriptions.empty());
          mDefragmenterSubscription.set(Subscriptions.empty());
          mDataTimeoutSubscription.set(Subscriptions.empty());
          if (mSecondFactorActivity != null) {
            // Closes any prompt host still open, for example when the reader disconnects
            // mid-prompt.
            mSecondFactorActivity.finish(200L);
            mSecondFactorActivity = null;
          }
          // Drops the card so a later packet in sendCredentials takes the missing-card path.
          mSelectedCard = null;
          mConnection.close();

          // Ok becomes onNext plus onCompleted; Fail, DisconnectError and
          // SecureAuthenticatorRequired become onError. A bare trigger(Event.DISCONNECT) passes no
          // input, which matches no instanceof check and ends with an Unknown error.
          if (input instanceof Result.Ok) {
            LOG.debug("Disconnected with ok result");
            signalAuthenticationResultToSubscriber(((Result.Ok) input).authenticationResult);
          } else if (input instanceof Result.Fail) {
            LOG.debug("Disconnected with fail result");
            signalErrorResultToSubscriber(((Result.Fail) input).authenticationError);
          } else if (input instanceof DisconnectError) {
            LOG.debug("Disconnected with disconnect error");
            signalErrorResultToSubscriber((DisconnectError) input);
          } else if (input instanceof SecondFactorError.SecureAuthenticatorRequired) {
            LOG.debug("Disconnected with 2FA secure authenticator required result");
            signalErrorResultToSubscriber((SecondFactorError.SecureAuthenticatorRequired) input);
          } else {
            LOG.debug("Disconnected with unknown result: {}", input);
            signalErrorResultToSubscriber(new AperioAuthenticationException.Unknown("Unknown error"));
          }
        }
      });

    // Runs for the object's lifetime; a Disconnecting connection triggers DISCONNECT without
    // input, which ends with the Unknown error.
    mConnectionSubscription.set(
      mConnection
        .getStateChanges()
        .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()))
        .subscribe(
          new Action1<GenericConnection.State>() {
            @Override
            public void call(final GenericConnection.State state) {
              if (state == GenericConnection.State.Disconnecting) {
                mStateMachine.trigger(Event.DISCONNECT);
              }
            }
          }
        )
    );
  }

  /**
   * Trigger the Aperio authentication process, by initiating a connection.
   *
   * @return An RxJava observable that returns the result of the authentication process in a single on next,
   * or with an error.
   */
  @Override
  public Observable<AuthenticationResult> authenticate() {
    // Each subscription overwrites the stored subscriber, but a connection is started only from
    // DISCONNECTED, so a subscriber arriving mid-transaction takes over the pending result.
    return Observable.unsafeCreate(
      new Observable.OnSubscribe<AuthenticationResult>() {
        @Override
        public void call(final Subscriber<? super AuthenticationResult> subscriber) {
          mAuthenticationResultSubscriber = subscriber;

          if (mStateMachine.getCurrentState() == State.DISCONNECTED) {
            mStateMachine.trigger(Event.CONNECTION_REQUEST);
          }

          // On unsubscribe the field is cleared first, so the DISCONNECT that follows signals
          // nobody.
          subscriber.add(
            Subscriptions.create(
              new Action0() {
                @Override
                public void call() {
                  mAuthenticationResultSubscriber = null;
                  if (mStateMachine.getCurrentState() != State.DISCONNECTED) {
                    mStateMachine.trigger(Event.DISCONNECT);
                  }
                }
              }
            )
          );
        }
      }
    );
  }

  /**
   * Exposes state transitions to callers, for example to observe progress.
   */
  Observable<State> getStateChanges() {
    return mStateMachine.getStateChanges();
  }

  private void signalAuthenticationResultToSubscriber(final AuthenticationResult authenticationResult) {
    // Copies the subscriber and clears the field before calling onNext, so a nested disconnect
    // cannot deliver a second result.
    final Subscriber<? super AuthenticationResult> authenticationResultSubscriber = mAuthenticationResultSubscriber;
    if (authenticationResultSubscriber != null) {
      mAuthenticationResultSubscriber = null;
      authenticationResultSubscriber.onNext(authenticationResult);
      authenticationResultSubscriber.onCompleted();
    }
  }

  private void signalErrorResultToSubscriber(final Throwable authenticationError) {
    // Same one-shot pattern as for results, ending the subscriber with onError.
    final Subscriber<? super AuthenticationResult> authenticationResultSubscriber = mAuthenticationResultSubscriber;
    if (authenticationResultSubscriber != null) {
      mAuthenticationResultSubscriber = null;
      authenticationResultSubscriber.onError(authenticationError);
    }
  }

  private void sendAperioData(final byte[] data) {
    // With a value of 10, the reader has 10 seconds after each send to answer before DISCONNECT is
    // triggered with AperioDisconnectError.Timeout; each new send replaces the earlier timer.
    if (mDataTimeoutSeconds > 0) {
      mDataTimeoutSubscription.set(
        Observable.timer(
            mDataTimeoutSeconds,
            TimeUnit.SECONDS,
            Clock.wrap(AndroidMainThreadScheduler.instance())
          )
          .subscribe(
            new NextErrorSubscriber<Long>() {
              @Override public void onNext(final Long aLong) {
                LOG.error("Timeout reached on Aperio data");
                mStateMachine.trigger(Event.DISCONNECT, new AperioDisconnectError.Timeout());
              }

              @Override public void onError(final Throwable throwable) {
                LOG.error("Data timeout timer error", throwable);
              }
            }
          )
      );
    }
    mConnection.send(data);
  }

  private void handleAperioData(final byte[] packet, final int messageCount) {
    // The guard avoids hex-encoding every packet when trace logging is off.
    if (LOG.isTraceEnabled()) {
      LOG.trace(
        "Aperio state {} - received data [{}] {}",
        mStateMachine.getCurrentState().name(),
        messageCount,
        Util.byteArrayToHexString(packet)
      );
    }

    // Only the first two handlers need the packet count. DISCONNECTED falls to the default branch,
    // which triggers DISCONNECT with an unexpected-data failure.
    switch (mStateMachine.getCurrentState()) {
      case WAITING_FOR_FACILITY_ID: mAperioDataHandler.waitingForFacilityId(packet, messageCount); break;
      case SEND_CREDENTIALS: mAperioDataHandler.sendCredentials(packet, messageCount); break;
      case WAITING_FOR_SECOND_FACTOR: mAperioDataHandler.waitingForSecondFactor(packet); break;
      case WAITING_FOR_TRANSACTION_END: mAperioDataHandler.waitingForTransactionEnd(packet); break;
      default:
        mStateMachine.trigger(
          Event.DISCONNECT,
          new Result.Fail(
            new AperioAuthenticationException.DeviceCommunicationError(AperioAuthenticationProcess.UNEXPECTED_DATA)
          )
        );
        break;
    }
  }

  /**
   * Opens a host activity and shows the biometric prompt inside it; the outcome arrives only
   * through the callbacks, which drive the state machine.
   */
  private void performSecondFactorAuthentication() {
    AperioBiometricUiHostActivity.start(mContext)
      .flatMap(
        new Func1<AperioBiometricUiHostActivity, Observable<Void>>() {
          @Override public Observable<Void> call(final AperioBiometricUiHostActivity activity) {
            mSecondFactorActivity = activity;

            // Defaults to NOT_SUPPORTED, so an exception from authenticate also ends in
            // SecureAuthenticatorRequired.
            AperioSecondFactor.AuthenticatorStatus authenticatorStatus = AperioSecondFactor.AuthenticatorStatus.NOT_SUPPORTED;
            try {
              authenticatorStatus =
                mSecondFactor.authenticate(
                  ALLOWED_SECOND_FACTOR_AUTHENTICATORS,
                  activity,
                  new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(final int errorCode, final CharSequence errorString) {
                      activity.finish(200L);
                      // Skips the failure result when the transaction has already ended, since the
                      // disconnect handler has already signalled the subscriber.
                      if (mStateMachine.getCurrentState() != State.DISCONNECTED) {
                        mStateMachine.trigger(
                          Event.DISCONNECT,
                          new Result.Fail(
                            new AperioAuthenticationException.SecondFactorFailed("Second factor authentication failed on authenticate")
                          )
                        );
                      }
                      super.onAuthenticationError(errorCode, errorString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult authenticationResult) {
                      super.onAuthenticationSucceeded(authenticationResult);
                      activity.finish(200L);
                      // Moves back to SEND_CREDENTIALS, which sends SECOND_FACTOR_SUCCESS to the
                      // reader.
                      mStateMachine.trigger(Event.SECOND_FACTOR_RESULT_RECEIVED);
                    }
                  }
                );
            } catch (final Exception e) {
              LOG.error("Authenticating with Biometric Prompt failed", e);
            }

            // No usable authenticator ends the transaction, and the subscriber receives
            // SecureAuthenticatorRequired via onError.
            if (authenticatorStatus == AperioSecondFactor.AuthenticatorStatus.NOT_SUPPORTED && mStateMachine.getCurrentState() != State.DISCONNECTED) {
              mStateMachine.trigger(Event.DISCONNECT, new SecondFactorError.SecureAuthenticatorRequired());
            }

            // Emits a single placeholder so flatMap completes; the value is not used.
            return Observable.just(null);
          }
        }
      )
      .subscribe();
  }

  /**
   * Builds the three-application card: diversification input readable in plain mode, and the same
   * credential payload under either the normal or the 2FA diversified key.
   */
  private AperioSimulatedDesfireCard createDesfireCard(final AperioKey aperioKey) {
    return new AperioSimulatedDesfireCard(mTransport)
      .addApplication(
        new DesfireAppId(AperioAuthenticationProcess.DIVERSIFICATION_APP_ID),
        new DesfireFile(
          AperioAuthenticationProcess.DESFIRE_FILE_NUMBER,
          aperioKey.getDiversificationInput(),
          Desfire.CommunicationMode.PLAIN,
          DesfireAccessRights.readOnly(14)
        ),
        null
      )
      .addApplication(
        new DesfireAppId(AperioAuthenticationProcess.PAYLOAD_APP_ID),
        new DesfireFile(
          AperioAuthenticationProcess.DESFIRE_FILE_NUMBER,
          aperioKey.getCredentialPayload(),
          Desfire.CommunicationMode.FULL,
          DesfireAccessRights.readOnly(0)
        ),
        new DesfireKey(
          AperioAuthenticationProcess.KEY_NUMBER,
          aperioKey.getDiversifiedKey(),
          AperioAuthenticationProcess.DESFIRE_KEY_VERSION
        )
      )
      .addApplication(
        new DesfireAppId(AperioAuthenticationProcess.PAYLOAD_APP_ID_2FA),
        new DesfireFile(
          AperioAuthenticationProcess.DESFIRE_FILE_NUMBER,
          aperioKey.getCredentialPayload(),
          Desfire.CommunicationMode.FULL,
          DesfireAccessRights.readOnly(0)
        ),
        new DesfireKey(
          AperioAuthenticationProcess.KEY_NUMBER,
          aperioKey.getDiversifiedKey2FA(),
          AperioAuthenticationProcess.DESFIRE_KEY_VERSION
        )
      );
  }

  /**
   * One method per active state, each deciding from a packet whether to continue, advance or
   * disconnect.
   */
  private class AperioDataHandler {

    private void waitingForFacilityId(final byte[] bytes, final int currentMessage) {
      // An empty packet here means the reader closed the transaction before sending a facility id.
      if (bytes.length == 0) {
        LOG.error("Transaction cannot be concluded in this state");
        mStateMachine.trigger(Event.DISCONNECT, new DisconnectError.RemoteClose());
        return;
      }

      // The facility id must be the first packet and exactly 4 bytes; anything else fails with
      // FacilityIdNotFound.
      if (currentMessage != 1 || bytes.length != 4) {
        LOG.error(
          "Expecting device to send facility id, but got data packet [{}] of length {}",
          currentMessage,
          bytes.length
        );
        mStateMachine.trigger(
          AperioAuthenticationProcess.Event.DISCONNECT,
          new Result.Fail(
            new AperioAuthenticationException.FacilityIdNotFound("Could not find facility id in transaction")
          )
        );
        return;
      }

      // Little-endian, so the bytes 01 00 00 00 give facility id 1.
      final int facilityId = ByteArrayReader.getInt32(bytes, 0, ByteOrder.LITTLE_ENDIAN);
      final AperioKey aperioKey = mAperioKeyService.getKeyForFacility(facilityId);
      if (aperioKey == null) {
        LOG.error("No Aperio key found for facility id {}", facilityId);
        mStateMachine.trigger(
          Event.DISCONNECT,
          new Result.Fail(
            new AperioAuthenticationException.CredentialNotFound("Aperio key not found for facility id: " + facilityId)
          )
        );
        return;
      }

      mStateMachine.trigger(Event.FOUND_APERIO_KEY, aperioKey);
    }

    private void sendCredentials(final byte[] bytes, final int currentMessage) {
      // An empty packet mid-exchange is reported as a DENIED_UNEXPECTED access decision rather
      // than as an error.
      if (bytes.length == 0) {
        LOG.error("Transaction cannot be concluded in this state");
        mStateMachine.trigger(
          Event.DISCONNECT,
          new Result.Ok(
            new AuthenticationResult.AccessDecision(
              new AccessResult(AccessDecision.DENIED_UNEXPECTED, AccessMode.ACCESS)
            )
          )
        );
        return;
      }

      // Only packet 2 is checked, because packet 1 was the facility id, so the request is
      // recognised only as the first message after the key was found.
      if (currentMessage == 2 && Arrays.equals(bytes, AperioAuthenticationProcess.SECOND_FACTOR_REQUIRED)) {
        // The credential shared requires second factor, enable second factor and wait
        mStateMachine.trigger(Event.SECOND_FACTOR_REQUESTED);
        return;
      }

      // Covers a packet arriving after the card was dropped, or before one was built.
      if (mSelectedCard == null) {
        LOG.error("Card does not exist");
        mStateMachine.trigger(
          Event.DISCONNECT,
          new Result.Fail(
            new AperioAuthenticationException.CredentialNotFound("Credential missing when exchanging with device")
          )
        );
        return;
      }

      try {
        // The card produces the DESFire response; the command byte is then taken from the last
        // trace entry, with 0x00 as the fallback, and recorded.
        final byte[] response = mSelectedCard.exchangeDesfire(bytes);
        mReceivedDesfireCommands.add(
          Util.unwrap(ArrayUtils.last(mSelectedCard.getCommandTrace()), (byte) 0x00)
        );
        // Sending the response arms the reply timer for the reader's next command.
        sendAperioData(response);
      } catch (final DesfireTransportException exception) {
        LOG.error("Error while exchanging desfire commands", exception);
        mStateMachine.trigger(
          Event.DISCONNECT,
          new Result.Fail(
            new AperioAuthenticationException.DeviceCommunicationError("Failed to generate response")
          )
        );
        return;
      }

      if (LOG.isDebugEnabled()) {
        LOG.debug(
          "Received instructions currently: {}",
          Util.byteArrayToHexString(Util.byteListToByteArray(mReceivedDesfireCommands, (byte) 0x00))
        );
      }

      // List equality requires the exact order and count. After SELECT, READ, SELECT, AUTH, AF,
      // READ it matches; since the list only grows, any extra or reordered command prevents a
      // match, and the transaction then ends by empty packet or timeout.
      if (mReceivedDesfireCommands.equals(DESFIRE_COMMAND_SEQUENCE)) {
        mStateMachine.trigger(Event.SEND_CREDENTIALS_COMPLETE);
      }
    }

    private void waitingForTransactionEnd(final byte[] bytes) {
      // An empty packet is the normal end, but the reader reports no decision, so the result is
      // UNKNOWN.
      if (bytes.length == 0) {
        LOG.info("Transaction completed");
        mStateMachine.trigger(
          Event.DISCONNECT,
          new Result.Ok(
            new AuthenticationResult.AccessDecision(
              new AccessResult(AccessDecision.UNKNOWN, AccessMode.ACCESS)
            )
          )
        );
        return;
      }
      // Any data after the full sequence counts as unexpected.
      mStateMachine.trigger(
        AperioAuthenticationProcess.Event.DISCONNECT,
        new Result.Fail(
          new AperioAuthenticationException.DeviceCommunicationError(AperioAuthenticationProcess.UNEXPECTED_DATA)
        )
      );
    }

    private void waitingForSecondFactor(final byte[] bytes) {
      // An empty packet while the prompt is showing ends the transaction with RemoteClose; any
      // other data is unexpected.
      if (bytes.length == 0) {
        LOG.error("Timeout waiting for second factor");
        mStateMachine.trigger(Event.DISCONNECT, new DisconnectError.RemoteClose());
        return;
      }
      // Otherwise, error and stop transaction
      mStateMachine.trigger(
        AperioAuthenticationProcess.Event.DISCONNECT,
        new Result.Fail(
          new AperioAuthenticationException.DeviceCommunicationError(AperioAuthenticationProcess.UNEXPECTED_DATA)
        )
      );
    }

  }

  // Strong or weak biometrics, or the device credential
  private static final int ALLOWED_SECOND_FACTOR_AUTHENTICATORS = 33023;

  // State machine event list
  public enum Event {
    /**
     * A new authentication process was requested.
     */
    CONNECTION_REQUEST,

    /**
     * Event indicating the Aperio key for the facility ID was found.
     */
    FOUND_APERIO_KEY,

    /**
     * Event to indicate that the device has requested second factor as part of an authentication process.
     */
    SECOND_FACTOR_REQUESTED,

    /**
     * The result of second factor authentication from an authenticator was received.
     */
    SECOND_FACTOR_RESULT_RECEIVED,

    /**
     * Event triggered when all the required exchanges have been done for the selected credential.
     */
    SEND_CREDENTIALS_COMPLETE,

    /**
     * Event triggered to disconnect the Aperio transaction.
     */
    DISCONNECT,
  }

  // State machine state list
  public enum State {
    /**
     * Waiting for the assessed card facility ID.
     */
    WAITING_FOR_FACILITY_ID,

    /**
     * Waiting for a second factor authentication.
     */
    WAITING_FOR_SECOND_FACTOR,

    /**
     * Exchanging DESFire commands with the reader to send the credential.
     */
    SEND_CREDENTIALS,

    /**
     * Waiting for the transaction to be terminated by the reader.
     */
    WAITING_FOR_TRANSACTION_END,

    /**
     * No longer connected, perform cleanup of currently assessed credential.
     */
    DISCONNECTED,
  }

  /** Timeout in seconds used when waiting for data packets **/
  public static final int DATA_TIMEOUT_SECONDS = 10;
}
