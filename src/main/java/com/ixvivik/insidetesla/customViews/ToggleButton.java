/*
 * A text view used as an on/off toggle with a rounded, stroked background. A click flips the
 * selected flag, restyles the border and text color through setIsSelected, then passes the new
 * state to the listener. The flag lives in this class and is what the overridden isSelected
 * returns.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

public class ToggleButton extends AppCompatTextView {
    /**
     * Starts as a no-op, so the click handler can call it without a null check.
     */
    private ToggleButtonListener listener = (isSelected) -> {
    };
    private boolean selected;
    private AttributeSet attrs;
    /**
     * Kept for loading the font in setViews.
     */
    private final Context context;

    public ToggleButton(Context context) {
        super(context);
        this.context = context;
        setViews();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        this.context = context;
        setViews();
    }

    private void setViews() {
        setTextColor(ColorHelper.foregroundLowContrast());
        setTextSize(TextSizeHelper.small());
        styleDrawable(ColorHelper.backgroundTertiary(),2);
        setGravity(Gravity.CENTER);
        setTypeface(ResourcesCompat.getFont(context, R.font.universal_sans_710));
        setBackgroundResource(R.drawable.shape_5r);
        // Sets alpha and the enabled state; a disabled view does not take clicks.
        setEnabled(true);
        // The state changes before the listener is called, so the listener receives the new value.
        setOnClickListener(view -> {
            setIsSelected(!isSelected());
            listener.onSelectedChanged(isSelected());
        });
    }

    public interface ToggleButtonListener {
        void onSelectedChanged(boolean isSelected);
    }

    public void setListener(ToggleButtonListener l) {
        // A null listener is ignored and the previous one is kept.
        if(l == null) {
            return;
        }
        listener = l;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean flag) {
        selected = flag;
        if (flag) {
            // Selected means a 3dp stroke in the primary color with high-contrast text. Unselected
            // means a 2dp tertiary stroke with low-contrast text.
            styleDrawable(ColorHelper.primary(),3);
            setTextColor(ColorHelper.foregroundHighContrast());
        } else {
            styleDrawable(ColorHelper.backgroundTertiary(),2);
            setTextColor(ColorHelper.foregroundLowContrast());
        }
        ViewHelper.setRadius(this, 5);
        // Requests a redraw so the restyled background shows at once.
        invalidate();
    }

    @Override
    public void setEnabled(boolean flag) {
        // Calling super ties click handling to the enabled state; the alpha change only dims the
        // view.
        super.setEnabled(flag);
        if (flag) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
    }

    private void styleDrawable(int colorId, int strokeWidth) {
        // Works only on a GradientDrawable background. A null background returns early, and any
        // other type is logged and left unstyled.
        try {
            GradientDrawable drawable = (GradientDrawable) getBackground();
            if (drawable == null) {
                return;
            }
            // Mutating first gives this view its own drawable state, so the new stroke does not
            // carry over to other views that use the same background resource.
            drawable.mutate();
            // Widths are given in dp and converted to pixels, and the corner radius is fixed at
            // 5dp.
            drawable.setStroke(DeviceHelper.dpToInt(strokeWidth), colorId);
            drawable.setCornerRadius(DeviceHelper.dpToInt(5));
        } catch (ClassCastException e) {
            ConfigHelper.logException(e, "ToggleButton:styleDrawable", "Class cast failure");
        }
    }

    // Getters and Setters

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }
}
