package com.mellarel.security.mobileaccess;

/**
 * Object class for Mobile Access Shared Credentials
 *
 */
public class SharedCredential {
    /**
     * Immutable: a facility name and id set once at construction.
     */
    private final String mFacilityName;
    private final int mFacilityId;

    public SharedCredential(String facilityName, int facilityId) {
        this.mFacilityName = facilityName;
        this.mFacilityId = facilityId;
    }

    /**
     * The facility id the shared credential was granted.
     * @return facility id
     */
    public int getFacilityId() {
        return mFacilityId;
    }

    /**
     * The facility name the shared credential was granted.
     * @return facility name
     */
    public String getFacilityName() {
        return mFacilityName;
    }
}
