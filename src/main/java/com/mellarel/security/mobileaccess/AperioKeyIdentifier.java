/*
 * Value type that identifies an Aperio key by credential ID and source facility ID, with matching
 * equals and hashCode so it works as a map or set key.
 */
package com.mellarel.security.mobileaccess;

import java.util.Objects;

/**
 * Aperio Key identifier
 */
public class AperioKeyIdentifier {

    private final String credentialId;
    private final int sourceSiteFacilityId;

    AperioKeyIdentifier(String credentialId, int sourceSiteFacilityId) {
        this.credentialId = credentialId;
        this.sourceSiteFacilityId = sourceSiteFacilityId;
    }

    public String getCredentialId() { return credentialId; }

    public int getSourceSiteFacilityId() {
        return sourceSiteFacilityId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AperioKeyIdentifier)) {
            return false;
        }

        AperioKeyIdentifier keyIdentifier = (AperioKeyIdentifier) obj;

        // Both fields must match, and credentialId is dereferenced, so it must be non-null on this
        // object.
        return (this.credentialId.equals(keyIdentifier.credentialId)) && this.sourceSiteFacilityId == keyIdentifier.sourceSiteFacilityId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal identifiers always hash alike.
        return Objects.hash(credentialId, sourceSiteFacilityId);
    }
}
