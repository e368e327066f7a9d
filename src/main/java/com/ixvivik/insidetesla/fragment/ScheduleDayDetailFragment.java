/*
 * Shows one day of a person's schedule as a full-screen dialog with a week strip, leave and
 * holiday rows, and a 24-hour timeline of shift blocks. The selected date string and a
 * CalendarDate arrive through the arguments. Once the view exists, setListeners seeds the view
 * model with that date's schedule, and observers redraw the header, the week strip, the leave rows
 * and the shift blocks. Vertical positions on the timeline are minutes converted to dp at
 * dpPerMinute, so each hour row is hourHeight tall and one minute equals one dp.
 */
package com.ixvivik.insidetesla.fragment;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CalendarWeekView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule;
import com.ixvivik.insidetesla.model.ui.CalendarDate;
import com.ixvivik.insidetesla.model.ui.ScheduleDayTimeStatusItem;
import com.ixvivik.insidetesla.viewmodel.ScheduleDayDetailViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class ScheduleDayDetailFragment extends BaseDialogFragment {

    private static final String SELECTED_DATE = "selectedDate";
    private static final String CALENDAR_DATE = "calendarDate";

    /**
     * Height in pixels of one hour row; at one dp per minute it equals 60 dp, converted to pixels
     * in the constructor.
     */
    private final int hourHeight;
    private final int dpPerMinute = 1;
    private static final int HOUR_COUNT = 24;
    private static final int MAX_COLUMN_COUNT = 1;

    private String selectedDateString;
    private CalendarDate calendarDate;

    private ScheduleDayDetailViewModel viewModel;
    private HeaderView headerView;
    private CalendarWeekView scheduleWeek;
    private LinearLayout leaveLayout;
    private ScrollView fullDayScroll;
    private RelativeLayout dayBaseLayout;
    private LinearLayout dayHourLayout;
    private LinearLayout dayEventLayout;

    public ScheduleDayDetailFragment() {
        // With dpPerMinute at 1 this is dpToInt(60), which keeps the hour labels aligned with the
        // shift blocks that are placed by minute.
        hourHeight = DeviceHelper.dpToInt((60 / dpPerMinute));
    }

    public static ScheduleDayDetailFragment newInstance(String selectedDateString, CalendarDate calendarDate) {
        ScheduleDayDetailFragment fragment = new ScheduleDayDetailFragment();
        Bundle args = new Bundle();
        args.putString(SELECTED_DATE, selectedDateString);
        args.putParcelable(CALENDAR_DATE, calendarDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedDateString = getArguments().getString(SELECTED_DATE);
            calendarDate = getArguments().getParcelable(CALENDAR_DATE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to fill the screen in both directions; this runs on every
        // resume, after the window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a dialog the fragment falls back to non-dialog mode and builds no view.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_schedule_day_detail, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // only as long as its view.
        viewModel = new ViewModelProvider(this).get(ScheduleDayDetailViewModel.class);

        setViews(view);
        // setListeners is posted to run later on the view's thread, after onCreateView has
        // returned the inflated view.
        view.post(this::setListeners);

        return view;
    }

    private void setViews(View rootView) {
        headerView = rootView.findViewById(R.id.headerView);
        scheduleWeek = rootView.findViewById(R.id.scheduleWeek);
        leaveLayout = rootView.findViewById(R.id.leaveLayout);
        fullDayScroll = rootView.findViewById(R.id.includeFullDayScrollLayout);
        dayBaseLayout = rootView.findViewById(R.id.dayBaseLayout);
        dayHourLayout = rootView.findViewById(R.id.dayHourLayout);
        dayEventLayout = rootView.findViewById(R.id.dayEventLayout);
        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    private void setListeners() {
        headerView.setColor(ColorHelper.foregroundHighContrast());
        headerView.setButton(this::close);
        buildHoursLayout();
        // The hour grid is built before any data arrives, so the shift blocks always have a
        // timeline to sit on.
        viewModel.setSelectedDate(selectedDateString);

        // calendarDate must not be null here; its schedule and date are pushed into the view model
        // so that the observers below draw the initially chosen day.
        viewModel.getEmployeeSchedule().setValue(calendarDate.employeeSchedule);
        viewModel.getSelectedDate().setValue(calendarDate.date);

        viewModel.getDateTitleString().observe(getViewLifecycleOwner(), summaryString -> headerView.setTitle(summaryString));
        viewModel.getDatesChanged().observe(getViewLifecycleOwner(), datesChanged -> {
            if (datesChanged) {
                getTimeOffCalendar();
                // Resets the flag after reloading, so the same change is handled once and does not
                // trigger a second reload.
                viewModel.getDatesChanged().setValue(false);
            }
        });
        viewModel.getCalendarDateSet().observe(getViewLifecycleOwner(), calendarDateSet -> {
            scheduleWeek.updateCalendar(calendarDateSet, viewModel.getSelectedDate().getValue());
        });
        // A null schedule is skipped here, so the views keep what they last showed.
        viewModel.getEmployeeSchedule().observe(getViewLifecycleOwner(), employeeSchedule -> {
            if (employeeSchedule != null) {
                buildLeaveViews(employeeSchedule);
                buildShiftsLayout(employeeSchedule);
            }
        });

        scheduleWeek.setTouchListener(new CalendarWeekView.TouchListener() {
            @Override
            public void onSwipeLeft() {
            }

            @Override
            public void onSwipeRight() {
            }

            @Override
            public void onDateClicked(CalendarDate calendarDate) {
                // Tapping a date that has a schedule shows it; tapping one without a schedule
                // clears the leave rows and shift blocks, so the previous day is not left on
                // screen.
                if (calendarDate != null && calendarDate.employeeSchedule != null) {
                    viewModel.getEmployeeSchedule().setValue(calendarDate.employeeSchedule);
                    viewModel.getSelectedDate().setValue(calendarDate.date);
                } else {
                    leaveLayout.removeAllViews();
                    dayEventLayout.removeAllViews();
                }
            }

            @Override
            public void onDateLongClicked(CalendarDate calendarDate) {
            }
        });
    }

    private void getTimeOffCalendar() {
        viewModel.getScheduleTimeOffCalendar().observe(getViewLifecycleOwner(), scheduleResponse -> {
            // A missing response or one without schedulesAndSummary is ignored and leaves the
            // current calendar unchanged.
            if (scheduleResponse == null) {
                return;
            }
            if (scheduleResponse.schedulesAndSummary == null) {
                return;
            }
            viewModel.generateCalendarDates(scheduleResponse.schedulesAndSummary.schedules);
        });
    }

    private void buildHoursLayout() {
        enableDateChange(false);
        // The timeline is 24 rows of hourHeight each, about 1440 dp in total.
        dayBaseLayout.getLayoutParams().height = hourHeight * HOUR_COUNT;
        dayHourLayout.removeAllViews();
        for (int i = 0; i < HOUR_COUNT; i++) {
            @SuppressWarnings("ConstantConditions")
            RelativeLayout hourItem = (RelativeLayout) getLayoutInflater().inflate(R.layout.recycler_schedule_hour_item, dayBaseLayout, false);
            TextView hourNameText = hourItem.findViewById(R.id.hourNameText);
            hourNameText.setHeight(hourHeight);
            // Maps the 0–23 index to a 12-hour label: 0 gives "12 AM", 5 gives "5 AM", 12 gives
            // "12 PM", and 15 gives "3 PM".
            String hourString = i == 0 ? "12 AM" : i < 12 ? i + " AM" : i == 12 ? "12 PM" : (i % 12) + " PM";
            hourNameText.setText(hourString);
            dayHourLayout.addView(hourItem);
        }
        // Minutes since local midnight, for example 870 at 14:30.
        int currentMinuteOfDay = Minutes.minutesBetween(DateTime.now().withTimeAtStartOfDay(), DateTime.now()).getMinutes();
        // Posted so that the scroll runs after the hour rows are laid out; fling(0) stops any
        // ongoing fling, and the scroll target, dp(870) for 14:30, brings the current time into
        // view.
        fullDayScroll.post(() -> {
            fullDayScroll.fling(0);
            fullDayScroll.smoothScrollTo(0, DeviceHelper.dpToInt(currentMinuteOfDay * dpPerMinute));
        });
    }

    private void buildShiftsLayout(EmployeeSchedule employeeSchedule) {
        // The old blocks are removed first, so redrawing the same day does not stack duplicate
        // views.
        dayEventLayout.removeAllViews();
        ArrayList<ScheduleDayTimeStatusItem> timeItems = viewModel.generateDayTimeStatusItems(employeeSchedule);
        List<RelativeLayout> columnLayoutList = new ArrayList<>();

        // Builds the only column: a full-size RelativeLayout with weight 1 and animated layout
        // changes. Each item's column index must therefore be 0, or the list lookup below throws.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setLayoutTransition(new LayoutTransition());
        columnLayoutList.add(relativeLayout);
        dayEventLayout.addView(relativeLayout);

        // Each item i becomes a block running from its own time to the time of item i+1, so the
        // last item serves only as the end of the block before it. A list with fewer than two
        // items draws nothing.
        for (int i = 0; i < timeItems.size() - 1; i++) {
            ScheduleDayTimeStatusItem dayTimeStatusItem = timeItems.get(i);
            RelativeLayout columnLayout = columnLayoutList.get(dayTimeStatusItem.column);

            LinearLayout timeBlockView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_calendar_time_block, columnLayout, false);
            TextView timeBlockText = timeBlockView.findViewById(R.id.timeBlockText);
            String monthString = String.format("%s\n%s - %s", dayTimeStatusItem.text, dayTimeStatusItem.dateTime, timeItems.get(i + 1).dateTime);

            // Times are parsed with the "h:mmaa" pattern, for example "9:00AM". The parsed dates
            // carry no real day, so only the time of day is used.
            DateTime startTime = DateTime.parse(dayTimeStatusItem.dateTime, DateTimeFormat.forPattern("h:mmaa"));
            DateTime endTime = DateTime.parse(timeItems.get(i + 1).dateTime, DateTimeFormat.forPattern("h:mmaa"));

            int actualDurationInMinute = Minutes.minutesBetween(startTime, endTime).getMinutes();
            int viewDurationInMinute = Minutes.minutesBetween(startTime, endTime).getMinutes();

            // Short items (30 minutes or less) and breaks put the label and the time range on one
            // line instead of two.
            if (actualDurationInMinute <= 30 || dayTimeStatusItem.text.equalsIgnoreCase("break")) {
                if (dayTimeStatusItem.text.equalsIgnoreCase("break")) {
                    monthString = String.format("%s  %s - %s", dayTimeStatusItem.text, dayTimeStatusItem.dateTime, timeItems.get(i + 1).dateTime);
                } else {
                    monthString = String.format("%s  %s - %s", dayTimeStatusItem.text, dayTimeStatusItem.dateTime, timeItems.get(i + 1).dateTime);
                }
            }

            // Blocks are drawn with a minimum height. A 10-minute item is drawn as 15 minutes with
            // smaller text and no vertical text margin, and a 25-minute item is drawn as 30
            // minutes. Longer items keep their real length.
            if (actualDurationInMinute <= 15) {
                viewDurationInMinute = 15;
                ViewHelper.setDpMargins(timeBlockText, 8, 0, 8, 0);
                timeBlockText.setTextSize(12);
            } else if (actualDurationInMinute <= 30) {
                viewDurationInMinute = 30;
                ViewHelper.setDpMargins(timeBlockText, 8, 4, 8, 4);
            }
            if (dayTimeStatusItem.text.equalsIgnoreCase("break")) {
                timeBlockView.setBackgroundResource(R.drawable.shape_dark_transparent_secondary_4r);
            }

            timeBlockText.setText(monthString);

            // The offset of the block from midnight in minutes; for a start of 9:00AM it is 540.
            int minutesFromStartOfDay = Minutes.minutesBetween(startTime.withTimeAtStartOfDay(), startTime).getMinutes();
            // Height is the drawn duration in dp minus 2, and the top margin below is the start
            // offset plus 1 dp. Together they leave a 1 dp gap above and below each block. A
            // 9:00AM item drawn as 15 minutes gets a height of dp(13) and a top margin of dp(541),
            // with 20 dp kept free on the right.
            int viewHeight = DeviceHelper.dpToInt((viewDurationInMinute * dpPerMinute) - 2);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
            layoutParams.setMargins(0, DeviceHelper.dpToInt((minutesFromStartOfDay * dpPerMinute) + 1), DeviceHelper.dpToInt(20), 0);
            timeBlockView.setLayoutParams(layoutParams);
            columnLayout.addView(timeBlockView);
        }

        enableDateChange(true);
    }

    private void enableDateChange(boolean enable) {
    }

    private void close() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /**
     * Rebuilds the rows above the timeline: an optional holiday row followed by an optional leave
     * row.
     */
    private void buildLeaveViews(EmployeeSchedule employeeSchedule) {
        leaveLayout.removeAllViews();

        if (employeeSchedule == null) {
            return;
        }

        // The holiday row needs both the holiday flag and a name.
        if (employeeSchedule.holidayName != null && employeeSchedule.isHoliday) {
            String detailTitleString = String.format(Locale.US, "%s - %s", getString(R.string.text_track_holiday), employeeSchedule.holidayName);
            View holidayItemView = createDayTimeItemView(R.drawable.ic_circle_purple_fill, detailTitleString, 0, null);
            leaveLayout.addView(holidayItemView);
        }

        if (employeeSchedule.leaveStatus != null) {
            View leaveItemView = new View(getContext());
            // Approved leave gets a green dot and pending approval a yellow one. The hours are
            // formatted with two decimals in the US locale, so 8.0 becomes "8.00 Hrs".
            if (employeeSchedule.leaveStatus.equalsIgnoreCase("approved")) {
                leaveItemView = createDayTimeItemView(R.drawable.ic_circle_green_fill, employeeSchedule.leaveType, 0, String.format(Locale.US, "%.2f Hrs", employeeSchedule.leaveTotalHrs));
            } else if (employeeSchedule.leaveStatus.equalsIgnoreCase("pending approval")) {
                leaveItemView = createDayTimeItemView(R.drawable.ic_circle_yellow_fill, employeeSchedule.leaveType, 0, String.format(Locale.US, "%.2f Hrs", employeeSchedule.leaveTotalHrs));
            }
            leaveLayout.addView(leaveItemView);
        }
    }

    /**
     * Inflates one row and fills its four parts. An image id of 0 or a null string hides that part
     * with GONE, so it takes no space in the row.
     */
    private View createDayTimeItemView(int statusImageId, String scheduleTitleString, int subStatusImageId, String hoursString) {
        View view = getLayoutInflater().inflate(R.layout.recycler_schedule_day_time_item, leaveLayout, false);
        ViewHelper.setDpMargins(view, 20, 1, 20, 1);
        view.setBackgroundResource(R.drawable.shape_dark_background_tertiary_4r);

        ImageView statusImageView = view.findViewById(R.id.statusImage);
        TextView scheduleTitleTextView = view.findViewById(R.id.scheduleText);
        ImageView subStatusImageView = view.findViewById(R.id.subStatusImage);
        TextView hoursTextView = view.findViewById(R.id.hoursText);

        if (statusImageId != 0) {
            statusImageView.setVisibility(View.VISIBLE);
            statusImageView.setImageResource(statusImageId);
        } else {
            statusImageView.setVisibility(View.GONE);
        }

        if (scheduleTitleString != null) {
            scheduleTitleTextView.setVisibility(View.VISIBLE);
            scheduleTitleTextView.setText(scheduleTitleString);
        } else {
            scheduleTitleTextView.setVisibility(View.GONE);
        }

        if (subStatusImageId != 0) {
            subStatusImageView.setVisibility(View.VISIBLE);
            subStatusImageView.setImageResource(subStatusImageId);
        } else {
            subStatusImageView.setVisibility(View.GONE);
        }

        if (hoursString != null) {
            hoursTextView.setVisibility(View.VISIBLE);
            hoursTextView.setText(hoursString);
        } else {
            hoursTextView.setVisibility(View.GONE);
        }

        return view;
    }

}
