/*
 * Reads a bundled JSON array of words from the app's assets with Gson and returns an empty array
 * instead of null whenever reading fails.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** Reads JSON assets. */
public class JsonHelper {

    /** The Wordie word list (static/wordie/wordie_full.json: sorted lowercase words); empty on failure. */
    public static String[] getWordieFullArray(Context context) {
        // The asset is decoded as UTF-8 explicitly rather than with the platform default, and
        // try-with-resources closes the reader.
        try (Reader reader = new InputStreamReader(context.getAssets().open("static/wordie/wordie_full.json"), StandardCharsets.UTF_8)) {
            String[] words = new Gson().fromJson(reader, String[].class);
            // Gson yields null for an empty asset, hence the fallback.
            return words != null ? words : new String[0];
        } catch (IOException e) {
            Log.e("JsonHelper", "getWordieFullArray failed", e);
            return new String[0];
        }
    }
}
