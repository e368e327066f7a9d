package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

/**
 * A site key change from the cloud; the key is Base64.
 */
class SiteE2eKeyUpdate {
    final CloudItemUpdateType updateType;
    final String siteE2eKey;

    SiteE2eKeyUpdate(CloudItemUpdateType updateType, String siteE2eKey) {
        this.updateType = updateType;
        this.siteE2eKey = siteE2eKey;
    }

    /** @return the update, or null if its type is unknown */
    static SiteE2eKeyUpdate from(JSONObject json) {
        // The update type is checked first; an unknown type drops the whole update.
        final CloudItemUpdateType updateType = CloudItemUpdateType.from(json.optString("updateType"));
        if (updateType == null) {
            return null;
        }
        // A missing siteE2eKey field is kept as null.
        return new SiteE2eKeyUpdate(updateType, json.has("siteE2eKey") ? json.optString("siteE2eKey") : null);
    }
}
