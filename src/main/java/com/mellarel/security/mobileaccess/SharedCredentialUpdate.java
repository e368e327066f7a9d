/*
 * Parses one shared credential update from a JSON object.
 */
package com.mellarel.security.mobileaccess;

import org.json.JSONObject;

class SharedCredentialUpdate {
    CloudItemUpdateType updateType;
    String name;
    int facilityId;

    /**
     * Returns null when CloudItemUpdateType.from gives null for the updateType text, which
     * optString turns into an empty string when absent. A name that is missing or not a string
     * becomes null, and a missing facilityId reads as 0 through optInt.
     */
    public static SharedCredentialUpdate from(JSONObject jsonObject) {
        CloudItemUpdateType updateType = CloudItemUpdateType.from(jsonObject.optString("updateType"));
        if (updateType == null) {
            return null;
        }
        Object nameObject = jsonObject.opt("name");
        String name = null;
        if (nameObject instanceof String) {
            name = (String) nameObject;
        }
        int facilityId = jsonObject.optInt("facilityId");
        return new SharedCredentialUpdate(updateType, name, facilityId);
    }

    public SharedCredentialUpdate(CloudItemUpdateType updateType, String name, int facilityId) {
        this.updateType = updateType;
        this.name = name;
        this.facilityId = facilityId;
    }
}
