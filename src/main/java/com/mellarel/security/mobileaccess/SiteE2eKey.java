package com.mellarel.security.mobileaccess;

/**
 * The end-to-end public key of a site, for one credential.
 */
public class SiteE2eKey {
    private final String mCredentialId;
    private final byte[] mSiteE2eKey;

    SiteE2eKey(String credentialId, byte[] siteE2eKey) {
        mCredentialId = credentialId;
        mSiteE2eKey = siteE2eKey;
    }

    public String getCredentialId() {
        return mCredentialId;
    }

    /**
     * This returns the stored array itself, so a caller that writes to it changes this object.
     */
    public byte[] getSiteE2eKey() {
        return mSiteE2eKey;
    }
}
