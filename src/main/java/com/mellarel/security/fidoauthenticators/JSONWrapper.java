/*
 * Wraps a value parsed with org.json (an object, an array, a scalar, or nothing) so callers can
 * walk nested JSON without checking types at each step. Navigation through get(key) or get(index)
 * never throws: a missing key, wrong type or bad index yields a wrapper whose value is null. The
 * asX accessors then return the value only when its runtime type matches, or else null, a default,
 * or a JSONException. Only set, remove and add change data, and they change the wrapped JSONObject
 * or JSONArray itself.
 */
package com.mellarel.security.fidoauthenticators;

import java.lang.reflect.Array;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JSONWrapper {
  /**
   * Shared wrapper with a null value, returned by empty(); the String constructor also uses it as
   * a "not parsed yet" marker.
   */
  private static final JSONWrapper mEmptyWrapper = new JSONWrapper();
  /**
   * Null means absent; otherwise a JSONObject, a JSONArray or a scalar such as String, Integer or
   * Boolean.
   */
  private final Object mObject;

  private JSONWrapper() {
    mObject = null;
  }

  JSONWrapper(Object object) { mObject = object; }

  @SuppressWarnings("ConstantConditions")
  public JSONWrapper(String src) {
    // Starts as the sentinel so the code below can tell whether the array attempt succeeded.
    Object o = mEmptyWrapper;

    if (src != null) {
      // Text that starts with "[" is tried as an array first; if that fails, o stays the sentinel
      // and parsing falls through to the object attempt.
      if (src.startsWith("["))
        try {
          o = new JSONArray(src);
        } catch (JSONException ignored) {
        }

      // Any other text is tried as an object, then as an array, else it becomes null: "{\"a\":1}"
      // gives a JSONObject and "abc" gives a wrapper that does not exist.
      if (o == mEmptyWrapper)
        try {
          o = new JSONObject(src);
        } catch (JSONException e) {
          try {
            o = new JSONArray(src);
          } catch (JSONException e2) {
            o = null;
          }
        }
    } else {
      o = null;
    }

    mObject = o;
  }

  /**
   * JSONArray.get throws for an index out of range, so such an index, or a non-array value,
   * returns the shared empty wrapper.
   */
  JSONWrapper get(int index) {
    if (mObject instanceof JSONArray)
      try {
        return new JSONWrapper(((JSONArray) mObject).get(index));
      } catch (JSONException ignored) {
      }

    return empty();
  }

  /**
   * opt returns null for a missing key, so the result is a fresh wrapper that does not exist
   * rather than the shared one.
   */
  JSONWrapper get(String key) {
    if (mObject instanceof JSONObject)
      return new JSONWrapper(((JSONObject) mObject).opt(key));

    return empty();
  }

  public Object get() { return mObject; }

  public boolean doesNotExist() {
    return mObject == null;
  }

  public boolean exists() { return !doesNotExist(); }

  public boolean isObject() { return mObject instanceof JSONObject; }

  public boolean isArray() { return mObject instanceof JSONArray; }

  @Override
  public boolean equals(Object obj) {
    // Unwraps another wrapper, so a wrapper also equals its raw value: new JSONWrapper((Object)
    // "a").equals("a") is true, and hashCode matches because both use mObject.
    if (obj instanceof JSONWrapper) {
      obj = ((JSONWrapper)obj).mObject;
    }

    return Objects.equals(mObject, obj);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(mObject);
  }

  @Override
  public String toString() {
    if (doesNotExist()) {
      return "<empty>";
    }

    Object o;
    // Checks types in a fixed order: strings print quoted, Integer and Boolean print plain,
    // objects and arrays print as JSON. Any other type, such as a Double, prints as
    // UNSUPPORTED[...].
    o = asString(); if (o != null) return "\"" + o + "\"";
    o = asInteger(); if (o != null) return String.valueOf(o);
    o = asBoolean(); if (o != null) return String.valueOf(o);

    o = asJsonObject(); if (o != null) return ((JSONObject)o).toString();
    o = asJsonArray();  if (o != null) return ((JSONArray)o).toString();

    return "UNSUPPORTED[" + mObject + "]";
  }

  public String asString() {
    return mObject instanceof String ? (String)mObject : null;
  }

  public String asStringOrDefault(String defaultValue) {
    return mObject instanceof String ? (String)mObject : defaultValue;
  }

  public String asStringOrThrow(String message) throws JSONException {
    if ( !(mObject instanceof String))
      throw new JSONException(message);

    return (String)mObject;
  }

  public Boolean asBoolean() {
    return mObject instanceof Boolean ? (Boolean)mObject : null;
  }

  public boolean asBooleanOrThrow(String message) throws JSONException {
    final Boolean value = asBoolean();
    if (value == null)
      throw new JSONException(message);

    return value;
  }

  /**
   * Returns null both for a non-string value and for a string that URI cannot parse.
   */
  public URI asURI() {
    if ( !(mObject instanceof String))
      return null;

    try {
      return new URI((String)mObject);
    } catch (URISyntaxException ignored) {
    }

    return null;
  }

  /**
   * Only an Integer instance matches; a Long or Double value returns null.
   */
  public Integer asInteger() {
    return mObject instanceof Integer ? (Integer)mObject : null;
  }

  public int asIntOrDefault(int defaultValue) {
    final Integer value = asInteger();
    return value != null ? value : defaultValue;
  }

  public int asIntOrThrow(String message) throws JSONException {
    final Integer value = asInteger();
    if (value == null)
      throw new JSONException(message);

    return value;
  }

  public int asIntOrThrow() throws JSONException {
    return asIntOrThrow("Expected JSON value to contain a number compatible with Int; it did not");
  }

  /**
   * Narrows with shortValue, so an out-of-range int wraps around: 70000 becomes 4464.
   */
  public Short asShort() {
    final Integer value = asInteger();
    return value == null ? null : value.shortValue();
  }

  public short asShortOrDefault(short defaultValue) {
    final Short value = asShort();
    return value != null ? value : defaultValue;
  }

  public short asShortOrThrow(String message) throws JSONException {
    final Short value = asShort();
    if (value == null)
      throw new JSONException(message);
    return value;
  }

  public short asShortOrThrow() throws JSONException {
    return asShortOrThrow("Expected JSON value to contain a number compatible with Short; it did not");
  }

  /**
   * Returns one wrapper per index, in order, or null (not an empty list) when the value is not an
   * array.
   */
  public Collection<JSONWrapper> asCollection() {
    if ( !(mObject instanceof JSONArray))
      return null;

    JSONArray array = (JSONArray)mObject;
    int length = array.length();
    ArrayList<JSONWrapper> result = new ArrayList<>(length);

    for (int i = 0; i < length; i++) {
      result.add(new JSONWrapper(array.opt(i)));
    }

    return result;
  }

  Collection<JSONWrapper> asCollectionOrThrow(String message) throws JSONException {
    final Collection<JSONWrapper> result = asCollection();
    if (result == null)
      throw new JSONException(message);

    return result;
  }

  @SuppressWarnings("ConstantConditions")
  public <T> T[] mapToArray(final Class<T> cls) {
    if (!(mObject instanceof JSONArray))
      return null;

    final JSONArray array = (JSONArray) mObject;
    final int length = array.length();
    final ArrayList<T> list = new ArrayList<T>(length);

    for (int i = 0; i < length; i++) {
      Object value;

      try {
        value = array.get(i);
      } catch (JSONException ignored) {
        continue;
      }

      if (! cls.isAssignableFrom(value.getClass())) {
        return null;
      }

      list.add((T) value);
    }
    return (T[]) list.toArray((Object[]) Array.newInstance(cls, list.size()));
  }

  /**
   * Any element that getInt rejects makes the whole result null, not a partial array.
   */
  public int[] mapToIntArray() {
    if (!(mObject instanceof JSONArray))
      return null;

    final JSONArray array = (JSONArray) mObject;
    final int length = array.length();
    final int[] result = new int[length];

    for (int i = 0; i < length; i++) {
      int num = 0;
      try {
        num = array.getInt(i);
      } catch (JSONException e) {
        return null;
      }
      result[i] = num;
    }

    return result;
  }

  public static JSONWrapper empty() { return mEmptyWrapper; }

  public JSONArray asJsonArray() {
    return mObject instanceof JSONArray ? (JSONArray) mObject : null;
  }

  public JSONObject asJsonObject() {
    return mObject instanceof JSONObject ? (JSONObject) mObject : null;
  }

  public void remove(String key) throws JSONException {
    final JSONObject target = asJsonObject();

    if (target == null)
      throw new JSONException("Can't remove keys from a non-object");

    target.remove(key);
  }

  public void set(String key, Object value) throws JSONException {
    final JSONObject target = asJsonObject();

    if (target == null)
      throw new JSONException("Can't remove keys from a non-object");

    // Stores the inner value, not the wrapper, so the JSON tree holds only org.json types.
    if (value instanceof JSONWrapper)
      target.put(key, ((JSONWrapper)value).mObject);
    else
      target.put(key, value);
  }

  public void add(Object value) throws JSONException {
    final JSONArray target = asJsonArray();

    if (target == null)
      throw new JSONException("Can't add items to a non-array");

    // Unwraps a JSONWrapper the same way set does before appending.
    if (value instanceof JSONWrapper)
      target.put(((JSONWrapper)value).mObject);
    else
      target.put(value);
  }
}
