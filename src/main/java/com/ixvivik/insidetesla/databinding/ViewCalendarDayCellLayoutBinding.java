/*
 * Wraps the calendar day-cell layout, a constraint layout holding a date number text and a status
 * image, in a binding with typed fields. inflate loads the layout and passes its root to bind,
 * which requires both children and throws naming whichever is missing first.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewCalendarDayCellLayoutBinding implements ViewBinding {
    public final TextView dateNumber;
    private final ConstraintLayout rootView;
    public final ImageView statusImage;

    private ViewCalendarDayCellLayoutBinding(ConstraintLayout rootView, TextView dateNumber, ImageView statusImage) {
        this.rootView = rootView;
        this.dateNumber = dateNumber;
        this.statusImage = statusImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ViewCalendarDayCellLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCalendarDayCellLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_calendar_day_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCalendarDayCellLayoutBinding bind(View rootView) {
        // Lookup order decides the error: dateNumber is checked first, so if both children are
        // absent the message names dateNumber and never statusImage.
        int id = R.id.dateNumber;
        TextView dateNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateNumber);
        if (dateNumber != null) {
            id = R.id.statusImage;
            ImageView statusImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusImage);
            if (statusImage != null) {
                // The root is cast to ConstraintLayout, so binding a root of another type fails
                // with ClassCastException rather than the missing-view error.
                return new ViewCalendarDayCellLayoutBinding((ConstraintLayout) rootView, dateNumber, statusImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
