package com.mellarel.security.mobileaccess;

/**
 * A single time-based one-time password (TOTP) code.
 */
public class TotpCode {
    /**
     * All string fields must be non-null, because equals and hashCode dereference them without
     * checks.
     */
    private final String mCredentialId;
    private final String mFacilityName;
    private final String mTotpCode;
    private final long mTimePeriodStart;
    private final long mTimePeriodEnd;

    /**
     * TotpCode constructor.
     *
     * @param credentialId  The mobile credential id.
     * @param facilityName  The facility name of the mobile credential.
     * @param totpCode      The time based one-time password code.
     * @param timePeriodStart Start of time period when this TOTP code will be valid.
     * @param timePeriodEnd End of time period when this TOTP code will be valid.
     */
    TotpCode(String credentialId,
             String facilityName,
             String totpCode,
             long timePeriodStart,
             long timePeriodEnd) {

        this.mCredentialId = credentialId;
        this.mFacilityName = facilityName;
        this.mTotpCode = totpCode;
        this.mTimePeriodStart = timePeriodStart;
        this.mTimePeriodEnd = timePeriodEnd;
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
     * Get the facility name.
     *
     * @return The facility name.
     */
    public String getFacilityName() {
        return mFacilityName;
    }

    /**
     * Get the TOTP code.
     *
     * @return The TOTP code.
     */
    public String getTotpCode() {
        return mTotpCode;
    }

    /**
     * Get the start time of the time period when this TOTP code will be valid.
     *
     * @return The start time.
     */
    public long getTimePeriodStart() {
        return mTimePeriodStart;
    }

    /**
     * Get the end time of the time period when this TOTP code will be valid.
     *
     * @return The end time.
     */
    public long getTimePeriodEnd() {
        return mTimePeriodEnd;
    }

    /**
     * Equality compares every field, so the same code with a different validity window counts as a
     * different value.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TotpCode)) {
            return false;
        }

        TotpCode totpCode = ((TotpCode)o);

        return mCredentialId.equals(totpCode.mCredentialId) &&
                mFacilityName.equals(totpCode.mFacilityName) &&
                mTotpCode.equals(totpCode.mTotpCode) &&
                mTimePeriodStart == totpCode.mTimePeriodStart &&
                mTimePeriodEnd == totpCode.mTimePeriodEnd;
    }

    /**
     * Uses the usual 17/23 multiply-and-add scheme; each long is folded to an int by XORing its
     * high and low 32 bits.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 23 * result + mCredentialId.hashCode();
        result = 23 * result + mFacilityName.hashCode();
        result = 23 * result + mTotpCode.hashCode();
        result = 23 * result + (int)(mTimePeriodStart ^ (mTimePeriodStart >>> 32));
        result = 23 * result + (int)(mTimePeriodEnd ^ (mTimePeriodEnd >>> 32));
        return result;
    }

    /**
     * Includes the code value itself, so this output holds live one-time passwords.
     */
    @Override
    public String toString() {
        return "TotpCode{" +
                "mCredentialId='" + mCredentialId + '\'' +
                ", mFacilityName='" + mFacilityName + '\'' +
                ", mTotpCode='" + mTotpCode + '\'' +
                ", mTimePeriodStart=" + mTimePeriodStart +
                ", mTimePeriodEnd=" + mTimePeriodEnd +
                '}';
    }
}
