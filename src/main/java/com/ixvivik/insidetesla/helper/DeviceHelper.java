package com.ixvivik.insidetesla.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Screen metrics, permissions and screenshots of the device. */
public class DeviceHelper {

    /**
     * Metrics of the system's whole screen rather than of one window, so no Context is needed.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Density-independent pixels to whole pixels, rounded. */
    public static int dpToInt(float dp) {
        // Example: 16 dp at density 2.75 gives 44 px, and 0.5 dp at density 1.0 rounds up to 1.
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name; an id of 0 means it does not
        // exist, and then 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or null array counts as not granted, while an empty array passes as
        // granted.
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests the permission from the activity when it is not granted yet. */
    public static void checkPermission(Context context, Activity activity, String permission, int requestCode) {
        if (context == null || activity == null) return;
        if (!hasPermissions(context, permission)) {
            // The answer comes back to the activity's onRequestPermissionsResult with this
            // requestCode.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Draws the window's content into a PNG in the app's pictures folder; returns the file, or
     * null when it could not be written.
     */
    public static File takeScreenshot(Window window) {
        View view = window.getDecorView().getRootView();
        // A window that has not been laid out yet has zero size, and createBitmap throws on a zero
        // width or height.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = window.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage may be unavailable, and then the app's internal files folder holds the
        // picture.
        if (folder == null) folder = window.getContext().getFilesDir();
        // The millisecond timestamp keeps each screenshot from overwriting the one before.
        File file = new File(folder, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Log.e("DeviceHelper", "takeScreenshot failed", e);
            return null;
        }
    }
}
