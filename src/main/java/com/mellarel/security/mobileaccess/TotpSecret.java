package com.mellarel.security.mobileaccess;

import java.util.Arrays;

/**
 * A TOTP secret used to create TOTP codes.
 */
class TotpSecret {
    private final String mCredentialId;
    /**
     * The byte array is stored and returned without copying, so changes by the caller show up in
     * this object.
     */
    private final byte[] mValue;
    private final String mFacilityName;

    /**
     * TotpSecret constructor.
     *
     * @param credentialId The mobile credential id.
     * @param value        The secret value.
     * @param facilityName The facility name of the mobile credential.
     */
    TotpSecret(String credentialId,
               byte[] value,
               String facilityName) {

        mCredentialId = credentialId;
        mValue = value;
        mFacilityName = facilityName;
    }


    /**
     * Get the mobile credential ID.
     *
     * @return A mobile credential ID.
     */
    public String getCredentialId() {
        return mCredentialId;
    }

    /**
     * Get the secret value, in binary format.
     *
     * @return The secret value.
     */
    public byte[] getValue() {
        return mValue;
    }

    /**
     * Get the facility name.
     *
     * @return The facility name.
     */
    public String getFacilityName() {
        return mFacilityName;
    }

    /**
     * Compares the secret bytes by content with Arrays.equals; a plain reference comparison of
     * arrays would treat equal secrets as different.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TotpSecret)) {
            return false;
        }

        TotpSecret secret = ((TotpSecret) o);

        return mCredentialId.equals(secret.mCredentialId) &&
                Arrays.equals(mValue, secret.mValue) &&
                mFacilityName.equals(secret.mFacilityName);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 23 * result + mCredentialId.hashCode();
        result = 23 * result + Arrays.hashCode(mValue);
        result = 23 * result + mFacilityName.hashCode();
        return result;
    }
}
