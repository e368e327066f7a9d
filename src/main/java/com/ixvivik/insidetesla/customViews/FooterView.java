/*
 * Footer bar that stacks any number of full-width buttons vertically inside a button layout with
 * margins, and slides itself in and out from the bottom. drawButtons builds the buttons from
 * ButtonItem entries and gives each its resourceId, so updateButton can later change one button's
 * title, enabled state or click handler. getFooterHeight works out the stack's height from the
 * constants below, and hide uses it as the slide distance. setIsFullHeight must be called before
 * drawButtons to change the drawn buttons, but getFooterHeight reads it whenever it is called.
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

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.ButtonItem;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class FooterView extends LinearLayout {

    // ********** VARIABLES **********

    private Context context;
    private AttributeSet attrs;

    private LinearLayout buttonLayout;

    private List<ButtonItem> itemList;

    /**
     * These heights and margins are in dp and are shared by drawButtons and getFooterHeight, so a
     * change here affects both the layout and the computed height.
     */
    private final int FULL_BUTTON_HEIGHT = 50;
    private final int SLIM_BUTTON_HEIGHT = 40;
    private final int VERTICAL_MARGIN = 15;
    private final int BUTTON_BOTTOM_MARGIN = 10;

    private boolean isKeyboardShowing = false;
    private boolean isFullHeight = false;

    /**
     * Set when a show or hide animation is cancelled; it stops hide's end callback from setting
     * GONE.
     */
    private boolean isCanceled = false;

    // ********** INIT **********

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_footer_layout, this);

        setViews();
    }

    // ********** SETUP **********

    private void setViews() {
        View separator = findViewById(R.id.separator);
        buttonLayout = findViewById(R.id.buttonLayout);

        setBackgroundColor(ColorHelper.backgroundTertiaryTransparent());
        separator.setBackgroundColor(ColorHelper.backgroundTertiary());

        // Same test as the condensed footer: the keyboard counts as open when more than 15% of the
        // root height lies below the visible frame.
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
        buttonLayout.removeAllViews();

        // A null list hides the footer and keeps the previous itemList; an empty list is stored
        // and then hidden below. Neither path shows the footer again, so show() is needed after a
        // later valid list.
        if (itemList == null) {
            setVisibility(GONE);
            return;
        }

        this.itemList = itemList;

        // One or more items give the button layout 30dp side margins and 15dp top and bottom
        // margins; zero items hide the footer.
        if (this.itemList.size() > 1) {
            ViewHelper.setDpMargins(buttonLayout, 30, VERTICAL_MARGIN, 30, VERTICAL_MARGIN);
        } else if (this.itemList.size() == 1) {
            ViewHelper.setDpMargins(buttonLayout, 30, VERTICAL_MARGIN, 30, VERTICAL_MARGIN);
        } else {
            setVisibility(GONE);
            return;
        }

        for (int i = 0; i < this.itemList.size(); i++) {
            ButtonItem item = this.itemList.get(i);

            Button button = new Button(new ContextThemeWrapper(context, item.styleId), null, item.styleId);
            // Buttons fill the width and stack in the vertical layout, each 50dp or 40dp high
            // depending on isFullHeight.
            button.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DeviceHelper.dpToInt(isFullHeight ? FULL_BUTTON_HEIGHT : SLIM_BUTTON_HEIGHT)));
            button.setText(item.buttonTitle);
            button.setOnClickListener(view -> item.listener.onClickListener());
            button.setId(item.resourceId);
            ViewHelper.styleButton(button, item.styleId);

            // With two or more buttons only the first gets a 10dp bottom margin; a single button
            // gets none.
            if (itemList.size() > 1) {
                if (i == 0) {
                    ViewHelper.setDpMargins(button, 0, 0, 0, BUTTON_BOTTOM_MARGIN);
                }
            }

            buttonLayout.addView(button);
        }
    }

    public void updateButton(int buttonResourceId, boolean isEnabled) {
        updateButton(buttonResourceId, null, isEnabled, null);
    }

    /**
     * Finds the button by the resourceId set in drawButtons and does nothing if it is absent. Null
     * or empty text and a null listener keep the current ones, while the enabled state is always
     * applied, with disabled drawn at half alpha.
     */
    public void updateButton(int buttonResourceId, String buttonString, boolean isEnabled, FooterButtonListener listener) {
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

    public int getFooterHeight() {
        if (itemList == null || itemList.isEmpty()) {
            return 0;
        }

        int buttonHeight = isFullHeight ? FULL_BUTTON_HEIGHT : SLIM_BUTTON_HEIGHT;
        int totalHeight = 0;

        // One slim button gives 1 + 15 + 40 + 15 = 71dp. Each extra button adds its height plus
        // 10dp, so two slim buttons give 71 + 50 = 121dp, which is converted to pixels at the end.
        if (itemList.size() == 1) {
            totalHeight = 1 + VERTICAL_MARGIN + buttonHeight + VERTICAL_MARGIN;
        } else {
            totalHeight += (1 + VERTICAL_MARGIN + buttonHeight + VERTICAL_MARGIN);
            totalHeight += (itemList.size() - 1) * (buttonHeight + BUTTON_BOTTOM_MARGIN);
        }

        return DeviceHelper.dpToInt(totalHeight);
    }

    // ********** SHOW AND HIDE **********

    public void show() {
        isCanceled = false;

        clearAnimation();
        setVisibility(VISIBLE);

        // Slides back to translation 0; the listener only records a cancel and leaves visibility
        // alone.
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

        // Slides down by getY() plus the computed footer height, then sets GONE at the end unless
        // the animation was cancelled.
        animate()
            .setInterpolator(new AccelerateInterpolator())
            .translationY(getY() + getFooterHeight())
            .setDuration(250)
            .setListener(new AnimatorListenerAdapter() {
                // On cancel the footer is restored, visible, at translation 0. Because
                // onAnimationEnd still follows a cancel, isCanceled is what stops it from setting
                // GONE.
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

    public interface FooterButtonListener {
        void onClickListener();
    }
}
