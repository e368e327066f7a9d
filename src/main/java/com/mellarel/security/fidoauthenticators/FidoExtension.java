/*
 * Represents one UAF extension, parsed from and written back to JSON as an id, a data string and a
 * fail_if_unknown flag. parseArray and toJsonArray convert whole arrays.
 */
package com.mellarel.security.fidoauthenticators;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FidoExtension {
    final String id;
    final String data;
    final boolean fail_if_unknown;

    FidoExtension(JSONWrapper wrapper) throws JSONException {
        // Every field is required, and id must be 1 to 32 characters long; any violation raises
        // JSONException.
        id = wrapper.get("id").asStringOrThrow("extension missing id");
        if (id.isEmpty()) {
            throw new JSONException("extension id empty");
        }
        if (id.length() > 32) {
            throw new JSONException("extension id too long");
        }
        data = wrapper.get("data").asStringOrThrow("extension missing data");
        fail_if_unknown = wrapper.get("fail_if_unknown").asBooleanOrThrow("extension missing fail_if_unknown");
    }

    public static FidoExtension[] parseArray(JSONWrapper wrapper) throws JSONException {
        // An absent field yields null rather than an empty array, while a present value that is
        // not a collection throws.
        if (wrapper.doesNotExist()) {
            return null;
        }
        Collection<JSONWrapper> exts = wrapper.asCollectionOrThrow("exts of incorrect type");
        FidoExtension[] out = new FidoExtension[exts.size()];
        int i = 0;
        for (JSONWrapper ext : exts) {
            out[i++] = new FidoExtension(ext);
        }
        return out;
    }

    JSONObject toJson() {
        try {
            JSONObject jExt = new JSONObject();
            jExt.put("id", id);
            jExt.put("data", data);
            jExt.put("fail_if_unknown", fail_if_unknown);
            return jExt;
        } catch (JSONException e) { throw new FatalError(e); }
    }

    /**
     * Expects a non-null array, so a null returned by parseArray must be checked before calling
     * this.
     */
    static JSONArray toJsonArray(FidoExtension[] exts) {
        JSONArray asArray = new JSONArray();
        for (FidoExtension ext : exts) {
            asArray.put(ext.toJson());
        }
        return asArray;
    }
}
