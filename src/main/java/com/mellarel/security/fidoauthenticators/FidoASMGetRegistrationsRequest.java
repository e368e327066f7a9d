/*
 * Answers a GetRegistrations request. It resolves the authenticator at the request's index, asks
 * the ASM for the stored registrations of that authenticator's AAID, converts them to app
 * registrations and wraps them as an OK response. A failed lookup is not thrown; it comes back as
 * a response carrying the exception's status code and data.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * Handles 'GetRegistrations' FIDO ASM API
 */
class FidoASMGetRegistrationsRequest extends FidoASMRequest {
    private static final Logger LOG = LoggerFactory.getLogger(FidoASMGetRegistrationsRequest.class);

    FidoASMGetRegistrationsRequest(FidoVersion version, int authenticatorIndex, FidoExtension[] exts) {
        super("Register", version, authenticatorIndex, exts);
    }

    FidoASMGetRegistrationsRequest(JSONWrapper root) throws FidoASMException {
        super(root);
    }

    @Override
    public Observable<FidoASMResponse> process(FidoASM asm, Context context, TitleAndDescription titleAndDescription) {
        // A null context is rejected by throwing, while a failed authenticator lookup below
        // becomes a normal response instead.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null for GetRegistrationsRequest");
        }

        FidoASMAuthenticatorInfo authenticatorInfo;
        try {
            authenticatorInfo = asm.lookupAuthenticatorInfo(authenticatorIndex);
        } catch (FidoASMException e) {
            LOG.error("Failed to look up authenticator info", e);
            // The exception's status code and response data are passed through unchanged, so the
            // caller sees the lookup's own failure code.
            return Observable.just(new FidoASMResponse(e.statusCode, e.responseData));
        }

        FidoASMPersistenceAppRegistration[] persistedRegistrations = asm.getRegistrations(context, authenticatorInfo.aaid);
        FidoASMAppRegistration[] appRegs = FidoASMAppRegistration.fromPersistedRegistrations(persistedRegistrations);
        return Observable.just(new FidoASMResponse(
                FidoASMStatusCode.UAF_ASM_STATUS_OK,
                new FidoASMGetRegistrationsOut(appRegs).toJson()));
    }
}
