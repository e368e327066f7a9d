/*
 * Binds the coffee ingredient item layout, a frame layout holding one ingredient text view.
 * inflate loads the layout and optionally attaches it. bind requires the text view and throws
 * naming it when absent.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewCoffeeIngredientBinding implements ViewBinding {
    public final TextView ingredientText;
    private final FrameLayout rootView;

    private ViewCoffeeIngredientBinding(FrameLayout rootView, TextView ingredientText) {
        this.rootView = rootView;
        this.ingredientText = ingredientText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewCoffeeIngredientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent, since addView is called on it directly
     * after inflation.
     */
    public static ViewCoffeeIngredientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_coffee_ingredient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCoffeeIngredientBinding bind(View rootView) {
        TextView ingredientText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ingredientText);
        if (ingredientText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.ingredientText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; a different root type fails this cast with
        // ClassCastException instead of the missing-view error.
        return new ViewCoffeeIngredientBinding((FrameLayout) rootView, ingredientText);
    }
}
