/*
 * Shows a month calendar of the user's schedule, with rows below it for the shifts, holiday and
 * leave of the tapped date. Listeners are registered in a posted call. When the view model's
 * datesChanged flag turns true, the fragment requests the time-off calendar, passes its schedules
 * to generateCalendarDates, and redraws the calendar from each emitted calendarDateSet. Previous
 * and next month taps go to the view model, while a date tap rebuilds the rows inside
 * calendarScrollLayout and keeps its first two children. The parent's footer height pads the
 * bottom of the scroll view.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CalendarView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule;
import com.ixvivik.insidetesla.model.ui.CalendarDate;
import com.ixvivik.insidetesla.model.ui.ScheduleDayTimeStatusItem;
import com.ixvivik.insidetesla.viewmodel.ScheduleMonthViewModel;

import java.util.ArrayList;
import java.util.Locale;

public class ScheduleMonthFragment extends BaseLogFragment {

    // Extras
    private static final String FOOTER_HEIGHT = "footerHeight";

    // Class
    private ScheduleMonthViewModel viewModel;
    
    // View
    private CalendarView scheduleCalendar;
    
    // Calendar
    private ScrollView calendarScroll;
    /**
     * Holds the shift rows for the selected date after two leading children, which buildShiftViews
     * never removes.
     */
    private LinearLayout calendarScrollLayout;
    
    // Vars
    private int footerHeight = 0;

    // Lifecycle --------------------------------------------

    public static ScheduleMonthFragment newInstance(int height) {
        // The footer height travels in the arguments bundle so it is still there after the
        // fragment is recreated.
        ScheduleMonthFragment fragment = new ScheduleMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FOOTER_HEIGHT, height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With no arguments the scroll view gets no bottom padding.
        if (getArguments() != null) {
            footerHeight = getArguments().getInt(FOOTER_HEIGHT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_month, container, false);
        viewModel = getViewModel(ScheduleMonthViewModel.class);
        setViews(view);
        // Posting runs setListeners on a later main-thread pass, after onCreateView has returned
        // and the view lifecycle owner is available.
        view.post(this::setListeners);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Set all the view variables
     * @param view the fragment view
     */
    private void setViews(View view) {
        // CalendarView
        scheduleCalendar = view.findViewById(R.id.scheduleCalendar);
        // Refs
        calendarScroll = view.findViewById(R.id.calendarScroll);
        calendarScrollLayout = view.findViewById(R.id.calendarScrollLayout);
        // Set Colors
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    /**
     * Set all the listeners
     */
    private void setListeners() {
        // Observe dates changed
        viewModel.getDatesChanged().observe(getViewLifecycleOwner(), b -> {
            // Only a true value does work, and setting the flag back to false means each change is
            // handled once; the false emission fails this check. buildShiftViews(null) only clears
            // the old rows.
            if (b) {
                getTimeOffCalendar();
                buildShiftViews(null);
                viewModel.getDatesChanged().setValue(false);
            }
        });
        // Observe calendar date set
        viewModel.getCalendarDateSet().observe(getViewLifecycleOwner(), set -> scheduleCalendar.updateCalendar(set, null));
        // CalendarView TouchListener
        scheduleCalendar.setTouchListener(new CalendarView.TouchListener() {
            @Override
            public void onDateClicked(CalendarDate date) {
                buildShiftViews(date);
            }

            @Override
            public void onDateLongClicked(CalendarDate date) {
                // Not used
            }

            @Override
            public void onPreviousMonthClicked() {
                viewModel.previousMonth();
            }

            @Override
            public void onNextMonthClicked() {
                viewModel.nextMonth();
            }
        });
        // ScrollView
        calendarScroll.setPadding(0, 0, 0, footerHeight);
        // Bottom padding equal to the footer height, with clipping off, lets the last row scroll
        // clear of the footer.
        calendarScroll.setClipToPadding(false);
    }

    // Helpers ------------------------------------------

    /**
     * Kicks off the get calendar from the ScheduleMonthViewModel
     */
    private void getTimeOffCalendar() {
        // Responses that are null or have no schedulesAndSummary are ignored, so the calendar
        // keeps its current dates.
        viewModel.getScheduleTimeOffCalendar().observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            if (response.schedulesAndSummary == null) {
                return;
            }

            viewModel.generateCalendarDates(response.schedulesAndSummary.schedules);
        });
    }

    /**
     * Builds the shift views for the selected date
     */
    @SuppressWarnings("ConstantConditions")
    private void buildShiftViews(@Nullable CalendarDate date) {
        // Keep the first two children, remove the previous shift views
        if (calendarScrollLayout.getChildCount() > 2) {
            // Removes every child from index 2 on; for example, with 5 children it removes 3 and
            // keeps the first two.
            calendarScrollLayout.removeViewsInLayout(2, calendarScrollLayout.getChildCount() - 2);
        }
        // A null date, or a date without a schedule, only clears the old rows; this is how the
        // datesChanged observer resets the list.
        if (date == null || date.employeeSchedule == null) {
            return;
        }

        EmployeeSchedule schedule = date.employeeSchedule;
        int statusResource;
        View dayTimeView;
        // Holiday
        if (schedule.holidayName != null && schedule.isHoliday) {
            // A holiday row needs both a holiday name and the isHoliday flag; it shows a purple
            // dot and the text "Holiday label - name" with no hours.
            statusResource = R.drawable.ic_circle_purple_fill;
            dayTimeView = createDayTimeItemView(statusResource, String.format(Locale.US, "%s - %s", string(R.string.text_track_holiday),
                    schedule.holidayName), 0, null);
            calendarScrollLayout.addView(dayTimeView);
        }

        // Entrys
        ArrayList<ScheduleDayTimeStatusItem> items = viewModel.generateDayTimeStatusItems(schedule);
        // Each row pairs an item with the next one, showing the text of item i and the range
        // "dateTime of i - dateTime of i+1". For example, 3 items give 2 rows (0 to 1, 1 to 2), so
        // the text of the last item never gets its own row; fewer than 2 items give no rows.
        for (int i = 0; i < items.size() -1; i++) {
            if (i + 1 >= items.size()) {
                return;
            }
            statusResource = R.drawable.ic_circle_gray_fill;

            dayTimeView = createDayTimeItemView(statusResource, items.get(i).text, 0, String.format(Locale.US, "%s - %s", items.get(i).dateTime, items.get(i + 1).dateTime));
            calendarScrollLayout.addView(dayTimeView);
        }

        // Leave Day
        if (schedule.leaveStatus == null) {
            // Without a leave status there is no leave row and no scroll.
            return;
        }
        View lastView = new View(getContext());
        String title = schedule.leaveType;
        int status;
        // Total leave hours are shown with two decimals; for example, 7.5 gives "7.50 Hrs". The
        // status is compared ignoring case, and any status other than approved or pending approval
        // leaves lastView as the empty View created above, which is still added.
        String hours = String.format(Locale.US, "%.2f Hrs", schedule.leaveTotalHrs);

        // Approved
        if (schedule.leaveStatus.equalsIgnoreCase("approved")) {
            status = R.drawable.ic_circle_green_fill;
            lastView = createDayTimeItemView(status, title, 0, hours);
        }
        // Pending Approval
        else if (schedule.leaveStatus.equalsIgnoreCase("pending approval")){
            status = R.drawable.ic_circle_yellow_fill;
            lastView = createDayTimeItemView(status, title, 0, hours);
        }

        // Create and add view
        calendarScrollLayout.addView(lastView);
        // Scroll down
        calendarScroll.post(() -> {
            // Posted so the scroll runs after the new rows are laid out; the target is a fixed y
            // offset of 130 pixels.
            calendarScroll.fling(0);
            calendarScroll.smoothScrollTo(0, 130);
        });
    }

    /**
     * Creates a day time view
     * @param statusResource the resource ID for the status image
     * @param schedule the schedule text
     * @param subStatusResource the resource ID for the substatus image
     * @param hours the hours text
     * @return the created view
     */
    private View createDayTimeItemView(@DrawableRes int statusResource, String schedule,
                                       @DrawableRes int subStatusResource, String hours) {
        // Inflate the view
        View view = getLayoutInflater().inflate(R.layout.recycler_schedule_day_time_item, calendarScrollLayout, false);
        // Set margins
        ViewHelper.setDpMargins(view, 20, 0, 20, 10);
        // ImageView
        ImageView statusImage = view.findViewById(R.id.statusImage);
        // TextView
        TextView scheduleText = view.findViewById(R.id.scheduleText);
        ImageView subStatusImage = view.findViewById(R.id.subStatusImage);
        // TextView
        TextView hoursText = view.findViewById(R.id.hoursText);

        // Status Image
        if (statusResource != 0) {
            // The view is inflated with calendarScrollLayout for its layout params but is not
            // attached, so the caller adds it. Each of the four parts is shown only when its
            // argument is non-zero or non-null, and is otherwise set to GONE so it takes no space.
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(statusResource);
        } else {
            statusImage.setVisibility(View.GONE);
        }

        // Schedule
        if (schedule != null) {
            scheduleText.setVisibility(View.VISIBLE);
            scheduleText.setText(schedule);

            // Text equal to "break", ignoring case, turns both the schedule text and the hours
            // text to dark_foreground.
            if (schedule.equalsIgnoreCase("break")) {
                scheduleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_foreground));
                hoursText.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_foreground));
            }
        } else {
            scheduleText.setVisibility(View.GONE);
        }

        // Sub Status Image
        if (subStatusResource != 0) {
            subStatusImage.setVisibility(View.VISIBLE);
            subStatusImage.setImageResource(subStatusResource);
        } else {
            subStatusImage.setVisibility(View.GONE);
        }

        // Hours
        if (hours != null) {
            hoursText.setVisibility(View.VISIBLE);
            hoursText.setText(hours);
        } else {
            hoursText.setVisibility(View.GONE);
        }
        return view;
    }
}
