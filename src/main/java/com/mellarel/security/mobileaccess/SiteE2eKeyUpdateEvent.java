/*
 * Carries one change to site end-to-end keys as two lists: keys added or updated, and keys
 * removed.
 */
package com.mellarel.security.mobileaccess;

import java.util.List;

class SiteE2eKeyUpdateEvent {

    List<SiteE2eKey> addedOrUpdatedSiteE2eKeys;
    List<SiteE2eKey> removedSiteE2eKeys;

    SiteE2eKeyUpdateEvent(List<SiteE2eKey> addedOrUpdatedKeys, List<SiteE2eKey> removedKeys) {
        this.addedOrUpdatedSiteE2eKeys = addedOrUpdatedKeys;
        this.removedSiteE2eKeys = removedKeys;
    }
}
