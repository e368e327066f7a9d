/*
 * Binds the day-view layout into typed fields: a scroll view wrapping a relative layout that holds
 * an hour column and an event column. inflate loads the layout and optionally attaches it. bind
 * then looks up the three required children in order and throws naming the first missing one.
 * ViewCalendarBaseBinding reaches this class by calling bind on its viewDayScroll child.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewCalendarDayLayoutBinding implements ViewBinding {
    public final RelativeLayout dayBaseLayout;
    public final LinearLayout dayEventLayout;
    public final LinearLayout dayHourLayout;
    /**
     * dayScroll and rootView are the same object, because bind assigns both from the root view
     * passed in.
     */
    public final ScrollView dayScroll;
    private final ScrollView rootView;

    private ViewCalendarDayLayoutBinding(ScrollView rootView, RelativeLayout dayBaseLayout, LinearLayout dayEventLayout, LinearLayout dayHourLayout, ScrollView dayScroll) {
        this.rootView = rootView;
        this.dayBaseLayout = dayBaseLayout;
        this.dayEventLayout = dayEventLayout;
        this.dayHourLayout = dayHourLayout;
        this.dayScroll = dayScroll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ViewCalendarDayLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCalendarDayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_calendar_day_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCalendarDayLayoutBinding bind(View rootView) {
        int id = R.id.dayBaseLayout;
        RelativeLayout dayBaseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.dayBaseLayout);
        if (dayBaseLayout != null) {
            id = R.id.dayEventLayout;
            LinearLayout dayEventLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dayEventLayout);
            if (dayEventLayout != null) {
                id = R.id.dayHourLayout;
                LinearLayout dayHourLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dayHourLayout);
                if (dayHourLayout != null) {
                    // No lookup happens here because the scroll view is the root itself, so it
                    // cannot be missing and id is not advanced. A root that is not a ScrollView
                    // throws ClassCastException instead.
                    ScrollView dayScroll = (ScrollView) rootView;
                    return new ViewCalendarDayLayoutBinding((ScrollView) rootView, dayBaseLayout, dayEventLayout, dayHourLayout, dayScroll);
                }
            }
        }
        // id still names the last ID tried. For example, if only dayHourLayout is absent, the
        // message names dayHourLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
