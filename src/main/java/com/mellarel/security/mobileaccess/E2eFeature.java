/*
 * Holds the links and optional key hash read from an e2e JSON object; the JSON constructor
 * requires updateKey and leaves updates and keyHash null when they are absent.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONException;
import org.json.JSONObject;

class E2eFeature {
    final Link updateKey;
    final Link updates;
    final byte[] keyHash;

    E2eFeature(Link updateKey, Link updates, byte[] keyHash) {
        this.updateKey = updateKey;
        this.updates = updates;
        this.keyHash = keyHash;
    }

    E2eFeature(JSONObject e2eObject) throws JSONException {
        JSONObject updateKeyObject = e2eObject.optJSONObject("updateKey");
        if (updateKeyObject == null) {
            throw new JSONException("e2e must have updateKey");
        }
        updateKey = new Link(updateKeyObject);

        JSONObject updatesObject = e2eObject.optJSONObject("updates");
        updates = updatesObject == null ? null : new Link(updatesObject);

        // Only a string keyHash is Base64-decoded; a missing value, or a value of any other JSON
        // type, gives null instead of an error.
        Object keyHashObject = e2eObject.opt("keyHash");
        if (keyHashObject instanceof String) {
            keyHash = Util.decodeBase64((String) keyHashObject);
        } else {
            keyHash = null;
        }
    }
}
