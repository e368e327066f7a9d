package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

/**
 * An Aperio key change from the cloud; the value is the encrypted key (Base64 in the JSON).
 */
class AperioKeyUpdate {
    final CloudItemUpdateType updateType;
    final byte[] value;
    final String format;
    final int sourceSiteFacilityId;

    AperioKeyUpdate(CloudItemUpdateType updateType, byte[] value, String format, int sourceSiteFacilityId) {
        this.updateType = updateType;
        this.value = value;
        this.format = format;
        this.sourceSiteFacilityId = sourceSiteFacilityId;
    }

    /** @return the update, or null if its type is unknown */
    static AperioKeyUpdate from(JSONObject json) {
        // A missing or unrecognised "updateType" matches no type, so the whole update is dropped
        // rather than guessed.
        final CloudItemUpdateType updateType = CloudItemUpdateType.from(json.optString("updateType"));
        if (updateType == null) {
            return null;
        }
        // Absent "value" or "format" keys stay null, and a missing facility id becomes 0.
        return new AperioKeyUpdate(updateType,
                json.has("value") ? Util.decodeBase64(json.optString("value")) : null,
                json.has("format") ? json.optString("format") : null,
                json.optInt("sourceSiteFacilityId", 0));
    }
}
