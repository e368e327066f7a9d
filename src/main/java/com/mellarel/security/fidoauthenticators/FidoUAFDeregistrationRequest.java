/*
 * Represents a UAF deregistration request and turns it into ASM deregister calls. The constructor
 * parses a non-empty authenticators array. process then matches each entry against the available
 * authenticators, builds one FidoASMDeregisterRequest per match, runs them in order and reports
 * NO_ERROR once all complete. header.resolvedAppID must already be set by the client's app ID
 * resolution before process is called.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

class FidoUAFDeregistrationRequest extends FidoUAFRequest {
    private static final Logger LOG = LoggerFactory.getLogger(FidoUAFDeregistrationRequest.class);

    final List<FidoUAFDeregisterAuthenticator> authenticators;

    FidoUAFDeregistrationRequest(JSONWrapper jsonWrapper) throws FidoUAFException {
        super(jsonWrapper);

        Collection<JSONWrapper> authenticatorsArray = jsonWrapper.get("authenticators").asCollection();
        // A missing field, a non-array value or an empty array all fail while parsing, so process
        // always sees at least one entry.
        if (authenticatorsArray == null || authenticatorsArray.size() == 0) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR,
                    "authenticators was missing, not an array, or an empty array");
        }

        authenticators = new ArrayList<>(authenticatorsArray.size());
        for (JSONWrapper authenticatorWrapper : authenticatorsArray) {
            authenticators.add(new FidoUAFDeregisterAuthenticator(authenticatorWrapper));
        }
    }

    @Override
    public Observable<FidoUAFOperationResponse> process(
            FidoASM asm,
            List<FidoAuthenticatorMetadata> availableAuthenticators,
            Context applicationContext,
            TitleAndDescription titleAndDescription,
            String callingPackageName
    ) {
        List<Observable<Void>> requestChain = new ArrayList<>();

        String appID = header.resolvedAppID;
        if (appID == null) {
            LOG.error("AppID is unexpectedly null during deregistration");

            return Observable.just(
                    new FidoUAFOperationResponse(
                            FidoUAFErrorCode.PROTOCOL_ERROR,
                            "AppID is unexpectedly null"));
        }

        // wildcard marks an entry whose aaid and keyID are both empty, which is allowed only as
        // the sole entry. nullAppId also records that the raw header.appID was empty, and in that
        // case the ASM requests carry an empty app ID instead of the resolved one.
        boolean wildcard = false, nullAppId = false;
        int i = 0;
        for (FidoUAFDeregisterAuthenticator authenticator : authenticators) {
            if (authenticator.aaid.isEmpty() && authenticator.keyID.isEmpty()) {
                // An all-empty entry in any position after the first fails here with
                // PROTOCOL_ERROR and no message.
                if (i != 0) {
                    return Observable.just(
                            new FidoUAFOperationResponse(
                                    FidoUAFErrorCode.PROTOCOL_ERROR,
                                    null));
                } else if (Objects.equals(header.appID, "")) {
                    wildcard = true;
                    nullAppId = true;
                } else {
                    wildcard = true;
                }
            }

            // i counts the entries seen so far. Trace for [wildcard, X]: entry 0 sets wildcard,
            // the test sees i=0 and passes, and i becomes 1. Entry 1 then sees i=1 with wildcard
            // set and returns PROTOCOL_ERROR before building any request for it.
            if (i++ > 0 && wildcard) {
                return Observable.just(
                        new FidoUAFOperationResponse(
                                FidoUAFErrorCode.PROTOCOL_ERROR,
                                null));
            }

            for (FidoAuthenticatorMetadata metadata : availableAuthenticators) {
                // An empty aaid matches every available authenticator, while a non-empty one
                // matches only equal aaids, so one entry can produce several ASM requests or none.
                if (authenticator.aaid.isEmpty() || metadata.aaid.equals(authenticator.aaid)) {
                    FidoASMDeregisterRequest req;
                    if (nullAppId) {
                        req = new FidoASMDeregisterRequest(
                                FidoASM.VERSION,
                                metadata.asmAuthenticatorInfo.authenticatorIndex,
                                new FidoASMDeregisterIn("", authenticator.keyID),
                                header.exts
                        );
                    } else {
                        req = new FidoASMDeregisterRequest(
                                FidoASM.VERSION,
                                metadata.asmAuthenticatorInfo.authenticatorIndex,
                                new FidoASMDeregisterIn(appID, authenticator.keyID),
                                header.exts
                        );
                    }

                    // Each ASM response is mapped to null, because only completion or error
                    // matters for the combined result.
                    requestChain.add(req.process(asm, applicationContext, null).map(new Func1<FidoASMResponse, Void>() {
                        @Override
                        public Void call(FidoASMResponse fidoASMResponse) {
                            // We don't need to return anything since
                            // the operation will be successful always
                            // if no error is thrown
                            return null;
                        }
                    }));
                }
            }
        }

        // Perform all deregistrations
        return Observable.concat(requestChain)
                .lastOrDefault(null)
                .map(new Func1<Void, FidoUAFOperationResponse>() {
                    // concat subscribes to the ASM requests one after another, so they run in
                    // sequence and the first error stops the rest. lastOrDefault(null) emits
                    // exactly one item even when no authenticator matched and the chain is empty,
                    // so that case also reports NO_ERROR.
                    @Override
                    public FidoUAFOperationResponse call(Void ign) {
                        return new FidoUAFOperationResponse(FidoUAFErrorCode.NO_ERROR, null, null);
                    }
                })
                .lift(MapASMErrorToUAFErrors.getInstance());
    }
}
