/*
 * A header above a list of time-off requests: a title, a tappable date-range field, sort and
 * filter buttons, and a message for when there are no requests. The constructor inflates the
 * layout, then colors and labels each child once. The host then wires taps with setListeners and
 * pushes current values through the text and visibility setters. Beyond the child views it holds
 * and the constructor's attribute set, the view keeps no state.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.StringHelper;

import java.util.Date;
import java.util.Locale;

public class TimeOffHeaderView extends LinearLayout {
    private AttributeSet attrs;
    private LinearLayout calendarRangeLayout;
    private LinearLayout sortLayout;
    private LinearLayout filterLayout;
    private TextView dateRangeText;
    private TextView sortText;
    private TextView filterText;
    private TextView noRequestsText;

    public TimeOffHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        attrs = attributeSet;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_time_off_header_layout, this);
        setViews();
    }

    private void setViews() {
        LinearLayout parentLayout = findViewById(R.id.parentLayout);
        TextView yourRequestsTitle = findViewById(R.id.yourRequestsTitle);
        calendarRangeLayout = findViewById(R.id.includeCalendarRangeLayout);
        // Looked up inside the included calendar layout, so the placeholderText and mainText ids
        // resolve to that include's children.
        TextView calendarPlaceholderText = calendarRangeLayout.findViewById(R.id.placeholderText);
        dateRangeText = calendarRangeLayout.findViewById(R.id.mainText);
        ConstraintLayout sortFilterLayout = findViewById(R.id.includeSortFilterLayout);
        // The sort views are looked up inside their include, while filterLayout and filterText are
        // found from this view's root.
        sortLayout = sortFilterLayout.findViewById(R.id.sortLayout);
        sortText = sortFilterLayout.findViewById(R.id.sortText);
        filterLayout = findViewById(R.id.filterLayout);
        filterText = findViewById(R.id.filterText);
        noRequestsText = findViewById(R.id.noRequestsText);

        parentLayout.setBackgroundColor(ColorHelper.backgroundPrimary());
        yourRequestsTitle.setTextColor(ColorHelper.blackWhite());
        sortText.setTextColor(ColorHelper.foreground());
        filterText.setTextColor(ColorHelper.foreground());
        noRequestsText.setTextColor(ColorHelper.foregroundLowContrast());
        yourRequestsTitle.setText(StringHelper.getString(R.string.subtitle_time_off_your_time_off_requests));
        calendarPlaceholderText.setText(StringHelper.getString(R.string.text_time_off_date_range));
        sortText.setText(StringHelper.getString(R.string.button_sort_by));
        filterText.setText(StringHelper.getString(R.string.button_filter_by));
        noRequestsText.setText(StringHelper.getString(R.string.subtitle_time_off_no_requested_time_offs));
    }

    /**
     * l must be non-null, because each lambda calls it without a check. Calling this again
     * replaces all three click handlers.
     */
    public void setListeners(TimeOffHeaderListener l) {
        calendarRangeLayout.setOnClickListener(v -> l.onDateRangeClicked());
        sortLayout.setOnClickListener(v -> l.onSortClicked());
        filterLayout.setOnClickListener(v -> l.onFilterClicked());
    }

    public void setDateRangeText(Date startDate, Date endDate) {
        // If either date is missing, the field shows the select-dates prompt instead of a
        // half-filled range.
        if (startDate == null || endDate == null) {
            dateRangeText.setText(StringHelper.getString(R.string.text_time_off_select_dates));
        } else {
            String startString = DateTimeHelper.format(startDate, "EEE, MMM dd, yyyy");
            String endString = DateTimeHelper.format(endDate, "EEE, MMM dd, yyyy");
            // Both ends use the same pattern (abbreviated weekday, abbreviated month, two-digit
            // day, four-digit year), joined by a spaced hyphen. The order of the two dates is not
            // checked, so they appear as given.
            dateRangeText.setText(String.format(Locale.US, "%s - %s", startString, endString));
        }
    }

    public void setSortText(String sort) {
        sortText.setText(sort);
    }

    public void setFilterText(String filter) {
        filterText.setText(filter);
    }

    public void setNoRequestsTextVisibility(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden message takes up no space.
        noRequestsText.setVisibility(visible ? VISIBLE : GONE);
    }

    // Getters and Setters

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

    // Interfaces

    public interface TimeOffHeaderListener {
        /**
         * Each method fires on a tap of its own area: the date-range field, the sort button or the
         * filter button.
         */
        void onDateRangeClicked();

        void onSortClicked();

        void onFilterClicked();
    }
}
