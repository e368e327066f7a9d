/*
 * Handles a GetInfo request. It needs no arguments beyond the version and extensions, copies the
 * ASM's available authenticators into an array, serializes them through FidoASMGetInfoOut, and
 * returns the JSON in one OK response.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

class FidoASMGetInfoRequest extends FidoASMRequest {
    FidoASMGetInfoRequest(JSONWrapper in) throws FidoASMException {
        super(in);
    }

    FidoASMGetInfoRequest(FidoVersion version, final FidoExtension[] extensions) {
        super("GetInfo", version, null, extensions);
    }

    @Override
    public Observable<FidoASMResponse> process(FidoASM asm, Context context, TitleAndDescription titleAndDescription) {
        // getAvailableAuthenticators is called twice. If the second call returns more items than
        // the first, toArray allocates a new array and this one is left unfilled.
        FidoASMAuthenticatorInfo[] authenticatorInfo = new FidoASMAuthenticatorInfo[asm.getAvailableAuthenticators().size()];
        asm.getAvailableAuthenticators().toArray(authenticatorInfo);
        JSONObject result;
        try {
            result = new FidoASMGetInfoOut(authenticatorInfo).toJson();
        } catch (JSONException e) {
            // A serialization failure becomes an observable error rather than an error status
            // response.
            return Observable.error(e);
        }
        return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_OK, result));
    }
}
