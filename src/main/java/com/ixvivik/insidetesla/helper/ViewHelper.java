/*
 * Restyles Android views from code: margins, background fill, stroke, corner radius, menu icon
 * tint, text style and button colors. Sizes given in dp are turned into pixels through
 * DeviceHelper.dpToInt before they are applied. Colors and text sizes come straight from callers
 * or from ColorHelper and TextSizeHelper. The background helpers work only on views whose
 * background is a GradientDrawable, and they mutate that drawable first so the change stays on
 * this one view.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ixvivik.insidetesla.R;

public class ViewHelper {
    public static void setDpMargins(View source, int left, int top, int right, int bottom) {
        // If the layout params are null or don't support margins, the view is left untouched.
        if (source.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) source.getLayoutParams()).setMargins(
                    DeviceHelper.dpToInt(left),
                    DeviceHelper.dpToInt(top),
                    DeviceHelper.dpToInt(right),
                    DeviceHelper.dpToInt(bottom));
            // Requests a new layout pass so the changed margins take effect.
            source.requestLayout();
        }
    }

    /**
     * Set background color.
     *
     * @param source View to be acted on.
     * @param color  Color value.
     */
    public static void setBackground(View source, int color) {
        try {
            GradientDrawable background = (GradientDrawable) source.getBackground();
            // A view with no background is skipped. A background of any other drawable type fails
            // the cast and is only logged.
            if (background == null) {
                return;
            }
            // mutate gives this drawable its own state, so other views that share the same
            // background resource keep their original color.
            background.mutate();
            background.setColor(color);
        } catch (ClassCastException cCE) {
            ConfigHelper.logException(cCE, "ViewHelper:setBackground", "Class cast failure");
        }
    }

    /**
     * Set stroke color.
     *
     * @param source View to be acted on.
     * @param color  Color value.
     * @param width  In dp.
     */
    public static void setStroke(View source, int color, int width) {
        try {
            GradientDrawable background = (GradientDrawable) source.getBackground();
            if (background == null) {
                return;
            }
            background.mutate();
            // Only the width is converted from dp; the color is applied as given.
            background.setStroke(DeviceHelper.dpToInt(width), color);
        } catch (ClassCastException cCE) {
            ConfigHelper.logException(cCE, "ViewHelper:setStroke", "Class cast failure");
        }
    }

    /**
     * Set border radius (all corners).
     *
     * @param source View to be acted on.
     * @param radius In dp.
     */
    public static void setRadius(View source, float radius) {
        try {
            GradientDrawable background = (GradientDrawable) source.getBackground();
            if (background == null) {
                return;
            }
            background.mutate();
            // The radius is cut to whole dp before conversion, so 4.7 becomes 4 dp.
            background.setCornerRadius(DeviceHelper.dpToInt((int) radius));
        } catch (ClassCastException cCE) {
            ConfigHelper.logException(cCE, "ViewHelper:setRadius", "Class cast failure");
        }
    }

    /**
     * Set border radius (individual corners).
     *
     * @param source      View to be acted on.
     * @param topLeft     In dp.
     * @param topRight    In dp.
     * @param bottomLeft  In dp.
     * @param bottomRight In dp.
     */
    public static void setRadius(View source, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // This overload has no catch, unlike the other background helpers. A background that is
        // not a GradientDrawable throws ClassCastException to the caller.
        GradientDrawable background = (GradientDrawable) source.getBackground();
        if (background == null) {
            return;
        }
        background.mutate();
        // Each corner takes an x and a y radius, clockwise from the top-left corner.
        background.setCornerRadii(new float[]{
                DeviceHelper.dpToInt((int) topLeft), DeviceHelper.dpToInt((int) topLeft),
                DeviceHelper.dpToInt((int) topRight), DeviceHelper.dpToInt((int) topRight),
                DeviceHelper.dpToInt((int) bottomRight), DeviceHelper.dpToInt((int) bottomRight),
                DeviceHelper.dpToInt((int) bottomLeft), DeviceHelper.dpToInt((int) bottomLeft)});
    }

    /**
     * Tints every menu item in order. Items without an icon are skipped inside tintMenuItemIcon.
     */
    public static void tintAllIcons(@NonNull final Menu menu, @ColorInt final int color) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            tintMenuItemIcon(color, item);
        }
    }

    private static void tintMenuItemIcon(@ColorInt int color, @NonNull final MenuItem item) {
        final Drawable drawable = item.getIcon();
        if (drawable == null) return;

        final Drawable wrapped = DrawableCompat.wrap(drawable);
        drawable.mutate();
        DrawableCompat.setTint(wrapped, color);
        item.setIcon(drawable);
    }

    /**
     * TextView.setTextSize treats the size as scaled pixels. This overload always uses the
     * universal_sans_710 font resource.
     */
    public static void styleText(Context context, TextView textView, int color, int size) {
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.universal_sans_710));
    }

    /**
     * Works like the overload above, except the caller chooses the font resource.
     */
    public static void styleText(Context context, TextView textView, int color, int size, int font) {
        textView.setTextColor(color);
        textView.setTextSize(size);
        textView.setTypeface(ResourcesCompat.getFont(context, font));
    }

    public static void styleButton(Button button, @StyleRes int style) {
        // Each of the three states gets one color, in the same order. For every recognized style,
        // all three colors are the same.
        int[][] tintStates = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed}
        };

        // An unrecognized style leaves this array empty. The length check then skips the tint,
        // text color stays as it was, and only the text size changes.
        int colorCodes[] = new int[]{};
        if (style == R.style.ButtonStyleBlueSolid) {
            colorCodes = new int[]{ColorHelper.primary(), ColorHelper.primary(), ColorHelper.primary()};
            button.setTextColor(ColorHelper.foregroundOnPrimary());
        } else if (style == R.style.ButtonStyleGraySolid) {
            colorCodes = new int[]{ColorHelper.backgroundTertiary(), ColorHelper.backgroundTertiary(), ColorHelper.backgroundTertiary()};
            button.setTextColor(ColorHelper.foregroundHighContrast());
        } else if (style == R.style.ButtonStyleLightGraySolid) {
            colorCodes = new int[]{ColorHelper.foregroundLowContrast(), ColorHelper.foregroundLowContrast(), ColorHelper.foregroundLowContrast()};
            button.setTextColor(ColorHelper.foregroundHighContrast());
        } else if (style == R.style.ButtonStyleWhiteTransparent) {
            colorCodes = new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT};
            button.setTextColor(ColorHelper.foregroundHighContrast());
        }
        // The size comes from TextSizeHelper, so it already includes the jumbo vision increase.
        button.setTextSize(TextSizeHelper.normal());
        if (colorCodes.length == tintStates.length) {
            button.setBackgroundTintList(new ColorStateList(tintStates, colorCodes));
        }
    }

    /**
     * Unlike the style-based overload, this one applies the text size as given. The background
     * tint uses the one color for both states.
     */
    public static void styleButton(Button button, int textColor, int textSize, int backgroundColor) {
        int[][] tintStates = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed}
        };
        int colorCodes[] = new int[]{backgroundColor, backgroundColor};
        button.setTextColor(textColor);
        button.setTextSize(textSize);
        button.setBackgroundTintList(new ColorStateList(tintStates, colorCodes));
    }
}
