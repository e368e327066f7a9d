/*
 * Holds one registered credential's values, set once in the constructor and read back through the
 * interface getters. The fields are final, but the Date, JSONObject and List are kept as the same
 * objects the caller passed in, so changes made to those objects elsewhere show through the
 * getters. Both factor getters read one stored flag, so isSingleFactor and isSecondFactor always
 * return opposite values.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

import java.net.URI;
import java.util.Date;
import java.util.List;

/**
 * The SDK's mobile credential value.
 */
class DefaultMobileCredential implements MobileCredential, ExtraData {
    private final String mId;
    private final int mFacilityId;
    private final String mFacilityName;
    private final URI mSessionUri;
    private final Date mRegisteredDate;
    private final boolean mSecondFactor;
    private final JSONObject mExtraData;
    private final boolean mRevoked;
    private final List<SharedCredential> mSharedCredentials;

    DefaultMobileCredential(String id, int facilityId, String facilityName, URI sessionUri, Date registeredDate,
                            boolean secondFactor, JSONObject extraData, boolean revoked, List<SharedCredential> sharedCredentials) {
        mId = id;
        mFacilityId = facilityId;
        mFacilityName = facilityName;
        mSessionUri = sessionUri;
        mRegisteredDate = registeredDate;
        mSecondFactor = secondFactor;
        mExtraData = extraData;
        mRevoked = revoked;
        mSharedCredentials = sharedCredentials;
    }

    @Override public String getId() { return mId; }
    @Override public String getFacilityName() { return mFacilityName; }
    @Override public int getFacilityId() { return mFacilityId; }
    @Override public Date getRegisteredDate() { return mRegisteredDate; }
    @Override public URI getSessionUri() { return mSessionUri; }
    @Override public List<SharedCredential> getSharedCredentials() { return mSharedCredentials; }
    /**
     * Derived from the one second-factor flag rather than stored separately, so the two answers
     * cannot disagree.
     */
    @Override public boolean isSingleFactor() { return !mSecondFactor; }
    @Override public boolean isSecondFactor() { return mSecondFactor; }
    @Override public boolean isRevoked() { return mRevoked; }
    @Override public JSONObject getExtraData() { return mExtraData; }
}
