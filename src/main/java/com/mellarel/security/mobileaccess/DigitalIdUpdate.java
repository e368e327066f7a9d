package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

class DigitalIdUpdate {


    /**
     * The unique identifier for the Digital ID.
     */
    public final byte[] id;

    /**
     * The type of update to apply to the Mobile Credential.
     */
    public final CloudItemUpdateType updateType;

    /**
     * A string defining the encoding of the Digital ID.
     */
    public final String format;

    /**
     * A string containing the Base64 encoded Digital ID data (or null if updateType is {@link
     * CloudItemUpdateType#DELETE}).
     */
    public final String data;

    /**
     * The source site Id of the Digital ID. This will be 0 if the Digital ID does not originate from
     * a shared Credential.
     */
    public final int sourceSiteFacilityId;

    /**
     * Creates a new DigitalIdUpdate from known good values. This is the constructor that should be
     * used when constructing this object locally.
     *
     * @param id The unique identifier for the Digital ID.
     * @param updateType The type of update to apply to the Mobile Credential.
     * @param format A string defining the encoding of the Digital ID.
     * @param data A string containing the Base64 encoded Digital ID data.
     * @param sourceSiteFacilityId The source site Id of the Digital ID.
     */
    public DigitalIdUpdate(
            byte[] id,
            CloudItemUpdateType updateType,
            String format,
            String data,
            int sourceSiteFacilityId) {
        this.id = id;
        this.updateType = updateType;
        this.format = format;
        this.data = data;
        this.sourceSiteFacilityId = sourceSiteFacilityId;
    }

    /**
     * Creates a new DigitalIdUpdate from an arbitrary JSON object from an external source. This is
     * the constructor that should be used when constructing this object from untrusted sources.
     *
     * @param json A JSONObject containing all the fields required by this class.
     * @return A new DigitalIdUpdate, or null if the object did not contain the minimum required data.
     */
    public static DigitalIdUpdate from(JSONObject json) {
        String rawid = json.optString("id");
        CloudItemUpdateType rawUpdateType =
                CloudItemUpdateType.from(json.optString("updateType"));
        // optString returns "" for a missing key, so the length check covers both an absent and an
        // empty id.
        if (rawid.length() == 0 || rawUpdateType == null) {
            // updateType or id not specified or invalid
            return null;
        }
        byte[] id;
        id = Util.decodeBase64(rawid);
        String format = json.optString("format");
        // optString returns "" rather than null when data is absent, so a DELETE update carries an
        // empty string here.
        String data = json.optString("data");
        // Defaults to 0, meaning the ID does not come from a shared credential.
        int sourceSiteFacilityId = json.optInt("sourceSiteFacilityId", 0);

        return new DigitalIdUpdate(id, rawUpdateType, format, data, sourceSiteFacilityId);
    }

}
