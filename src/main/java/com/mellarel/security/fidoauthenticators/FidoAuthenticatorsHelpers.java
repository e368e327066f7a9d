/*
 * Turns incoming FIDO UAF requests, either as Android intents or as a raw UAF protocol message,
 * into Rx Observables that emit the reply. handleIntent builds a FidoASM for the caller's facet ID
 * and dispatches on the intent extras. A UAFIntentType extra goes through a FidoUAFClient in
 * handleUAFIntentRequest; otherwise a message extra goes straight to the ASM in handleASMRequest.
 * Both handlers are lazy: nothing runs until the returned Observable is subscribed. Failures are
 * mostly turned into reply intents carrying an error code or ASM error status; a malformed
 * UAF_OPERATION message is the one case delivered as onError. getReturnIntent builds the common
 * reply shape of action, errorCode, optional UAFIntentType and a JSON message extra.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;
import android.content.Intent;

import java.security.Security;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * Handlers for incoming FIDO UAF intents and ASM requests.
 */
public class FidoAuthenticatorsHelpers {
    private static final Logger LOG = LoggerFactory.getLogger(FidoAuthenticatorsHelpers.class);

    /**
     * Prompt text used for every intent-driven request, since the handlers here read no title or
     * description from the intent.
     */
    private static final TitleAndDescription DEFAULT_TITLE_AND_DESCRIPTION = new TitleAndDescription("Site", "Enter authentication");

