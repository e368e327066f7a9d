/*
 * Wraps any org.json value, or null, so callers can walk nested objects and arrays by key or index
 * without catching exceptions. Each failed step returns one shared empty wrapper, and further
 * lookups on it return that same wrapper. The as* conversions return null, or the given default,
 * when the wrapped value has another type. A chain such as get("a").get(0).asInteger() therefore
 * ends in null at the first missing or mistyped step.
 */
package com.mellarel.security.mobileaccess;

import java.lang.reflect.Array;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper to handle some JSON parsing.
 */
class JSONWrapper {

    /**
     * The field is final and set to null, so a single instance can be shared by every failed
     * lookup.
     */
    private static final JSONWrapper mEmptyWrapper = new JSONWrapper();

    private final Object mObject;

    private JSONWrapper() {
        mObject = null;
    }

    /**
     * A JSON null is held as JSONObject.NULL, which is not null, so such a wrapper is not isEmpty,
     * yet every as* conversion still returns null or the default.
     */
    public JSONWrapper(Object object) {
        mObject = object;
    }

    /**
     * Tries to parse a JSON object first, then an array; if both fail, mObject stays null and the
     * wrapper behaves like the empty one.
     */
    public JSONWrapper(String jsonString) {
        Object objectOrArray = null;
        try {
            objectOrArray = new JSONObject(jsonString);
        } catch (JSONException ignored) {
        }
        if (objectOrArray == null) {
            try {
                objectOrArray = new JSONArray(jsonString);
            } catch (JSONException ignored) {
            }
        }
        mObject = objectOrArray;
    }

    public JSONWrapper get(int index) {
        if (mObject instanceof JSONArray) {
            try {
                // JSONArray.get throws for an index out of range or a null entry, and both cases
                // fall through to the empty wrapper.
                return new JSONWrapper(((JSONArray)mObject).get(index));
            } catch (JSONException ignored) {
            }
        }
        return empty();
    }

    public JSONWrapper get(String key) {
        if (mObject instanceof JSONObject) {
            try {
                return new JSONWrapper(((JSONObject)mObject).get(key));
            } catch (JSONException ignored) {
            }
        }
        return empty();
    }

    public Object get() {
        return mObject;
    }

    public boolean isEmpty() {
        return mObject == null;
    }

    public String asString() {
        if (!(mObject instanceof String)) {
            return null;
        }
        return mObject.toString();
    }

    public String asStringOrDefault(String defaultString) {
        if (!(mObject instanceof String)) {
            return defaultString;
        }
        return mObject.toString();
    }

    public URI asURI() {
        if (!(mObject instanceof String)) {
            return null;
        }

        try {
            return new URI((String) mObject);
        } catch (URISyntaxException ignored) {
            return null;
        }
    }

    public Integer asInteger() {
        // Only a boxed Integer matches; a value such as 3000000000 (parsed as Long) or 1.5 returns
        // null.
        if (!(mObject instanceof Integer)) {
            return null;
        }
        return ((Integer)mObject);
    }

    public Collection<JSONWrapper> asCollection() {
        if (!(mObject instanceof JSONArray)) {
            return null;
        }
        JSONArray jsonArray = (JSONArray)mObject;
        int count = jsonArray.length();
        List<JSONWrapper> wrappedObjects = new ArrayList<>(count);
        for (int i = 0; i < count; i += 1) {
            // opt returns null for a missing entry, which gives a wrapper that reports isEmpty.
            wrappedObjects.add(new JSONWrapper(jsonArray.opt(i)));
        }
        return wrappedObjects;
    }

    public <T> T[] asArray(Class<T> clazz) {
        if (!(mObject instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray)mObject;
        int count = array.length();
        List<Object> objects = new ArrayList<>(count);
        for (int i = 0; i < count; i += 1) {
            Object next;
            try {
                next = array.get(i);
            } catch (JSONException ignored) {
                continue;
            }
            // One element of the wrong type makes the whole result null; e.g. ["a", 1] read with
            // String.class returns null.
            if (!clazz.isAssignableFrom(next.getClass())) {
                return null;
            }
            objects.add(next);
        }
        @SuppressWarnings("unchecked")
        T[] outputArray = (T[])Array.newInstance(clazz, objects.size());
        return objects.toArray(outputArray);
    }

    public static JSONWrapper empty() {
        return mEmptyWrapper;
    }

    public JSONArray asJsonArray() {
        if (mObject instanceof JSONArray) {
            return (JSONArray)mObject;
        }
        return null;
    }

    public JSONObject asJsonObject() {
        if (mObject instanceof JSONObject) {
            return (JSONObject)mObject;
        }
        return null;
    }

}
