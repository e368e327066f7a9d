package com.mellarel.security.mobileaccess;

import java.util.List;

/**
 * This listener receives notification of updates to the site E2E keys.
 *
 * Registration of this listener with {@link E2eEncryption#addListener(E2eEncryptionListener)}
 * may be performed using {@link MobileAccess#getE2eEncryption()}
 * before {@link MobileAccess#createConnectionManager()} is called.
 */
public interface E2eEncryptionListener {

    /**
     * A new site E2E key was received and processed
     *
     * @param addedOrUpdated    The site E2E keys that were added or updated.
     * @param removed           The site E2E keys that were removed.
     */
    void onSiteE2eKeyReceived(List<SiteE2eKey> addedOrUpdated, List<SiteE2eKey> removed);
}
