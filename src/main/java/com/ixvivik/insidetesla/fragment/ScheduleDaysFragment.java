/*
 * Shows a scrollable list of scheduled days for one time period, which the user pages through with
 * previous and next arrows. Data moves through chained LiveData in ScheduleDaysViewModel. The
 * fetched calendar options are copied into a response holder, checked by setCalenderOptions and
 * turned into date strings. Each emitted time period string starts a schedule fetch, and the
 * response becomes day items that fill the adapter. A loading dialog opens at each stage and
 * closes only when the day list arrives or the options turn out empty.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ScheduleDaysRecyclerAdapter;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsResponse;
import com.ixvivik.insidetesla.model.ui.CalendarDate;
import com.ixvivik.insidetesla.viewmodel.ScheduleDaysViewModel;

public class ScheduleDaysFragment extends BaseLogFragment {

    // Extras
    private static final String FOOTER_HEIGHT = "footerHeight";

    // Class
    private ScheduleDaysViewModel viewModel;

    // View
    private RecyclerView recycler;
    private TextView dateText;
    private ImageView prevImage, nextImage;

    // Recycler
    private ScheduleDaysRecyclerAdapter adapter;

    // Vars
    private int footerHeight = 0;
    /**
     * Holds the latest value of the view model's current day index, with a null value stored as 0.
     */
    private int currentDayIndex = 0;

    // Lifecycle --------------------------------------------

    public static ScheduleDaysFragment newInstance(int height) {
        // The footer height is kept in the arguments bundle rather than a field, so it is still
        // there when the system recreates the fragment.
        ScheduleDaysFragment fragment = new ScheduleDaysFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FOOTER_HEIGHT, height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // With no arguments, footerHeight keeps its default of 0 and the list gets no bottom
        // padding.
        if (getArguments() != null) {
            footerHeight = getArguments().getInt(FOOTER_HEIGHT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_days, container, false);
        viewModel = getViewModel(ScheduleDaysViewModel.class);
        showBottomNavBar(false);
        setViews(view);
        setListeners();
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
        // ImageViews
        prevImage = view.findViewById(R.id.prevImage);
        nextImage = view.findViewById(R.id.nextImage);
        // TextViews
        TextView dateTitle = view.findViewById(R.id.dateTitle);
        dateText = view.findViewById(R.id.dateText);
        // RecyclerView
        recycler = view.findViewById(R.id.daysRecycler);
        // Set Colors
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        // Set Text
        dateTitle.setText(R.string.text_track_time_period);
    }

    /**
     * Set all the listeners
     */
    @SuppressWarnings("ConstantConditions")
    private void setListeners() {
        // Show loading dialog
        openLoadingDialog();
        // Update RecyclerView View
        adapter = new ScheduleDaysRecyclerAdapter(item -> {
            // Only the date and the employee schedule of the tapped item are copied into the
            // CalendarDate handed to the detail dialog.
            CalendarDate calenderDate = new CalendarDate();
            calenderDate.date = item.date;
            calenderDate.employeeSchedule = item.employeeSchedule;
            // The dialog also gets the same date as a string in the pattern yyyy-MM-dd'T'HH:mm:ss.
            navigationManager.openScheduleDayDetailDialog(DateTimeHelper.format(item.date, "yyyy-MM-dd'T'HH:mm:ss"), calenderDate);
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Bottom padding equal to the footer height, with clipping to padding turned off, lets
        // rows draw under the footer area while the last row can still scroll fully above it.
        recycler.setPadding(0, 0, 0, footerHeight);
        recycler.setClipToPadding(false);
        // Get calendar options
        viewModel.getCalendarOptions().observe(getViewLifecycleOwner(), calendarOptionsResponse -> {
            // Page through time periods
            prevImage.setOnClickListener(view -> viewModel.setDateStrings(false));
            // The arrows get click handlers only once the first calendar options arrive, so paging
            // does nothing before then; previous passes false and next passes true to
            // setDateStrings.
            nextImage.setOnClickListener(view -> viewModel.setDateStrings(true));
            // Set time period
            viewModel.getCalendarOptionsResponse().setValue(calendarOptionsResponse);
        });
        // Observe calendar options response
        viewModel.getCalendarOptionsResponse().observe(getViewLifecycleOwner(), this::setCalenderOptions);
        // Observe schedule response
        viewModel.getScheduleResponse().observe(getViewLifecycleOwner(), response -> viewModel.generateScheduleDayItems(response));
        // Observe schedule day items response
        viewModel.getScheduleDayList().observe(getViewLifecycleOwner(), list -> {
            // The day list arriving is the last step of the chain, so any loading dialog opened by
            // earlier steps is closed here.
            adapter.updateData(list);
            closeDialogs();
        });

        // A null index is stored as 0.
        viewModel.getCurrentDayIndex().observe(getViewLifecycleOwner(), integer -> currentDayIndex = integer == null ? 0 : integer);

        viewModel.getTimePeriodString().observe(getViewLifecycleOwner(), s -> {
            // Every new time period string shows the loading dialog again before its schedule is
            // fetched.
            openLoadingDialog();
            dateText.setText(s);
            // Each schedule calendar response is forwarded into the schedule response LiveData,
            // whose observer above turns it into day items.
            viewModel.getScheduleTimeOffCalendar().observe(getViewLifecycleOwner(), response -> viewModel.getScheduleResponse().setValue(response));
        });
    }

    // Helpers ------------------------------------------

    /**
     * Sets the date strings from the calendar options, or shows an error if there are none
     * @param data the calendar options response
     */
    private void setCalenderOptions(@Nullable CalendarOptionsResponse data) {
        // A null response, a null options list or an empty one closes the loading dialog and shows
        // an error toast, leaving the list unchanged; otherwise the dialog stays open while the
        // view model derives the date strings.
        if (data == null || data.calendarOptions == null || data.calendarOptions.isEmpty()) {
            closeDialogs();
            openToast(getString(R.string.error_issue_loading_page), -1, MessageType.ERROR);
        }
        else {
            openLoadingDialog();
            viewModel.setDateStringsFromOptions(data);
        }
    }
}
