/*
 * Handles a Register request by resolving the authenticator, checking the user first where the
 * authenticator needs it, running the AAID-specific registration and persisting its result. The
 * work is a chain of observables. authenticateIfRequired completes first; the flatMap then builds
 * a key ID and a FidoEngine and picks a register routine by AAID. The final map checks the
 * returned assertion, stores the new registration count and the registration, and builds the OK
 * response. Most failures are returned as responses carrying a status code rather than thrown.
 */
package com.mellarel.security.fidoauthenticators;

import static com.mellarel.security.fidoauthenticators.FidoASMStatusCode.UAF_ASM_STATUS_ACCESS_DENIED;
import static com.mellarel.security.fidoauthenticators.FidoASMStatusCode.UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED;
import static com.mellarel.security.fidoauthenticators.FidoASMStatusCode.UAF_ASM_STATUS_ERROR;
import static com.mellarel.security.fidoauthenticators.FidoASMStatusCode.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY;
import static com.mellarel.security.fidoauthenticators.FidoASMStatusCode.UAF_ASM_STATUS_OK;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.security.GeneralSecurityException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Handles 'Register' FIDO ASM API
 */
class FidoASMRegisterRequest extends FidoASMRequest {
    private static final Logger LOG = LoggerFactory.getLogger(FidoASMRegisterRequest.class);

    /**
     * The appID, username and finalChallenge from these arguments feed the key ID, the engine and
     * the stored registration.
     */
    final FidoASMRegisterIn args;

    FidoASMRegisterRequest(FidoVersion asmVersion, int authenticatorIndex, FidoASMRegisterIn args, FidoExtension[] exts) {
        super("Register", asmVersion, authenticatorIndex, exts);
        this.args = args;
    }

    /**
     * The superclass parses the common fields before the args object is read; a failure in either
     * aborts construction with FidoASMException.
     */
    FidoASMRegisterRequest(JSONWrapper root) throws FidoASMException {
        super(root);

        args = new FidoASMRegisterIn(root.get("args"));
    }

