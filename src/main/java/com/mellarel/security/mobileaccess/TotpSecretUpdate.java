/*
 * Parses one cloud update for a TOTP secret from JSON with the keys updateType, data and format.
 * It returns null when CloudItemUpdateType.from gives no type for the updateType text; optString
 * yields an empty string when that key is absent.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

class TotpSecretUpdate {

    public static TotpSecretUpdate from(JSONObject jsonObject) {
        CloudItemUpdateType updateType = CloudItemUpdateType.from(
                jsonObject.optString("updateType")
        );
        if (updateType == null) {
            return null;
        }
        byte[] value = null;
        String format = null;
        // Value and format stay null unless data is a string. format is read only in that case,
        // and is kept only if it is itself a string.
        Object rawValue = jsonObject.opt("data");
        if (rawValue instanceof String) {
            value = Util.decodeBase64((String) rawValue);
            Object rawFormat = jsonObject.opt("format");
            if (rawFormat instanceof String) {
                format = (String) rawFormat;
            }
        }
        return new TotpSecretUpdate(updateType, format, value);
    }

    TotpSecretUpdate(CloudItemUpdateType updateType, String format, byte[] value) {
        this.updateType = updateType;
        this.format = format;
        this.value = value;
    }

    CloudItemUpdateType updateType;
    String format;
    byte[] value;
}
