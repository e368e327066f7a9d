/*
 * Exposes an object's additional data as a JSON object.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

public interface ExtraData {
    JSONObject getExtraData();
}
