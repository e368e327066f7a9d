/*
 * Footer bar that lays out at most three buttons side by side, each taking an equal weighted share
 * of the row with 20dp gaps between them, and slides itself in and out from the bottom.
 * drawButtons builds the buttons from ButtonItem entries and gives each its resourceId, which
 * updateButton later uses to find and change a single button. setIsFullHeight picks 50dp or 40dp
 * buttons and only affects buttons drawn after it is called, while getFooterHeight reads it when
 * called and hide uses that height as the slide distance.
 */
package com.ixvivik.insidetesla.customViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.ButtonItem;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class FooterCondensedView extends LinearLayout {

    // ********** VARIABLES **********

    private Context context;
    private AttributeSet attrs;

    private LinearLayout buttonLayout;

    private List<ButtonItem> itemList;

    private final int FULL_BUTTON_HEIGHT = 50;
    private final int SLIM_BUTTON_HEIGHT = 40;

    private boolean isKeyboardShowing = false;
    private boolean isFullHeight = false;

    /**
     * Set when the running show or hide animation is cancelled, so that hide's end callback leaves
     * the footer visible; show and hide both clear it first.
     */
    private boolean isCanceled = false;

    // ********** INIT **********

    public FooterCondensedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_footer_condensed_layout, this);

        setViews();
    }

    // ********** SETUP **********

    private void setViews() {
        View separator = findViewById(R.id.separator);
        buttonLayout = findViewById(R.id.buttonLayout);

        setBackgroundColor(ColorHelper.backgroundTertiaryTransparent());
        separator.setBackgroundColor(ColorHelper.backgroundTertiary());

        // Runs on every layout pass. The keyboard counts as open when the window's visible frame
        // ends more than 15% of the root height above the root's bottom; for example, a root of
        // 2000px and a frame bottom of 1200 give 800 > 300, so it is open.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            getWindowVisibleDisplayFrame(r);

            int screenHeight = getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) {
                // keyboard is open
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true;
                }
            } else if (isKeyboardShowing) {
                // keyboard is closing
                isKeyboardShowing = false;
            }
        });
    }

    // ********** SETTERS ***********

    public void setIsFullHeight(boolean isFullHeight) {
        this.isFullHeight = isFullHeight;
    }

    // ********** ACTION **********

    public void drawButtons(List<ButtonItem> itemList) {
        // Old buttons are removed first, so repeated calls replace the buttons rather than add to
        // them.
        buttonLayout.removeAllViews();

        // A null list or more than three items hides the footer, and nothing here makes it visible
        // again, so a later valid list still needs show(). An empty list passes this check, draws
        // nothing and leaves visibility unchanged.
        if (itemList == null || itemList.size() > 3) {
            setVisibility(GONE);
            return;
        }

        this.itemList = itemList;

        for (int i = 0; i < this.itemList.size(); i++) {
            ButtonItem item = this.itemList.get(i);

            // The item's style is used both as the wrapper theme and as the default style, and
            // ViewHelper styles the button again; weight 1 splits the row equally between the
            // buttons.
            Button button = new Button(new ContextThemeWrapper(context, item.styleId), null, item.styleId);
            button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DeviceHelper.dpToInt(isFullHeight ? FULL_BUTTON_HEIGHT : SLIM_BUTTON_HEIGHT), 1.0f));
            button.setText(item.buttonTitle);
            button.setOnClickListener(view -> item.listener.onClickListener());
            // This id lets updateButton find the button with findViewById; if two items share an
            // id, only one of them is found.
            button.setId(item.resourceId);
            ViewHelper.styleButton(button, item.styleId);
            buttonLayout.addView(button);

            // Spacers go only between buttons, so n buttons get n - 1 gaps of 20dp.
            if ((i + 1) < this.itemList.size()) {
                Space space = new Space(context);
                space.setLayoutParams(new LayoutParams(DeviceHelper.dpToInt(20), LayoutParams.WRAP_CONTENT));
                buttonLayout.addView(space);
            }
        }
    }

    public void updateButton(int buttonResourceId, boolean isEnabled) {
        updateButton(buttonResourceId, null, isEnabled, null);
    }

    /**
     * Does nothing when no child has the id. A null or empty string keeps the current title and a
     * null listener keeps the current click handler, while the enabled state is always applied,
     * with disabled drawn at half alpha.
     */
    public void updateButton(int buttonResourceId, String buttonString, boolean isEnabled, FooterCondensedButtonListener listener) {
        Button button = findViewById(buttonResourceId);

        if (button == null) {
            return;
        }

        if (buttonString != null && !buttonString.isEmpty()) {
            button.setText(buttonString);
        }

        if (isEnabled) {
            button.setEnabled(true);
            button.setAlpha(1.0f);
        } else {
            button.setEnabled(false);
            button.setAlpha(0.5f);
        }

        if (listener != null) {
            button.setOnClickListener(view -> listener.onClickListener());
        }
    }

    /**
     * Adds 35dp to the button height before converting to pixels; slim buttons give 10 + 10 + 15 +
     * 40 = 75dp. Returns 0 when no list was stored or the stored list is empty.
     */
    public int getFooterHeight() {
        if (itemList == null || itemList.isEmpty()) {
            return 0;
        }

        int buttonHeight = isFullHeight ? FULL_BUTTON_HEIGHT : SLIM_BUTTON_HEIGHT;

        return DeviceHelper.dpToInt(10 + 10 + 15 + buttonHeight);
    }

    // ********** SHOW AND HIDE **********

    public void show() {
        isCanceled = false;

        clearAnimation();
        setVisibility(VISIBLE);

        // Slides back to translation 0; this listener only records a cancel, so show never changes
        // visibility when it finishes.
        animate()
            .setInterpolator(new DecelerateInterpolator())
            .translationY(0)
            .setDuration(250)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isCanceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            })
            .start();
    }

    public void hide() {
        isCanceled = false;

        clearAnimation();

        // Slides down by getY() plus getFooterHeight(), then sets GONE when the slide completes.
        animate()
            .setInterpolator(new AccelerateInterpolator())
            .translationY(getY() + getFooterHeight())
            .setDuration(250)
            .setListener(new AnimatorListenerAdapter() {
                // A cancelled hide puts the footer back, visible, at translation 0. The framework
                // calls onAnimationEnd after onAnimationCancel, and without the flag that call
                // would still set GONE.
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isCanceled = true;
                    setVisibility(VISIBLE);
                    setTranslationY(0);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    if (!isCanceled) {
                        setVisibility(GONE);
                    }
                }
            })
            .start();
    }

    // ********** GET AND SET **********

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

    // ********** INTERFACES **********

    public interface FooterCondensedButtonListener {
        void onClickListener();
    }
}
