/*
 * Stores authenticator registrations and registration counters in one JSON file. Each public
 * method rereads the whole file and edits the parsed object; for changes, it writes the whole
 * object back, so state lives only in the file. Registrations nest as facetID, then aaid, then
 * appFacetID, which maps to an array of {keyID, keyHandle} objects. Counters sit at the top level
 * beside the facet entries. JSON errors are logged and swallowed: writes leave the file as it was,
 * and reads yield an empty result.
 */
package com.mellarel.security.fidoauthenticators;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class JSONFileFidoASMPersistence implements FidoASMPersistence {


    /**
     * A counter's key is this prefix plus the caller's key; for example, key abc is stored as
     * RegistrationCount-abc.
     */
    private static final String   REGISTRATION_COUNT_PREFIX = "RegistrationCount-";

    /**
     * Returns one app registration per appFacetID under the given facetID and aaid, each carrying
     * its key-ID/handle pairs. A missing facetID or aaid node gives an empty array.
     */
    @Override
    public FidoASMPersistenceAppRegistration[] getRegistrations(Context context, String facetID, String aaid) {
        try {
            Map<String, List<FidoASMPersistenceKeyHandle>> ret = new HashMap<>();
            JSONObject caller = readFile(context).optJSONObject(facetID);
            if (caller == null) {
                return new FidoASMPersistenceAppRegistration[0];
            }
            JSONObject aaidJSON = caller.optJSONObject(aaid);
            if (aaidJSON == null) {
                return new FidoASMPersistenceAppRegistration[0];
            }
            // The loop variable holds the appFacetID keys of the aaid node. getJSONArray and
            // getString throw on a non-array value or on a pair lacking keyID or keyHandle, and
            // that one bad entry makes the whole call return an empty array.
            for (Iterator<String> it = aaidJSON.keys(); it.hasNext();) {
                String facetId = it.next();
                JSONArray keyHandleArray = aaidJSON.getJSONArray(facetId);
                List<FidoASMPersistenceKeyHandle> handles = new ArrayList<>();
                for (int i = 0; i < keyHandleArray.length(); i++) {
                    JSONObject keyIDHandle = keyHandleArray.getJSONObject(i);
                    String keyId = keyIDHandle.getString("keyID");
                    String kh = keyIDHandle.getString("keyHandle");
                    handles.add(new FidoASMPersistenceKeyHandle(keyId, kh));
                }
                ret.put(facetId, handles);
            }
            // Order follows the HashMap, not the file, so callers get no defined order of app
            // facets.
            FidoASMPersistenceAppRegistration[] retArray = new FidoASMPersistenceAppRegistration[ret.size()];
            int idx = 0;
            for (Map.Entry<String, List<FidoASMPersistenceKeyHandle>> appFacetAndRegs : ret.entrySet()) {
                FidoASMPersistenceKeyHandle[] handleArray = new FidoASMPersistenceKeyHandle[appFacetAndRegs.getValue().size()];
                appFacetAndRegs.getValue().toArray(handleArray);
                retArray[idx] = new FidoASMPersistenceAppRegistration(appFacetAndRegs.getKey(), handleArray);
                idx++;
            }
            return retArray;
        } catch (JSONException e) {
            LOG.info("getRegistrations encountered JSONException: " + e.getMessage());
            return new FidoASMPersistenceAppRegistration[0];
        }
    }

    /**
     * Appends a key pair, creating any missing facetID, aaid or appFacetID level. A keyID already
     * present is not checked, so adding it again stores a second pair.
     */
    @Override
    public void addRegistration(Context context, String facetID, String aaid, String appFacetID, String keyID, String keyHandle) {
        try {
            JSONObject allRegistrationsJSON = readFile(context);
            JSONObject registrationsForFacetJSON = allRegistrationsJSON.optJSONObject(facetID);
            if (registrationsForFacetJSON == null) {
                registrationsForFacetJSON = new JSONObject();
            }
            JSONObject registrationsForAAIDJSON = registrationsForFacetJSON.optJSONObject(aaid);
            if (registrationsForAAIDJSON == null) {
                registrationsForAAIDJSON = new JSONObject();
            }
            JSONArray appIdRegistrations = registrationsForAAIDJSON.optJSONArray(appFacetID);
            if (appIdRegistrations == null) {
                appIdRegistrations = new JSONArray();
            }

            JSONObject keyIDHandlePair = new JSONObject();
            keyIDHandlePair.put("keyID", keyID);
            keyIDHandlePair.put("keyHandle", keyHandle);

            // The chain of puts is needed because nodes created by the fallbacks above stay
            // detached until they are put; for an existing node, it re-stores the same object. For
            // example, on an empty file the result is {facetID: {aaid: {appFacetID: [{keyID,
            // keyHandle}]}}}.
            appIdRegistrations.put(keyIDHandlePair);
            registrationsForAAIDJSON.put(appFacetID, appIdRegistrations);
            registrationsForFacetJSON.put(aaid, registrationsForAAIDJSON);
            allRegistrationsJSON.put(facetID, registrationsForFacetJSON);

            writeFile(context, allRegistrationsJSON);

        } catch (JSONException e) {
            LOG.debug("addRegistration encountered JSONException, resetting registrations: " + e.getMessage());
        }
    }

    /**
     * Removes the first pair with a matching keyID, then prunes each level that became empty,
     * bottom up, before writing. A missing level returns without writing.
     */
    @Override
    public void deleteRegistration(Context context, String facetID, String aaid, String appFacetID, String keyID) {
        try {
            JSONObject allRegistrationsJSON = readFile(context);
            JSONObject registrationsForFacetJSON = allRegistrationsJSON.optJSONObject(facetID);
            if (registrationsForFacetJSON == null) {
                return;
            }
            JSONObject registrationsForAAIDJSON = registrationsForFacetJSON.optJSONObject(aaid);
            if (registrationsForAAIDJSON == null) {
                return;
            }

            // An empty appFacetID drops the whole aaid node, and this branch does not prune a
            // facet node left empty.
            if(appFacetID.equals("")){
                //empty appfacet indicates that all registrations for the aaid are to be removed
                LOG.info("Removing all registrations for aaid"+aaid);
                registrationsForFacetJSON.remove(aaid);
                allRegistrationsJSON.put(facetID, registrationsForFacetJSON);

                writeFile(context, allRegistrationsJSON);
                return;
            }

            JSONArray appIdRegistrations = registrationsForAAIDJSON.optJSONArray(appFacetID);
            if (appIdRegistrations == null) {
                return;
            }

            // Non-object entries are logged and skipped. Breaking after the removal stops the
            // index loop before it walks over shifted elements and limits the call to one pair.
            for (int i = 0; i < appIdRegistrations.length(); i++) {
                JSONObject keyIDHandlePair = appIdRegistrations.optJSONObject(i);
                if (keyIDHandlePair == null) {
                    // This really shouldn't happen, unless someone has manually screwed with the JSON file
                    LOG.error("appIdRegistrations should contain jsonObjects but it somehow contains something else");
                    continue;
                }
                String candidateKeyID = keyIDHandlePair.optString("keyID", "");
                if (candidateKeyID.equals(keyID)) {
                    appIdRegistrations.remove(i);
                    break;
                }
            }
            // For example, deleting the only key under F/A/P removes P, then A, then F, leaving no
            // F entry in the file. A keyID that matches nothing still rewrites the file unchanged.
            if (appIdRegistrations.length() == 0) {
                registrationsForAAIDJSON.remove(appFacetID);
            } else {
                registrationsForAAIDJSON.put(appFacetID, appIdRegistrations);

            }

            if (registrationsForAAIDJSON.length() == 0) {
                registrationsForFacetJSON.remove(aaid);
            } else {
                registrationsForFacetJSON.put(aaid, registrationsForAAIDJSON);

            }


            if (registrationsForFacetJSON.length() == 0) {
                allRegistrationsJSON.remove(facetID);
            } else {
                allRegistrationsJSON.put(facetID, registrationsForFacetJSON);
            }

            writeFile(context, allRegistrationsJSON);

        } catch (JSONException e) {
            LOG.debug("addRegistration encountered JSONException, resetting registrations: " + e.getMessage());
        }
    }

    /**
     * Replaces the handle stored for keyID and keeps keyID itself. A missing facetID, aaid or
     * appFacetID node is logged as an error, and nothing is written.
     */
    @Override
    public void updateKeyHandle(Context context, String facetID, String aaid, String appFacetID, String keyID, String newKeyHandle) {
        try {
            JSONObject allRegistrationsJSON = readFile(context);
            JSONObject registrationsForFacetJSON = allRegistrationsJSON.optJSONObject(facetID);
            if (registrationsForFacetJSON == null) {
                LOG.error("Failed to find caller ID node when updating key handle!");
                return;
            }
            JSONObject registrationsForAAIDJSON = registrationsForFacetJSON.optJSONObject(aaid);
            if (registrationsForAAIDJSON == null) {
                LOG.error("Failed to find aaid node when updating key handle!");
                return;
            }


            JSONArray appIdRegistrations = registrationsForAAIDJSON.optJSONArray(appFacetID);
            if (appIdRegistrations == null) {
                LOG.error("Failed to find app ID node when updating key handle!");
                return;
            }



            JSONObject replacementKeyIDHandlePair = new JSONObject();
            replacementKeyIDHandlePair.put("keyID", keyID);
            replacementKeyIDHandlePair.put("keyHandle", newKeyHandle);
            // The old pair is removed and the new one appended, so the updated pair moves to the
            // end of the array. If no keyID matches, the array is unchanged but the file is still
            // rewritten.
            for (int i = 0; i < appIdRegistrations.length(); i++) {
                JSONObject existingKeyIDHandlePair = appIdRegistrations.optJSONObject(i);
                if (existingKeyIDHandlePair == null) {
                    // This really shouldn't happen, unless someone has manually screwed with the JSON file
                    LOG.error("appIdRegistrations should contain jsonObjects but it somehow contains something else");
                    continue;
                }
                String candidateKeyID = existingKeyIDHandlePair.optString("keyID", "");
                if (candidateKeyID.equals(keyID)) {
                    appIdRegistrations.remove(i);
                    appIdRegistrations.put(replacementKeyIDHandlePair);
                    break;
                }
            }

            registrationsForAAIDJSON.put(appFacetID, appIdRegistrations);
            registrationsForFacetJSON.put(aaid, registrationsForAAIDJSON);
            allRegistrationsJSON.put(facetID, registrationsForFacetJSON);

            writeFile(context, allRegistrationsJSON);
        } catch (JSONException e) {
            LOG.debug("updateKeyHandle encountered exception: " + e.getMessage());
        }
    }


    /**
     * Counters are stored as strings, and a key never set reads as "1"; a missing or unreadable
     * file gives the same default.
     */
    @Override
    public String getRegistrationCount(Context context, String key) {
        JSONObject allRegistrationsJSON = readFile(context);

        return allRegistrationsJSON.optString(REGISTRATION_COUNT_PREFIX + key, "1");
    }

    /**
     * Reads the file first, so the counter is added beside the existing registrations rather than
     * replacing them.
     */
    @Override
    public void setRegistrationCount(Context context, String key, String value) {
        JSONObject allRegistrationsJSON = readFile(context);
        try {
            allRegistrationsJSON.put(REGISTRATION_COUNT_PREFIX + key, value);
            writeFile(context, allRegistrationsJSON);
        } catch (JSONException e) {
            LOG.debug("setRegistrationCount encountered error", e);
        }
    }

    /**
     * Name of the file inside getNoBackupFilesDir, a directory Android excludes from automatic
     * backup.
     */
    private static final String FILE = "com.mellarel.fido.asm.json";

    private static final Logger LOG = LoggerFactory.getLogger(JSONFileFidoASMPersistence.class);

    /**
     * Appends a newline after each line, including the last, and the JSON parser ignores the extra
     * whitespace. A missing file raises an IOException through FileReader.
     */
    private static String readFileAsString(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))){
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        }
        return (sb.toString());
    }


    /**
     * Any read failure yields an empty object. For an unparsable file, this means the next write
     * replaces its contents with only the new change, and the stored registrations are discarded.
     */
    private static JSONObject readFile(Context context) {
        File file = new File(context.getNoBackupFilesDir(), FILE);
        try {
            String fileContents = readFileAsString(file.getPath());
            return new JSONObject(fileContents);
        } catch (IOException e) {
            LOG.debug("asm json file doesn't exist, returning default value");
            return new JSONObject();
        } catch (JSONException e) {
            LOG.error("Can't parse asm json file! RESETTING CREDENTIALS", e);
            return new JSONObject();
        }
    }

    /**
     * FileWriter truncates before writing, so after a successful write the file holds exactly this
     * object. A write failure is logged and not reported to the caller.
     */
    private static void writeFile(Context context, JSONObject js) {
        final File file = new File(context.getNoBackupFilesDir(), FILE);
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))){
            writer.write(js.toString());
        } catch (IOException e) {
            LOG.error("can't write to asm json file", e);
        }
    }
}
