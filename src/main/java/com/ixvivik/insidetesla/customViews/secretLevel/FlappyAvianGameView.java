/*
 * Runs a one-obstacle tap-to-fly game drawn directly onto a SurfaceView. A Timer ticking about
 * every 16 ms drives everything. Each tick scales the bitmaps once the view has a size, spawns or
 * resets the pipe pair every 120 ticks, counts score and then runs update, which applies gravity,
 * moves the sprite and pipes, redraws the frame and checks for collisions. Touches set the
 * vertical step dy, and startGame and stopGame switch statusType; dy, millis, score and statusType
 * are shared between the timer thread and the UI thread. When a collision or a fall ends the game,
 * the listener receives the final score.
 */
package com.ixvivik.insidetesla.customViews.secretLevel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.GameStatusType;
import com.ixvivik.insidetesla.model.secretLevel.flappyAvian.FlappyAvianSprite;
import com.ixvivik.insidetesla.model.secretLevel.flappyAvian.ObstacleSprite;

import java.util.Timer;
import java.util.TimerTask;

public class FlappyAvianGameView extends SurfaceView {

    private Paint bitmapPaint;
    private SurfaceHolder holder;
    private FlappyAvianSprite avianSprite;
    private Bitmap sprite, topPipe1, bottomPipe1, bottomPipe2, topPipe2, floor, bitmap;
    /**
     * dy is the vertical step passed to the sprite's update each frame. millis counts timer ticks,
     * not milliseconds. score starts at -1 because the first pipe spawn raises it to 0.
     */
    private int dy = 0, millis = 0, score =-1;
    private RectF spriteRect, topPipe1Rect = new RectF(), bottomPipe1Rect = new RectF(),
            floorRect = new RectF();
    private Paint textPaint;
    /**
     * Starts as null, which is not PAUSE, so ticks run (advancing millis and spawning pipes) even
     * before startGame; update only moves and draws once this is START.
     */
    private GameStatusType statusType;
    private ObstacleSprite pipes1;
    private OnGameEndedListener listener;
    private boolean spriteScaled = false, responded = false;
    private final Timer timer = new Timer();
    /**
     * Wrapped to the view width and drawn from the canvas origin on every frame.
     */
    String numberFact = "";

    public FlappyAvianGameView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
        setFocusableInTouchMode(true);

