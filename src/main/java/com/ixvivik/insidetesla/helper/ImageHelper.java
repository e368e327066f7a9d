/*
 * Keeps one lazily built Picasso instance that all three URL loaders share; each loader checks the
 * url with StringHelper.hasValue and, when there is none, cancels any pending request for the view
 * so a late result cannot overwrite the cleared or placeholder image. Saved bitmaps go to internal
 * or app-specific external files, chosen by isPrivate through one path helper that both the saving
 * target and loadFromStorage use. QR codes are encoded with ZXing into a bit matrix, which is
 * copied pixel by pixel into a bitmap.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/** Loads images from URLs into views (Picasso), stores bitmaps on the device and draws QR codes. */
public class ImageHelper {
    private static Picasso picasso;

    /**
     * Built from the application context rather than the caller's, so keeping it in a static field
     * does not hold on to the activity that was passed in.
     */
    private static Picasso picasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    /** An empty url clears the view. */
    public static void loadImageViewWithUrl(Context context, String url, ImageView imageView) {
        if (!StringHelper.hasValue(url)) {
            // Cancelling first stops an earlier load for this possibly recycled view from landing
            // after the image is cleared.
            picasso(context).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        picasso(context).load(url).into(imageView);
    }

    /** Resized to width x height and center-cropped. */
    public static void loadImageViewWithUrl(Context context, String url, ImageView imageView, int width, int height) {
        if (!StringHelper.hasValue(url)) {
            picasso(context).cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // centerCrop fills the whole width x height box and trims whichever side overflows; for
        // example, a 400x200 image loaded into 100x100 is scaled to 200x100, and then 50 px is cut
        // from each side.
        picasso(context).load(url).resize(width, height).centerCrop().into(imageView);
    }

    /** Shows placeholderResId while loading, on error and for an empty url; isCircle crops to a circle. */
    public static void loadImageViewWithUrl(Context context, String url, ImageView imageView, boolean isCircle, int placeholderResId) {
        if (!StringHelper.hasValue(url)) {
            picasso(context).cancelRequest(imageView);
            imageView.setImageResource(placeholderResId);
            return;
        }
        // The placeholder resource serves as both the loading image and the error image.
        RequestCreator request = picasso(context).load(url).placeholder(placeholderResId).error(placeholderResId);
        // The circle crop applies to the downloaded bitmap only; the placeholder is shown
        // uncropped.
        if (isCircle) request = request.transform(new CropCircleTransformation());
        request.into(imageView);
    }

    private static File file(Context context, String fileName, boolean isPrivate) {
        // Private files go to internal storage; otherwise they go to the app's external files
        // folder, falling back to internal storage when getExternalFilesDir returns null because
        // external storage is unavailable.
        File folder = isPrivate ? context.getFilesDir() : context.getExternalFilesDir(null);
        return new File(folder != null ? folder : context.getFilesDir(), fileName);
    }

    /** The bitmap saved under fileName, or null when there is none. */
    public static Bitmap loadFromStorage(Context context, String fileName, boolean isPrivate) {
        if (context == null) return null;
        File file = file(context, fileName, isPrivate);
        // decodeFile also returns null when the file exists but cannot be decoded as an image.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** A Picasso target that saves the loaded bitmap under fileName as PNG. */
    public static Target getTarget(Context context, String fileName, boolean isPrivate) {
        // Picasso holds targets only weakly, so the caller has to keep a reference to the returned
        // target until loading ends, or the callbacks may never run.
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Writes to the same path that loadFromStorage reads, replacing any earlier file;
                // quality 100 has no effect on lossless PNG.
                try (FileOutputStream out = new FileOutputStream(file(context, fileName, isPrivate))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Log.e("ImageHelper", "saving " + fileName + " failed", e);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // A failed download is only logged and no file is written, so loadFromStorage
                // keeps returning any earlier file, or null.
                Log.e("ImageHelper", "loading " + fileName + " failed", e);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    /** Black-on-white QR code of text; null when it cannot be encoded. */
    public static Bitmap createQRCodeBitmap(String text, int width, int height) {
        try {
            // The matrix can come back larger than width x height when the code needs more modules
            // than fit, which is why the loops below use the matrix's own size.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Row-major layout: pixel (x, y) is stored at index y * width + x; for
                    // example, in a 200-wide matrix, (5, 2) is index 405.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            Log.e("ImageHelper", "createQRCodeBitmap failed", e);
            return null;
        }
    }
}