    @Override
    public Observable<FidoASMResponse> process(final FidoASM asm, final Context context, final TitleAndDescription titleAndDescription) {
        final FidoASMAuthenticatorInfo authenticatorInfo;

        // A missing context is treated as a programming error and throws instead of producing a
        // status response.
        if (context == null) {
            throw new FatalError("context is required for FidoASMRegisterRequest");
        }

        try {
            authenticatorInfo = asm.lookupAuthenticatorInfo(authenticatorIndex);
        } catch (FidoASMException e1) {
            // The lookup's own status code and data become the response, so no registration work
            // starts.
            return Observable.just(new FidoASMResponse(e1.statusCode, e1.responseData));
        }

        // Existing registrations for this authenticator
        FidoASMPersistenceAppRegistration[] appPersistedRegistrations = asm.getRegistrations(context,
                authenticatorInfo.aaid);

        // Only the first key handle of the first registration is used.
        FidoASMPersistenceKeyHandle keyHandle = appPersistedRegistrations.length > 0 &&
                                                appPersistedRegistrations[0].getKeyHandles().size() >0 ?
                                                appPersistedRegistrations[0].keyHandles[0]:null;

        // Only exceptions thrown while the chain is being built reach the catch below; errors
        // raised later inside the flatMap or map functions reach the subscriber as observable
        // errors instead.
        try {
            return authenticateIfRequired(context, keyHandle, asm, authenticatorInfo, args.appID)
                    .flatMap(new Func1<Void, Observable<FidoASMResponse>>() {
                        @Override
                        public Observable<FidoASMResponse> call(Void unused) {
                            // This key ID is computed once and used twice: by the engine, and,
                            // base64url-encoded, as the key ID of the stored registration, so the
                            // two always match.
                            final byte[] keyID = FidoEngine.generateKeyID(args.appID, args.username, authenticatorInfo.aaid);

                            // grab static params for authenticator
                            FidoAuthenticatorParams authenticatorParams = Utils.getAuthenticatorParams(authenticatorInfo.aaid);
                            // A null parameter set means the AAID is unknown to Utils, and it is
                            // reported as a disconnected authenticator.
                            if (authenticatorParams == null) {
                                LOG.error("No authenticator params found - invalid AAID");
                                return Observable.just(new FidoASMResponse(UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED, null));
                            }

                            FidoEngine fido;
                            try {
                                fido = new FidoEngine(context, authenticatorParams, args.finalChallenge, keyID, "Reg");
                            } catch (GeneralSecurityException e) {
                                LOG.error("Failed to initialize fidoengine", e);

                                // Compares the exact class, so only
                                // KeyPermanentlyInvalidatedException itself maps to the
                                // key-disappeared status; every other security failure becomes a
                                // generic error.
                                if (e.getClass() == KeyPermanentlyInvalidatedException.class) {
                                    return Observable.just(new FidoASMResponse(UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY, null));
                                }
                                return Observable.just(new FidoASMResponse(UAF_ASM_STATUS_ERROR, null));
                            }

                            // This check runs after the engine is built, and it applies to all
                            // three AAIDs, including the silent one that receives no title.
                            if (titleAndDescription == null) {
                                LOG.error("Title and description not passed for registration request");
                                return Observable.just(new FidoASMResponse(UAF_ASM_STATUS_ERROR, null));
                            }

                            Observable<FidoRegistrationAndMetadata> fidoRegistrationAndMetadataObservable;

                            // The stored count for this AAID is handed to the authenticator, and
                            // the count in its result is written back in the map below.
                            String currentRegistrationCount = asm.getRegistrationCount(context, authenticatorInfo.aaid);
                            // Selects the registration routine by exact AAID string. Two of these
                            // AAIDs are also matched in authenticateIfRequired, so a new
                            // authenticator may need both switches changed.
                            switch (authenticatorInfo.aaid) {
                            case "0041#A006":
                                fidoRegistrationAndMetadataObservable = FidoPinAuthenticator.register(fido, titleAndDescription,
                                        args.username, currentRegistrationCount);
                                break;

                            case "0041#A004":
                                fidoRegistrationAndMetadataObservable = FidoFingerprintAuthenticator.register(fido, titleAndDescription,
                                        args.username, currentRegistrationCount);
                                break;
                            case "0041#A003":
                                fidoRegistrationAndMetadataObservable = FidoSilentAuthenticator.register(fido, false,
                                        args.username, currentRegistrationCount);
                                break;

                            default:
                                LOG.error("No valid authenticator found with that AAID");
                                // An AAID that passed the parameter lookup but has no routine here
                                // gets a generic error.
                                return Observable.just(new FidoASMResponse(UAF_ASM_STATUS_ERROR, null));
                            }

                            return fidoRegistrationAndMetadataObservable.map(new Func1<FidoRegistrationAndMetadata, FidoASMResponse>() {
                                @Override
                                public FidoASMResponse call(FidoRegistrationAndMetadata authRegistrationObject) {
                                    // A null result from the authenticator becomes a generic
                                    // error, and nothing is stored.
                                    if (authRegistrationObject == null) {
                                        return new FidoASMResponse(UAF_ASM_STATUS_ERROR, null);
                                    }
                                    // The count is stored before the assertion is checked, so it
                                    // changes even when the key ID check below throws.
                                    asm.setRegistrationCount(context, authenticatorInfo.aaid, authRegistrationObject.registrationCount);

                                    // the assertion must carry a key ID (tag 0x2E09) inside tag 0x3E03
                                    TLVWrapper registrationData = new TLVWrapper(Base64.decodeBase64UrlSafe(authRegistrationObject.assertion))
                                            .get(FidoTags.TAG_UAFV1_KRD);
                                    // The base64url assertion is decoded and its KRD tag read. A
                                    // missing key ID makes this map throw, which reaches the
                                    // subscriber as an error rather than a status response, and
                                    // the registration is not stored.
                                    if (registrationData.get(FidoTags.TAG_KEYID).getValue() == null) {
                                        throw new RuntimeException("Fido Authenticator returned success without a valid TAG_KEYID in the assertion!");
                                    }
                                    // Stored only after the assertion passes the check: the
                                    // base64url form of the locally generated key ID, with the key
                                    // handle exactly as the authenticator returned it.
                                    asm.addRegistration(context, authenticatorInfo.aaid, args.appID,
                                            Base64.encodeBase64UrlSafe(keyID), authRegistrationObject.keyHandle);
                                    // The assertion scheme is fixed to UAFV1TLV for every
                                    // authenticator.
                                    return new FidoASMResponse(UAF_ASM_STATUS_OK,
                                            new FidoASMRegisterOut(authRegistrationObject.assertion, "UAFV1TLV").toJson());
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            LOG.error("Failed to process registration request", e);
            // Any exception caught while building the chain is reported as access denied.
            return Observable.just(new FidoASMResponse(UAF_ASM_STATUS_ACCESS_DENIED, null));
        }
    }
}
