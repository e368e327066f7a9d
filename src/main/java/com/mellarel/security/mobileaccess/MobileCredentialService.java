package com.mellarel.security.mobileaccess;

import java.net.URI;
import java.util.Collection;

import org.json.JSONObject;

import rx.Observable;

/**
 * Package-private store of registered mobile credentials. It is keyed by raw byte identifiers, not
 * the String ids of the public API.
 */
interface MobileCredentialService {
    /**
     * Gets a mobile credential by identifier. Returns null if doesn't exist
     */
    MobileCredential getMobileCredential(byte[] id);

    /**
     * Retrieves all mobile credentials matching the given filter
     */
    Collection<MobileCredential> getMobileCredentials(MobileCredentialFilter includeRevoked);

    /**
     * The delete methods return Observables, so the deletion runs only when subscribed.
     */
    Observable<Void> deleteMobileCredential(MobileCredential mobileCredential);
    Observable<Void> deleteMobileCredential(byte[] credentialId);

    /**
     * Completes registration from a resolved invitation and emits the server's JSON response.
     */
    Observable<JSONObject> registerCredential(InvitationResponse registrationResponse, SecondFactorAuthenticationType secondFactor);

    /**
     * Checks if a mobile credential is already registered against a facility
     * @return Boolean flag
     */
    boolean isCredentialRegisteredForFacilityId(int facilityId);

    /**
     * Returns the facility IDs of all registered credentials. The same list is emitted by
     * registeredFacilityIdsChanged whenever it changes.
     */
    int[] getRegisteredFacilityIds();

    /**
     * Stores the session URI against a credential. The work happens only when the Observable is
     * subscribed.
     */
    Observable<Void> setSessionUriById(byte[] contentKeyIdentifier, URI uri);

    /**
     * @return An observable that will emit the full list of facility IDs when changed.
     */
    Observable<int[]> registeredFacilityIdsChanged();

    /**
     * @return An observable that will emit mobile credential facility IDs and revoked shared credential facility IDs
     * when these are received from the cloud via the synchronisation endpoint
     */
    Observable<Collection<RevokedSharedCredential>> sharedCredentialsRevoked();
}
