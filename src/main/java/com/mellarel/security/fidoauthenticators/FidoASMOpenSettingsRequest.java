/*
 * Handles an OpenSettings request by parsing only the common request fields and answering with an
 * OK status and no response data; the ASM, context and title arguments are not used.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import rx.Observable;

/**
 * Handles 'OpenSettings' FIDO ASM API
 */
class FidoASMOpenSettingsRequest extends FidoASMRequest {
    FidoASMOpenSettingsRequest(JSONWrapper root) throws FidoASMException {
        super(root);
    }

    @Override
    public Observable<FidoASMResponse> process(FidoASM asm, Context context, TitleAndDescription titleAndDescription) {
        return Observable.just(new FidoASMResponse(FidoASMStatusCode.UAF_ASM_STATUS_OK, null));
    }
}
