/*
 * Builds the array of trusted-facets entries from the trustedFacets member of a JSON document.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.Collection;

class FidoUAFTrustedFacetsList {
    FidoUAFTrustedFacets[] trustedFacets;

    FidoUAFTrustedFacetsList(JSONWrapper json) throws FidoUAFException {
        JSONWrapper trustedFacetsJson = json.get("trustedFacets");
        Collection<JSONWrapper> trustedFacetsCol = trustedFacetsJson.asCollection();
        if (trustedFacetsCol == null) {
            throw new FidoUAFException(FidoUAFErrorCode.UNTRUSTED_FACET_ID, "TrustedFacetList did not contain trustedFacets array");
        }
        // Entries keep the collection's iteration order, and the first entry that fails to parse
        // aborts the whole list with its exception.
        trustedFacets = new FidoUAFTrustedFacets[trustedFacetsCol.size()];
        int trustedFacetsIdx = 0;
        for (JSONWrapper trustedFacetJson: trustedFacetsCol) {
            trustedFacets[trustedFacetsIdx] = new FidoUAFTrustedFacets(trustedFacetJson);
            trustedFacetsIdx++;
        }
    }
}
