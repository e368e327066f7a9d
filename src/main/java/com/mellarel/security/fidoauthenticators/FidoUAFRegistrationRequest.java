/*
 * Parses a UAF registration request and runs it against the device's authenticators. process
 * filters the available authenticators with the policy and lets the user pick one. It then builds
 * base64url final challenge parameters, asks the ASM to register with the chosen authenticator,
 * and wraps the returned assertion in a registration response. Refusals such as no suitable
 * authenticator or a cancelled choice come back as responses carrying an error code, not as
 * Observable errors.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.functions.Func2;

class FidoUAFRegistrationRequest extends FidoUAFRequestWithPolicy {

    private static final Logger LOG = LoggerFactory.getLogger(FidoUAFRegistrationRequest.class);

    final String challenge;
    final String userName;

    /**
     * Requires non-empty challenge and username strings; the JSON key read is "username", all
     * lower case.
     */
    FidoUAFRegistrationRequest(JSONWrapper obj) throws
            FidoUAFException {
        super(obj);
        String challenge = obj.get("challenge").asString();
        String userName = obj.get("username").asString();

        if (challenge == null || challenge.isEmpty()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "challenge is null or empty");
        }

        if (userName == null || userName.isEmpty()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "userName is empty");
        }

        this.challenge = challenge;
        this.userName = userName;
    }

    @Override
    public Observable<FidoUAFOperationResponse> process(final FidoASM asm, final List<FidoAuthenticatorMetadata> availableAuthenticators, final Context ctx, final TitleAndDescription titleAndDescription, final String packageName) {
        List<FidoAuthenticatorMetadata> filteredList = evaluatePolicy(availableAuthenticators);
        // With no policy match, NO_SUITABLE_AUTHENTICATOR is returned without prompting the user.
        if (filteredList.size() == 0) {
            return Observable.just(new FidoUAFOperationResponse(FidoUAFErrorCode.NO_SUITABLE_AUTHENTICATOR, null));
        }
        return getChosenAuthenticator(filteredList, ctx).flatMap(new Func1<FidoAuthenticatorMetadata, Observable<FidoUAFOperationResponse>>() {
            @Override
            public Observable<FidoUAFOperationResponse> call(final FidoAuthenticatorMetadata fidoAuthenticatorMetadata) {

                // A null choice is taken to mean the user dismissed the selection.
                if (fidoAuthenticatorMetadata == null) {
                    return Observable.just(new FidoUAFOperationResponse(FidoUAFErrorCode.USER_CANCELLED, "User cancelled two factor selection"));
                }
                List<Observable<JSONObject>> operations = new ArrayList<>();
                // The ASM index is looked up by aaid in the full available list, not in the
                // filtered one. The first aaid match wins, and the index stays -1 if none matches.
                short idx = -1;
                for (FidoAuthenticatorMetadata authenticatorMetadata : availableAuthenticators) {
                    if (authenticatorMetadata.aaid.equals(fidoAuthenticatorMetadata.aaid)) {
                        idx = authenticatorMetadata.asmAuthenticatorInfo.authenticatorIndex;
                        break;
                    }
                }
                // A null resolvedAppID ends the flow with a PROTOCOL_ERROR response instead of an
                // exception.
                String appId = FidoUAFRegistrationRequest.this.header.resolvedAppID;
                if (appId == null) {
                    LOG.error("App ID is unexpectedly null");
                    return Observable.just(new FidoUAFOperationResponse(FidoUAFErrorCode.PROTOCOL_ERROR, "App ID is unexpectedly null"));
                }
                // The final challenge parameters are serialized to JSON, encoded as UTF-8 and then
                // base64url-encoded. The same string goes to the ASM and into the response, so
                // both carry identical fcParams.
                final String fcParams = Base64.encodeBase64UrlSafe(new FidoUAFFinalChallengeParams(
                        appId,
                        challenge,
                        FidoEngine.getApplicationFacetId(ctx, packageName),
                        new FidoUAFChannelBinding()
                ).toJson().toString().getBytes(FidoAssertionBuilder.UTF8));
                // Requests the first attestation type listed in the chosen metadata, narrowed to
                // short, so that array needs at least one entry.
                FidoASMRegisterIn asmRegisterIn = new FidoASMRegisterIn(appId, userName, fcParams, (short) fidoAuthenticatorMetadata.attestationTypes[0]);
                operations.add(new FidoASMRegisterRequest(FidoASM.VERSION, idx, asmRegisterIn, header.exts).process(asm, ctx, titleAndDescription)
                        .map(new Func1<FidoASMResponse, JSONObject>() {
                            @Override
                            public JSONObject call(FidoASMResponse fidoASMResponse) {
                                try {
                                    // The ASM's responseData is parsed as a registration
                                    // assertion, then wrapped with the request header and fcParams
                                    // into one response object.
                                    JSONWrapper regOut = new JSONWrapper(fidoASMResponse.responseData);
                                    FidoUAFRegistrationAssertion assertion = new FidoUAFRegistrationAssertion(regOut);
                                    return new FidoUAFRegistrationResponse(header, new FidoUAFRegistrationAssertion[] { assertion }, fcParams).toJson();
                                } catch (FidoUAFException e) {
                                    // Exceptions.propagate will wrap any checked exceptions before throwing them
                                    throw Exceptions.propagate(e);
                                }
                            }
                        }));
                // Only one operation is queued, so concat and reduce yield a one-element JSON
                // array such as [{header, assertions, fcParams}], which becomes the success
                // message. The operator from MapASMErrorToUAFErrors is then lifted onto the chain.
                return Observable.concat(operations).reduce(new JSONArray(), new Func2<JSONArray, JSONObject, JSONArray>() {
                            @Override
                            public JSONArray call(JSONArray initial, JSONObject jsonObject) {
                                initial.put(jsonObject);
                                return initial;
                            }
                        })
                        .map(new Func1<JSONArray, FidoUAFOperationResponse>() {
                            @Override
                            public FidoUAFOperationResponse call(JSONArray jsonArray) {
                                if (jsonArray.length() > 1) {
                                    // only a single registration is ever requested
                                    throw new FatalError("How can there be more than one assertion?");
                                }
                                return new FidoUAFOperationResponse(FidoUAFErrorCode.NO_ERROR, jsonArray.toString(), null);
                            }
                        })
                        .lift(MapASMErrorToUAFErrors.<FidoUAFOperationResponse>getInstance());
            }
        });
    }
}
