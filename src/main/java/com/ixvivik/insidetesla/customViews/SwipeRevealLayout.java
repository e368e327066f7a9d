/*
 * A ViewGroup that stacks its children at the top and lets the user drag the last child sideways
 * to uncover the first, which is pinned to the right edge. The first child's width is the open
 * distance. A drag is clamped between that distance and zero. On release the row animates open if
 * the main view has moved left past half the distance, and otherwise animates closed. Interception
 * claims a gesture only once horizontal movement exceeds both the touch slop and the vertical
 * movement, so a parent can still scroll vertically. Both listeners hear about a state only when
 * it actually changes.
 */
package com.ixvivik.insidetesla.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row that slides its main view (last child) to the left to reveal the secondary view (first
 * child) lying under it at the right edge. Swiping past half the secondary width opens it.
 */
public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** Told whenever the row settles open or closed; used by SwipeRevealBinderHelper. */
    public interface OnStateChangeListener {
        void onStateChanged(SwipeRevealLayout view, boolean isOpen);
    }

    /**
     * Duration in milliseconds for open and close animations.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * The platform's minimum distance in pixels before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private SwipeListener swipeListener;
    private OnStateChangeListener stateChangeListener;
    private boolean lockDrag;
    private boolean isOpen;
    private boolean isDragging;
    private float downX;
    private float downY;
    /**
     * The main view's left edge when the finger went down. Moves are applied relative to it, so a
     * drag can also start from an open row.
     */
    private int dragStartLeft;
    /**
     * Kept so that a new move or touch can cancel it. onLayout also checks it, so it does not
     * fight a running animation.
     */
    private ValueAnimator animator;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /** While locked the row cannot be dragged. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return isOpen;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private View mainView() {
        // With a single child, that child is the main view and there is no secondary view, so
        // range is 0 and dragging is disabled.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View secondaryView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    /**
     * The open distance is the secondary view's width. For example, a 120px secondary lets the
     * main view travel to left -120. Before layout, or with no secondary view, the distance is 0.
     */
    private int range() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    private void moveTo(boolean open, boolean animation) {
        // Cancelling first stops an earlier animation from settling later, because its end
        // callback checks the cancelled flag.
        if (animator != null) animator.cancel();
        View main = mainView();
        int target = open ? -range() : 0;
        // Without animation, or before the row has a width, the row jumps straight to the target.
        // Before the first layout only the state is set, and onLayout applies the offset later.
        if (main == null || !animation || getWidth() == 0) {
            if (main != null && getWidth() != 0) slideMainTo(target);
            settle(open);
            return;
        }
        // Starting from the current left lets a partly dragged row continue smoothly, for example
        // from -40 to -120 over 300 ms.
        animator = ValueAnimator.ofInt(main.getLeft(), target).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> slideMainTo((int) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd, so this flag stops a cancelled
            // animation from settling on its old target.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) settle(open);
            }
        });
        animator.start();
    }

    private void slideMainTo(int left) {
        View main = mainView();
        if (main == null) return;
        // offsetLeftAndRight moves the view by a delta, so passing the difference from the current
        // left places it at an absolute position without another layout pass.
        main.offsetLeftAndRight(left - main.getLeft());
        if (swipeListener != null && range() > 0) {
            // The offset runs from 0 when closed to 1 when fully open. For example, left -60 with
            // range 120 gives 0.5.
            swipeListener.onSlide(this, -left / (float) range());
        }
    }

    private void settle(boolean open) {
        // isOpen is always updated, but listeners only run on a real change, so closing a row that
        // is already closed notifies no one.
        boolean changed = isOpen != open;
        isOpen = open;
        if (!changed) return;
        if (swipeListener != null) {
            if (open) swipeListener.onOpened(this);
            else swipeListener.onClosed(this);
        }
        if (stateChangeListener != null) stateChangeListener.onStateChanged(this, open);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row takes the size of its widest and tallest child, resolved against the parent's
        // measure spec.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        // Children that match the parent take the row's final size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            if (params.width == LayoutParams.MATCH_PARENT || params.height == LayoutParams.MATCH_PARENT) {
                int childWidth = params.width == LayoutParams.MATCH_PARENT ? width : child.getMeasuredWidth();
                int childHeight = params.height == LayoutParams.MATCH_PARENT ? height : child.getMeasuredHeight();
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View secondary = secondaryView();
        View main = mainView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The secondary view sits flush with the right edge and every other child sits at left
            // 0, so the main view covers the secondary view while closed.
            int left = child == secondary ? width - child.getMeasuredWidth() : 0;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        // Layout puts children back at their base positions, so an open row is shifted left by the
        // range again. This is skipped while an animation runs, because the animator owns the
        // position then.
        if (main != null && isOpen && (animator == null || !animator.isRunning())) {
            main.offsetLeftAndRight(-range());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A locked row, or one with a single child, never intercepts and leaves every touch to its
        // children.
        if (lockDrag || secondaryView() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Returning false on down lets children, such as a button in the main view, still
                // receive a tap. The down position is still recorded for later moves.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    // Stops a scrolling parent such as a RecyclerView from taking over for the
                    // rest of the gesture.
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                return isDragging;
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || secondaryView() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Claiming the down keeps the remaining events of the gesture coming to this view
                // when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Unlike interception, this path checks only horizontal slop and makes no vertical
                // comparison.
                if (!isDragging && Math.abs(dx) > touchSlop) isDragging = true;
                if (isDragging) {
                    // The position is clamped to the range. With dragStartLeft 0 and range 120, dx
                    // -200 gives -120 and dx +30 gives 0.
                    slideMainTo(Math.max(-range(), Math.min(0, dragStartLeft + (int) dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    View main = mainView();
                    // The half-way rule uses integer division. With range 120, releasing at -70
                    // opens the row (-70 < -60) and releasing at -50 closes it. A cancelled
                    // gesture settles the same way.
                    moveTo(main != null && main.getLeft() < -range() / 2, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent event) {
        // Cancelling any running animation lets the finger take over from wherever the main view
        // currently is.
        if (animator != null) animator.cancel();
        downX = event.getX();
        downY = event.getY();
        isDragging = false;
        View main = mainView();
        dragStartLeft = main != null ? main.getLeft() : 0;
    }
}
