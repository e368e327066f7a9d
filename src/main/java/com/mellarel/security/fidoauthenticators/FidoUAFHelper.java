/*
 * Turns optional JSON values into Java arrays and boxed numbers, and checks identifier strings
 * against fixed patterns for the UAF message parsers. Each parse method returns null when the
 * value is absent. It throws a PROTOCOL_ERROR naming the field when the value is present but has
 * the wrong shape, so callers can tell "not given" from "malformed".
 */
package com.mellarel.security.fidoauthenticators;

import java.util.Collection;
import java.util.regex.Pattern;

class FidoUAFHelper {
    /**
     * Four hex digits in either case, a '#', then four more hex digits; for example 1A2B#00ff
     * passes and 1A2B-00FF does not.
     */
    private static Pattern aaidRegex = Pattern.compile("^[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}$");
    /**
     * The pattern has no anchors, but isValidB64url uses matches(), so the whole string must fit;
     * '=' padding and the empty string are rejected.
     */
    private static Pattern b64urlRegex = Pattern.compile("[-_A-Za-z0-9]+");

    static String[] parseOptionalStringCollection(JSONWrapper value, String name) throws FidoUAFException {
        if (value.exists()) {
            Collection<JSONWrapper> collection = value.asCollection();
            if (collection == null) {
                throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, name + " must be an array");
            }
            // The array is sized from the collection up front, and idx advances once per element,
            // so every slot is filled in iteration order.
            String[] result = new String[collection.size()];
            int idx = 0;
            for (JSONWrapper element : collection) {
                String str = element.asString();
                if (str == null) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, name + " must be an array of strings");
                }
                result[idx] = str;
                idx += 1;
            }
            return result;
        } else {
            return null;
        }
    }


    static int[] parseOptionalIntArray(JSONWrapper value, String name) throws FidoUAFException {
        if (value.exists()) {
            Collection<JSONWrapper> collection = value.asCollection();
            if (collection == null) {
                throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, name + " must be an array");
            }
            int[] result = new int[collection.size()];
            int idx = 0;
            for (JSONWrapper element : collection) {
                Integer i = element.asInteger();
                if (i == null) {
                    throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, name + " must be an array of strings");
                }
                result[idx] = i;
                idx += 1;
            }
            return result;
        } else {
            return null;
        }
    }

    static Integer parseOptionalInteger(JSONWrapper value, String name) throws FidoUAFException {
        if (value.exists()) {
            Integer result = value.asInteger();
            if (result == null) {
                throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, name + "is not a number");
            }
            return result;
        } else {
            return null;
        }
    }

    static Short parseOptionalShort(JSONWrapper value, String name) throws FidoUAFException {
        if (value.exists()) {
            Integer result = value.asInteger();
            if (result == null) {
                throw new FidoUAFException(FidoUAFErrorCode.PROTOCOL_ERROR, name + "is not a number");
            }
            // Narrowing keeps only the low 16 bits, so 65537 becomes 1 and 40000 becomes -25536.
            return result.shortValue();
        } else {
            return null;
        }
    }

    static boolean isValidAaid(String aaid) {
        return aaidRegex.matcher(aaid).matches();
    }

    static boolean isValidB64url(String s) {
        return b64urlRegex.matcher(s).matches();
    }

}
