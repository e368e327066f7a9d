/*
 * Parses a UAF request message into one of three request kinds, chosen by the header's op text,
 * and declares the processing step each kind must provide. Callers go through parse, which reads
 * header.op and passes the whole JSON to the matching subclass constructor; that constructor runs
 * the shared checks here before its own parsing.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;

abstract class FidoUAFRequest {
    final FidoUAFHeader header;
    final JSONObject originalJson;   // Contains original request JSON for the server

    /**
     * Rejects any root that is not a JSON object before reading the header, so a constructed
     * request always holds a non-null originalJson.
     */
    public FidoUAFRequest(JSONWrapper json) throws FidoUAFException {
        JSONObject originalJson = json.asJsonObject();
        if (originalJson == null)
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "FIDORequest root should be a JSON Object, was not");
        this.originalJson = originalJson;
        header = new FidoUAFHeader(json.get("header"));
    }

    public static FidoUAFRequest parse(JSONWrapper json) throws FidoUAFException {
        String opTxt = json.get("header").get("op").asString();
        if (opTxt == null)
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "header.op missing");
        // Matching is exact and case-sensitive, so "reg" or "AUTH" falls to the default branch and
        // raises PROTOCOL_ERROR, as does a null op text.
        switch (opTxt) {
            case "Reg":
                return new FidoUAFRegistrationRequest(json);
            case "Auth":
                return new FidoUAFAuthenticationRequest(json);
            case "Dereg":
                return new FidoUAFDeregistrationRequest(json);
            default:
                throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "Unknown header.op: " + opTxt);
        }
    }

    public abstract Observable<FidoUAFOperationResponse> process(FidoASM fidoASM, List<FidoAuthenticatorMetadata> discoveredAuthenticators, Context context, TitleAndDescription titleAndDescription, String callerPackageName);
}
