/*
 * Serializable record of a credential: identifiers, name, validity dates, status, front and rear
 * side bytes and a site facility id. All of them are fixed at construction, which only package
 * code can do. Equality and hashing use only the id bytes and the credential id. Two instances
 * with different names or dates but the same pair are therefore equal and stand in for each other
 * in sets or as map keys.
 */
package com.mellarel.security.mobileaccess;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

public class DigitalId implements Serializable {

    private final String mCredentialId;
    private final byte[] mId;
    private final String mName;
    private final Date mActivationTime;
    private final Date mExpiryTime;
    private final String mStatusValue;
    private final DigitalIdStatusType mStatusType;
    private final byte[] mFrontSide;
    private final byte[] mRearSide;
    private final int mSourceSiteFacilityId;

    public byte[] getId() {
        return mId;
    }

    public String getCredentialId() {
        return mCredentialId;
    }

    public String getName() {
        return mName;
    }

    public Date getActivationTime() {
        return mActivationTime;
    }

    public Date getExpiryTime() {
        return mExpiryTime;
    }

    public String getStatusValue() {
        return mStatusValue;
    }

    public DigitalIdStatusType getStatusType() {
        return mStatusType;
    }

    public byte[] getFrontSide() {
        return mFrontSide;
    }

    public byte[] getRearSide() {
        return mRearSide;
    }

    public int getSourceSiteFacilityId() {
        return mSourceSiteFacilityId;
    }

    @SuppressWarnings("MagicNumber")
    DigitalId(String credentialId, byte[] id, String name, Date activationTime, Date expiryTime, String statusValue,
              String statusType, byte[] frontSide, byte[] rearSide, int sourceSiteFacilityId){
        this.mCredentialId = credentialId;
        this.mId = id;
        this.mName = name;
        this.mActivationTime = activationTime;
        this.mExpiryTime = expiryTime;
        this.mStatusValue = statusValue;
        // statusType is converted once here through DigitalIdStatusType.fromString; statusValue is
        // stored as given.
        this.mStatusType = DigitalIdStatusType.fromString(statusType);
        this.mFrontSide = frontSide;
        this.mRearSide = rearSide;
        this.mSourceSiteFacilityId = sourceSiteFacilityId;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;

        if(o instanceof DigitalId)
            return Arrays.equals(mId, ((DigitalId)o).mId) && mCredentialId.equals(((DigitalId)o).mCredentialId);

        return false;
    }

    @Override
    public int hashCode()
    {
        // Combines the same two fields that equals compares, so equal objects get equal hash
        // codes.
        return Arrays.hashCode(mId) ^ mCredentialId.hashCode();
    }
}
