/*
 * Runs as the Android activity that answers FIDO UAF client and ASM intents, and it returns every
 * reply through setResult before finishing. handleIntent builds a FidoASM tied to the calling
 * package's facet ID. An intent with a UAFIntentType extra goes to handleUAFIntentRequest, which
 * wraps that ASM in a FidoUAFClient. An intent with only a message extra goes to handleASMRequest.
 * Both paths subscribe to rx observables and finish the activity from inside the subscriber
 * callbacks. UAF replies share the return-intent layout built in sendReturnIntent, and ASM replies
 * always carry a serialized FidoASMResponse.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscriber;

public class FidoActivity extends AppCompatActivity {

    private static final Logger LOG = LoggerFactory.getLogger(FidoActivity.class);

    /**
     * Shared by ASM requests and UAF operations alike, since neither path has a per-caller title
     * or description.
     */
    private static final TitleAndDescription DEFAULT_TITLE_AND_DESCRIPTION =
            new TitleAndDescription("Site", "Enter authentication");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fido_host);

        // Runs before handleIntent, so any authenticator setup is complete before the first
        // discovery, policy check or ASM request is served.
        FidoAuthenticatorsHelpers.setupAuthenticators();

        // Exceptions escaping handleIntent are logged and not rethrown. One example is the
        // JSONException from parsing a malformed UAF_OPERATION message. In that case no result is
        // set on this path.
        try {
            handleIntent(getIntent());
        } catch (Exception e) {
            LOG.error("handleIntent failed", e);
        }
    }

    public void handleIntent(final Intent intent) throws Exception {

        LOG.debug("handleIntent");

        final String applicationFacetId =
                FidoEngine.getApplicationFacetId(this, getCallingPackage());

        // Built once per intent and shared by both branches. The UAF client in the first branch
        // wraps this same ASM instead of creating its own.
        FidoASM asm = new FidoASM(
                applicationFacetId,
                this,
                new JSONFileFidoASMPersistence());

        // UAFIntentType takes precedence. The bare message extra is read only when it is absent,
        // and if both are missing nothing is sent back.
        final String uafIntentType = intent.getStringExtra("UAFIntentType");
        if (uafIntentType != null) {
            FidoUAFClient client = new FidoUAFClient(asm);
            handleUAFIntentRequest(uafIntentType, intent, client, getCallingPackage());

        } else {
            final String message = intent.getStringExtra("message");
            if (message != null) {
                handleASMRequest(message, asm, DEFAULT_TITLE_AND_DESCRIPTION);
            }
        }
    }

    private void handleUAFIntentRequest(String uafIntentType,
                                        final Intent intent,
                                        final FidoUAFClient client,
                                        final String appIDPackage
    ) throws JSONException {


        // Each known type ends in setResult plus finish, either at once or from a subscriber
        // callback.
        switch (uafIntentType) {
            case "DISCOVER":
                client.getAvailableAuthenticators()
                        .subscribe(new Subscriber<List<FidoAuthenticatorMetadata>>() {
                            @Override
                            public void onCompleted() { }

                            @Override
                            public void onNext(List<FidoAuthenticatorMetadata> availableAuthenticators) {

                                // The discovery reply is assembled here rather than in
                                // sendReturnIntent because it carries a discoveryData extra
                                // instead of a message extra.
                                Intent returnIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
                                returnIntent.putExtra("componentName", getComponentName().flattenToString());
                                try {
                                  JSONObject data = new JSONObject();
                                  // Advertises UAF protocol versions 1.0 and 1.1.
                                  data.put("supportedUAFVersions",
                                        FidoVersion.toJsonArray(new FidoVersion[]{
                                                new FidoVersion(1, 0),
                                                new FidoVersion(1, 1)}));
                                  data.put("clientVendor", "Gallagher");
                                  data.put("clientVersion", new FidoVersion(1,0).toJson());
                                  data.put("availableAuthenticators", FidoAuthenticatorMetadata.toJsonArray(availableAuthenticators));
                                  returnIntent.putExtra("UAFIntentType", "DISCOVER_RESULT");
                                  returnIntent.putExtra("discoveryData", data.toString());
                                  returnIntent.putExtra("errorCode", FidoUAFErrorCode.NO_ERROR.value);
                                } catch (JSONException e) {
                                  LOG.error("handleUafIntentRequest Discover onNextError", e);
                                  // Only errorCode is overwritten. If the failure hit before the
                                  // later puts, the UAFIntentType and discoveryData extras are
                                  // missing too, yet the result code is still RESULT_OK.
                                  returnIntent.putExtra("errorCode", FidoUAFErrorCode.PROTOCOL_ERROR.value);
                                 }

                                setResult(RESULT_OK, returnIntent);
                                finish();

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Passing a null type leaves the UAFIntentType extra out of the
                                // error reply.
                                sendReturnIntent(null, FidoUAFException.extractErrorCode(e), null);
                             }
                        });
                break;

            case "CHECK_POLICY":
                client.getAvailableAuthenticators()
                        .subscribe(new Subscriber<List<FidoAuthenticatorMetadata>>() {
                            @Override
                            public void onCompleted() { }

                            @Override
                            public void onNext(List<FidoAuthenticatorMetadata> availableAuthenticators) {

                               // The message extra is a JSON object whose uafProtocolMessage field
                               // holds the actual protocol message.
                               String message = new JSONWrapper((intent.getStringExtra("message")))
                                       .get("uafProtocolMessage").asString();

                                // A missing protocol message short-circuits to PROTOCOL_ERROR
                                // without calling CheckPolicy.
                                FidoUAFErrorCode ret = message == null ? FidoUAFErrorCode.PROTOCOL_ERROR :
                                        client.CheckPolicy(message, availableAuthenticators, FidoActivity.this, appIDPackage);
                                sendReturnIntent("CHECK_POLICY_RESULT", ret, null);
                          }

                            @Override
                            public void onError(Throwable e) {
                                sendReturnIntent(null, FidoUAFException.extractErrorCode(e), null);
                            }
                        });
                break;

            case "UAF_OPERATION":
                String channelBinding = intent.getStringExtra("channelBinding");
                String message = intent.getStringExtra("message");
                String uafProtocolMessage = null;
                if (message != null) {
                    // A malformed message makes the JSONObject constructor throw JSONException.
                    // That exception leaves this method and is only logged in onCreate.
                    JSONObject msgJson = new JSONObject(message);
                    // optString returns an empty string for a missing key. So uafProtocolMessage
                    // stays null only when the message extra itself is absent.
                    uafProtocolMessage = msgJson.optString("uafProtocolMessage");
                }
                // The caller's skip request is honoured only on a debuggable build. On any other
                // build it is forced to false whatever the extra says.
                boolean skipTrustedFacetValidation = isDebuggableBuild()
                        && intent.getBooleanExtra("skipTrustedFacetValidation", false);

                if (uafProtocolMessage != null) {
                    client.PerformOperation(uafProtocolMessage,
                            channelBinding,
                            this,
                            skipTrustedFacetValidation,
                            DEFAULT_TITLE_AND_DESCRIPTION,
                            appIDPackage).subscribe(
                            new Subscriber<FidoUAFOperationResponse>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onNext(FidoUAFOperationResponse response) {
                                    sendReturnIntent("UAF_OPERATION_RESULT", response.errorCode, response.message);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    sendReturnIntent(
                                            "UAF_OPERATION_RESULT",
                                            FidoUAFException.extractErrorCode(e),
                                            null);
                                }
                            });
                } else {
                    sendReturnIntent("UAF_OPERATION_RESULT", FidoUAFErrorCode.PROTOCOL_ERROR, null);
                }
                break;
            default:
                // An unknown type finishes without setResult, so the caller gets the default
                // RESULT_CANCELED with no data.
                finish();
        }

    }

    private boolean isDebuggableBuild() {
        // True when the app's FLAG_DEBUGGABLE bit is set, which comes from the manifest's
        // debuggable attribute.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Every UAF reply uses RESULT_OK, and the outcome travels in the errorCode extra. A null
     * uafIntentType omits the type extra.
     */
    private void sendReturnIntent(String uafIntentType, FidoUAFErrorCode errorCode, String uafMessage) {
        Intent returnIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");

        returnIntent.putExtra("componentName", getComponentName().flattenToString());
        returnIntent.putExtra("errorCode", errorCode.value);
        if (uafIntentType != null) {
            returnIntent.putExtra("UAFIntentType", uafIntentType);
        }

        // With a null uafMessage the message extra is still sent, but as an empty JSON object,
        // "{}".
        JSONObject message = new JSONObject();
        try {
            if (uafMessage != null) {
                message.put("uafProtocolMessage", uafMessage);
            }
            returnIntent.putExtra("message", message.toString());
        } catch (JSONException e) {
            LOG.error("sendReturnIntent", e);
        }
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Every path, success or failure, puts a serialized FidoASMResponse under message, sets
     * RESULT_OK and finishes. Callers therefore read the outcome from the response's status code,
     * not from the result code.
     */
    private void handleASMRequest(
            final String message,
            final FidoASM asm,
            TitleAndDescription titleAndDescription) {


        final Intent returnIntent = new Intent("org.fidoalliance.intent.FIDO_OPERATION");
        try {
            // Parsing or starting the request can throw synchronously. Those failures are handled
            // by the catch blocks below, while asynchronous failures reach onError.
            FidoASMRequest request = FidoASMRequest.parse(new JSONWrapper(message));
            request.process(asm, this, titleAndDescription)
                    .subscribe(
                            new Subscriber<FidoASMResponse>() {
                                @Override
                                public void onNext(FidoASMResponse response) {
                                    try {
                                        returnIntent.putExtra("message", response.toJson().toString());
                                    } catch (JSONException e) {
                                        LOG.error("handleASMRequest.onNext JSONException", e);
                                        // Fallback when the real response cannot be serialized: a
                                        // generic UAF_ASM_STATUS_ERROR response with no data.
                                        try {
                                             returnIntent.putExtra("message",
                                                    new FidoASMResponse(
                                                            FidoASMStatusCode.UAF_ASM_STATUS_ERROR,
                                                            null).toJson().toString());
                                        } catch (JSONException e2) {
                                            LOG.error("handleASMRequest JSONException serializing hardcoded value", e2);
                                        }
                                    }
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LOG.error("handleASMRequest.onError", e);
                                    try {
                                        returnIntent.putExtra("message",
                                                new FidoASMResponse(
                                                        FidoASMStatusCode.UAF_ASM_STATUS_ERROR,
                                                        null).toJson().toString());
                                    } catch (JSONException e2) {
                                        LOG.error("handleASMRequest JSONException serializing hardcoded value", e2);
                                    }
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }

                                @Override
                                public void onCompleted() {
                                }
                            });
        } catch (FidoASMException e) {
            // FidoASMException keeps its own status code and response data in the reply, unlike
            // the generic fallback below.
            LOG.error("handleASMRequest JSONException", e);
            try {
                returnIntent.putExtra("message",
                        new FidoASMResponse(e.statusCode, e.responseData).toJson().toString());
            } catch(JSONException ex)  {
            LOG.error("handleASMRequest JSONException serializing hardcoded value", ex);
          }
            setResult(RESULT_OK, returnIntent);
            finish();
        } catch(Exception e) {
            // Any other exception is reported as a plain UAF_ASM_STATUS_ERROR with null data.
            LOG.error("oh dear", e);
            try {
                returnIntent.putExtra("message",
                        new FidoASMResponse(
                                FidoASMStatusCode.UAF_ASM_STATUS_ERROR,
                                null).toJson().toString());
            } catch (JSONException e2) {
                LOG.error("handleASMRequest JSONException serializing hardcoded value", e2);
            }
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }
}
