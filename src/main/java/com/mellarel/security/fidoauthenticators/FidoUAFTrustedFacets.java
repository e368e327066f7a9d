/*
 * Parses one trusted-facets entry, made of a version and a list of id strings, and reports a
 * missing or malformed part as UNTRUSTED_FACET_ID.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONException;

class FidoUAFTrustedFacets {
    final FidoVersion version;
    final String[] ids;

    FidoUAFTrustedFacets(JSONWrapper json) throws FidoUAFException {
        // A JSONException, such as one from FidoVersion when major or minor is absent or not an
        // int, is rewrapped with the same error code. The inner braces only scope the temporaries.
        try {
            {
                JSONWrapper versionJson = json.get("version");
                if (!versionJson.exists()) {
                    throw new FidoUAFException(FidoUAFErrorCode.UNTRUSTED_FACET_ID, "TrustedFacets did not contain version");
                }
                this.version = new FidoVersion(versionJson);
            }

            {
                JSONWrapper idsJson = json.get("ids");
                if (!idsJson.exists()) {
                    throw new FidoUAFException(FidoUAFErrorCode.UNTRUSTED_FACET_ID, "TrustedFacets did not contain ids");
                }
                String[] ids = idsJson.mapToArray(String.class);
                if (ids == null) {
                    throw new FidoUAFException(FidoUAFErrorCode.UNTRUSTED_FACET_ID, "TrustedFacets.ids malformed");
                }
                this.ids = ids;
            }
        } catch (JSONException e) {
            throw new FidoUAFException(FidoUAFErrorCode.UNTRUSTED_FACET_ID, "malformed JSON", e);
        }
    }
}
