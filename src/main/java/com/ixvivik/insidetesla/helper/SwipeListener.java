/*
 * Turns touch events on a view into tap, double-tap, long-press and four-direction swipe
 * callbacks. onTouch passes every event to a GestureDetector, whose inner listener classifies the
 * gesture and calls one of the outer hook methods. Each hook does nothing until a subclass
 * overrides it.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onDoubleClick() {
    }

    public void onClick() {
    }

    public void onDownTouch() {
    }

    public void onLongClick() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Coordinates are in pixels and velocities in pixels per second. A fling counts as a swipe
         * only when it exceeds both limits.
         */
        private static final int SWIPE_DISTANCE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true for the down event marks the gesture as consumed. The view then keeps
         * delivering its later events, so taps, long presses and flings can be recognized.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            onDownTouch();
            return true;
        }

        /**
         * GestureDetector also reports the first tap of a double tap here, so onClick runs before
         * onDoubleClick.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            SwipeListener.this.onClick();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            SwipeListener.this.onDoubleClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            SwipeListener.this.onLongClick();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with more movement decides the direction: 150 px right and 40 px down
                // at velocityX 500 is a right swipe. Equal movement on both axes falls to the
                // vertical branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            SwipeListener.this.onSwipeRight();
                        } else {
                            SwipeListener.this.onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        SwipeListener.this.onSwipeBottom();
                    } else {
                        SwipeListener.this.onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // A failure is printed, and the fling is reported as unhandled.
                exception.printStackTrace();
            }
            return result;
        }
    }
}
