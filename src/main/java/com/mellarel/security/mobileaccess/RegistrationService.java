/*
 * Enrols a mobile credential from an invitation URI. start fetches the invitation and then either
 * registers straight away when it has a register href, or first asks an SmsRegistrationListener
 * for a code that is posted to the confirm href. transitionToRegistration parses the invitation,
 * settles the second factor and hands off to registerFidoCredentials. That method deletes any
 * stored credential for the same facility before calling registerCredentials, which creates the
 * credential locally, posts it with our end-to-end public key and stores the returned session URI.
 * Registration outcomes go to RegistrationListener.onRegistrationCompleted, and SMS code outcomes
 * go to the SmsVerificationResultListener.
 */
package com.mellarel.security.mobileaccess;

import com.mellarel.security.fidoauthenticators.AndroidMainThreadScheduler;
import com.mellarel.security.fidoauthenticators.Clock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.mellarel.security.fidoauthenticators.FidoUAFException;

import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

class RegistrationService {
    @NonNull private final NetworkService mNetwork;
    @NonNull private final MobileCredentialService mMobileCredentialService;
    @NonNull private final Environment mEnvironment;
    @NonNull private final String mSmsRetrieverHash;
    @NonNull private final E2eEncryptionService mE2eEncryptionService;

    private static final Logger LOG = LoggerFactory.getLogger(RegistrationService.class);

    /**
     * Response size cap passed to the invitation GET, the SMS confirmation POST and the credential
     * registration POST alike.
     */
    private static final int MAX_INVITATION_RESPONSE_SIZE_BYTES = 256;

    RegistrationService(@NonNull NetworkService network,
                        @NonNull MobileCredentialService mobileCredentialService,
                        @NonNull Environment environment,
                        @NonNull String smsRetrieverHash,
                        @NonNull E2eEncryptionService e2eEncryptionService) {
        mNetwork = network;
        mMobileCredentialService = mobileCredentialService;
        mEnvironment = environment;
        mSmsRetrieverHash = smsRetrieverHash;
        mE2eEncryptionService = e2eEncryptionService;
    }

    /**
     * Fetches the invitation with the SMS retriever hash appended as smsAppHash and no
     * confirmation code. The lifted operator is built with 410, and start expects a 410 to reach
     * onNext, where it becomes InvitationGone, and other failing statuses to reach onError as
     * InvalidHttpStatusCodeException.
     */
    private Observable<JsonHttpResponse> getInvitation(@NonNull URI invitation) {
        return mNetwork.get(appendQueryParams(invitation, null, mSmsRetrieverHash), MAX_INVITATION_RESPONSE_SIZE_BYTES)
                .lift(new ExpectSuccessStatusCodeOr<>(410));
    }

    private static URI appendQueryParams(@NonNull URI uri, @Nullable Integer confirmationCode, @Nullable String smsRetrieverHash) {
        final StringBuilder uriString = new StringBuilder();
        uriString.append(uri.getScheme()).append("://").append(uri.getHost());
        // getPort returns -1 when the URI has no explicit port, so the colon is added only for a
        // real port.
        if (uri.getPort() > 0) {
            uriString.append(":").append(uri.getPort());
        }

        if (uri.getPath() != null && !uri.getPath().isEmpty()) {
            uriString.append(uri.getPath());
        }

        // The separator becomes & once an existing query has been copied, so the appended
        // parameters do not start a second query.
        String firstParamSeparator = "?";
        if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
            uriString.append(firstParamSeparator).append(uri.getQuery());
            firstParamSeparator = "&";
        }

        // The separator for smsAppHash switches to & once confirmationCode has been written, which
        // covers the case of no existing query but a code present.
        String otherParamSeparator = firstParamSeparator;
        if (confirmationCode != null) {
            uriString.append(firstParamSeparator).append("confirmationCode=").append(confirmationCode);
            otherParamSeparator = "&";
        }

