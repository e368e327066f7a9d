/*
 * Creates a uniquely named temporary file in the app's cache directory, printing and discarding
 * any IOException, and deletes files by name through Context.deleteFile.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class CacheHelper {
    public void createCacheFile(Context context, String prefix, String suffix) {
        try {
            File.createTempFile(prefix, suffix, context.getCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteFile(Context context, String fileName) {
        context.deleteFile(fileName);
    }
}
