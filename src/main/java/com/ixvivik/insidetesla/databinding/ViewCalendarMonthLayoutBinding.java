/*
 * Binds the month calendar layout: a header row with month-year text and previous/next images, a
 * row of day headers, and a grid of day cells. inflate loads the layout, attaching it to the
 * parent only when asked, then bind resolves all six required children in a fixed order. Any
 * missing child ends binding with a NullPointerException naming that child's resource, so a
 * returned instance has no null fields.
 */
package com.ixvivik.insidetesla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvivik.insidetesla.R;

public final class ViewCalendarMonthLayoutBinding implements ViewBinding {
    public final GridView calendarGrid;
    public final LinearLayout dayHeaderLayout;
    public final LinearLayout monthYearLayout;
    public final TextView monthYearText;
    public final ImageView nextImage;
    public final ImageView prevImage;
    private final LinearLayout rootView;

    private ViewCalendarMonthLayoutBinding(LinearLayout rootView, GridView calendarGrid, LinearLayout dayHeaderLayout, LinearLayout monthYearLayout, TextView monthYearText, ImageView nextImage, ImageView prevImage) {
        this.rootView = rootView;
        this.calendarGrid = calendarGrid;
        this.dayHeaderLayout = dayHeaderLayout;
        this.monthYearLayout = monthYearLayout;
        this.monthYearText = monthYearText;
        this.nextImage = nextImage;
        this.prevImage = prevImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewCalendarMonthLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false, so it returns the layout root. The root is added to
     * parent afterwards only when attachToParent is true, and bind runs on that root either way.
     */
    public static ViewCalendarMonthLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_calendar_month_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewCalendarMonthLayoutBinding bind(View rootView) {
        // The checks run calendarGrid, dayHeaderLayout, monthYearLayout, monthYearText, nextImage,
        // prevImage. id is updated before each one, so a layout lacking only nextImage reports
        // nextImage.
        int id = R.id.calendarGrid;
        GridView calendarGrid = (GridView) ViewBindings.findChildViewById(rootView, R.id.calendarGrid);
        if (calendarGrid != null) {
            id = R.id.dayHeaderLayout;
            LinearLayout dayHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dayHeaderLayout);
            if (dayHeaderLayout != null) {
                id = R.id.monthYearLayout;
                LinearLayout monthYearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.monthYearLayout);
                if (monthYearLayout != null) {
                    id = R.id.monthYearText;
                    TextView monthYearText = (TextView) ViewBindings.findChildViewById(rootView, R.id.monthYearText);
                    if (monthYearText != null) {
                        id = R.id.nextImage;
                        ImageView nextImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.nextImage);
                        if (nextImage != null) {
                            id = R.id.prevImage;
                            ImageView prevImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.prevImage);
                            if (prevImage != null) {
                                // bind can be called on a view inflated elsewhere, so this cast is
                                // where a root of the wrong type fails, with ClassCastException.
                                return new ViewCalendarMonthLayoutBinding((LinearLayout) rootView, calendarGrid, dayHeaderLayout, monthYearLayout, monthYearText, nextImage, prevImage);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
