package com.mellarel.security.mobileaccess;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class defines the policy to be used when selecting an authenticator. The policy comprises of a 2-dimensional
 * array where any of the outer array can be selected. The inner array indicates the authenticator features that must
 * be used in the authenticator to be selected.
 */
class FidoAuthenticatorPolicy {

    /**
     * Kept apart from the two-factor mask, so a criterion matching silent use does not count as
     * two-factor unless its own flags overlap the mask.
     */
    private static final int UVM_SILENT = 512;
    private static final int UVM_TFA_MASK = 478;
    private static final FidoMatchCriteria[] EMPTY_MATCH_CRITERIA = new FidoMatchCriteria[0];
    private static final FidoMatchCriteria[][] EMPTY_MATCH_CRITERIA_2D = new FidoMatchCriteria[0][];

    // 2-dimentional array. Any of the outer dimention can be used. Match all in the inner dimension
    private final FidoMatchCriteria[][] mAccepted; // Each of the FidoMatchCriteria must be satisfied
    private final FidoMatchCriteria[] mDisallowed; // None of the criteria must satisfied.

    /**
     * A missing or non-array "accepted" or "disallowed" entry yields an empty array, never null,
     * so the loops below need no null checks.
     */
    FidoAuthenticatorPolicy(JSONWrapper policyJson) {

        // Parse Accepted
        ArrayList<FidoMatchCriteria[]> matchCriteriaList = new ArrayList<>();
        JSONWrapper acceptedJson = policyJson.get("accepted");
        JSONArray outerArrayJson = (JSONArray) acceptedJson.get();
        if(outerArrayJson != null) {
            for (int i = 0; i < outerArrayJson.length(); i++) {
                ArrayList<FidoMatchCriteria> criteriaList = new ArrayList<>();
                JSONWrapper criteriaJsonWrapper = acceptedJson.get(i);
                JSONArray innerArrayJson = (JSONArray) criteriaJsonWrapper.get();
                // A non-array inner entry becomes an empty inner array, which the two-factor check
                // never selects and the silent check rejects for having no single criterion.
                if(innerArrayJson != null) {
                    for (int j = 0; j < innerArrayJson.length(); j++) {
                        criteriaList.add(new FidoMatchCriteria(criteriaJsonWrapper.get(j)));
                    }
                }

                // Every outer entry is kept, even an empty one, so positions match the source JSON
                // array.
                matchCriteriaList.add(criteriaList.toArray(EMPTY_MATCH_CRITERIA));
            }
        }
        mAccepted = matchCriteriaList.toArray(EMPTY_MATCH_CRITERIA_2D);

        // Parse Disallowed
        ArrayList<FidoMatchCriteria> disallowedList = new ArrayList<>();
        JSONWrapper disallowedJsonWrapper = policyJson.get("disallowed");
        JSONArray disallowedArrayJson = (JSONArray) disallowedJsonWrapper.get();
        if(disallowedArrayJson != null) {
            for (int i= 0; i < disallowedArrayJson.length(); i++) {
                disallowedList.add(new FidoMatchCriteria(disallowedJsonWrapper.get(i)));
            }
        }
        mDisallowed = disallowedList.toArray(EMPTY_MATCH_CRITERIA);
    }

    FidoAuthenticatorPolicy(JSONObject policyJson) {
        this(new JSONWrapper(policyJson));
    }

    /*
     * Determine whether this policy allows the wauth to be used to produce a silent authentication.
     */
    public boolean canUseSilentAuthenticator() {

        // Check none of the disallowed policies are silent
        for (FidoMatchCriteria fidoMatchCriteria : mDisallowed) {
            // Any disallowed criterion matching silent use overrides every accepted entry.
            if (fidoMatchCriteria.matchesUserVerification(UVM_SILENT))
                return false;
        }

        // Check if any of the match criteria are silent
        for (FidoMatchCriteria[] policy : mAccepted) {

            // Only an accepted entry made of a single silent criterion counts; a silent criterion
            // combined with others needs more than silent use.
            if (policy.length == 1 && policy[0].matchesUserVerification(UVM_SILENT))
                return true; // Only a silent policy can be accepted
        }

        return false; // Failed to found Silent match
    }


    /*
     * Determine whether this policy allows the wauth to be used to produce a 2fa authentication.
     */
    public boolean canUseTwoFactorAuthenticator() {

        // Check none of the disallowed policies are tfa
        for (FidoMatchCriteria fidoMatchCriteria : mDisallowed) {
            // Any disallowed criterion overlapping the two-factor mask overrides every accepted
            // entry.
            if (fidoMatchCriteria.matchesUserVerification(UVM_TFA_MASK))
                return false;
        }

        // Check if any of the match criteria are tfa
        for (FidoMatchCriteria[] policy : mAccepted) {

            // Unlike the silent check, one matching criterion anywhere in an entry is enough,
            // whatever the entry's length.
            for(FidoMatchCriteria fidoMatchCriteria : policy) {
                if (fidoMatchCriteria.matchesUserVerification(UVM_TFA_MASK))
                    return true;
            }
        }

        return false; // Failed to find tfa match
    }
}
