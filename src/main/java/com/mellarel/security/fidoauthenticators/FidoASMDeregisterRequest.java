/*
 * Handles a Deregister request. It looks up the authenticator by index, gathers the key IDs to
 * remove from the stored registrations for that authenticator's AAID, and builds a FidoEngine for
 * each key. It then calls the deregister method of the authenticator type that the AAID selects.
 * Each deregistration, when it emits, removes the matching stored registration, and all of them
 * are zipped into one OK response. Lookup, engine and AAID failures return a one-item observable
 * holding an error status instead of throwing.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

class FidoASMDeregisterRequest extends FidoASMRequest {
    final   FidoASMDeregisterIn args;

    private static final Logger LOG = LoggerFactory.getLogger(FidoASMDeregisterRequest.class);

    FidoASMDeregisterRequest(JSONWrapper in) throws FidoASMException {
        super(in);
        args = new FidoASMDeregisterIn(in.get("args"));
    }

    FidoASMDeregisterRequest(FidoVersion asmVersion, int authenticatorIndex, FidoASMDeregisterIn args, FidoExtension[] exts) {
        super("Deregister", asmVersion, authenticatorIndex, exts);
        this.args = args;
    }

    @Override
    public Observable<FidoASMResponse> process(final FidoASM asm, final Context context, TitleAndDescription titleAndDescription) {

        // Registration storage and the engine both need the context, so a missing context is a
        // fatal error rather than an error response.
        if (context == null)
            throw new FatalError("context is required for FidoASMDeregisterRequest");

        // get authenticator info
        final FidoASMAuthenticatorInfo authenticatorInfo;
        try {
            authenticatorInfo = asm.lookupAuthenticatorInfo(authenticatorIndex);
        } catch (FidoASMException e) {
            LOG.error("Failed to look up authenticator info", e);
            // The status code and response data come straight from the exception raised by the
            // lookup.
            return Observable.just(new FidoASMResponse(e.statusCode, e.responseData));
        }

        // collection all fidoKeys for this user which need to be deregistered - collect as a List of ByteArrays
        // key ids
        // - compile list of all key ids
        // - if no specific key ID to deregister then compile all key ids with this appID as an array of byte arrays
        // - if specific key ID then deregister this keyID as an array of a single byte array

        ArrayList<byte[]> keyIds = new ArrayList<>();
        for (FidoASMPersistenceAppRegistration appReg : asm.getRegistrations(context, authenticatorInfo.aaid)) {
            // An empty appID matches every stored registration for this AAID, so appID "" with
            // keyID "" collects every key of every app.
            if (appReg.appID.equals(args.appID) || args.appID.equals("")) {
                // A specific keyID is added only for a matching registration. With no match the
                // list stays empty and the request ends as OK. With appID "" and three
                // registrations, the same ID is added three times.
                if (args.keyID.isEmpty()) {

                    // get all keyIds for this appID
                    for (FidoASMPersistenceKeyHandle keyHandle : appReg.keyHandles)
                        keyIds.add(Base64.decodeBase64UrlSafe(keyHandle.keyID));
                } else {

                    // single specific keyID to deregister
                    keyIds.add(Base64.decodeBase64UrlSafe(args.keyID));
                }
            }
        }

        // lookup authenticator
        FidoAuthenticatorParams params = Utils.getAuthenticatorParams(authenticatorInfo.aaid);
        // An AAID with no parameters is reported as a disconnected authenticator, not as a generic
        // error.
        if (params == null) {
            LOG.error("No authenticator params found - invalid AAID");
            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_AUTHENTICATOR_DISCONNECTED, null));
        }

        //deregister all keys asynchronously
        ArrayList<Observable<Void>> deregisterResponses = new ArrayList<>();

        // Engines are built one key at a time. The first failure returns an error response at
        // once, and the observables already built for earlier keys are dropped.
        for (final byte[] keyIdToDereg : keyIds) {
            final FidoEngine engine;
            try {
                engine = new FidoEngine(context, params, "", keyIdToDereg, "Dereg");
            } catch (GeneralSecurityException e) {
                LOG.error("Failed to initialize FidoEngine", e);
                // The check compares the exact class, so a subclass of
                // KeyPermanentlyInvalidatedException gets the generic error status.
                if (e.getClass() == KeyPermanentlyInvalidatedException.class)
                    return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_KEY_DISAPPEARED_PERMANENTLY, null));
                return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null));
            }

            Observable<Void> deregResult;
            // The AAID picks the authenticator implementation. This switch is only reached when at
            // least one key was collected.
            switch (authenticatorInfo.aaid) {
                case "0041#A004":
                    deregResult = FidoFingerprintAuthenticator.deregister(engine);
                    break;

                case "0041#A006":
                    deregResult = FidoPinAuthenticator.deregister(engine);
                    break;

                case "0041#A003":
                    deregResult = FidoSilentAuthenticator.deregister(engine, false);
                    break;

                default:
                    LOG.error("No valid authenticator found with that AAID");
                    return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null));
            }

            // on successful deregister then remove Fido reg from database if there is one

            deregisterResponses.add(deregResult.map(new Func1<Void, Void>() {
                @Override
                public Void call(Void aVoid) {
                    // Runs for each item the deregistration emits. The raw key ID is re-encoded as
                    // URL-safe Base64 to match the form in which key handles are stored.
                    asm.removeRegistration(context, authenticatorInfo.aaid, args.appID, Base64.encodeBase64UrlSafe(keyIdToDereg));
                    return null;
                }
            }));
        }
        // With no keys to remove, the request returns OK without touching any authenticator.
        if (deregisterResponses.isEmpty())
            return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_OK, null));

        // zip emits its single OK response only after every deregistration has emitted. An error
        // from any of them reaches the subscriber as an observable error, not as a status
        // response.
        return Observable.zip(deregisterResponses, new FuncN<FidoASMResponse>() {
            @Override
            public FidoASMResponse call(Object... objects) {
                return new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_OK, null);
            }
        });

    }
}
