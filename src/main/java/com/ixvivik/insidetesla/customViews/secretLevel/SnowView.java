/*
 * Draws 80 round flakes at random positions, picked on the first frame that has a real size. While
 * playing, every frame moves each flake down by its own speed, adds a small sideways jitter, and
 * wraps it back above the top once it falls past the bottom. play() sets the flag and starts a
 * chain of per-frame redraws. onDraw reposts itself only while the flag is set, so pause() ends
 * the chain after one more frame, which draws the flakes where they stand.
 */
package com.ixvivik.insidetesla.customViews.secretLevel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Snowflakes falling over the screen while playing; pause freezes them in place.
 */
public class SnowView extends View {

    private static final int FLAKE_COUNT = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * Parallel arrays indexed by flake: slot i of x, y, radius and speed all describe the same
     * flake.
     */
    private final float[] x = new float[FLAKE_COUNT], y = new float[FLAKE_COUNT], radius = new float[FLAKE_COUNT], speed = new float[FLAKE_COUNT];
    /**
     * Set once, so later frames and later size changes never re-randomize the flakes.
     */
    private boolean placed = false;
    private boolean playing = false;

    public SnowView(Context context) {
        this(context, null);
    }

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 210 of 255 leaves the flakes slightly translucent.
        paint.setColor(Color.argb(210, 220, 232, 245));
    }

    public void play() {
        playing = true;
        postInvalidateOnAnimation();
    }

    public void pause() {
        playing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth(), height = getHeight();
        // Before layout the size is zero; placing now would pile every flake at 0, so it waits and
        // keeps the frame chain alive while playing.
        if (width == 0 || height == 0) {
            if (playing) postInvalidateOnAnimation();
            return;
        }
        if (!placed) {
            for (int i = 0; i < FLAKE_COUNT; i++) {
                x[i] = random.nextFloat() * width;
                y[i] = random.nextFloat() * height;
                // Radius falls in 2 to 8 px and speed in 1 to 5 px per frame; a nextFloat of 0.5
                // gives radius 5 and speed 3.
                radius[i] = 2 + random.nextFloat() * 6;
                speed[i] = 1 + random.nextFloat() * 4;
            }
            placed = true;
        }
        for (int i = 0; i < FLAKE_COUNT; i++) {
            // Drawing happens before the move, so a paused frame shows the current positions
            // unchanged.
            canvas.drawCircle(x[i], y[i], radius[i], paint);
            if (!playing) continue;
            y[i] += speed[i];
            // Sideways drift is in the range -1 to 1 px per frame.
            x[i] += (random.nextFloat() - 0.5f) * 2;
            // Wraps only once the flake's top edge is below the view; with radius 4 and height 800
            // it wraps when y exceeds 804 and restarts at -4, just out of sight above.
            if (y[i] - radius[i] > height) {
                y[i] = -radius[i];
                x[i] = random.nextFloat() * width;
            }
        }
        if (playing) postInvalidateOnAnimation();
    }
}
