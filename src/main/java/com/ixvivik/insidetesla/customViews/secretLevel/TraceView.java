/*
 * Keeps finger strokes in an offscreen ARGB bitmap the size of the view, and onDraw only copies
 * that bitmap to the screen. Touches paint into the bitmap through bitmapCanvas. A down draws a
 * dot, and each move or up draws a segment from the previous point, so lastX and lastY come from
 * the down that starts the gesture. setErase swaps the paint's transfer mode to clearing pixels.
 * setPaintAlpha changes the alpha for strokes drawn afterwards, and existing pixels keep theirs.
 */
package com.ixvivik.insidetesla.customViews.secretLevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvivik.insidetesla.helper.ColorHelper;

/**
 * Finger drawing surface: strokes go onto a bitmap with the paint's alpha; in erase mode they clear it instead.
 */
public class TraceView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * Bound to bitmap and replaced together with it in onSizeChanged; null until the first nonzero
     * size, which disables touch handling.
     */
    private Canvas bitmapCanvas;
    private float lastX, lastY;

    public TraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ColorHelper.foregroundHighContrast());
        paint.setStyle(Paint.Style.STROKE);
        // With a 24 px width and round caps, the single drawPoint on a down shows as a round dot
        // 24 px across.
        paint.setStrokeWidth(24f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setErase(boolean erase) {
        // CLEAR makes pixels under the stroke fully transparent whatever the paint colour or
        // alpha; null restores normal drawing.
        paint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setPaintAlpha(int alpha) {
        // Replaces only the alpha byte of the paint colour, and no later setColor resets it.
        paint.setAlpha(alpha);
    }

    public int getPaintAlpha() {
        return paint.getAlpha();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws on a zero width or height, so such sizes keep the old bitmap.
        if (w <= 0 || h <= 0) return;
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(resized);
        // The old drawing is copied at the top-left corner: shrinking crops the right and bottom,
        // and growing leaves the new area transparent.
        if (bitmap != null) bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
        bitmap = resized;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here on a down means the rest of that gesture is not delivered to this
        // view.
        if (!isEnabled() || bitmapCanvas == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                bitmapCanvas.drawPoint(x, y, paint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
                break;
            default:
                // Actions such as cancel are not consumed and leave lastX and lastY unchanged.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
