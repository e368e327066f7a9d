/*
 * Pairs an app ID with its key IDs and turns them into JSON, either as one object of the form
 * {"appID": ..., "keyIDs": [...]} or as an array of such objects. fromPersistedRegistrations
 * builds these pairs from persisted registrations, keeping only the keyID of each key handle.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoASMAppRegistration {

    final String appID;
    final String[] keyIDs;

    FidoASMAppRegistration(String appID, String[] keyIDs) {
        this.appID = appID;
        this.keyIDs = keyIDs;
    }

    JSONObject toJson() {
        JSONArray keyIdsJsonArray = new JSONArray();
        for (String keyID : keyIDs)
            keyIdsJsonArray.put(keyID);

        JSONObject json = new JSONObject();
        try {
            json.put("appID", appID);
            json.put("keyIDs", keyIdsJsonArray);
        } catch (JSONException e) {
            // A JSON error here is rethrown unchecked as FatalError, so toJson and toJsonArray
            // declare no checked exception.
            throw new FatalError("Can't serialize FidoASMAppRegistration", e);
        }
        return json;
    }

    static JSONArray toJsonArray(FidoASMAppRegistration[] asmAppRegistrations) {
        JSONArray json = new JSONArray();
        for (FidoASMAppRegistration appRegistration : asmAppRegistrations) {
            json.put(appRegistration.toJson());
        }
        return json;
    }

    /**
     * The output keeps the input's order and length: two persisted registrations with 3 and 0 key
     * handles give two entries with 3 and 0 key IDs.
     */
    static FidoASMAppRegistration[] fromPersistedRegistrations(FidoASMPersistenceAppRegistration[] appRegistrations) {
        FidoASMAppRegistration[] output = new FidoASMAppRegistration[appRegistrations.length];
        for (int i = 0; i < appRegistrations.length; i++) {
            FidoASMPersistenceAppRegistration appRegistration = appRegistrations[i];
            String[] keyIDs = new String[appRegistration.keyHandles.length];
            for (int j = 0; j < keyIDs.length; j++)
                keyIDs[j] = appRegistration.keyHandles[j].keyID;
            output[i] = new FidoASMAppRegistration(appRegistration.appID, keyIDs);
        }
        return output;
    }
}
