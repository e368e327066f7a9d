/*
 * Collects app-wide configuration helpers: a readable device name, sign-in and sign-out URLs,
 * rewriting of service hosts to staging names when Session reports dev mode, a static map of
 * dev-mode environment values, a package's signing certificate hash, and exception reporting to
 * Crashlytics. The only shared state is devModeEnvMap, written by setDevModeEnvData and read by
 * getDevModeEnvData, and the public isDebugLog flag.
 */
package com.ixvivik.insidetesla.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvivik.insidetesla.model.configuration.Session;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

// provides static methods that we use to load configuration data and handle settings changes
public class ConfigHelper {
    // HashMap for developer mode environment data
    private static HashMap<String, String> devModeEnvMap = new HashMap<>();

    // determines if Log messages should show or not
    public static Boolean isDebugLog = false;

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model already starts with it, ignoring case: maker
        // "abc" with model "abc X1" gives "Abc X1", and with model "X1" also gives "Abc X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input gives an empty string; only the first character changes.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String loginUrl(boolean isDevMode) {
        return "https://sso.company.example/adfs/oauth2/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=https://inside.company.example/auth/callback&scope=openid&response_mode=query&client-request-id=YOUR_CLIENT_REQUEST_ID";
    }

    public static String logoutUrl(boolean isDevMode) {
        // The current session access token is appended as the last query value, read fresh on each
        // call.
        return "https://sso.company.example/adfs/oauth2/logout?post_logout_redirect_uri=https://inside.company.example/auth/callback&id_token_hint="
                + Session.getAccessToken();
    }

    public static String stageCheck(String url) {
        if(!Session.getDevMode()) return url;

        // Splitting on dots leaves the scheme and first host label in part 0, so only that label
        // is swapped; input with no dot comes back as given.
        String[] urlParts = url.split("\\.");

        if(urlParts.length < 2) return url;

        StringBuilder newUrl = new StringBuilder(urlParts[0]);

        // A first part not listed here is kept as it is.
        switch(urlParts[0]) {
            case "https://courses": newUrl = new StringBuilder("https://sandbox-courses"); break;
            case "https://sso": newUrl = new StringBuilder("https://sso-dev"); break;
            case "https://hrosapi": newUrl = new StringBuilder("https://hrosapi-stg"); break;
            case "https://inside": newUrl = new StringBuilder("https://inside-stg"); break;
        }

        for(int i = 1; i < urlParts.length; i++) {
            newUrl.append(".").append(urlParts[i]);
        }

       return newUrl.toString();
    }

    public static void setDevModeEnvData(HashMap<String, String> map) {
        // Stores the caller's map itself, not a copy, so later changes to it are seen by
        // getDevModeEnvData.
        devModeEnvMap = map;
    }

    private static String devModeClientId(String clientId) {
        return clientId;
    }

    public static String getDevModeEnvData(String key) {
        // A null or empty map gives an empty string, but a missing key in a non-empty map gives
        // null.
        return devModeEnvMap != null && !devModeEnvMap.isEmpty() ? devModeEnvMap.get(key) : "";
    }

    public static String retrieveKey(Activity activity){
        @SuppressLint("PackageManagerGetSignatures")
        PackageInfo info;
        try {
            info = activity.getPackageManager().getPackageInfo("com.ixvivik.inside", PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed because the loop returns on its first pass; no
            // signatures or any exception yields "No hash".
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which ends the output with a line break.
                String keyHash = new String(Base64.encode(md.digest(), 0));
                Log.e("******** KeyHash", keyHash);
                return keyHash;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return "No hash";    }



    public static void logException(Exception ex, String key, String message){
        Log.e("ConfigHelper logException: ", ex.toString());
        // The custom key is set before recording, so it is attached to this exception's report.
        FirebaseCrashlytics.getInstance().setCustomKey(key, message);
        FirebaseCrashlytics.getInstance().recordException(ex);
    }
}