        if (smsRetrieverHash != null) {
            uriString.append(otherParamSeparator).append("smsAppHash=");
            try {
                uriString.append(URLEncoder.encode(smsRetrieverHash, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new FatalError("Can't URLEncode smsAppHash of "+smsRetrieverHash);
            }
        }

        // A malformed rebuilt string becomes a FatalError thrown at call time, before any request
        // is made.
        try {
            return new URI(uriString.toString());
        } catch (URISyntaxException e) {
            throw new FatalError("Can't append confirmationCode to URI", e);
        }

    }

    /**
     * Posts the code as a confirmationCode query parameter with no body. 404, 409 and 410 are
     * handed to the operator so that transitionToSmsVerification can map each of them to its own
     * SmsVerificationError.
     */
    private Observable<JsonHttpResponse> respondWithConfirmationCode(@NonNull URI confirmSmsHref, int confirmationCode) {
        return mNetwork.post(appendQueryParams(confirmSmsHref, confirmationCode, null), null, MAX_INVITATION_RESPONSE_SIZE_BYTES)
                .lift(new ExpectSuccessStatusCodeOr<>(404, 409, 410));
    }

    private Observable<JsonHttpResponse> registerCredentials(@NonNull final URI registerUri,
                                                             @Nullable final Integer confirmationCode,
                                                             @NonNull InvitationResponse invitationResponse,
                                                             @Nullable SecondFactorAuthenticationType secondFactorAuthenticationType) {
        // The credential id is decoded once here, so that both the session URI update and the
        // error cleanup can address the credential by its raw bytes.
        final byte[] credentialId = Util.decodeBase64(invitationResponse.getId());
        final byte[] e2eKey;
        // Our public key is read eagerly, before the chain is subscribed, so an EncryptionError
        // surfaces as a FatalError thrown from this call rather than through the observable.
        try {
            e2eKey = mE2eEncryptionService.getOurPublicKey();
        } catch (EncryptionError e) {
            throw new FatalError("e2eEncryptionService.getOurPublicKeyForTransport should never fail at this point");
        }
        // registerCredential yields the JSON body to send. The e2eKey is added to it as Base64
        // before the POST, and the confirmation code (null for direct invitations) travels on the
        // register URI.
        return mMobileCredentialService.registerCredential(invitationResponse, secondFactorAuthenticationType)
                .flatMap(new Func1<JSONObject, Observable<JsonHttpResponse>>() {
                    @Override
                    public Observable<JsonHttpResponse> call(JSONObject json) {
                        try {
                            json.put("e2eKey", Util.encodeBase64(e2eKey));
                        } catch (JSONException e) {
                            throw new FatalError("can't append e2eKey to json response", e);
                        }
                        return mNetwork.post(appendQueryParams(registerUri, confirmationCode, null), json, MAX_INVITATION_RESPONSE_SIZE_BYTES)
                                .lift(new ExpectSuccessStatusCode<>());
                    }
                })
                .flatMap(new Func1<JsonHttpResponse, Observable<JsonHttpResponse>>() {
                    @Override
                    public Observable<JsonHttpResponse> call(final JsonHttpResponse confirmationResponse) {
                        // A missing session.href is tolerated here: the response is passed on
                        // unchanged and the stored credential gets no session URI.
                        URI sessionUri = new JSONWrapper(confirmationResponse.getJson()).get("session").get("href").asURI();
                        if (sessionUri == null) {
                            LOG.warn("The Gallagher Command Centre Cloud did not respond with a session.href property");
                            return Observable.just(confirmationResponse);
                        }
                        // Stores the session URI against the new credential, then re-emits the
                        // original response so that downstream code still sees the server JSON.
                        return mMobileCredentialService.setSessionUriById(credentialId, sessionUri)
                                .map(new Func1<Void, JsonHttpResponse>() {
                                    @Override
                                    public JsonHttpResponse call(Void aVoid) {
                                        return confirmationResponse;
                                    }
                                });
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Sits after both flatMaps, so a failure in local creation, the POST or
                        // the session update removes the locally created credential. The delete is
                        // subscribed without observing its own result.
                        mMobileCredentialService.deleteMobileCredential(credentialId).subscribe();
                    }
                })
                .observeOn(Clock.wrap(AndroidMainThreadScheduler.instance()));
    }

    /**
     * Entry point: fetches the invitation and picks the next step from its JSON. A register.href
     * means registration can proceed; a confirm.href means an SMS code is needed first and
     * requires an SmsRegistrationListener.
     */
    void start(@NonNull URI invitation, @NonNull final RegistrationListener registrationListener) {
        getInvitation(invitation)
                .subscribe(new NextErrorSubscriber<JsonHttpResponse>() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // A 404 status failure means the invitation was not found, and other
                        // statuses become Unexpected carrying the code. Unknown host, socket and
                        // SSL failures are reported as NetworkFailure, and anything else becomes a
                        // bare Unexpected.
                        if (throwable instanceof InvalidHttpStatusCodeException) {
                            InvalidHttpStatusCodeException http = (InvalidHttpStatusCodeException) throwable;
                            if (http.getStatusCode() == 404) {
                                registrationListener.onRegistrationCompleted(null, new RegistrationError.InvitationNotFound());
                            } else {
                                registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected("Unexpected status code returned "+http.getStatusCode()));
                            }
                        } else if (throwable instanceof UnknownHostException
                                || throwable instanceof SocketException
                                || throwable instanceof SSLException) {
                            registrationListener.onRegistrationCompleted(null, new RegistrationError.NetworkFailure(throwable));
                        } else {
                            registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected("Unexpected"));
                        }
                    }

