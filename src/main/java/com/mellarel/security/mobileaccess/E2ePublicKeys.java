package com.mellarel.security.mobileaccess;

/**
 * The device's and the site's end-to-end public keys as hex, for display.
 */
public class E2ePublicKeys {
    private final String mDevicePublicKey;
    private final String mSitePublicKey;

    /**
     * Package-private, so only the SDK creates it; the values are kept exactly as given.
     */
    E2ePublicKeys(String devicePublicKey, String sitePublicKey) {
        mDevicePublicKey = devicePublicKey;
        mSitePublicKey = sitePublicKey;
    }

    public String getDevicePublicKey() {
        return mDevicePublicKey;
    }

    public String getSitePublicKey() {
        return mSitePublicKey;
    }
}
