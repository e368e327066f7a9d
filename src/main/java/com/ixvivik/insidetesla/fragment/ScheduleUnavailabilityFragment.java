/*
 * Shows a full-screen dialog for creating, editing or deleting an unavailability entry. A host
 * fragment receives the result through the nested listener interface. The request code and
 * assignment from the arguments choose the mode. setListeners, posted after inflation, wires the
 * pickers, the repeat spinner and the buttons, and fills the form from an existing assignment;
 * mode-specific setup is posted again so it runs after the spinner has built its views. Date and
 * time pickers are shared by several text views, and the tag of the tapped view, kept in
 * selectedViewTag, decides which field a picked value updates. createUnavailability validates the
 * form and builds the ScheduleAssignment sent back to the host.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.enums.SchedulingRepeatType;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.SchedulingWeekViewCollection;
import com.ixvivik.insidetesla.model.workSchedule.ScheduleAssignment;
import com.ixvivik.insidetesla.model.workSchedule.UnavailabilityDay;

import java.util.ArrayList;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class ScheduleUnavailabilityFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Bundle keys used by newInstance to store the arguments and by onCreate to read them back.
     */
    private static final String REQUEST_CODE = "requestCode";
    private static final String SCHEDULE_ASSIGNMENT = "scheduleAssignment";
    /**
     * Mode selector compared against RequestCodeType values: create, update or delete
     * unavailability. It decides which save handler messageButton2 gets and how the cancel button
     * reports back.
     */
    private int requestCode;
    /**
     * Host callback taken from the target fragment in onAttach; every button result goes through
     * it.
     */
    private ScheduleUnavailabilityFragment.OnUnavailabilityButtonSelectedListener listener;
    /**
     * Existing assignment to show, or null when a new one is being created; hasFormChanged and
     * createUnavailability branch on this null.
     */
    private ScheduleAssignment scheduleAssignment;
    /**
     * Written only by the radio group from setupEditGroup: true when the series option is checked.
     * It stays false when no group is built, so non-repeating edits and deletes send false.
     */
    private boolean updateFutureEvents;

    private LinearLayout unavailabilityLayout;
    private TextView unavailabilityTitleText;
    private TextView infoText;
    private EditText titleEditText;
    private TextView dateHeader;
    private TextView startDateText;
    private CheckBox allDayMainCheckbox;
    private LinearLayout startEndTimeLayout;
    private TextView startTimeMainText;
    private TextView endTimeMainText;
    private Spinner repeatsSpinner;
    private LinearLayout repeatEndsLayout;
    private TextView repeatEndDateText;
    private FrameLayout customWeekLayout;
    /**
     * One entry per weekday row built by setupCustomWeekView. It is replaced by an empty list on
     * every spinner selection, so it holds rows only while the weekly custom week view is shown.
     */
    ArrayList<SchedulingWeekViewCollection> weekViewList;
    private Button messageButton1;
    private Button messageButton2;

    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;

    /**
     * Tag of the text view that last opened a picker; onDateSet and onTimeSet look the view up by
     * this tag and choose the field to update from it.
     */
    private String selectedViewTag;
    /**
     * Picked values, null until the user picks or an existing assignment is loaded; validation and
     * hasFormChanged use null as "not set".
     */
    private DateTime selectedStartDate;
    private DateTime selectedRepeatEndDate;
    private LocalTime selectedStartTime;
    private LocalTime selectedEndTime;

    /**
     * The values travel in the arguments bundle rather than fields, so the platform can restore
     * them when it recreates the fragment.
     */
    public static ScheduleUnavailabilityFragment newInstance(int requestCode, ScheduleAssignment scheduleAssignment) {
        ScheduleUnavailabilityFragment fragment = new ScheduleUnavailabilityFragment();
        Bundle args = new Bundle();
        args.putInt(REQUEST_CODE, requestCode);
        args.putParcelable(SCHEDULE_ASSIGNMENT, scheduleAssignment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, requestCode stays 0 and scheduleAssignment stays null, so no
        // mode-specific setup runs.
        if (getArguments() != null) {
            requestCode = getArguments().getInt(REQUEST_CODE);
            scheduleAssignment = getArguments().getParcelable(SCHEDULE_ASSIGNMENT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The caller must set a target fragment that implements the listener interface before this
        // dialog attaches; any other target type makes this cast throw ClassCastException.
        listener = (ScheduleUnavailabilityFragment.OnUnavailabilityButtonSelectedListener) getTargetFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widening the window in onResume overrides the dialog theme's default size, so the form
        // covers the whole screen each time it comes back.
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            // requestFeature has to run before the dialog's content is set, which the base class
            // does later, so it is done here before returning the view.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent background lets the layout draw its own frame while 0.80 dims most
            // of the screen behind it.
            getDialog().getWindow().setDimAmount(0.80f);
        }
        View v = inflater.inflate(R.layout.fragment_schedule_unavailability, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);
        setViews(v);
        // Posting defers wiring until the view is attached, so getContext and the inflated views
        // are ready when the pickers and listeners are built.
        v.post(this::setListeners);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // When no dialog exists, switching off dialog mode before calling super keeps the base
        // class from trying to attach this view to a missing dialog.
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The tag set in setViews locates the text view that opened the picker; if none matches,
        // nothing is updated.
        TextView textView = unavailabilityLayout.findViewWithTag(selectedViewTag);
        if (textView == null)
            return;

        // DatePicker months start at 0 and Joda months at 1, so month 0 becomes month 1, January;
        // the time is midnight so only the day matters.
        DateTime selectedDateTime = new DateTime(year, (month + 1), day, 0, 0, 0, 0);
        textView.setText(selectedDateTime.toString(getString(R.string.date_month_short_day_year_full)));

        // keep the picker on the last selected date
        datePickerDialog.updateDate(year,month,day);
        // Only the two date tags are handled; any other tag still gets its text updated but stores
        // no date.
        if (selectedViewTag.equals("startDateText"))
            selectedStartDate = selectedDateTime;
        else if (selectedViewTag.equals("repeatEndDateText"))
            selectedRepeatEndDate = selectedDateTime;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        TextView textView = unavailabilityLayout.findViewWithTag(selectedViewTag);
        if (textView == null)
            return;

        // Seconds are zeroed, so a pick of 14:30 stores 14:30:00 and is shown in the 12-hour
        // format.
        LocalTime selectedTime = new LocalTime(hour, minute, 0, 0);
        textView.setText(selectedTime.toString(getString(R.string.time_12_hour)));

        // reset the picker to midnight for the next selection
        timePickerDialog.updateTime(0,0);
        // The field is replaced with a fresh midnight picker. Every click handler reads the field
        // when it runs, so the next tap opens the new instance.
        timePickerDialog = new TimePickerDialog(getContext(), this, 00, 00, false);

        // The main start and end times are tracked in fields; weekday rows are read back from
        // their text in createUnavailability.
        if (selectedViewTag.equals("startTimeMainText"))
            selectedStartTime = selectedTime;
        else if (selectedViewTag.equals("endTimeMainText"))
            selectedEndTime = selectedTime;

        // Only the weekly custom week view fills this list; in other modes the method ends here.
        if (ListHelper.isNullOrEmpty(weekViewList))
            return;

        // Weekday tags end in "StartTimeText" or "EndTimeText", for example "WedStartTimeText",
        // while the main tag "startTimeMainText" matches neither. The tapped row's text was
        // already set above, so this loop copies the time into every other row that still shows
        // the no-time dash. Rows the user has already set keep their values.
        if (selectedViewTag.endsWith("StartTimeText")) {
            for (SchedulingWeekViewCollection schedulingWeekViewCollection : weekViewList) {
                if (schedulingWeekViewCollection.startTimeText.getText().toString().equals(getString(R.string.time_no_time_dash))) {
                    schedulingWeekViewCollection.startTimeText.setText(selectedTime.toString(getString(R.string.time_12_hour)));
                    schedulingWeekViewCollection.startTime = selectedTime;
                }
            }
        }
        else if (selectedViewTag.endsWith("EndTimeText")) {
            for (SchedulingWeekViewCollection schedulingWeekViewCollection : weekViewList) {
                if (schedulingWeekViewCollection.endTimeText.getText().toString().equals(getString(R.string.time_no_time_dash))) {
                    schedulingWeekViewCollection.endTimeText.setText(selectedTime.toString(getString(R.string.time_12_hour)));
                    schedulingWeekViewCollection.endTime = selectedTime;
                }
            }
        }
    }

    /**
     * Tags are assigned here because the pickers locate their target with findViewWithTag on
     * unavailabilityLayout.
     */
    public void setViews(View v) {
        unavailabilityLayout = v.findViewById(R.id.unavailabilityLayout);

        unavailabilityTitleText = v.findViewById(R.id.unavailabilityTitleText);
        infoText = v.findViewById(R.id.infoText);
        titleEditText = v.findViewById(R.id.titleEditText);
        dateHeader = v.findViewById(R.id.dateHeader);
        startDateText = v.findViewById(R.id.dateText);
        startDateText.setTag("startDateText");
        allDayMainCheckbox = v.findViewById(R.id.allDayMainCheckbox);
        startEndTimeLayout = v.findViewById(R.id.startEndTimeLayout);
        startTimeMainText = v.findViewById(R.id.startTimeText);
        startTimeMainText.setTag("startTimeMainText");
        endTimeMainText = v.findViewById(R.id.endTimeText);
        endTimeMainText.setTag("endTimeMainText");
        repeatsSpinner = v.findViewById(R.id.repeatsSpinner);
        repeatEndsLayout = v.findViewById(R.id.repeatEndsLayout);
        repeatEndDateText = v.findViewById(R.id.dateEndsText);
        repeatEndDateText.setTag("repeatEndDateText");
        customWeekLayout = v.findViewById(R.id.customWeekLayout);
        messageButton1 = v.findViewById(R.id.messageButton1);
        messageButton2 = v.findViewById(R.id.messageButton2);
    }

    public void setListeners() {
        // The picker opens on today's date; Joda's 1-based month is shifted back by one for
        // DatePicker.
        datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()), this,
                DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());

        // disable past dates
        datePickerDialog.getDatePicker().setMinDate(DateTime.now().toDate().getTime());

        // timePicker
        timePickerDialog = new TimePickerDialog(getContext(), this, 00, 00, false);
        // Dismissing without a pick also returns the picker to midnight, so every open starts from
        // 00:00.
        timePickerDialog.setOnDismissListener(d -> {
            // reset the picker to midnight
            timePickerDialog.updateTime(0,0);
        });

        // Each tappable field records its own tag before showing the shared picker; the picker
        // callbacks rely on that tag to know which field was tapped.
        startDateText.setOnClickListener(v -> {
            closeKeyboard();
            selectedViewTag = (String)startDateText.getTag();
            datePickerDialog.show();
        });

        startTimeMainText.setOnClickListener(v -> {
            closeKeyboard();
            selectedViewTag = (String)startTimeMainText.getTag();
            timePickerDialog.show();
        });

        endTimeMainText.setOnClickListener(v -> {
            closeKeyboard();
            selectedViewTag = (String)endTimeMainText.getTag();
            timePickerDialog.show();
        });

        repeatEndDateText.setOnClickListener(v -> {
            closeKeyboard();
            selectedViewTag = (String)repeatEndDateText.getTag();
            datePickerDialog.show();
        });

        // The adapter lists every SchedulingRepeatType constant in declaration order, so a spinner
        // position matches the enum's ordinal.
        ArrayAdapter<SchedulingRepeatType> adapter = new ArrayAdapter<>(getContext(), R.layout.view_spinner_item_2, SchedulingRepeatType.values());
        repeatsSpinner.setAdapter(adapter);
        repeatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Discarding old rows here keeps onTimeSet and the weekly logic from touching
                // views that setupCustomWeekView has removed.
                weekViewList = new ArrayList<>();

                if (repeatsSpinner.getSelectedItem() == SchedulingRepeatType.DO_NOT_REPEAT) {
                    dateHeader.setText(R.string.text_scheduling_date);
                    repeatEndsLayout.setVisibility(View.GONE);
                    customWeekLayout.setVisibility(View.GONE);
                }
                else if (repeatsSpinner.getSelectedItem() == SchedulingRepeatType.DAILY) {
                    dateHeader.setText(R.string.text_scheduling_start_date);
                    repeatEndsLayout.setVisibility(View.VISIBLE);
                    customWeekLayout.setVisibility(View.GONE);
                }
                else if (repeatsSpinner.getSelectedItem() == SchedulingRepeatType.WEEKLY) {
                    dateHeader.setText(R.string.text_scheduling_start_date);
                    repeatEndsLayout.setVisibility(View.VISIBLE);

                    // if delete, only show 1 start/end time since all days will be in it
                    if (requestCode == RequestCodeType.SCHEDULE_DELETE_UNAVAILABILITY.getValue()) {
                        startEndTimeLayout.setVisibility(View.VISIBLE);
                        customWeekLayout.setVisibility(View.GONE);
                    }
                    else { // add/update create all 7 days
                        customWeekLayout.setVisibility(View.VISIBLE);
                        setupCustomWeekView();
                    }
                }

                // Runs after each branch, so the main time row's visibility always reflects both
                // the repeat type and the all-day checkbox.
                setupStartAndEndDateTimeVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // setupCustomWeekView replaces this listener with one that also copies the checked state
        // into every weekday row.
        allDayMainCheckbox.setOnCheckedChangeListener((compoundButton, b) -> {
            setupStartAndEndDateTimeVisibility();
        });

        // Delete mode always reports a plain cancel; otherwise the host is told whether there are
        // edits to discard, through the SCHEDULE_DISCARD_CHANGES versus SCHEDULE_CANCEL
        // request-code values.
        messageButton1.setOnClickListener(view -> {
            if (requestCode == RequestCodeType.SCHEDULE_DELETE_UNAVAILABILITY.getValue())
                listener.onUnavailabilityCancelClicked(RequestCodeType.SCHEDULE_CANCEL.getValue());
            else if (hasFormChanged())
                listener.onUnavailabilityCancelClicked(RequestCodeType.SCHEDULE_DISCARD_CHANGES.getValue());
            else
                listener.onUnavailabilityCancelClicked(RequestCodeType.SCHEDULE_CANCEL.getValue());
        });

        // Only create mode gets its save handler here; update and delete modes attach theirs in
        // the methods posted below.
        if (requestCode == RequestCodeType.SCHEDULE_CREATE_UNAVAILABILITY.getValue()) {
            messageButton2.setOnClickListener(view -> {
                ScheduleAssignment newAssignment = createUnavailability();
                // A null result means validation failed and the messages are already shown in
                // infoText, so the dialog stays open.
                if (newAssignment != null)
                    listener.onUnavailabilitySaveClicked(newAssignment);
            });
        }

        if (scheduleAssignment != null) {
            titleEditText.setText(scheduleAssignment.title);

            // The stored strings use the pattern from the date_iso resource; the same parse feeds
            // both the displayed text and the selected fields, so validation sees them as set.
            startDateText.setText(StringHelper.toDateTimeString(getString(R.string.date_iso), getString(R.string.date_month_short_day_year_full), scheduleAssignment.startDate));
            selectedStartDate = DateTime.parse(scheduleAssignment.startDate, DateTimeFormat.forPattern(getString(R.string.date_iso)));
            if (StringHelper.hasValue(scheduleAssignment.repeatEndDate)) {
                repeatEndDateText.setText(StringHelper.toDateTimeString(getString(R.string.date_iso), getString(R.string.date_month_short_day_year_full), scheduleAssignment.repeatEndDate));
                selectedRepeatEndDate = DateTime.parse(scheduleAssignment.repeatEndDate, DateTimeFormat.forPattern(getString(R.string.date_iso)));
            }
            if (StringHelper.hasValue(scheduleAssignment.startDate)) {
                // The start and end times are taken from the same date-time strings as the dates,
                // shown in 12-hour form and kept as LocalTime.
                startTimeMainText.setText(StringHelper.toDateTimeString(getString(R.string.date_iso), getString(R.string.time_12_hour), scheduleAssignment.startDate));
                selectedStartTime = DateTime.parse(scheduleAssignment.startDate, DateTimeFormat.forPattern(getString(R.string.date_iso))).toLocalTime();
            }
            if (StringHelper.hasValue(scheduleAssignment.endDate)) {
                endTimeMainText.setText(StringHelper.toDateTimeString(getString(R.string.date_iso), getString(R.string.time_12_hour), scheduleAssignment.endDate));
                selectedEndTime = DateTime.parse(scheduleAssignment.endDate, DateTimeFormat.forPattern(getString(R.string.date_iso))).toLocalTime();
            }
            allDayMainCheckbox.setChecked(scheduleAssignment.isAllDayEvent);

            SchedulingRepeatType repeatType;
            // Weekly is checked last, so an assignment flagged both daily and weekly is shown as
            // weekly.
            repeatType = SchedulingRepeatType.DO_NOT_REPEAT;
            if (scheduleAssignment.repeatDaily) repeatType = SchedulingRepeatType.DAILY;
            if (scheduleAssignment.repeatWeekly) repeatType = SchedulingRepeatType.WEEKLY;
            // Selecting the position fires onItemSelected, which sets headers and visibility and,
            // for weekly, builds weekViewList.
            repeatsSpinner.setSelection(getSpinnerIndex(repeatsSpinner, repeatType), true);

            // apply delete/edit mode once the spinner selection has been handled
            repeatsSpinner.post(() -> {
                // setupEditUnavailability walks weekViewList, which onItemSelected fills; running
                // it directly here could find the list still empty.
                if (requestCode == RequestCodeType.SCHEDULE_DELETE_UNAVAILABILITY.getValue())
                    setupDeleteUnavailability();
                else if (requestCode == RequestCodeType.SCHEDULE_UPDATE_UNAVAILABILITY.getValue())
                    setupEditUnavailability();
            });
        }
    }

    // setup CONFIRM DELETION
    private void setupDeleteUnavailability() {
        // Turns the loaded form into a read-only summary and changes the confirm button into a
        // delete action.
        unavailabilityTitleText.setText(getString(R.string.subtitle_scheduling_delete_unavailability));

        infoText.setText(R.string.text_scheduling_following_will_be_deleted);
        infoText.setVisibility(View.VISIBLE);

        // These text views were made clickable by setOnClickListener in setListeners; making them
        // unclickable afterwards stops taps from opening the pickers.
        enableTextView(titleEditText, false);
        enableTextView(startDateText, false);
        enableTextView(repeatEndDateText, false);
        enableTextView(startTimeMainText, false);
        enableTextView(endTimeMainText, false);

        // disable title
        int color = ContextCompat.getColor(getContext(), R.color.textGray);

        titleEditText.setTextColor(color);
        allDayMainCheckbox.setClickable(false);
        allDayMainCheckbox.setTextColor(color);
        repeatsSpinner.setClickable(false);
        repeatsSpinner.setEnabled(false);

        // A weekly assignment in delete mode shows the single time row rather than the per-day
        // grid, overriding the visibility set by the spinner callback.
        if (scheduleAssignment.repeatWeekly) {
            startEndTimeLayout.setVisibility(View.VISIBLE);
            customWeekLayout.setVisibility(View.GONE);
        }

        // setup daily/weekly occurrences to delete
        if (scheduleAssignment.repeatDaily || scheduleAssignment.repeatWeekly)
            setupEditGroup(true);

        messageButton2.setText(R.string.button_delete);
        messageButton2.setOnClickListener(view -> {
            // Only the id and the series choice go to the host; the form values are not read in
            // delete mode.
            listener.onUnavailabilityDeleteClicked(scheduleAssignment.employeeScheduleAssignmentId, updateFutureEvents);
        });
    }

    // setup UPDATE/EDIT
    private void setupEditUnavailability() {
        unavailabilityTitleText.setText(getString(R.string.subtitle_scheduling_edit_unavailability));

        // setup day/times
        if (scheduleAssignment.repeatWeekly) {
            // Each stored day is matched by day code to a row created by setupCustomWeekView.
            // Checking the include box fires its listener, which enables that row's times unless
            // all-day is also checked. Stored times use the 24-hour-with-seconds pattern and are
            // shown in 12-hour form.
            for (UnavailabilityDay unavailabilityDay : scheduleAssignment.dayList) {
                for (SchedulingWeekViewCollection schedulingWeekViewCollection : weekViewList) {
                    if (unavailabilityDay.dayCode.equals(schedulingWeekViewCollection.day.dayCode)) {
                        schedulingWeekViewCollection.includeDayCheckBox.setChecked(true);
                        schedulingWeekViewCollection.startTimeText.setText(StringHelper.toDateTimeString(getString(R.string.time_24_hour_seconds), getString(R.string.time_12_hour), unavailabilityDay.startTime));
                        schedulingWeekViewCollection.endTimeText.setText(StringHelper.toDateTimeString(getString(R.string.time_24_hour_seconds), getString(R.string.time_12_hour), unavailabilityDay.endTime));
                        schedulingWeekViewCollection.allDayCheckBox.setChecked(unavailabilityDay.isAllDayEvent);
                    }
                }
            }
        }

        // setup daily/weekly EDIT occurrences
        if (scheduleAssignment.repeatDaily || scheduleAssignment.repeatWeekly)
            setupEditGroup(false);

        // Replaces the create handler slot with an edit callback that sends the rebuilt
        // assignment, which carries the original id.
        messageButton2.setOnClickListener(view -> {
            ScheduleAssignment newAssignment = createUnavailability();
            if (newAssignment != null)
                listener.onUnavailabilityEditClicked(newAssignment);
        });
    }

    /**
     * Adds two radio options, "this event" and "series", for repeating assignments; isDelete only
     * chooses their labels.
     */
    private void setupEditGroup(boolean isDelete) {
        // The group comes from the layout, so calling this twice would add a second pair of
        // buttons.
        RadioGroup editGroup = unavailabilityLayout.findViewById(R.id.editGroup);
        RadioButton button1 = new RadioButton(getContext());
        RadioButton button2 = new RadioButton(getContext());

        editGroup.setPadding(0, 0, 0, DeviceHelper.dpToInt(20));

        button1.setTextAppearance(R.style.TextStyle14GothamWhite300);
        button2.setTextAppearance(R.style.TextStyle14GothamWhite300);

        if (isDelete) {
            button1.setText(R.string.text_scheduling_delete_this_event);
            button2.setText(R.string.text_scheduling_delete_series);
        }
        else {
            button1.setText(R.string.text_scheduling_update_this_event);
            button2.setText(R.string.text_scheduling_update_series);
        }

        // Any change in the group recomputes the flag from the second button, so checking the
        // first option sets it back to false.
        editGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            // the series option applies the change to future events too
            updateFutureEvents = button2.isChecked();
        });

        // RadioButtons created in code have no id until RadioGroup assigns one while adding them,
        // so the check below must come after these calls.
        editGroup.addView(button1);
        editGroup.addView(button2);

        // Checking the first option fires the listener above, so updateFutureEvents starts as
        // false: change only this event.
        editGroup.check(button1.getId());
    }

    /**
     * Builds seven weekday rows, Monday to Sunday, each stored in weekViewList with its views and
     * an UnavailabilityDay carrying its day code.
     */
    private void setupCustomWeekView() {
        // Clearing first keeps rows from piling up when the spinner is set to weekly more than
        // once.
        customWeekLayout.removeAllViews();

        LinearLayout weekLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_schedule_custom_week, customWeekLayout, false);
        // Index 0 to 6 maps to Monday to Sunday. dayTag labels the checkbox and prefixes the view
        // tags, while dayCode is what setupEditUnavailability matches against stored days.
        for (int i = 0; i < 7; i++) {
            // get views
            LinearLayout weekViewLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_week_time, customWeekLayout, false);
            SchedulingWeekViewCollection schedulingWeekViewCollection = new SchedulingWeekViewCollection();
            schedulingWeekViewCollection.includeDayCheckBox = weekViewLayout.findViewById(R.id.includeDayCheckBox);
            schedulingWeekViewCollection.startTimeText = weekViewLayout.findViewById(R.id.startTimeText);
            schedulingWeekViewCollection.endTimeText = weekViewLayout.findViewById(R.id.endTimeText);
            schedulingWeekViewCollection.allDayCheckBox = weekViewLayout.findViewById(R.id.allDayCheckBox);
            schedulingWeekViewCollection.day = new UnavailabilityDay();

            // setup tag/text
            if (i == 0) {
                schedulingWeekViewCollection.dayTag = "Mon";
                schedulingWeekViewCollection.day.dayCode = "M";
            }
            else if (i == 1) {
                schedulingWeekViewCollection.dayTag = "Tue";
                schedulingWeekViewCollection.day.dayCode = "Tu";
            }
            else if (i == 2) {
                schedulingWeekViewCollection.dayTag = "Wed";
                schedulingWeekViewCollection.day.dayCode = "W";
            }
            else if (i == 3) {
                schedulingWeekViewCollection.dayTag = "Thu";
                schedulingWeekViewCollection.day.dayCode = "Th";
            }
            else if (i == 4) {
                schedulingWeekViewCollection.dayTag = "Fri";
                schedulingWeekViewCollection.day.dayCode = "F";
            }
            else if (i == 5) {
                schedulingWeekViewCollection.dayTag = "Sat";
                schedulingWeekViewCollection.day.dayCode = "Sa";
            }
            else {
                schedulingWeekViewCollection.dayTag = "Sun";
                schedulingWeekViewCollection.day.dayCode = "Su";
            }

            // update list
            weekViewList.add(schedulingWeekViewCollection);

            // setup tag/text
            schedulingWeekViewCollection.includeDayCheckBox.setTag(schedulingWeekViewCollection.dayTag + "IncludeDayCheckBox");
            // Tags follow dayTag plus suffix, for example "Fri" plus "EndTimeText" gives
            // "FriEndTimeText", which onTimeSet finds by tag and recognises by suffix.
            schedulingWeekViewCollection.startTimeText.setTag(schedulingWeekViewCollection.dayTag + "StartTimeText");
            schedulingWeekViewCollection.endTimeText.setTag(schedulingWeekViewCollection.dayTag + "EndTimeText");
            schedulingWeekViewCollection.allDayCheckBox.setTag(schedulingWeekViewCollection.dayTag + "AllDayCheckBox");

            schedulingWeekViewCollection.includeDayCheckBox.setText(schedulingWeekViewCollection.dayTag);

            // Unlike the main fields, these handlers do not call closeKeyboard before showing the
            // picker.
            schedulingWeekViewCollection.startTimeText.setOnClickListener(v -> {
                selectedViewTag = (String)schedulingWeekViewCollection.startTimeText.getTag();
                timePickerDialog.show();
            });

            schedulingWeekViewCollection.endTimeText.setOnClickListener(v -> {
                selectedViewTag = (String)schedulingWeekViewCollection.endTimeText.getTag();
                timePickerDialog.show();
            });

            // disable/enable time edit if day is selected/checked/unchecked
            schedulingWeekViewCollection.includeDayCheckBox.setOnCheckedChangeListener((cb, b) -> {
                // An all-day row keeps its times disabled whatever the include state is.
                if (!schedulingWeekViewCollection.allDayCheckBox.isChecked())
                    setupCustomDayTimeViews(schedulingWeekViewCollection.startTimeText, schedulingWeekViewCollection.endTimeText, b);
            });

            // disable/enable time edit if day is checked/unchecked
            schedulingWeekViewCollection.allDayCheckBox.setOnCheckedChangeListener((cb, b) -> {
                // Times are enabled only when the day is included and not all-day; an excluded day
                // stays disabled either way.
                if (schedulingWeekViewCollection.includeDayCheckBox.isChecked())
                    setupCustomDayTimeViews(schedulingWeekViewCollection.startTimeText, schedulingWeekViewCollection.endTimeText, !b);
                else
                    setupCustomDayTimeViews(schedulingWeekViewCollection.startTimeText, schedulingWeekViewCollection.endTimeText, false);
            });

            // disable times until day is checked
            setupCustomDayTimeViews(schedulingWeekViewCollection.startTimeText, schedulingWeekViewCollection.endTimeText, false);

            weekLayout.addView(weekViewLayout);
        }


        customWeekLayout.addView(weekLayout);

        // add listener to make sure any change to main allDayCheckbox auto select all days checkboxes
        allDayMainCheckbox.setOnCheckedChangeListener((cb, b) -> {
            if (!ListHelper.isNullOrEmpty(weekViewList))
                for (SchedulingWeekViewCollection schedulingWeekViewCollection : weekViewList) {
                    schedulingWeekViewCollection.allDayCheckBox.setChecked(b);
                }

            setupStartAndEndDateTimeVisibility();
        });
    }

    private void setupCustomDayTimeViews(TextView startText, TextView endText, boolean isEnable) {
        enableTextView(startText, isEnable);
        enableTextView(endText, isEnable);
    }

    /**
     * A view that is not clickable does not run its click listener on tap, so this also blocks the
     * picker; the grey and white colors show the state.
     */
    private void enableTextView(TextView v, boolean isEnable) {
        v.setClickable(isEnable);
        v.setFocusable(isEnable);
        v.setTextColor(ContextCompat.getColor(getContext(), isEnable ? R.color.textWhite : R.color.textGray));
    }

    private void setupStartAndEndDateTimeVisibility() {
        // The single time row is hidden for all-day entries and for weekly, where each day has its
        // own times.
        if (allDayMainCheckbox.isChecked() || repeatsSpinner.getSelectedItem() == SchedulingRepeatType.WEEKLY)
            startEndTimeLayout.setVisibility(View.GONE);
        else
            startEndTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the position of the matching repeat type; a null item, an exception or no match all
     * fall back to position 0.
     */
    private int getSpinnerIndex(Spinner spinner, SchedulingRepeatType value){
        try {
            for (int i = 0; i < spinner.getCount(); i++) {
                SchedulingRepeatType selectedItem = (SchedulingRepeatType) spinner.getItemAtPosition(i);
                if (selectedItem == null)
                    return 0;

                if (selectedItem == value)
                    return i;
            }
        }
        catch (Exception ex) {
            return 0;
        }
        return 0;
    }

    private void closeKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)titleEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput flips the keyboard state; the isActive check limits it to when
                // an input connection exists. HIDE_NOT_ALWAYS keeps a keyboard the user opened
                // explicitly.
                if (imm.isActive()) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        catch (Exception ex) {
            // never force crash
        }
    }

    /**
     * Decides whether cancelling should ask the host to confirm discarding changes.
     */
    private boolean hasFormChanged() {
        if (scheduleAssignment != null) {
            // For an existing assignment, only the trimmed title, the all-day flag and whether a
            // daily or weekly assignment still shows its repeat type are compared; dates and times
            // are not.
            if (!scheduleAssignment.title.equals(titleEditText.getText().toString().trim()))
                return true;

            if (allDayMainCheckbox.isChecked() != scheduleAssignment.isAllDayEvent)
                return true;

            if (scheduleAssignment.repeatDaily && repeatsSpinner.getSelectedItem() != SchedulingRepeatType.DAILY)
                return true;

            if (scheduleAssignment.repeatWeekly && repeatsSpinner.getSelectedItem() != SchedulingRepeatType.WEEKLY)
                return true;

            return false;
        }
        // if new schedule assignment
        else {
            // For a new entry, any filled field counts as a change; a time text equal to the
            // no-time dash counts as empty.
            if (StringHelper.hasValue(titleEditText.getText().toString().trim()))
                return true;

            if (selectedStartDate != null)
                return true;

            if (selectedRepeatEndDate != null)
                return true;

            if (allDayMainCheckbox.isChecked())
                return true;

            if (StringHelper.hasValue(startTimeMainText.getText().toString()) && !startTimeMainText.getText().toString().equals(getString(R.string.time_no_time_dash)))
                return true;

            if (StringHelper.hasValue(endTimeMainText.getText().toString()) && !endTimeMainText.getText().toString().equals(getString(R.string.time_no_time_dash)))
                return true;

            if (repeatsSpinner.getSelectedItem() != SchedulingRepeatType.DO_NOT_REPEAT)
                return true;
        }

        return false;
    }

    /**
     * Builds one line per problem, so an empty title and no start date give "- title required\n-
     * start date required\n". An empty result means the form is valid.
     */
    private String getValidationMessage() {
        String message = "";
        if (!StringHelper.hasValue(titleEditText.getText().toString().trim()))
            message = message.concat("- title required\n");

        if (selectedStartDate == null)
            message = message.concat("- start date required\n");

        // An end date is required only for daily or weekly repeats.
        if (selectedRepeatEndDate == null && (repeatsSpinner.getSelectedItem() == SchedulingRepeatType.DAILY || repeatsSpinner.getSelectedItem() == SchedulingRepeatType.WEEKLY))
            message = message.concat("- end date required\n");

        // Weekly skips this check because its times are checked per day below.
        if (!allDayMainCheckbox.isChecked() && (selectedStartTime == null || selectedEndTime == null) && repeatsSpinner.getSelectedItem() != SchedulingRepeatType.WEEKLY)
            message = message.concat("- start and end time required\n");

        // Weekly mode needs at least one included day, and each included day that is not all-day
        // needs both times.
        if (repeatsSpinner.getSelectedItem() == SchedulingRepeatType.WEEKLY) {
            boolean hasDay = false;
            boolean missingTime = false;
            if (weekViewList != null) {
                for (SchedulingWeekViewCollection schedulingWeekViewCollection : weekViewList) {
                    if (!schedulingWeekViewCollection.includeDayCheckBox.isChecked())
                        continue;
                    hasDay = true;
                    if (!schedulingWeekViewCollection.allDayCheckBox.isChecked() && (hasNoTime(schedulingWeekViewCollection.startTimeText) || hasNoTime(schedulingWeekViewCollection.endTimeText)))
                        missingTime = true;
                }
            }
            if (!hasDay)
                message = message.concat("- at least one day required\n");
            if (missingTime)
                message = message.concat("- start and end time required\n");
        }

        return message;
    }

    /**
     * A field counts as unset when it is empty or still shows the no-time dash.
     */
    private boolean hasNoTime(TextView textView) {
        String text = textView.getText().toString();
        return !StringHelper.hasValue(text) || text.equals(getString(R.string.time_no_time_dash));
    }

    /**
     * Returns null after showing the validation messages, otherwise a new assignment built from
     * the form; callers send only a non-null result.
     */
    private ScheduleAssignment createUnavailability() {
        // Old messages are hidden first, so a successful save leaves no stale errors showing.
        infoText.setVisibility(View.GONE);

        String message = getValidationMessage();
        if (StringHelper.hasValue(message)) {
            infoText.setVisibility(View.VISIBLE);
            infoText.setText(message);
            return null;
        }

        // start and end of the day, used for all-day events and when no time is selected
        DateTime startOfDay = DateTime.now().toLocalDate().toDateTimeAtStartOfDay();
        // Default end time is the last second of the day: midnight plus one day minus one second
        // gives 23:59:59.
        LocalTime endTime = selectedEndTime == null ? startOfDay.plusDays(1).minusSeconds(1).toLocalTime() : selectedEndTime;

        ScheduleAssignment newAssignment = new ScheduleAssignment();
        // Id 0 marks a new entry; editing keeps the original id so the host can update it.
        newAssignment.employeeScheduleAssignmentId = scheduleAssignment == null ? 0 : scheduleAssignment.employeeScheduleAssignmentId;
        newAssignment.employeeId = Session.getEmployeeDetail().employeeId;
        newAssignment.title = titleEditText.getText().toString().trim();
        newAssignment.startDate = selectedStartDate == null ? "" : selectedStartDate.toDateTimeISO().toString();

        // repeat end date for daily/weekly
        newAssignment.repeatEndDate = selectedRepeatEndDate == null || repeatsSpinner.getSelectedItem() == SchedulingRepeatType.DO_NOT_REPEAT ? selectedStartDate.toDateTimeISO().withTime(endTime).toString() : selectedRepeatEndDate.toDateTimeISO().toString();
        // end date mirrors the repeat end date
        newAssignment.endDate = newAssignment.repeatEndDate;

        newAssignment.isAllDayEvent = allDayMainCheckbox.isChecked();

        // all-day spans the whole day
        if (newAssignment.isAllDayEvent) {
            // All-day spans 00:00 to 23:59:59 in the 24-hour pattern, whatever times were picked.
            newAssignment.startTime = startOfDay.toString(getString(R.string.time_24_hour));
            newAssignment.endTime = startOfDay.plusDays(1).minusSeconds(1).toString(getString(R.string.time_24_hour));
        }
        else {
            // A missing start time falls back to midnight, and the end uses endTime, so a timed
            // entry without picked times also covers the whole day.
            newAssignment.startTime = selectedStartTime == null ? startOfDay.toString(getString(R.string.time_24_hour)) : selectedStartTime.toString(getString(R.string.time_24_hour));
            newAssignment.endTime = endTime.toString(getString(R.string.time_24_hour));
        }

        // These flags come from the spinner, so at most one of them can be true.
        newAssignment.repeatDaily = repeatsSpinner.getSelectedItem() == SchedulingRepeatType.DAILY;
        newAssignment.repeatWeekly = repeatsSpinner.getSelectedItem() == SchedulingRepeatType.WEEKLY;

        newAssignment.updateFutureEvents = updateFutureEvents;

        newAssignment.dayList = new ArrayList<>();

        // Only included rows are sent, and only in weekly mode; otherwise dayList stays empty.
        if (repeatsSpinner.getSelectedItem() == SchedulingRepeatType.WEEKLY && weekViewList != null) {
            for (SchedulingWeekViewCollection schedulingWeekViewCollection : weekViewList) {
                if (schedulingWeekViewCollection.includeDayCheckBox.isChecked()) {
                    // The row's own UnavailabilityDay is filled in and reused, so it keeps its
                    // dayCode.
                    UnavailabilityDay unavailabilityDay = schedulingWeekViewCollection.day;

                    unavailabilityDay.isAllDayEvent = schedulingWeekViewCollection.allDayCheckBox.isChecked();

                    // all-day spans the whole day
                    if (unavailabilityDay.isAllDayEvent) {
                        unavailabilityDay.startTime = startOfDay.toString(getString(R.string.time_24_hour));
                        unavailabilityDay.endTime = startOfDay.plusDays(1).minusSeconds(1).toString(getString(R.string.time_24_hour));
                    }
                    else {
                        // Row times are converted from their 12-hour display text to the 24-hour
                        // pattern, since validation ensured these rows have both times.
                        unavailabilityDay.startTime = StringHelper.toDateTimeString(getString(R.string.time_12_hour), getString(R.string.time_24_hour), schedulingWeekViewCollection.startTimeText.getText().toString());
                        unavailabilityDay.endTime = StringHelper.toDateTimeString(getString(R.string.time_12_hour), getString(R.string.time_24_hour), schedulingWeekViewCollection.endTimeText.getText().toString());
                    }

                    newAssignment.dayList.add(unavailabilityDay);
                }
            }
        }

        return newAssignment;
    }

    /**
     * The host implements this and becomes the target fragment; each button reports through
     * exactly one of these callbacks.
     */
    public interface OnUnavailabilityButtonSelectedListener {
        /**
         * Receives the value of SCHEDULE_CANCEL or SCHEDULE_DISCARD_CHANGES from RequestCodeType.
         */
        void onUnavailabilityCancelClicked(int checkinEnum);
        void onUnavailabilitySaveClicked(ScheduleAssignment scheduleAssignment);
        void onUnavailabilityEditClicked(ScheduleAssignment scheduleAssignment);
        /**
         * Receives the assignment id and the series choice from the radio group.
         */
        void onUnavailabilityDeleteClicked(int employeeScheduleAssignmentId, boolean updateFutureEvents);
    }
}