        avianSprite = new FlappyAvianSprite();
        sprite = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_logo);
        bottomPipe1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.pipe_red_large);
        Matrix matrix = new Matrix();

        // Mirroring vertically turns the bottom pipe image into the top pipe, so both come from
        // one drawable.
        matrix.preScale(1.0f, -1.0f);
        topPipe1 = Bitmap.createBitmap(bottomPipe1, 0, 0, bottomPipe1.getWidth(), bottomPipe1.getHeight(), matrix, true);

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(50);

        holder = getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Draws one frame as soon as the surface exists; lockCanvas can return null, hence
                // the check.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    draw(canvas);
                    holder.unlockCanvasAndPost(canvas);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        // The thread only schedules the Timer and then ends. The ticks run on the Timer's own
        // thread, so update draws off the UI thread through the SurfaceHolder.
        new Thread(){
            @Override
            public void run() {
               timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (statusType != GameStatusType.PAUSE) {
                            try {
                                // Scaling fails until the view has been laid out, so it is retried each tick
                                if(!spriteScaled) {
                                    // Sizes are fractions of the view: on a 1080x1920 view the
                                    // sprite becomes 162x162 and each pipe 270x1286.
                                    sprite = Bitmap.createScaledBitmap(sprite, (int) Math.floor(getWidth() * 0.15), (int) Math.floor(getWidth() * 0.15), false);
                                    bottomPipe1 = Bitmap.createScaledBitmap(bottomPipe1, (int) Math.floor(getWidth() * 0.25), (int) Math.floor(getHeight() * 0.67), false);
                                    topPipe1 = Bitmap.createScaledBitmap(topPipe1, (int) Math.floor(getWidth() * 0.25), (int) Math.floor(getHeight() * 0.67), false);
                                    spriteScaled = true;
                                }

                                // First true at tick 120, since 80 is not a multiple of 120, and
                                // then every 120 ticks, about every 1.9 s at 16 ms per tick; score
                                // rises by one per spawn only while the sprite lives.
                                if (millis % 120 == 0 && millis >= 80) {
                                    if (pipes1 == null){
                                        pipes1 = new ObstacleSprite(getHeight(), getWidth(), 0);
                                    } else{
                                        pipes1.reset();
                                    }

                                    if (avianSprite.isAlive()) {
                                        score++;
                                    }
                                }

                                update.run();

                            } catch (Exception exception) {

                            }
                            // Reached even when the try block threw, because the exception is
                            // caught above, so the tick count keeps advancing.
                            millis++;
                        }
                    }
                }, 0, 1000/60);
            }
        }.start();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only a press while the sprite is alive gives a jump. The -28 is then raised by 3 every
        // second tick, reaching 2 after ten increments, about 20 ticks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
           if(avianSprite.isAlive()) {
               dy = -28;
           }
        }
        this.postInvalidate();
        return true;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Stores a mutable ARGB_8888 copy rather than the caller's bitmap.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888 , true);
    }

    public void setOnGameEndListener(OnGameEndedListener listener) {
        this.listener = listener;
    }

    Runnable update = new Runnable() {
        @Override
        public void run() {
            try {
                // Gravity applies only from tick 130 and on even ticks, so dy grows by 3 about
                // every 32 ms.
                if (statusType == GameStatusType.START && millis >= 130 && millis % 2 == 0) {
                    dy += 3;
                }

                // Gravity accrues only while START, so dy is not built up before the game begins.
                if (statusType != GameStatusType.START)
                    return;

                avianSprite.update(dy);
                pipes1.moveX();

                // Each frame starts from a fresh mint fill, so nothing from the previous frame
                // remains.
                Canvas canvas = holder.lockCanvas();
                canvas.drawColor(ContextCompat.getColor(getContext(), R.color.mint));
                canvas.drawBitmap(sprite, avianSprite.getX(), avianSprite.getY(), bitmapPaint);

                canvas.drawBitmap(bottomPipe1, pipes1.getX(), pipes1.getBottomY(), bitmapPaint);
                canvas.drawBitmap(topPipe1, pipes1.getX(), pipes1.getTopY(), bitmapPaint);

                canvas.drawText("Score: " + score, 0+5, 0+ 100, textPaint);

                TextPaint textPaint2 = new TextPaint();
                textPaint2.setTextSize(30);
                StaticLayout textLayout = new StaticLayout(numberFact, textPaint2, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                textLayout.draw(canvas);

                holder.unlockCanvasAndPost(canvas);

                // Hit boxes are rebuilt from the current positions after drawing. The bottom pipe
                // box runs to the bottom of the view, and RectF.intersect also shrinks spriteRect
                // to the overlap when it returns true.
                spriteRect = new RectF(avianSprite.getX(), avianSprite.getY(), avianSprite.getX() + sprite.getWidth(), avianSprite.getY() + sprite.getHeight());
                topPipe1Rect = new RectF(pipes1.getX(), pipes1.getTopY(), pipes1.getX() + topPipe1.getWidth(), pipes1.getTopY() + topPipe1.getHeight());
                bottomPipe1Rect = new RectF(pipes1.getX(), pipes1.getBottomY(), pipes1.getX() + bottomPipe1.getWidth(), getHeight());

                // Hitting either pipe or dropping below the view height ends the game. The sprite
                // is marked dead so touches no longer jump, statusType becomes END so update stops
                // drawing, and the listener gets the score.
                if (spriteRect.intersect(topPipe1Rect) || spriteRect.intersect(bottomPipe1Rect) || avianSprite.getY() > getHeight()) {
                   avianSprite.setStatus(false);
                    Log.i("Score", score + "");
                    stopGame();
                    listener.onGameEnded(score);
                }
            } catch (Exception exception) {
            }
        }
    };

    public void startGame() {
        statusType = GameStatusType.START;
    }

    public void stopGame() {
        statusType = GameStatusType.END;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the Timer stops all further ticks; a cancelled Timer cannot be rescheduled.
        timer.cancel();
    }

    public interface OnGameEndedListener {
        void onGameEnded(int score);
    }
}
