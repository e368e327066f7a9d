/*
 * Binds the week calendar layout, a linear layout with a day-header row and a grid, into two typed
 * fields. inflate loads the layout and optionally attaches it. bind then looks up the grid before
 * the header row and throws naming the first one missing.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewCalendarWeekLayoutBinding implements ViewBinding {
    public final GridView calendarGrid;
    public final LinearLayout dayHeaderLayout;
    private final LinearLayout rootView;

    private ViewCalendarWeekLayoutBinding(LinearLayout rootView, GridView calendarGrid, LinearLayout dayHeaderLayout) {
        this.rootView = rootView;
        this.calendarGrid = calendarGrid;
        this.dayHeaderLayout = dayHeaderLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewCalendarWeekLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCalendarWeekLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root comes back. When attachToParent is true,
        // addView is called on parent directly, so parent must not be null then.
        View root = inflater.inflate(R.layout.view_calendar_week_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCalendarWeekLayoutBinding bind(View rootView) {
        // id starts at calendarGrid and moves to dayHeaderLayout only after the grid is found. The
        // month binding uses the same ID names, but each lookup searches only this root.
        int id = R.id.calendarGrid;
        GridView calendarGrid = (GridView) ViewBindings.findChildViewById(rootView, R.id.calendarGrid);
        if (calendarGrid != null) {
            id = R.id.dayHeaderLayout;
            LinearLayout dayHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dayHeaderLayout);
            if (dayHeaderLayout != null) {
                // The root is cast to LinearLayout, so a root of another type fails here with
                // ClassCastException.
                return new ViewCalendarWeekLayoutBinding((LinearLayout) rootView, calendarGrid, dayHeaderLayout);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
