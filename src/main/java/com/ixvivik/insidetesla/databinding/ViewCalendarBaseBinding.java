/*
 * Binds the calendar base layout's views to typed fields, so callers can reach the date navigation
 * row, the day/week tabs, the event list, the filter controls and the nested day scroll view
 * without repeated lookups. Either inflate overload loads the layout and passes its root to bind.
 * bind looks up each required child by ID in a fixed order and stops at the first one that is
 * absent. The viewDayScroll child is wrapped by ViewCalendarDayLayoutBinding.bind, so that class's
 * required children are checked as part of this bind too.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixvivik.insidetesla.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewCalendarBaseBinding implements ViewBinding {
    public final LinearLayout dateButtonLayout;
    public final ImageView dateNextImage;
    public final ImageView datePreviousImage;
    public final TextView dateText;
    public final TabLayout dayWeekTabLayout;
    public final RecyclerView eventRecycler;
    public final CircleImageView filterImage;
    public final Spinner filterSpinner;
    public final ImageView filterSpinnerImage;
    /**
     * The root is kept private and reached only through getRoot. It is not found by ID: it is the
     * view passed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout selectedFilterLayout;
    /**
     * Holds a child binding rather than a raw view, so the day layout's dayBaseLayout,
     * dayEventLayout and dayHourLayout are reachable through this field.
     */
    public final ViewCalendarDayLayoutBinding viewDayScroll;

    private ViewCalendarBaseBinding(LinearLayout rootView, LinearLayout dateButtonLayout, ImageView dateNextImage, ImageView datePreviousImage, TextView dateText, TabLayout dayWeekTabLayout, RecyclerView eventRecycler, CircleImageView filterImage, Spinner filterSpinner, ImageView filterSpinnerImage, LinearLayout selectedFilterLayout, ViewCalendarDayLayoutBinding viewDayScroll) {
        this.rootView = rootView;
        this.dateButtonLayout = dateButtonLayout;
        this.dateNextImage = dateNextImage;
        this.datePreviousImage = datePreviousImage;
        this.dateText = dateText;
        this.dayWeekTabLayout = dayWeekTabLayout;
        this.eventRecycler = eventRecycler;
        this.filterImage = filterImage;
        this.filterSpinner = filterSpinner;
        this.filterSpinnerImage = filterSpinnerImage;
        this.selectedFilterLayout = selectedFilterLayout;
        this.viewDayScroll = viewDayScroll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Without a parent, the root gets no layout params from a container and is never attached, so
     * the caller must add getRoot() to a hierarchy itself.
     */
    public static ViewCalendarBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCalendarBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root and not the
        // parent. A non-null parent still supplies layout params. Attaching is done by hand below,
        // so bind always receives the layout root.
        View root = inflater.inflate(R.layout.view_calendar_base, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; a null parent in that case throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCalendarBaseBinding bind(View rootView) {
        View view;
        // id always names the lookup in progress and is advanced before each one. If the nested
        // checks fall through, it names the first missing view: if dateText is absent, id is
        // R.id.dateText when control reaches the throw.
        int id = R.id.dateButtonLayout;
        LinearLayout dateButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dateButtonLayout);
        if (dateButtonLayout != null) {
            id = R.id.dateNextImage;
            ImageView dateNextImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dateNextImage);
            if (dateNextImage != null) {
                id = R.id.datePreviousImage;
                ImageView datePreviousImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.datePreviousImage);
                if (datePreviousImage != null) {
                    id = R.id.dateText;
                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateText);
                    if (dateText != null) {
                        id = R.id.dayWeekTabLayout;
                        TabLayout dayWeekTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.dayWeekTabLayout);
                        if (dayWeekTabLayout != null) {
                            id = R.id.eventRecycler;
                            RecyclerView eventRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.eventRecycler);
                            if (eventRecycler != null) {
                                id = R.id.filterImage;
                                CircleImageView filterImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.filterImage);
                                if (filterImage != null) {
                                    id = R.id.filterSpinner;
                                    Spinner filterSpinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.filterSpinner);
                                    if (filterSpinner != null) {
                                        id = R.id.filterSpinnerImage;
                                        ImageView filterSpinnerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.filterSpinnerImage);
                                        if (filterSpinnerImage != null) {
                                            id = R.id.selectedFilterLayout;
                                            LinearLayout selectedFilterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.selectedFilterLayout);
                                            // The assignment inside the condition moves id to
                                            // viewDayScroll only after selectedFilterLayout is
                                            // found. Because && short-circuits, a missing
                                            // selectedFilterLayout leaves id at
                                            // selectedFilterLayout.
                                            if (selectedFilterLayout != null && (view = ViewBindings.findChildViewById(rootView, (id = R.id.viewDayScroll))) != null) {
                                                // A root that is not a LinearLayout fails this cast
                                                // with ClassCastException instead of the
                                                // missing-view error.
                                                return new ViewCalendarBaseBinding((LinearLayout) rootView, dateButtonLayout, dateNextImage, datePreviousImage, dateText, dayWeekTabLayout, eventRecycler, filterImage, filterSpinner, filterSpinnerImage, selectedFilterLayout, ViewCalendarDayLayoutBinding.bind(view));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
