/*
 * Binds the time-block row, a linear layout with one text view, so callers reach that text
 * directly. inflate loads the layout and optionally attaches it before calling bind.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewCalendarTimeBlockBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView timeBlockText;

    private ViewCalendarTimeBlockBinding(LinearLayout rootView, TextView timeBlockText) {
        this.rootView = rootView;
        this.timeBlockText = timeBlockText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewCalendarTimeBlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCalendarTimeBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_calendar_time_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCalendarTimeBlockBinding bind(View rootView) {
        // With a single required child there is no running id: the missing-view message names
        // timeBlockText directly, and success follows right after the null check.
        TextView timeBlockText = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeBlockText);
        if (timeBlockText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.timeBlockText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
        return new ViewCalendarTimeBlockBinding((LinearLayout) rootView, timeBlockText);
    }
}
