/*
 * Base type for ASM requests. It parses the fields every request shares, selects a concrete
 * request type from requestType and offers a user check that subclasses can run before using an
 * authenticator. parse reads requestType and calls the matching subclass constructor, which calls
 * back into the JSON constructor here. process is then called on the returned object to produce an
 * observable response.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

abstract class FidoASMRequest {
    private static final Logger LOG = LoggerFactory.getLogger(FidoASMRequest.class);

    final String requestType;
    final FidoVersion asmVersion;
    final Integer authenticatorIndex;
    final FidoExtension[] exts;

    FidoASMRequest(String requestType, FidoVersion asmVersion, Integer authenticatorIndex, FidoExtension[] exts) {
        this.requestType = requestType;
        this.asmVersion = asmVersion;
        this.authenticatorIndex = authenticatorIndex;
        this.exts = exts;
    }

    FidoASMRequest(JSONWrapper root) throws FidoASMException {
        // requestType is checked again here, so a subclass built straight from JSON without going
        // through parse still rejects a missing type.
        String requestType = root.get("requestType").asString();
        if (requestType == null) {
            throw new FidoASMException("FidoASMRequest requires requestType field to be present");
        }
        this.requestType = requestType;

        authenticatorIndex = root.get("authenticatorIndex").asInteger();
        try {
            asmVersion = new FidoVersion(root.get("asmVersion"));
            // Both parsers can throw JSONException, which is rethrown as FidoASMException carrying
            // only the message.
            exts = FidoExtension.parseArray(root.get("exts"));
        } catch (JSONException e) {
            throw new FidoASMException(e.getMessage());
        }

        // Every extension flagged fail_if_unknown rejects the whole request, because no extension
        // is recognized here; extensions without the flag stay in exts. Example: with two
        // extensions, where only the second is flagged, the exception names the second's id.
        if (exts != null) {
            for (FidoExtension ext : exts) {
                if (ext.fail_if_unknown) {
                    throw new FidoASMException("Unknown FIDO extension " + ext.id);
                }
            }
        }
    }

    /**
     * The type must match one of six names exactly, case included; a missing field or any other
     * name throws FidoASMException.
     */
    public static FidoASMRequest parse(JSONWrapper root) throws FidoASMException {
        String type = root.get("requestType").asString();
        if (type == null) {
            throw new FidoASMException("invalid requestType");
        }
        switch (type) {
        case "GetInfo":
            return new FidoASMGetInfoRequest(root);
        case "Register":
            return new FidoASMRegisterRequest(root);
        case "Authenticate":
            return new FidoASMAuthenticateRequest(root);
        case "Deregister":
            return new FidoASMDeregisterRequest(root);
        case "GetRegistrations":
            return new FidoASMGetRegistrationsRequest(root);
        case "OpenSettings":
            return new FidoASMOpenSettingsRequest(root);

        default:
            throw new FidoASMException("Unknown FIDO operation: " + type);
        }
    }

    /**
     * Authenticates the user first if the authenticator is of second factor type and the user is enrolled.
     *
     * @param asm Used to find the specific registration for a transaction in this path.
     * @return Observable for authentication
     */
    static Observable<Void> authenticateIfRequired(Context context, FidoASMPersistenceKeyHandle keyHandle,
                                                           FidoASM asm, final FidoASMAuthenticatorInfo authenticatorInfo,
                                                           String appID) throws Exception {
        // Only a second-factor authenticator whose user is enrolled needs a prior check. Every
        // other path emits a single null item, so an operator chained after it, such as a flatMap,
        // still runs once.
        if (authenticatorInfo.isSecondFactorAuthenticator() && authenticatorInfo.isUserEnrolled) {
            switch (authenticatorInfo.aaid) {
                case "0041#A004":
                    // Fingerprint authentication needs no key handle; the title and description
                    // come from the authenticator info, not from the request.
                    TitleAndDescription tad = new TitleAndDescription(authenticatorInfo.title, authenticatorInfo.description);
                    return FidoFingerprintAuthenticator.authenticate(context, tad);

                case "0041#A006":
                    // The PIN check works against the stored key handle, so an enrolled PIN
                    // authenticator with no registration throws here rather than returning a
                    // status.
                    if (keyHandle == null) {
                        throw new FatalError("Keyhandle must be nonnull for pin authentication!");
                    }

                    tad = new TitleAndDescription(authenticatorInfo.title, authenticatorInfo.description);
                    return FidoPinAuthenticator.authenticate(context, keyHandle, asm, tad, appID);

                default:
                    // Second-factor authenticators with any other AAID skip the check.
                    return Observable.just(null);
            }
        }
        return Observable.just(null);
    }

    public abstract Observable<FidoASMResponse> process(FidoASM asm, Context context, TitleAndDescription tad);
}
