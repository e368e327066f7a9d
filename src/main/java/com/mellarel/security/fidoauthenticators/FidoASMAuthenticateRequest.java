/*
 * Handles an authenticate request: it finds the authenticator by index, picks the stored
 * registration whose appID matches the request, narrows it to one key handle, and has the matching
 * authenticator sign the final challenge. process runs its precondition checks at once, then
 * flatMaps the stream from getSelectedRegistration into key-specific signing.
 * getSelectedRegistration may wait on authenticateIfRequired and on a username dialog from
 * getChosenKeyID before it emits. Failures found inside process become a FidoASMResponse with a
 * status code and no data, not a stream error.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;
import android.content.DialogInterface;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.appcompat.app.AlertDialog;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class FidoASMAuthenticateRequest extends FidoASMRequest {
    private static final Logger LOG = LoggerFactory.getLogger(FidoASMAuthenticateRequest.class);

    /**
     * Parsed request input: the appID that selects the registration, an optional keyIDs filter,
     * and the finalChallenge handed to FidoEngine.
     */
    final FidoASMAuthenticateIn args;

    FidoASMAuthenticateRequest(FidoVersion fidoVersion, int authenticatorIndex, FidoASMAuthenticateIn args, FidoExtension[] exts) {
        // "Authenticate" is the request name passed to the base class, next to the version,
        // authenticator index and extensions.
        super("Authenticate", fidoVersion, authenticatorIndex, exts);
        this.args = args;
    }

    FidoASMAuthenticateRequest(JSONWrapper wrapper) throws FidoASMException {
        super(wrapper);
        // Builds the same request from JSON, reading the input from the "args" field.
        this.args = new FidoASMAuthenticateIn(wrapper.get("args"));
    }

    @Override
    public Observable<FidoASMResponse> process(FidoASM fidoASM, final Context context, TitleAndDescription titleAndDescription) {
        // Registrations, the engine and the username dialog all need a Context, so its absence is
        // thrown rather than returned as a status.
        if (context == null) {
            throw new FatalError("context is required for FidoASMAuthenticateRequest");
        }

        final FidoASMAuthenticatorInfo authInfo;
        try {
            authInfo = fidoASM.lookupAuthenticatorInfo(authenticatorIndex);
        } catch (FidoASMException exception) {
            LOG.error("Failed to lookup authenticator", exception);
            // The status code and response data carried by the lookup exception are passed through
            // unchanged.
            return Observable.just(new FidoASMResponse(exception.statusCode, exception.responseData));
        }

        // Registrations are looked up per aaid; an empty result is reported as DISCONNECTED,
        // because nothing is enrolled on this authenticator.
        FidoASMPersistenceAppRegistration[] regs = fidoASM.getRegistrations(context, authInfo.aaid);
        if (regs.length == 0) {
            LOG.error("No registrations found for authenticator" + authInfo.aaid);
            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED, null));
        } else if (authInfo.isSecondFactorAuthenticator() && args.keyIDs != null && args.keyIDs.length == 0) {
            LOG.error("Empty keyIDs with a second factor request");
            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED, null));
        } // else fall through

        try {
            return getSelectedRegistration(regs, authInfo, context, fidoASM).flatMap(new Func1<FidoASMPersistenceKeyHandle, Observable<FidoASMResponse>>() {
                @Override
                public Observable<FidoASMResponse> call(FidoASMPersistenceKeyHandle keyHandle) {
                    // A null handle means getSelectedRegistration found no usable key. The status
                    // depends on whether the caller named keyIDs: named ones give
                    // KEY_DISAPPEARED_PERMANENTLY, otherwise the result is ACCESS_DENIED.
                    if (keyHandle == null) {
                        LOG.error("No valid keyID found");

                        if (args.keyIDs != null && args.keyIDs.length > 0) {
                            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY, null));
                        } else {
                            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED, null));
                        }
                    }

                    FidoAuthenticatorParams params = Utils.getAuthenticatorParams(authInfo.aaid);
                    if (params == null) {
                        LOG.error("No authenticator params found - invalid AAID");
                        return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED, null));
                    } // else fall through

                    // Stored key IDs are Base64 text, and the engine takes the raw bytes.
                    byte[] keyID = Base64.decodeBase64(keyHandle.getKeyID());
                    FidoEngine fidoEngine;
                    try {
                        fidoEngine = new FidoEngine(context, params, args.finalChallenge, keyID, "Auth");
                    } catch (GeneralSecurityException e) {
                        LOG.error("Failed to initialize FidoEngine", e);
                        // The class is compared exactly, so only a
                        // KeyPermanentlyInvalidatedException itself maps to
                        // KEY_DISAPPEARED_PERMANENTLY; every other GeneralSecurityException,
                        // subclasses included, maps to ACCESS_DENIED.
                        if (e.getClass() == KeyPermanentlyInvalidatedException.class) {
                            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY, null));
                        } else {
                            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED, null));
                        }
                    } // else fall through

                    // The check covers every aaid, the silent one included, and comes only after a
                    // key handle and engine have been obtained.
                    if (titleAndDescription == null) {
                        LOG.error("Title and description not passed for registration request");
                        return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null));
                    }

                    Observable<String> switchResult;
                    // Uses the same three aaid values as getSelectedRegistration. Any other value
                    // returns ERROR here.
                    switch (authInfo.aaid) {
                        case "0041#A003":
                            switchResult = FidoSilentAuthenticator.authenticate(fidoEngine, keyHandle, fidoASM, args.appID);
                            break;
                        case "0041#A004":
                            switchResult = FidoFingerprintAuthenticator.authenticate(fidoEngine, keyHandle, fidoASM, titleAndDescription, args.appID);
                            break;
                        case "0041#A006":
                            try {
                                // Only the PIN call is wrapped, because it can throw before any
                                // stream exists; the other two calls are not.
                                switchResult = FidoPinAuthenticator.authenticate(fidoEngine, keyHandle, fidoASM, titleAndDescription, args.appID);
                            } catch (Exception e) {
                                LOG.error("Failed to authenticate", e);
                                return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null));
                            }
                            break;
                        default:
                            LOG.error("No valid authenticator found with that AAID");

                            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null));
                    }

                    return switchResult
                            .map(new Func1<String, FidoASMResponse>() {
                                @Override
                                public FidoASMResponse call(String assertion) {
                                    // The assertion string is wrapped with the "UAFV1TLV" label
                                    // and serialized to JSON as the data of an OK response.
                                    FidoASMAuthenticateOut out = new FidoASMAuthenticateOut(assertion, "UAFV1TLV");

                                    return new FidoASMResponse(
                                            FidoASMStatusCode.UAF_ASM_STATUS_OK,
                                            out.toJson());
                                }
                            })
                            .onErrorReturn(new Func1<Throwable, FidoASMResponse>() {
                                @Override
                                public FidoASMResponse call(Throwable throwable) {
                                    // The cause is checked first, so a FidoASMException caused by
                                    // a GeneralSecurityException gives ACCESS_DENIED, not its own
                                    // status code.
                                    if (throwable.getCause() instanceof GeneralSecurityException) {
                                        return new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED, null);
                                    } else if (throwable instanceof FidoASMException) {
                                        return new FidoASMResponse(((FidoASMException) throwable).statusCode, null);
                                    } else {
                                        LOG.error("Unexpected error from Authenticator.authenticate", throwable);
                                        return new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null);
                                    }
                                }
                            });
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the chain is being built, for example from
            // getDecryptedKeyAndUsernames, and returns ERROR.
            LOG.error("Failed to process authenticate request", e);
            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null));
        }
    }

    /**
     * Emits the key handle to sign with, or null when none qualifies. The null is emitted as a
     * value, not an error, and process turns it into a status code.
     */
    private Observable<FidoASMPersistenceKeyHandle> getSelectedRegistration(FidoASMPersistenceAppRegistration[] regs, FidoASMAuthenticatorInfo authInfo, final Context context, final FidoASM fidoAsm) throws Exception {
        FidoASMPersistenceAppRegistration selectedReg = null;
        for (FidoASMPersistenceAppRegistration reg : regs) {
            // The first registration whose appID equals args.appID wins, and any later ones are
            // ignored.
            if (reg.getAppID().equals(args.appID)) {
                selectedReg = reg;
                break;
            }
        }

        if (selectedReg == null) {
            LOG.error("No registration found with matching appID");
            return Observable.just(null);
        }

        // A lone key handle is returned as is when args.keyIDs is empty or lists it. It skips the
        // authenticateIfRequired step and the username dialog.
        if (selectedReg.keyHandles.length == 1) {
            if (args.keyIDs != null && args.keyIDs.length > 0 && !Arrays.asList(args.keyIDs).contains(selectedReg.keyHandles[0].getKeyID())) {
                return Observable.just(null);
            }
            return Observable.just(selectedReg.keyHandles[0]);
        }

        FidoASMPersistenceKeyHandle[] filteredKeyHandles;
        // The filter keeps handles in registration order and adds each one at most once. For
        // example, handles [A,B,C] with keyIDs [C,A,C] give [A,C].
        if (args.keyIDs != null && args.keyIDs.length > 0) {
            ArrayList<FidoASMPersistenceKeyHandle> filteredKeyHandlesList = new ArrayList<>();
            for (FidoASMPersistenceKeyHandle keyHandle : selectedReg.keyHandles) {
                for (String keyID : args.keyIDs) {
                    if (keyHandle.getKeyID().equals(keyID)) {
                        filteredKeyHandlesList.add(keyHandle);
                        break;
                    }
                }
            }
            filteredKeyHandles = filteredKeyHandlesList.toArray(new FidoASMPersistenceKeyHandle[filteredKeyHandlesList.size()]);
        } else {
            filteredKeyHandles = selectedReg.keyHandles;
        }

        KeyIDAndUsername[] keyIDAndUsernames;
        // Usernames are recovered per authenticator type. An aaid outside these three throws
        // FatalError.
        switch (authInfo.aaid) {
            case "0041#A003":
                keyIDAndUsernames = FidoSilentAuthenticator.getDecryptedKeyAndUsernames(filteredKeyHandles);
                break;
            case "0041#A004":
                keyIDAndUsernames = FidoFingerprintAuthenticator.getDecryptedKeyAndUsernames(filteredKeyHandles);
                break;
            case "0041#A006":
                keyIDAndUsernames = FidoPinAuthenticator.getDecryptedKeyAndUsernames(filteredKeyHandles);
                break;
            default:
                throw new FatalError("Non-GGL aaid received");
        }

        final KeyIDAndUsername[] keyIDAndUsernamesDedup;
        List<KeyIDAndUsername> keyIDAndUsernamesSorted = Arrays.asList(keyIDAndUsernames);
        // Arrays.asList is backed by keyIDAndUsernames, so the reverse also reorders that array.
        // Deduplicating after the reverse keeps the last entry per username. For example,
        // [(k1,alice),(k2,bob),(k3,alice)] becomes [(k3,alice),(k2,bob)].
        Collections.reverse(keyIDAndUsernamesSorted);

        ArrayList<KeyIDAndUsername> dedup = new ArrayList<>();
        for (KeyIDAndUsername keyIDAndUsername : keyIDAndUsernamesSorted) {
            boolean found = false;
            for (KeyIDAndUsername result : dedup) {
                if (keyIDAndUsername.getUsername().equals(result.getUsername())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                dedup.add(keyIDAndUsername);
            }
        }
        keyIDAndUsernamesDedup = dedup.toArray(new KeyIDAndUsername[dedup.size()]);
        // Empty when none of the named keyIDs matched a stored handle.
        if (keyIDAndUsernamesDedup.length == 0) {
            return Observable.just(null);
        }

        final FidoASMPersistenceAppRegistration finalSelectedReg = selectedReg;
        // authenticateIfRequired is given the first handle of the whole registration, not of the
        // filtered set. The username choice and handle lookup start only after it emits.
        return authenticateIfRequired(context, selectedReg.keyHandles[0], fidoAsm, authInfo, args.appID)
                .flatMap(new Func1<Void, Observable<FidoASMPersistenceKeyHandle>>() {
                    @Override
                    public Observable<FidoASMPersistenceKeyHandle> call(Void dummy) {
                        return getChosenKeyID(keyIDAndUsernamesDedup, context).map(new Func1<KeyIDAndUsername, FidoASMPersistenceKeyHandle>() {
                            @Override
                            public FidoASMPersistenceKeyHandle call(KeyIDAndUsername result) {
                                // Searches every handle of the registration for the chosen key ID.
                                // If none matches it returns null, which process reports as a
                                // missing key.
                                for (FidoASMPersistenceKeyHandle keyHandle : finalSelectedReg.getKeyHandles()) {
                                    if (keyHandle.getKeyID().equals(result.getKeyID())) {
                                        return keyHandle;
                                    }
                                }
                                return null;
                            }
                        });
                    }
                });
    }

    /**
     * A single candidate is emitted at once with no dialog. Otherwise nothing is emitted until the
     * user acts on the dialog shown at subscription.
     */
    private Observable<KeyIDAndUsername> getChosenKeyID(final KeyIDAndUsername[] keyIDAndUsernames, final Context context) {
        if (keyIDAndUsernames.length == 1) {
            return Observable.just(keyIDAndUsernames[0]);
        } else {
            return Observable.create(new Observable.OnSubscribe<KeyIDAndUsername>() {
                @Override
                public void call(final Subscriber<? super KeyIDAndUsername> subscriber) {
                    ArrayList<String> usernames = new ArrayList<>();
                    for (KeyIDAndUsername result : keyIDAndUsernames) {
                        usernames.add(result.getUsername());
                    }

                    // Display dialog
                    String[] options = usernames.toArray(new String[usernames.size()]);
                    // The stream emits when the user picks a name, or fails with USER_CANCELLED
                    // when the dialog is cancelled.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context)
                            .setItems(options, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which indexes options, and options were built in the same
                                    // order as keyIDAndUsernames, so it picks the matching entry.
                                    subscriber.onNext(keyIDAndUsernames[which]);
                                    subscriber.onCompleted();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // This error reaches whoever subscribes to process as a stream
                                    // error, since the onErrorReturn there covers only the signing
                                    // stream.
                                    subscriber.onError(new FidoAuthenticationException("Cancelled", FidoASMStatusCode.UAF_ASM_STATUS_USER_CANCELLED));
                                }
                            })
                            .setTitle("Select Username");
                    builder.create();
                    builder.show();
                }
            });
        }
    }
}
