/*
 * Drives UAF client operations from a raw JSON request string to an Observable response.
 * CheckPolicy and PerformOperation both parse the request into a FidoUAFRequest and then call
 * resolveAppID, which fills header.resolvedAppID for later request processing to read. An HTTPS
 * app ID goes through loadAndVerifyTrustedFacet, which fetches the trusted facet list on a worker
 * thread and blocks until that thread finishes. PerformOperation then gets the authenticator list
 * from the shared asm through getAvailableAuthenticators and passes it to the request's own
 * process method. Validation failures are caught as FidoUAFException and returned as an error code
 * or a single-item error response instead of being thrown.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

class FidoUAFClient {
    private static final Logger LOG = LoggerFactory.getLogger(FidoUAFClient.class);

    /**
     * ASM handle shared by every request this client handles; it answers the GetInfo call, is then
     * queried for the authenticator list, and is passed on to request.process.
     */
    final FidoASM asm;

    FidoUAFClient(FidoASM asm) {
        this.asm = asm;
    }

    /**
     * Checks whether a request could succeed without running it. Only the first element of the
     * request array is parsed, and its app ID is resolved with facet validation enforced (false is
     * passed for skipping). Requests that carry a policy must match at least one of
     * availableAuthenticators. Request types without a policy return NO_ERROR once parsing and app
     * ID resolution pass, and any FidoUAFException raised along the way is reduced to its error
     * code.
     */
    FidoUAFErrorCode CheckPolicy(
            String requestJson,
            List<FidoAuthenticatorMetadata> availableAuthenticators,
            Context applicationContext,
            String callingPackageName
    ) {
        try {
            JSONWrapper requestWrapper = new JSONWrapper(requestJson);

            // The top-level value is treated as an array, and a first element that is not a JSON
            // object is a protocol error.
            JSONWrapper firstRequestWrapper = requestWrapper.get(0);
            if (!firstRequestWrapper.isObject()) {
                LOG.error("request wrapper is not object");
                return FidoUAFErrorCode.PROTOCOL_ERROR;
            }

            FidoUAFRequest uafRequest = FidoUAFRequest.parse(firstRequestWrapper);

            // Resolve the AppID and rewrite the AppID in the request
            resolveAppID(uafRequest, applicationContext, false, callingPackageName);

            if (uafRequest instanceof FidoUAFRequestWithPolicy) {
                FidoUAFRequestWithPolicy requestWithPolicy = (FidoUAFRequestWithPolicy)uafRequest;
                // Ensure we have at least one usable authenticator
                List<FidoAuthenticatorMetadata> usableAuthenticators = requestWithPolicy.evaluatePolicy(availableAuthenticators);
                // An empty match list, including one that comes from an empty
                // availableAuthenticators, ends the check with NO_SUITABLE_AUTHENTICATOR.
                if (usableAuthenticators.size() == 0) {
                    LOG.error("No valid authenticator found during CheckPolicy");
                    return FidoUAFErrorCode.NO_SUITABLE_AUTHENTICATOR;
                }
            }

            return FidoUAFErrorCode.NO_ERROR;
        } catch (FidoUAFException ex) {
            LOG.error("CheckPolicy encountered FidoUAFException", ex);

            return ex.getErrorCode();
        }
    }

    /**
     * Validates the request synchronously and returns an Observable. A failed check produces
     * Observable.just with the error code and message instead of throwing, while the authenticator
     * lookup and the request's processing run only on subscription. resolveAppID must run before
     * the flatMap is built, because request.process reads header.resolvedAppID.
     */
    Observable<FidoUAFOperationResponse> PerformOperation(
            String requestJson,
            String knownFacets,
            final Context context,
            boolean skipTrustedFacetValidation,
            final TitleAndDescription titleAndDescription,
            final String callingPackageName
    ) {
        try {
            JSONWrapper requestWrapper = new JSONWrapper(requestJson);
            Collection<JSONWrapper> requestWrappers = requestWrapper.asCollection();

            // A top-level value that is not an array gives a null collection, and an empty array
            // has nothing to select from, so both end here with PROTOCOL_ERROR.
            if (requestWrappers == null || requestWrappers.isEmpty()) {
                LOG.error("Request not an array of JSON objects");
                return Observable.just(
                        new FidoUAFOperationResponse(
                                FidoUAFErrorCode.PROTOCOL_ERROR,
                                "Request not an array of JSON objects"));
            }

            // Select a Fido version, and use it to extract the request
            // wrapper for the supported Fido version
            FidoVersionSelector<JSONWrapper> selector = FidoVersionSelector.select(
                    requestWrappers,
                    new FidoVersionSelector.SubSelector<JSONWrapper>() {
                        @Override
                        public FidoVersion select(JSONWrapper jsonWrapper) throws FidoUAFException {
                            try {
                                // Each candidate's version is read from header.upv. A candidate
                                // whose upv is missing or malformed raises PROTOCOL_ERROR out of
                                // the selector instead of being skipped.
                                JSONWrapper versionWrapper = jsonWrapper.get("header").get("upv");
                                return new FidoVersion(versionWrapper);
                            } catch (JSONException ex) {
                                LOG.error("Json object did not contain header.upv, or it was malformed");

                                throw new FidoUAFException(
                                        FidoUAFErrorCode.PROTOCOL_ERROR,
                                        "Json object did not contain header.upv, or it was malformed",
                                        ex);
                            }
                        }
                    }, null /* currentVersion */
            );
            // A null result from FidoVersionSelector.select is reported as UNSUPPORTED_VERSION.
            if (selector == null) {
                LOG.error("UAF request does not match any of our supported Fido versions");

                throw new FidoUAFException(
                        FidoUAFErrorCode.UNSUPPORTED_VERSION,
                        "UAF request does not match any of our supported Fido versions");
            }

            final FidoUAFRequest request = FidoUAFRequest.parse(selector.selectedObject);

            String appID = request.header.appID;
            // Length cap on the raw app ID: 512 characters pass and 513 fail, while a null app ID
            // skips the check.
            if (appID != null && appID.length() > 512) {
                LOG.error("Passed App ID longer than 512 characters");

                throw new FidoUAFException(
                        FidoUAFErrorCode.PROTOCOL_ERROR,
                        "Passed App ID longer than 512 characters");
            }

            String serverData = request.header.serverData;
            // serverData, when present, must be 1 to 1536 characters. An empty string or a
            // 1537-character value is rejected, and a null value passes.
            if (serverData != null && (serverData.isEmpty() || serverData.length() > 1536)) {
                LOG.error("Server data is present and empty or greater than 1536 characters");

                throw new FidoUAFException(
                        FidoUAFErrorCode.PROTOCOL_ERROR,
                        "Server data is present and empty or greater than 1536 characters");
            }

            if (request.header.exts != null) {
                for (FidoExtension fidoExtension : request.header.exts) {
                    // Each extension id must be 1 to 32 characters, so an empty id or a
                    // 33-character id fails the whole request.
                    if (fidoExtension.id.isEmpty() || fidoExtension.id.length() > 32) {
                        LOG.error("Fido Extension has not been correctly passed");

                        throw new FidoUAFException(
                                FidoUAFErrorCode.PROTOCOL_ERROR,
                                "Fido Extension has not been correctly passed");
                    }
                }
            }

            // Resolve the AppID and rewrite the AppID in the request
            resolveAppID(request, context, skipTrustedFacetValidation, callingPackageName);

            // The authenticator list is fetched only on subscription, and flatMap hands it to the
            // parsed request, so the response stream is whatever request.process emits.
            return getAvailableAuthenticators().flatMap(
                    new Func1<List<FidoAuthenticatorMetadata>, Observable<FidoUAFOperationResponse>>() {
                        @Override
                        public Observable<FidoUAFOperationResponse> call(List<FidoAuthenticatorMetadata> availableAuthenticators) {
                            return request.process(
                                    asm,
                                    availableAuthenticators,
                                    context,
                                    titleAndDescription,
                                    callingPackageName);
                        }
                    }
            );
        } catch (FidoUAFException ex) {
            LOG.error("PerformOperation encountered Exception", ex);

            return Observable.just(
                    new FidoUAFOperationResponse(
                            ex.getErrorCode(),
                            ex.getMessage()
                    )
            );
        }
    }

    private void resolveAppID(
            FidoUAFRequest uafRequest,
            Context context,
            boolean skipTrustedFacetValidation,
            String callingPackageName
    ) throws FidoUAFException {
        String key = uafRequest.header.appID; // Orig app id
        String finalKey;
        String appID = FidoEngine.getApplicationFacetId(context, callingPackageName);

        if (key != null && !key.isEmpty()) {
            if (key.startsWith("https://ggl")) {
                // Do not modify the appID
                finalKey = key;
            } else if (key.startsWith("https://")) {
                // An HTTPS App ID requires downloading the trusted facet list
                finalKey = loadAndVerifyTrustedFacet(
                        key,
                        FidoEngine.getApplicationFacetId(context, callingPackageName),
                        uafRequest.header.upv,
                        skipTrustedFacetValidation);
            } else {
                if (key.equals(appID)) {
                    // Assume it is trusted
                    finalKey = key;
                } else {
                    throw new FidoUAFException(
                            FidoUAFErrorCode.PROTOCOL_ERROR,
                            String.format(
                                    "Candidate App ID (%s) must match Application Facet ID (%s) if not HTTPS",
                                    key, appID)
                    );
                }
            }
        } else {
            // Empty app ID is replaced with our application facet ID
            finalKey = appID;
        }

        // Only resolvedAppID is written; header.appID keeps the raw value, which deregistration
        // later compares against the empty string.
        uafRequest.header.resolvedAppID = finalKey;
    }

    /**
     * Sends a GetInfo request (version 0.0, null extensions) to asm and ignores its response. Once
     * that request emits, the list is read from asm.getAvailableAuthenticators() and each entry is
     * wrapped in FidoAuthenticatorMetadata, so the result reflects asm's state after the call.
     * Errors pass through the MapASMErrorToUAFErrors operator.
     */
    Observable<List<FidoAuthenticatorMetadata>> getAvailableAuthenticators() {
        // Obtain the list of authenticators
        FidoASMGetInfoRequest dummyRequest = new FidoASMGetInfoRequest(
                new FidoVersion(0, 0),
                null
        );

        return dummyRequest
                .process(asm, null, null)
                .map(new Func1<FidoASMResponse, List<FidoAuthenticatorMetadata>>() {
                    @Override
                    public List<FidoAuthenticatorMetadata> call(FidoASMResponse ign) {
                        List<FidoAuthenticatorMetadata> availableAuthenticators = new ArrayList<>();
                        Collection<FidoASMAuthenticatorInfo> asmAuthenticators = asm.getAvailableAuthenticators();
                        for (FidoASMAuthenticatorInfo authenticatorInfo : asmAuthenticators) {
                            availableAuthenticators.add(new FidoAuthenticatorMetadata(authenticatorInfo));
                        }
                        return availableAuthenticators;
                    }
                })
                .lift(MapASMErrorToUAFErrors.getInstance());
    }

    /**
     * Fetches the trusted facet list at httpsUrlAppID and returns that same URL as the resolved
     * app ID when facetID is listed for the request's version. The fetch runs on a new thread
     * while the caller blocks in join, and two Ref holders carry back either the result or the
     * failure. With skipTrustedFacetValidation the download still happens and must succeed, but
     * the list is not parsed or checked.
     */
    private String loadAndVerifyTrustedFacet(
            final String httpsUrlAppID,
            String facetID,
            FidoVersion facetVersion,
            boolean skipTrustedFacetValidation
    ) throws FidoUAFException {
        final Ref<String> responseRef = new Ref<>(null);
        final Ref<FidoUAFException> exceptionRef = new Ref<>(null);

        Thread verifyTrustedFacetThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = Utils.getTrustedFacetList(httpsUrlAppID);

                    // A null response records UNTRUSTED_FACET_ID. responseRef is then set to null
                    // as well, so the caller checks the exception first and throws it.
                    if (response == null) {
                        exceptionRef.set(new FidoUAFException(
                                FidoUAFErrorCode.UNTRUSTED_FACET_ID,
                                "IOException fetching trusted facet list"));
                    }

                    responseRef.set(response);
                } catch (IOException ex) {
                    // An IOException from the fetch is reported as PROTOCOL_ERROR, unlike the
                    // null-response case.
                    exceptionRef.set(new FidoUAFException(
                            FidoUAFErrorCode.PROTOCOL_ERROR,
                            "IOException fetching trusted facet list",
                            ex));
                }
            }
        });
        verifyTrustedFacetThread.start();

        try {
            // join guarantees that the thread's writes to the Ref holders are visible here, so
            // they can be read without further locking.
            verifyTrustedFacetThread.join();
        }  catch (InterruptedException ex) {
            throw new FidoUAFException(
                    FidoUAFErrorCode.PROTOCOL_ERROR, "InterruptedException from thread", ex);
        }
        FidoUAFException ex = exceptionRef.get();
        if (ex != null) {
            throw ex;
        }

        String response = responseRef.get();
        // Both holders stay null only if run() ended through an unchecked exception, which the
        // IOException catch does not handle, and that case becomes IllegalStateException.
        if (response == null) {
            throw new IllegalStateException("Thread must set either response or exception!");
        } else if (skipTrustedFacetValidation) {
            return httpsUrlAppID;
        }

        JSONWrapper responseObject = new JSONWrapper(response);

        FidoUAFTrustedFacetsList facets = new FidoUAFTrustedFacetsList(responseObject);

        // Picks the facet-list entry whose version matches facetVersion, the request's upv. If no
        // entry matches, the method throws UNTRUSTED_FACET_ID.
        FidoVersionSelector<FidoUAFTrustedFacets> selector = FidoVersionSelector.select(
                Arrays.asList(facets.trustedFacets),
                new FidoVersionSelector.SubSelector<FidoUAFTrustedFacets>() {
                    @Override
                    public FidoVersion select(FidoUAFTrustedFacets fidoUAFTrustedFacets) {
                        return fidoUAFTrustedFacets.version;
                    }
                },
                facetVersion
        );
        if (selector == null) {
            throw new FidoUAFException(
                    FidoUAFErrorCode.UNTRUSTED_FACET_ID,
                    "Trusted facet list did not have any entries for our version");
        }

        String[] appIDs = selector.selectedObject.ids;
        // Compares the caller's facet ID exactly against the listed ids. For example, ids [A, B]
        // with facet ID B succeeds, and an empty ids array always falls through to the failure
        // below.
        for (String appID : appIDs) {
            if (appID.equals(facetID)) {
                return httpsUrlAppID;
            }
        }

        throw new FidoUAFException(
                FidoUAFErrorCode.UNTRUSTED_FACET_ID,
                "Trusted facet list did not have any entries for our facetID");
    }
}