                    @Override
                    public void onNext(@NonNull JsonHttpResponse jsonResponse) {
                        Util.verifyMainThread();
                        if (jsonResponse.getStatusCode() == 410) {
                            registrationListener.onRegistrationCompleted(null, new RegistrationError.InvitationGone());
                        } else {
                            JSONObject json = jsonResponse.getJson();
                            if (json == null) {
                                registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected());
                            } else {
                                JSONWrapper wrapper = new JSONWrapper(json);
                                // register.href is checked first, so an invitation carrying both
                                // hrefs registers directly without an SMS step. register must be a
                                // string, while confirm only needs to be present.
                                if (wrapper.get("register").get("href").asString() != null) {
                                    // invitation valid.
                                    transitionToRegistration(json, null, registrationListener);
                                } else if (wrapper.get("confirm").get("href").get() != null) {
                                    if (registrationListener instanceof SmsRegistrationListener) {
                                        // invitation requires sms response.
                                        transitionToSmsVerification(json, (SmsRegistrationListener) registrationListener);
                                    } else {
                                        registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected("No SmsRegistrationListener"));
                                    }
                                } else {
                                    registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected("Gallagher Cloud returned an unexpected response"));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Parses the invitation and picks the second factor: none for single-factor invitations, PIN
     * when no biometrics are enrolled, otherwise whatever the listener selects. confirmationCode
     * is null for direct invitations and holds the SMS code after verification. A
     * RegistrationError thrown in this block is reported to the listener.
     */
    private void transitionToRegistration(@NonNull final JSONObject invitationResponseJson,
                                          @Nullable final Integer confirmationCode,
                                          @NonNull final RegistrationListener registrationListener) {
        try {
            final InvitationResponse invitationResponse = new InvitationResponse(invitationResponseJson);
            if (invitationResponse.isSecondFactor()) {
                if (!mEnvironment.isBiometricsEnrolled()) {
                    registerFidoCredentials(invitationResponse, confirmationCode, registrationListener, SecondFactorAuthenticationType.PIN);
                } else {
                    registrationListener.onAuthenticationTypeSelectionRequested(new SecondFactorAuthenticationTypeSelector() {
                        @Override
                        public void select(boolean selected, SecondFactorAuthenticationType secondFactorAuthenticationType) {
                            // Declining the choice ends registration as UserCancelledRegistration,
                            // and accepting without a type is treated as Unexpected.
                            if (!selected) {
                                registrationListener.onRegistrationCompleted(null, new RegistrationError.UserCancelledRegistration());
                            } else if (secondFactorAuthenticationType == null) {
                                registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected("Expecting a SecondFactorAuthenticationType when selection completes"));
                            } else {
                                registerFidoCredentials(invitationResponse, confirmationCode, registrationListener, secondFactorAuthenticationType);
                            }
                        }
                    });
                }
            } else {
                registerFidoCredentials(invitationResponse, confirmationCode, registrationListener, null);
            }
        } catch (RegistrationError registrationError) {
            registrationListener.onRegistrationCompleted(null, registrationError);
        }
    }

