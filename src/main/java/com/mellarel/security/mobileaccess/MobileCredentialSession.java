/*
 * Holds the links a credential session exposes, built either from JSON or from given values. The
 * delete and updates links are required, while notificationToken and e2e are optional and stay
 * null when absent.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONException;
import org.json.JSONObject;

class MobileCredentialSession {
    final Link delete;
    final Link updates;
    final Link notificationToken;
    final E2eFeature e2e;

    MobileCredentialSession(JSONObject json) throws JSONException {
        delete = new Link(json.getJSONObject("delete"));
        updates = new Link(json.getJSONObject("updates"));
        // optJSONObject gives null for a missing key, so an absent notificationToken yields a null
        // link, not a JSONException; a missing delete or updates key does throw.
        final JSONObject notificationTokenJson = json.optJSONObject("notificationToken");
        notificationToken = (notificationTokenJson != null) ? new Link(notificationTokenJson) : null;
        final JSONObject e2eJson = json.optJSONObject("e2e");
        e2e = e2eJson != null ? new E2eFeature(e2eJson) : null;
    }

    MobileCredentialSession(Link delete, Link updates, Link notificationToken, E2eFeature e2e) {
        this.delete = delete;
        this.updates = updates;
        this.notificationToken = notificationToken;
        this.e2e = e2e;
    }
}
