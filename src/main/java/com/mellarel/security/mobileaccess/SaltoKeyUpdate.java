/*
 * Turns one JSON object into an update record: a server id, an update type and optional value,
 * name, times and format. from() returns null when the update type is not recognised. Unparseable
 * times become null rather than failing the whole update. A present format marks the update as
 * end-to-end encrypted.
 */
package com.mellarel.security.mobileaccess;

import java.text.ParseException;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

class SaltoKeyUpdate {
    UUID saltoServerId;
    CloudItemUpdateType updateType;
    String value;
    String name;
    Date issueTime;
    Date expiryTime;
    String format;
    int sourceSiteFacilityId;

    public static SaltoKeyUpdate from(JSONObject jsonObject)
    {
        // The UUID is parsed before the update type is checked, so a missing or malformed
        // saltoServerId throws even for updates that would otherwise be discarded.
        final UUID saltoServerId = UUID.fromString(jsonObject.optString("saltoServerId"));
        final CloudItemUpdateType updateType = CloudItemUpdateType.from(jsonObject.optString("updateType"));
        // A missing sourceSiteFacilityId defaults to 0.
        final int sourceSiteFacilityId = jsonObject.optInt("sourceSiteFacilityId",0);
        // When CloudItemUpdateType.from yields null, the whole update is dropped by returning
        // null, so callers must handle a null result.
        if(updateType == null)
            return null;

        String value = null;
        // The has() check keeps an absent field null instead of taking the empty string that
        // optString returns by default.
        if(jsonObject.has("value")) {
            value = jsonObject.optString("value");
        }

        String name = null;
        if(jsonObject.has("name")) {
            name = jsonObject.optString("name");
        }

        Date issueTime = null;
        if(jsonObject.has("issueTime")) {
            try {
                issueTime = DateUtils.ParseUtcDateTime(jsonObject.optString("issueTime"));
            } catch (ParseException e) {
                // an unparseable time is treated as absent
            }
        }

        Date expiryTime = null;
        if(jsonObject.has("expiryTime")) {
            try {
                expiryTime = DateUtils.ParseUtcDateTime(jsonObject.optString("expiryTime"));
            } catch (ParseException e) {
                // an unparseable time is treated as absent
            }
        }

        String format = null;
        if(jsonObject.has("format")) {
            format = jsonObject.optString("format");
        }

        // The constructor takes the times before the name, unlike the field order, so arguments
        // here must follow its parameter order.
        return new SaltoKeyUpdate(saltoServerId, updateType, value, issueTime, expiryTime, name, format, sourceSiteFacilityId);
    }

    SaltoKeyUpdate(UUID saltoServerId, CloudItemUpdateType cloudItemUpdateType, String value, Date issueTime, Date expiryTime, String name, String format, int sourceSiteFacilityId) {
        this.saltoServerId = saltoServerId;
        this.updateType = cloudItemUpdateType;
        this.value = value;
        this.name = name;
        this.issueTime = issueTime;
        this.expiryTime = expiryTime;
        this.format = format;
        this.sourceSiteFacilityId = sourceSiteFacilityId;
    }

    /**
     * Encryption is decided only by whether a format key was present. Its content is not checked,
     * so even an empty format counts.
     */
    boolean isE2eEncrypted()
    {
        return format != null;
    }
}
