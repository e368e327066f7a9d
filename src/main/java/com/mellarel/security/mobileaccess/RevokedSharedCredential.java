/*
 * Immutable value pairing a credential id with the facility id it was revoked from. equals and
 * hashCode both use these two fields, so equal instances collapse when used as set elements or map
 * keys.
 */
package com.mellarel.security.mobileaccess;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

class RevokedSharedCredential {

    @NonNull
    private final String mCredentialId;

    private final int mRevokedFacilityId;

    RevokedSharedCredential(@NonNull String credentialId, int revokedFacilityId) {
        mCredentialId = credentialId;
        mRevokedFacilityId = revokedFacilityId;
    }

    public String getCredentialId() {
        return mCredentialId;
    }

    public int getRevokedFacilityId() {
        return mRevokedFacilityId;
    }

    @Override
    public boolean equals(@Nullable Object otherObj) {
        if (this == otherObj) return true;
        if (otherObj == null || getClass() != otherObj.getClass()) return false;
        RevokedSharedCredential that = (RevokedSharedCredential) otherObj;
        // The credential id is non-null by contract, so equals is called on it directly.
        return that.mCredentialId.equals(mCredentialId) &&
                that.mRevokedFacilityId == mRevokedFacilityId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCredentialId, mRevokedFacilityId);
    }
}
