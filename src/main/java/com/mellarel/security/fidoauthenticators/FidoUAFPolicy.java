/*
 * Parses a UAF policy into groups of accepted match criteria plus a list of disallowed criteria,
 * then filters authenticator metadata with it. evaluate first collects each authenticator matched
 * by some criterion in any accepted group, adding each one once in the order found. It then drops
 * any authenticator that a disallowed criterion matches, so disallowed wins over accepted.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class FidoUAFPolicy {
    /**
     * One inner array per accepted entry; the constructor ensures that neither level is empty.
     */
    final FidoUAFMatchCriteria[][] accepted;
    final FidoUAFMatchCriteria[] disallowed;

    FidoUAFPolicy(JSONWrapper jsonObject) throws FidoUAFException {
        if (jsonObject.doesNotExist()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "policy object missing");
        }
        // A missing, non-array or empty accepted list is a PROTOCOL_ERROR, and so is any inner
        // entry that is not a non-empty array. A bad criteria object throws from its own
        // constructor.
        Collection<JSONWrapper> acceptedCriterias = jsonObject.get("accepted").asCollection();
        if (acceptedCriterias == null || acceptedCriterias.isEmpty()) {
            throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "policy object does not have accepted array, or the accepted array is empty");
        }

        {
            ArrayList<FidoUAFMatchCriteria[]> temp = new ArrayList<>();
            for (JSONWrapper obj : acceptedCriterias) {
                Collection<JSONWrapper> jsonMatchCriterias = obj.asCollection();
                if (jsonMatchCriterias == null || jsonMatchCriterias.isEmpty()) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "accepted/matchCriteria missing, not an array, or is an empty array");
                }
                ArrayList<FidoUAFMatchCriteria> tempMatchCriteria = new ArrayList<>();
                for (JSONWrapper jsonMatchCriteria : jsonMatchCriterias) {
                    tempMatchCriteria.add(new FidoUAFMatchCriteria(jsonMatchCriteria));
                }
                temp.add(tempMatchCriteria.toArray(new FidoUAFMatchCriteria[0]));
            }

            accepted = temp.toArray(new FidoUAFMatchCriteria[0][]);
        }

        // disallowed is optional and may be an empty array. When it is absent, an empty array is
        // stored, so evaluate needs no null check.
        JSONWrapper disallowedCriterias = jsonObject.get("disallowed");
        if (disallowedCriterias.exists()) {
            Collection<JSONWrapper> jsonMatchCriterias = disallowedCriterias.asCollection();
            if (jsonMatchCriterias == null)
                throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, "policy.disallowed must be an array if it is present");
            ArrayList<FidoUAFMatchCriteria> temp = new ArrayList<>(0);
            for (JSONWrapper jsonMatchCriteria : jsonMatchCriterias) {
                temp.add(new FidoUAFMatchCriteria(jsonMatchCriteria));
            }

            disallowed = temp.toArray(new FidoUAFMatchCriteria[0]);
        } else {
            disallowed = new FidoUAFMatchCriteria[0];
        }
    }

    List<FidoAuthenticatorMetadata> evaluate(List<FidoAuthenticatorMetadata> availableMetadatas) {
        List<FidoAuthenticatorMetadata> result = new ArrayList<>();
        for (FidoUAFMatchCriteria[] matchCriteriaArray : accepted) {
            if (matchCriteriaArray.length == 0) {
                continue;
            }
            // A metadata entry joins the result when any criterion in the group matches it.
            // contains stops it being added twice, so an authenticator matched by groups one and
            // three appears once, at the position where it was first added.
            for (FidoAuthenticatorMetadata availableMetadata : availableMetadatas) {
                for (FidoUAFMatchCriteria matchCriteria : matchCriteriaArray) {
                    if (matchCriteria.matches(availableMetadata) && !result.contains(availableMetadata)) {
                        result.add(availableMetadata);
                        break;
                    }
                }
            }
        }
        // Walking with the iterator allows removal during the loop; one matching disallowed
        // criterion is enough to remove an entry.
        for (Iterator<FidoAuthenticatorMetadata> it = result.iterator(); it.hasNext(); ) {
            FidoAuthenticatorMetadata metadata = it.next();
            for (FidoUAFMatchCriteria matchCriteria : disallowed) {
                if (matchCriteria.matches(metadata)) {
                    it.remove();
                    break;
                }
            }
        }
        return result;
    }
}