    /**
     * Registers the credential, first deleting a stored credential (revoked ones included) whose
     * facility id matches the invitation's, so the new registration replaces it.
     */
    private void registerFidoCredentials(@NonNull final InvitationResponse invitationResponse,
                                         @Nullable Integer confirmationCode,
                                         @NonNull final RegistrationListener registrationListener,
                                         @Nullable SecondFactorAuthenticationType secondFactorAuthenticationType) {

        // Success handler: a response without a session URI is reported as Unexpected. Otherwise a
        // DefaultMobileCredential is built from the invitation and response data, stamped with the
        // current time, and passed to the listener.
        final Action1<JsonHttpResponse> handleRegistrationResponse = new Action1<JsonHttpResponse>() {
            @Override
            public void call(@NonNull JsonHttpResponse jsonResponse) {
                JSONWrapper mobileCredentialRegistrationResponseJson = new JSONWrapper(jsonResponse.getJson());
                RegistrationResponse registrationResponse = new RegistrationResponse(mobileCredentialRegistrationResponseJson);
                if (registrationResponse.getSessionUri() == null) {
                    registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected("registrationResponse did not return session href"));
                    return;
                }
                MobileCredential newCredential = new DefaultMobileCredential(
                        invitationResponse.getId(),
                        invitationResponse.getFacilityId(),
                        invitationResponse.getFacilityName(),
                        registrationResponse.getSessionUri(),
                        new Date(),
                        invitationResponse.isSecondFactor(),
                        registrationResponse.getExtraData(),
                        false,
                        new ArrayList<>());
                registrationListener.onRegistrationCompleted(newCredential, null);
            }
        };

        // Failures of the registration chain are translated into RegistrationError values by
        // mapFidoCredentialError.
        final Action1<Throwable> handleRegistrationError = new Action1<Throwable>() {
            @Override
            public void call(@NonNull Throwable throwable) {
                registrationListener.onRegistrationCompleted(null, mapFidoCredentialError(throwable));
            }
        };

