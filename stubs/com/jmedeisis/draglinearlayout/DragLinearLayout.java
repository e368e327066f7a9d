// Stand-in for DragLinearLayout: a vertical LinearLayout whose children are dragged by their handles to reorder them, reporting each swap.
package com.jmedeisis.draglinearlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {
    private OnViewSwapListener swapListener;

    public DragLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnViewSwapListener(OnViewSwapListener swapListener) {
        this.swapListener = swapListener;
    }

    public void addDragView(View child, View dragHandle) {
        addView(child);
        setViewDraggable(child, dragHandle);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setViewDraggable(View child, View dragHandle) {
        float[] lastY = new float[1];
        dragHandle.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY[0] = event.getRawY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    child.setTranslationY(child.getTranslationY() + event.getRawY() - lastY[0]);
                    lastY[0] = event.getRawY();
                    swapIfPassed(child);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Unlike the library, which animates swaps and the settling of a released
                    // view, this stub moves neighbours at once and drops the dragged view back in
                    // place with no animation.
                    child.setTranslationY(0);
                    return true;
                default:
                    return false;
            }
        });
    }

    private void swapIfPassed(View child) {
        int from = indexOfChild(child);
        float center = child.getTop() + child.getTranslationY() + child.getHeight() / 2f;
        int to = from;
        if (from > 0 && center < centerOf(getChildAt(from - 1))) {
            to = from - 1;
        } else if (from < getChildCount() - 1 && center > centerOf(getChildAt(from + 1))) {
            to = from + 1;
        }
        if (to == from) {
            return;
        }
        View other = getChildAt(to);
        removeView(other);
        addView(other, from);
        child.setTranslationY(child.getTranslationY() + (to < from ? other.getHeight() : -other.getHeight()));
        if (swapListener != null) {
            swapListener.onSwap(child, from, other, to);
        }
    }

    private static float centerOf(View view) {
        return view.getTop() + view.getHeight() / 2f;
    }

    public interface OnViewSwapListener {
        void onSwap(View firstView, int firstPosition, View secondView, int secondPosition);
    }
}
