/*
 * Holds the metadata that identifies a key: credential, server, name, issue and expiry times, and
 * source facility. Fields are set once in the constructor, which stores the given Date references
 * directly. Equality and hashing centre on the credential id, so identifiers can be compared and
 * collected independently of key values.
 */
package com.mellarel.security.mobileaccess;

import java.util.Date;
import java.util.UUID;

public class SaltoKeyIdentifier {

    private final String credentialId;
    private final UUID saltoServerId;
    private final String name;
    private final Date issueTime;
    private final Date expiryTime;
    private final int sourceSiteFacilityId;

    SaltoKeyIdentifier(String credentialId, UUID saltoServerId, String name, Date issueTime, Date expiryTime, int sourceSiteFacilityId)
    {
        this.credentialId = credentialId;
        this.saltoServerId = saltoServerId;
        this.name = name;
        this.issueTime = issueTime;
        this.expiryTime = expiryTime;
        this.sourceSiteFacilityId = sourceSiteFacilityId;
    }

    public String getCredentialId()
    {
        return this.credentialId;
    }

    public UUID getSaltoServerId()
    {
        return this.saltoServerId;
    }

    public int getSourceSiteFacilityId() { return this.sourceSiteFacilityId; }

    public String getName()
    {
        return this.name;
    }

    public Date getIssueTime() {
        return this.issueTime;
    }

    public Date getExpiryTime() {
        return this.expiryTime;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof SaltoKeyIdentifier))
            return false;

        SaltoKeyIdentifier other = (SaltoKeyIdentifier)o;
        // credentialId and saltoServerId must be non-null for this to return rather than throw.
        // name and the two times are compared null-aware. sourceSiteFacilityId takes no part, so
        // identifiers differing only in facility are equal.
        return this.credentialId.equals(other.credentialId)
                && this.saltoServerId.equals(other.saltoServerId)
                && (this.name == null && other.name == null || this.name != null && this.name.equals(other.name))
                && (this.issueTime == null && other.issueTime == null || this.issueTime != null && this.issueTime.equals(other.issueTime))
                && (this.expiryTime == null && other.expiryTime == null || this.expiryTime != null && this.expiryTime.equals(other.expiryTime));
    }

    @Override
    public int hashCode() {
        // Only credentialId feeds the hash, which equals also requires to match, so equal
        // identifiers always hash alike.
        return this.credentialId.hashCode();
    }

}
