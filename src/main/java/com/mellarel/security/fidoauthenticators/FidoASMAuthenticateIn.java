/*
 * Request data for an authentication call. It is built either from values passed in directly or by
 * parsing JSON that must hold a non-empty appID, a keyIDs array and a non-empty finalChallenge,
 * with an optional transaction array.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.Collection;

import org.json.JSONException;

class FidoASMAuthenticateIn {

    final String appID;
    final String[] keyIDs;
    final String finalChallenge;
    final FidoTransaction[] transaction;

    FidoASMAuthenticateIn(String appID, String[] keyIDs, String finalChallenge, FidoTransaction[] transaction) {
        this.appID = appID;
        this.keyIDs = keyIDs;
        this.finalChallenge = finalChallenge;
        this.transaction = transaction;
    }

    /**
     * JSON errors raised while reading are rethrown as FidoASMException with the same message, so
     * callers deal with only one exception type.
     */
    FidoASMAuthenticateIn(JSONWrapper json) throws FidoASMException {
        try {
            appID = json.get("appID").asStringOrThrow("missing appID");
            if (appID.isEmpty()) throw new FidoASMException("empty appID");
            JSONWrapper keyIDJson = json.get("keyIDs");
            // An empty keyIDs array passes this check; only a value that is not an array is
            // rejected.
            if (!keyIDJson.isArray()) throw new FidoASMException("AuthenticateIn.keyIDs was not an array");
            keyIDs = keyIDJson.mapToArray(String.class);
            finalChallenge = json.get("finalChallenge").asStringOrThrow("missing finalChallenge");
            if (finalChallenge.isEmpty()) throw new FidoASMException("empty finalChallenge");
            JSONWrapper transactionJson = json.get("transaction");
            // A missing transaction field leaves transaction null, while a present but empty array
            // gives a zero-length array, so readers must handle both cases.
            if (transactionJson.exists()) {
                Collection<JSONWrapper> arrayValues = transactionJson.asCollectionOrThrow("transaction was not an array");
                transaction = new FidoTransaction[arrayValues.size()];
                int counter = 0;
                for (JSONWrapper element : arrayValues) {
                    transaction[counter] = new FidoTransaction(element);
                    counter++;
                }
            } else {
                transaction = null;
            }
        } catch (JSONException ex) {
            throw new FidoASMException(ex.getMessage());
        }
    }
}
