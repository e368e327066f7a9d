/*
 * Pairs a key value string with a SaltoKeyIdentifier that holds every other piece of key metadata.
 * All getters except getValue delegate to that identifier. Two keys are equal only when both their
 * identifiers and their values match.
 */
package com.mellarel.security.mobileaccess;

import java.util.Date;
import java.util.UUID;

class SaltoKey {
    private final SaltoKeyIdentifier saltoKeyIdentifier;
    private final String value;

    /**
     * The value is kept outside the identifier, so identifiers taken from keys can be shared
     * without carrying the key material.
     */
    SaltoKey(String credentialId, UUID saltoServerId, String name, String value, Date issueTime, Date expiryTime, int sourceSiteFacilityId)
    {
        this.saltoKeyIdentifier = new SaltoKeyIdentifier(credentialId, saltoServerId, name, issueTime, expiryTime, sourceSiteFacilityId);
        this.value = value;
    }

    public SaltoKeyIdentifier getKeyIdentifier()
    {
        return this.saltoKeyIdentifier;
    }
    public String getCredentialId()
    {
        return this.saltoKeyIdentifier.getCredentialId();
    }

    public UUID getSaltoServerId()
    {
        return this.saltoKeyIdentifier.getSaltoServerId();
    }

    public String getName()
    {
        return this.saltoKeyIdentifier.getName();
    }

    public String getValue()
    {
        return this.value;
    }

    public Date getIssueTime() {
        return this.saltoKeyIdentifier.getIssueTime();
    }

    public Date getExpiryTime() {
        return this.saltoKeyIdentifier.getExpiryTime();
    }

    public int getSourceSiteFacilityId() { return this.saltoKeyIdentifier.getSourceSiteFacilityId(); }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof SaltoKey))
            return false;

        SaltoKey other = (SaltoKey)o;
        // Values are compared null-aware, so two keys whose values are both null are equal when
        // their identifiers are.
        return this.saltoKeyIdentifier.equals(other.saltoKeyIdentifier)
                && (this.value == null && other.value == null || this.value != null && this.value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // Hashing on the credential id alone stays consistent with equals, since equal keys have
        // equal identifiers and therefore equal credential ids.
        return this.saltoKeyIdentifier.getCredentialId().hashCode();
    }
}