        // Only the first credential with a matching facility id is taken, so any further matches
        // are left in place.
        Optional<MobileCredential> duplicateExistingCredential = Stream.of(
                mMobileCredentialService.getMobileCredentials(
                        MobileCredentialFilter.INCLUDE_REVOKED))
                    .filter(new Predicate<MobileCredential>() {
                        @Override
                        public boolean test(@NonNull MobileCredential mobileCredential) {
                            return mobileCredential.getFacilityId() == invitationResponse.getFacilityId();
                        }
                    }).findFirst();
        if (!duplicateExistingCredential.isPresent()) {
            registerCredentials(invitationResponse.getRegisterHref(), confirmationCode, invitationResponse, secondFactorAuthenticationType)
                    .subscribe(handleRegistrationResponse, handleRegistrationError);
        } else {
            final MobileCredential duplicate = duplicateExistingCredential.get();
            // Deletion goes through the MobileAccessProvider singleton with DeleteOption.DEFAULT.
            // Registration starts only from its callback once the delete has succeeded, so a
            // failed delete leaves the old credential in place and creates no new one.
            MobileAccessProvider.getInstance().deleteMobileCredential(duplicate, DeleteOption.DEFAULT, new CredentialDeleteListener() {
                @Override
                public void onCredentialDeleteCompleted(@NonNull MobileCredential mobileCredential, @Nullable Throwable error) {
                    if (error == null) {
                        registerCredentials(invitationResponse.getRegisterHref(), confirmationCode, invitationResponse, secondFactorAuthenticationType)
                                .subscribe(handleRegistrationResponse, handleRegistrationError);
                    } else {
                        LOG.error("Failed to delete duplicate credential (site = {}) on the cloud.", duplicate.getFacilityName(), error);
                        // A network failure during deletion is passed on as NetworkFailure. Other
                        // errors become Unexpected, using the cause's message in preference to the
                        // error's own.
                        if (error instanceof CloudNetworkConnectionError.NetworkFailure) {
                            registrationListener.onRegistrationCompleted(null, new RegistrationError.NetworkFailure(error));
                        } else {
                            Throwable cause = error.getCause();
                            registrationListener.onRegistrationCompleted(null, new RegistrationError.Unexpected(cause != null ? cause.getMessage() : error.getMessage()));
                        }
                    }
                }
            });
        }
    }

    /**
     * Gives the listener a verifier. Each checkVerificationCode call re-reads confirm.href from
     * the saved invitation JSON and posts the code, so the verifier can be called again after a
     * wrong code.
     */
    private void transitionToSmsVerification(@NonNull final JSONObject invitationWaitingForSmsResponseJson,
                                             @NonNull final SmsRegistrationListener registrationListener) {
        registrationListener.onSmsVerificationCodeRequested(new SmsCodeVerifier() {
            @Override
            public void checkVerificationCode(int code, final SmsVerificationResultListener smsVerificationListener) {
                String confirmSmsHref = new JSONWrapper(invitationWaitingForSmsResponseJson).get("confirm").get("href").asString();
                if (confirmSmsHref == null) {
                    smsVerificationListener.onSmsVerificationError(new SmsVerificationError.Unexpected("confirmSmsHref is null"));
                    return;
                }
                final URI confirmSmsHrefUri;
                try {
                    confirmSmsHrefUri = new URI(confirmSmsHref);
                } catch (URISyntaxException e) {
                    smsVerificationListener.onSmsVerificationError(new SmsVerificationError.Unexpected("confirmSmsHref was not a valid URI"));
                    return;
                }

                respondWithConfirmationCode(confirmSmsHrefUri, code)
                        .subscribe(new NextErrorSubscriber<JsonHttpResponse>() {
                            @Override
                            public void onError(@NonNull Throwable throwable) {
                                smsVerificationListener.onSmsVerificationError(new SmsVerificationError.Unexpected(throwable));
                            }

                            @Override
                            public void onNext(@NonNull JsonHttpResponse httpResponse) {
                                SmsVerificationError smsVerificationError;
                                // 200 means success, 404 InvitationExpired, 409
                                // VerificationCodeIncorrect and 410 TooManySmsMessagesSent; any
                                // other status becomes Unexpected carrying the code.
                                switch (httpResponse.getStatusCode()) {
                                    case 200:
                                        smsVerificationError = null;
                                        break;

                                    case 404:
                                        smsVerificationError = new SmsVerificationError.InvitationExpired();
                                        break;

                                    case 409:
                                        smsVerificationError = new SmsVerificationError.VerificationCodeIncorrect();
                                        break;

                                    case 410:
                                        smsVerificationError = new SmsVerificationError.TooManySmsMessagesSent();
                                        break;

                                    default:
                                        smsVerificationError = new SmsVerificationError.Unexpected("Unhandled HTTP status code "+httpResponse.getStatusCode());
                                        break;
                                }

                                // On success the listener is told first. The response JSON is then
                                // fed back into transitionToRegistration together with the code,
                                // which appendQueryParams later adds to the register POST.
                                if (smsVerificationError == null) {
                                    smsVerificationListener.onSmsVerificationSucceeded();
                                    if (httpResponse.getJson() == null) {
                                        smsVerificationListener.onSmsVerificationError(new SmsVerificationError.Unexpected("Confirmation response returned null JSON"));
                                    } else {
                                        transitionToRegistration(httpResponse.getJson(), code, registrationListener);
                                    }
                                } else {
                                    smsVerificationListener.onSmsVerificationError(smsVerificationError);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Checks run in order: FidoRegistrationException with CANCELED or USER_NOT_ENROLLED, then
     * FidoAuthenticationException with CANCELED, then FidoUAFException with USER_CANCELLED or
     * USER_LOCKOUT. Anything unmatched, including other results or codes of those types, falls
     * through to Unexpected with the throwable's message.
     */
    private static RegistrationError mapFidoCredentialError(Throwable throwable) {
        if (throwable instanceof FidoRegistrationException) {
            FidoRegistrationException fidoRegistrationException = (FidoRegistrationException) throwable;
            if (fidoRegistrationException.getResult() == FidoResult.CANCELED) {
                return new RegistrationError.UserCancelledRegistration();
            }
            if (fidoRegistrationException.getResult() == FidoResult.USER_NOT_ENROLLED) {
                return new RegistrationError.UserNotEnrolled();
            }
        }

        if (throwable instanceof FidoAuthenticationException) {
            FidoAuthenticationException fidoAuthenticationException = (FidoAuthenticationException) throwable;
            if (fidoAuthenticationException.getResult() == FidoResult.CANCELED) {
                return new RegistrationError.UserCancelledRegistration();
            }
        }
        if (throwable instanceof FidoUAFException) {
            FidoUAFException uafException = (FidoUAFException) throwable;

            switch (uafException.getErrorCode()) {
                case USER_CANCELLED:
                    return new RegistrationError.UserCancelledRegistration();
                case USER_LOCKOUT:
                    return new RegistrationError.SecondFactorLockedOut();
            }
        }

        return new RegistrationError.Unexpected(throwable.getMessage());
    }

}
