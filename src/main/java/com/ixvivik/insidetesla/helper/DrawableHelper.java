/*
 * Recolours a view's background in place: the colour resource is resolved once, and the background
 * is mutated and then changed according to its drawable class, so gradient, shape and plain-colour
 * backgrounds keep their shape.
 */
package com.ixvivik.insidetesla.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Recolours drawables. */
public class DrawableHelper {

    /** Sets the fill colour (a colour resource) of the view's shape background, keeping its shape. */
    public static void setShapeBackgroundColor(Context context, View view, int colorResId) {
        int color = ContextCompat.getColor(context, colorResId);
        // mutate() gives this view its own drawable state, so a background shared with other views
        // through the same resource is not recoloured along with it.
        Drawable background = view.getBackground() != null ? view.getBackground().mutate() : null;
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        } else if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(color);
        } else {
            // Any other background, or none at all, is replaced by a plain colour, which drops
            // whatever shape it had.
            view.setBackgroundColor(color);
        }
    }
}
