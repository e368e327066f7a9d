package com.mellarel.security.mobileaccess;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;

/**
 * Contract for FIDO registration, authentication and deregistration, each returned as an
 * Observable, alongside synchronous credential queries and a stream of credential-availability
 * changes.
 */
interface FidoService {
    // fido operations
    Observable<FidoRegistrationResponse> register(byte[] customChallenge, String customUserId, List<FidoRegistrationRequest> requests,
                                                  SecondFactorAuthenticationType secondFactorAuthenticationType);
    Observable<JSONObject> authenticate(JSONArray requests, int customAuthRequest, String customFacetId);
    Observable<Void> deregister(byte[] credentialId);
    /**
     * Deregistration is offered either by credential ID or by a custom auth request code.
     */
    Observable<Void> deregister(int customAuthRequest);

    // credential management
    boolean hasCredentials();
    List<FidoCredential> getCredentials(byte[] credentialId);
    byte[] findCredentialToUse(int userVerification);

    // notifications
    Observable<CredentialAvailability> credentialAvailabilityChanged();

    Observable<String> authenticateForReader(String customFacetId, int customAuthRequest, final Reader reader);

    /**
     * The two states reported by credentialAvailabilityChanged.
     */
    enum CredentialAvailability {
        AVAILABLE,
        UNAVAILABLE
    }
}
