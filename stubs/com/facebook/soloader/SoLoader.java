// Stand-in for SoLoader: React Native's native-library loader; the stand-in engine has no native libraries to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    /**
     * Does nothing, unlike SoLoader, which sets up native library loading.
     */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