    /**
     * Replaces any registered BouncyCastle provider with a fresh one.
     */
    public static void setupAuthenticators() {
        // Removing first makes the call repeatable: Security.addProvider does nothing when a
        // provider with the same name is already installed, so without the removal an existing BC
        // provider would stay in place.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Runs a UAF protocol message directly, without an intent, using the supplied persistence and
     * prompt text. The facet ID is derived from this app's own package, while packageName is
     * handed to the client separately. No channel binding is passed, and the true argument is in
     * the position that the intent path fills with skipTrustedFacetValidation.
     */
    public static Observable<FidoUAFOperationResponse> handleFidoUAFJson(String uafProtocolMessage,
                                                                         Context context,
                                                                         FidoASMPersistence fidoASMPersistence,
                                                                         TitleAndDescription titleAndDescription,
                                                                         String packageName) {
        String facetID = FidoEngine.getApplicationFacetId(context, context.getPackageName());
        final FidoASM asm = new FidoASM(facetID, context, fidoASMPersistence);
        final FidoUAFClient client = new FidoUAFClient(asm);
        return client.PerformOperation(uafProtocolMessage, null, context, true, titleAndDescription, packageName);
    }

    /**
     * Here the facet ID comes from the calling packageName rather than this app, and each call
     * creates a fresh JSONFileFidoASMPersistence. UAFIntentType takes precedence, so an intent
     * carrying both it and message is treated as a UAF client request. An intent with neither
     * yields an Observable of an empty Intent. Computing the facet ID throws a RuntimeException
     * when packageName is unknown to the package manager.
     */
    public static Observable<Intent> handleIntent(final Intent intent, final Context context, String packageName) throws Exception {
        LOG.debug("handleIntent");
        final String facetID = FidoEngine.getApplicationFacetId(context, packageName);
        final FidoASM asm = new FidoASM(facetID, context, new JSONFileFidoASMPersistence());

        final String uafIntentType = intent.getStringExtra("UAFIntentType");
        if (uafIntentType != null) {
            FidoUAFClient client = new FidoUAFClient(asm);
            return handleUAFIntentRequest(uafIntentType, intent, client, context, packageName);
        }
        final String message = intent.getStringExtra("message");
        if (message != null) {
            return handleASMRequest(message, asm, DEFAULT_TITLE_AND_DESCRIPTION, context);
        }
        return Observable.just(new Intent());
    }

    /**
     * Handle the UAF intents
     * @param uafIntentType intents type
     * @param uafOperationIntent received requests intent
     * @param client UAFClient
     * @param context Context for UAFClient
     * @param packageName package name for UAFClient
     * @return ReturnIntent to be sent
     * @throws JSONException JSON parsing itches.
     */
    private static Observable<Intent> handleUAFIntentRequest(final String uafIntentType,
                                                             final Intent uafOperationIntent,
                                                             final FidoUAFClient client,
                                                             final Context context,
                                                             final String packageName) throws JSONException {
        // The switch runs on subscription. An intent type that matches no case emits nothing at
        // all.
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                switch (uafIntentType) {
                    case "UAF_OPERATION":
                        // channelBinding may be absent and is then passed on as null.
                        String channelBinding = uafOperationIntent.getStringExtra("channelBinding");
                        String uafOperationMessage = uafOperationIntent.getStringExtra("message");
                        String uafProtocolMessage = null;
                        // A missing message leaves uafProtocolMessage null, which leads to the
                        // PROTOCOL_ERROR reply below. Malformed JSON instead ends the stream with
                        // onError. org.json's optString returns an empty string, not null, when
                        // the key is missing, so such a message still reaches PerformOperation.
                        if (uafOperationMessage != null) {
                            JSONObject msgJSON;
                            try {
                                msgJSON = new JSONObject(uafOperationMessage);
                            } catch (JSONException e) {
                                subscriber.onError(e);
                                return;
                            }
                            uafProtocolMessage = msgJSON.optString("uafProtocolMessage");
                        }

                        // Get the trustedFacetID check request. If it is not provided it defaults to false.
                        boolean skipTrustedFacetValidation = uafOperationIntent.getBooleanExtra("skipTrustedFacetValidation", false);

                        TitleAndDescription titleAndDescription = DEFAULT_TITLE_AND_DESCRIPTION;

                        if (uafProtocolMessage != null) {
                            // The operation's result or error is mapped to a UAF_OPERATION_RESULT
                            // intent. Errors are converted to an error code by
                            // FidoUAFException.extractErrorCode rather than propagated, so the
                            // caller always gets a reply intent.
                            Observable<FidoUAFOperationResponse> fido = client.PerformOperation(uafProtocolMessage,
                                    channelBinding,
                                    context,
                                    skipTrustedFacetValidation,
                                    titleAndDescription,
                                    packageName);
                            fido.subscribe(new Subscriber<FidoUAFOperationResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    subscriber.onNext(getReturnIntent("UAF_OPERATION_RESULT",
                                            FidoUAFException.extractErrorCode(e),
                                            null));
                                }

                                @Override
                                public void onNext(FidoUAFOperationResponse fidoUAFOperationResponse) {
                                    subscriber.onNext(getReturnIntent("UAF_OPERATION_RESULT",
                                            fidoUAFOperationResponse.errorCode,
                                            fidoUAFOperationResponse.message));
                                }
                            });
                        }
                        else {
                            // With no protocol message the client is never called; the reply is
                            // PROTOCOL_ERROR with an empty message JSON.
                            subscriber.onNext(getReturnIntent("UAF_OPERATION_RESULT",
                                    FidoUAFErrorCode.PROTOCOL_ERROR,
                                    null));
                        }
                        break;
                    // Replies with discovery data built from the authenticators the client
                    // reports.
                    case "DISCOVER":
                        //Check with asm.
                        client
                                .getAvailableAuthenticators()
                                .subscribe(new Subscriber<List<FidoAuthenticatorMetadata>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed lookup yields an intent with only errorCode and
                                        // an empty message JSON, and no UAFIntentType.
                                        subscriber.onNext(getReturnIntent(null,
                                                FidoUAFException.extractErrorCode(e),
                                                null));
                                    }

                                    @Override
                                    public void onNext(List<FidoAuthenticatorMetadata> fidoAuthenticatorMetadata) {
                                        // On success the reply carries UAFIntentType
                                        // DISCOVER_RESULT, errorCode NO_ERROR, and discoveryData
                                        // as a JSON string holding supportedUAFVersions [1.0,
                                        // 1.1], a fixed clientVendor, clientVersion 1.0 and the
                                        // authenticator list.
                                        Intent returnIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");

                                        try {
                                            // This is the client version reported in
                                            // clientVersion, separate from the list of supported
                                            // protocol versions.
                                            FidoVersion version = new FidoVersion(1, 0);
                                            JSONObject discoveryDataJSON = new JSONObject();
                                            discoveryDataJSON.put("supportedUAFVersions", FidoVersion.toJsonArray(new FidoVersion[]{
                                                    new FidoVersion(1, 0),
                                                    new FidoVersion(1, 1),
                                            }));
                                            discoveryDataJSON.put("clientVendor", "Gallagher");

                                            discoveryDataJSON.put("clientVersion", version.toJson());
                                            discoveryDataJSON.put("availableAuthenticators", FidoAuthenticatorMetadata.toJsonArray(fidoAuthenticatorMetadata));

                                            returnIntent.putExtra("UAFIntentType", "DISCOVER_RESULT");
                                            returnIntent.putExtra("discoveryData", discoveryDataJSON.toString());
                                            returnIntent.putExtra("errorCode", FidoUAFErrorCode.NO_ERROR.value);
                                        } catch (JSONException e) {
                                            LOG.error("handleUafIntentRequest Discover onNextError", e);
                                            // The intent is still sent, but without UAFIntentType
                                            // or discoveryData, because those extras are added
                                            // only after all JSON building has succeeded.
                                            returnIntent.putExtra("errorCode", FidoUAFErrorCode.PROTOCOL_ERROR.value);
                                        }

                                        subscriber.onNext(returnIntent);

                                    }
                                });
                        break;
                    // The available authenticators are fetched first so the policy in the request
                    // can be matched against them.
                    case "CHECK_POLICY":
                        //Check with asm.
                        client
                                .getAvailableAuthenticators()
                                .subscribe(new Subscriber<List<FidoAuthenticatorMetadata>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        subscriber.onNext(getReturnIntent(null,
                                                FidoUAFException.extractErrorCode(e),
                                                null));
                                    }

                                    @Override
                                    public void onNext(List<FidoAuthenticatorMetadata> fidoAuthenticatorMetadata) {
                                        // The message is re-read from the intent inside the
                                        // callback. A null protocol message maps to PROTOCOL_ERROR
                                        // without calling CheckPolicy.
                                        String messageStr = uafOperationIntent.getStringExtra("message");
                                        String uafProtocolMessage = new JSONWrapper(messageStr)
                                                .get("uafProtocolMessage")
                                                .asString();
                                        FidoUAFErrorCode errorCode = uafProtocolMessage == null
                                                ? FidoUAFErrorCode.PROTOCOL_ERROR
                                                : client.CheckPolicy(uafProtocolMessage, fidoAuthenticatorMetadata, context, packageName);

                                        subscriber.onNext(getReturnIntent("CHECK_POLICY_RESULT",
                                                errorCode,
                                                null));
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * errorCode is always set, and UAFIntentType only when it is non-null. The message extra is
     * always a JSON object string: for example "{}" when uafProtocolMessage is null, otherwise
     * {"uafProtocolMessage":"..."}. A JSONException is only logged and leaves the intent without a
     * message extra.
     */
    private static Intent getReturnIntent(String uafIntentType, FidoUAFErrorCode errorCode, String uafProtocolMessage){
        Intent returnIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        returnIntent.putExtra("errorCode", errorCode.value);
        if(uafIntentType != null){
            returnIntent.putExtra("UAFIntentType", uafIntentType);
        }

        JSONObject msgJSON = new JSONObject();
        try {
            if (uafProtocolMessage != null) {
                msgJSON.put("uafProtocolMessage", uafProtocolMessage);
            }

            returnIntent.putExtra("message", msgJSON.toString());
        } catch (JSONException e) {
            LOG.error("sendReturnIntent", e);
        }
        return returnIntent;
    }

    /**
     * Call the ASMRequest process method, then handle the returned message into the return intent to be sent to the calling activity.
     * @param message String of the the message received
     * @param asm FidoASM to get authenticationInfo
     * @param titleAndDescription for UI prompts
     * @param context App context to use for alert dialogues
     * @return Observable emitting the return intent
     */
    private static Observable<Intent> handleASMRequest(final String message,
                                                       final FidoASM asm,
                                                       final TitleAndDescription titleAndDescription,
                                                       final Context context){
        // This code gives the subscriber only onNext calls. Every outcome, success or failure,
        // produces an intent whose message extra holds an ASM response as JSON.
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                // A single intent instance is shared by all the callbacks below, and each fills
                // its message extra before emitting it.
                final Intent returnIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
                try {
                    // Parsing and process() can throw synchronously, which the catch blocks below
                    // handle; failures raised later inside the returned Observable arrive in
                    // onError instead.
                    FidoASMRequest request = FidoASMRequest.parse(new JSONWrapper(message));
                    Observable<FidoASMResponse> fidoASMResponse = request.process(asm, context, titleAndDescription);
                    fidoASMResponse.subscribe(new Subscriber<FidoASMResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LOG.error("handleASMRequest.onError", e);
                            try {
                                // Asynchronous failures are reported as the generic
                                // UAF_ASM_STATUS_ERROR with no response data.
                                returnIntent.putExtra("message", new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null).toJson().toString());
                            } catch (JSONException jsonException) {
                                //This should not happen, ever!
                                LOG.error("handleASMRequest JSONException serializing hardcoded value", jsonException);
                            }
                            subscriber.onNext(returnIntent);
                        }

                        @Override
                        public void onNext(FidoASMResponse fidoASMResponse) {
                            try {
                                JSONObject json = fidoASMResponse.toJson();
                                returnIntent.putExtra("message", json.toString());
                            } catch (JSONException e) {
                                LOG.error("handleASMRequest.onNext JSONException", e);
                                try {
                                // If the real response cannot be serialised, the reply falls back
                                // to the generic error status so the caller still gets a
                                // well-formed message.
                                returnIntent.putExtra("message", new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null).toJson().toString());
                                } catch (JSONException jsonException) {
                                    //This should not happen, ever!
                                    LOG.error("handleASMRequest JSONException serializing hardcoded value", jsonException);
                                }
                            }
                            subscriber.onNext(returnIntent);
                        }
                    });
                } catch (FidoASMException e) {
                    LOG.error("handleASMRequest JSONException", e);
                    try {
                        // An ASM exception carries its own status code and response data, and
                        // these are returned to the caller instead of the generic error.
                        returnIntent.putExtra("message", new FidoASMResponse(e.statusCode, e.responseData).toJson().toString());
                    } catch (JSONException jsonException) {
                        //This should not happen, ever!
                        LOG.error("handleASMRequest JSONException serializing hardcoded value", jsonException);
                    }
                    subscriber.onNext(returnIntent);
                } catch (Exception e) {
                    LOG.error("oh dear", e);
                    try {
                        // Any other exception falls back to UAF_ASM_STATUS_ERROR with no response
                        // data.
                        returnIntent.putExtra("message", new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_ERROR, null).toJson().toString());
                    } catch (JSONException jsonException) {
                        //This should not happen, ever!
                        LOG.error("handleASMRequest JSONException serializing hardcoded value", jsonException);
                    }
                    subscriber.onNext(returnIntent);
                }
            }
        });
    }
}
