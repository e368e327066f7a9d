/*
 * Holds a major.minor protocol version, with constants for 1.0 and 1.1. It reads from and writes
 * to {major, minor} JSON and compares by value, with equals and hashCode agreeing.
 */
package com.mellarel.security.fidoauthenticators;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoVersion {
    static final FidoVersion UAF_1_1 = new FidoVersion(1, 1);
    static final FidoVersion UAF_1_0 = new FidoVersion(1, 0);

    final int major;
    final int minor;

    FidoVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * Throws JSONException when either field is absent or not an int; callers such as the
     * trusted-facets parser turn that into their own error.
     */
    FidoVersion(JSONWrapper version) throws JSONException {
        this.major = version.get("major").asIntOrThrow("version missing 'major', or of incorrect type");
        this.minor = version.get("minor").asIntOrThrow("version missing 'minor', or of incorrect type");
    }

    JSONObject toJson() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.put("major", major);
        ret.put("minor", minor);
        return ret;
    }

    /**
     * Keeps input order, and an empty array gives an empty JSONArray.
     */
    static JSONArray toJsonArray(FidoVersion[] i) throws JSONException {
        JSONArray ret = new JSONArray();
        for (FidoVersion version : i) {
            ret.put(version.toJson());
        }
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FidoVersion)) return false;
        FidoVersion fv = (FidoVersion) o;
        return this.major == fv.major && this.minor == fv.minor;
    }

    @Override
    public int hashCode() {
        // For example, version 1.1 gives (31*1+1)*31+1 = 993.
        final int prime = 31;
        int result = 1;
        result = prime * result + major;
        result = prime * result + minor;
        return result;
    }
}
