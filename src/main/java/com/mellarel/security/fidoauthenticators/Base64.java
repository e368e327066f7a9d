/*
 * Base64 encoding and decoding, in standard and URL-safe forms, routed through one implementation
 * chosen on first use. If the Apache Commons Codec Base64 class declares
 * encodeBase64URLSafeString, its static methods do the work. Otherwise android.util.Base64 is
 * used, with flags chosen to match. The choice is cached in a static field and reused by all four
 * public methods.
 */
package com.mellarel.security.fidoauthenticators;

import java.lang.reflect.Method;

public class Base64 {

    private static Base64Impl sBase64Impl;

    /**
     * Looks up the URL-safe encoder by name through reflection rather than calling it, so a
     * Commons Codec without that method leads to the Android fallback instead of a failing call.
     */
    private static Base64Impl getBase64Impl() {
        if (sBase64Impl == null) {
            Method[] methods = org.apache.commons.codec.binary.Base64.class.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("encodeBase64URLSafeString")) {
                    sBase64Impl = new CommonsCodecBase64Impl();
                    break;
                }
            }
            if (sBase64Impl == null)
                sBase64Impl = new AndroidBase64Impl();
        }
        return sBase64Impl;
    }

    public static String encodeBase64(byte[] bytes) {
        return getBase64Impl().encodeBase64(bytes);
    }

    public static String encodeBase64UrlSafe(byte[] bytes) {
        return getBase64Impl().encodeBase64UrlSafe(bytes);
    }

    public static byte[] decodeBase64(String string) {
        return getBase64Impl().decodeBase64(string);
    }

    public static byte[] decodeBase64UrlSafe(String string) {
        return getBase64Impl().decodeBase64UrlSafe(string);
    }

    private interface Base64Impl {
        String encodeBase64(byte[] bytes);
        String encodeBase64UrlSafe(byte[] bytes);
        byte[] decodeBase64(String string);
        byte[] decodeBase64UrlSafe(String string);
    }

    private static class CommonsCodecBase64Impl implements Base64Impl {
        @Override
        public String encodeBase64(byte[] bytes) {
            return org.apache.commons.codec.binary.Base64.encodeBase64String(bytes);
        }

        @Override
        public String encodeBase64UrlSafe(byte[] bytes) {
            return org.apache.commons.codec.binary.Base64.encodeBase64URLSafeString(bytes);
        }

        @Override
        public byte[] decodeBase64(String string) {
            return org.apache.commons.codec.binary.Base64.decodeBase64(string);
        }

        @Override
        public byte[] decodeBase64UrlSafe(String string) {
            // This is the same call as plain decoding, because the Commons Codec decoder accepts
            // both the standard and the URL-safe alphabet.
            return org.apache.commons.codec.binary.Base64.decodeBase64(string);
        }
    }

    private static class AndroidBase64Impl implements Base64Impl {
        @Override
        public String encodeBase64(byte[] bytes) {
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
        }

        @Override
        public String encodeBase64UrlSafe(byte[] bytes) {
            // NO_WRAP keeps the output on one line, NO_PADDING drops the trailing '=', and
            // URL_SAFE uses '-' and '_' in place of '+' and '/'; for 2 input bytes this yields 3
            // characters instead of 4.
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING | android.util.Base64.URL_SAFE);
        }

        @Override
        public byte[] decodeBase64(String string) {
            return android.util.Base64.decode(string, android.util.Base64.DEFAULT);
        }

        @Override
        public byte[] decodeBase64UrlSafe(String string) {
            // The decode flags mirror the encode flags, so text without padding from
            // encodeBase64UrlSafe decodes back to the same bytes.
            return android.util.Base64.decode(string, android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING | android.util.Base64.URL_SAFE);
        }
    }
}
