/*
 * Shows the timecard screen: a pay-period header with previous and next arrows, a horizontal list
 * of pay-code totals, a status line, a filter button with an indicator dot, and a list of days.
 * The data lives in TimecardViewModel, and setListeners links its LiveData into a chain. Calendar
 * options are copied into a second LiveData that sets the date strings. Each period string starts
 * a timecard fetch whose list feeds setMyTimecardResponse. The day list fills the adapter and
 * closes the loading dialog. Filter picks come back as a fragment result and trigger
 * filterTimecard, and tapping a day opens the detail dialog.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.TimecardRecyclerAdapter;
import com.ixvivik.insidetesla.adapter.TrackPayCodeRecyclerAdapter;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsResponse;
import com.ixvivik.insidetesla.model.ui.TimecardDayItem;
import com.ixvivik.insidetesla.viewmodel.TimecardViewModel;

import java.util.ArrayList;

public class TimecardFragment extends BaseLogFragment {
    private ImageView prevImage;
    private ImageView nextImage;

    private TextView payPeriodText;
    private RecyclerView payCodeRecycler;
    private TextView statusText;
    private ImageView filterImage;
    private ImageView filterCircleImage;
    private RecyclerView dayRecycler;

    private TimecardRecyclerAdapter dayAdapter;
    private TrackPayCodeRecyclerAdapter payCodeAdapter;

    /**
     * Mirrors the view model's current day index, and is 0 when that index is null.
     */
    private int currentDayIndex = 0;

    private TimecardViewModel viewModel;

    public static TimecardFragment newInstance() {
        return new TimecardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timecard, container, false);

        viewModel = getViewModel(TimecardViewModel.class);
        setupFragment(R.string.title_timecard, true);
        // The bottom navigation bar stays hidden while this screen exists, and onDestroy shows it
        // again.
        showBottomNavBar(false);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The info action button is set again on each resume and cleared in onDestroy.
        setActionButton(R.drawable.ic_info, () -> navigationManager.openTimecardKeyDialog(R.layout.fragment_timecard_key, string(R.string.text_track_key)));
    }

    @Override
    public void onDestroy() {
        // Clears the action button and restores the bottom bar before the base class tears down.
        setActionButton(0, null);
        showBottomNavBar(true);
        super.onDestroy();
    }

    private void setViews(View root) {
        prevImage = root.findViewById(R.id.prevImage);
        nextImage = root.findViewById(R.id.nextImage);

        TextView dateTitle = root.findViewById(R.id.dateTitle);
        payPeriodText = root.findViewById(R.id.dateText);
        payCodeRecycler = root.findViewById(R.id.payCodeRecycler);
        statusText = root.findViewById(R.id.statusText);
        filterImage = root.findViewById(R.id.filterImage);
        filterCircleImage = root.findViewById(R.id.filterCircleImage);
        dayRecycler = root.findViewById(R.id.dayRecycler);

        root.setBackgroundColor(ColorHelper.backgroundPrimary());
        dateTitle.setText(R.string.text_track_time_period);
    }

    private void setListeners() {
        // This loading dialog stays open until the day-list observer below calls closeDialogs.
        openLoadingDialog();

        payCodeAdapter = new TrackPayCodeRecyclerAdapter();
        payCodeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        payCodeRecycler.setAdapter(payCodeAdapter);
        // setPadding takes pixels, and turning off clipping lets pay-code items scroll into the
        // padded edges.
        payCodeRecycler.setPadding(15, 0, 5, 0);
        payCodeRecycler.setClipToPadding(false);
        dayAdapter = new TimecardRecyclerAdapter(this::openTimecardDayDetail);
        dayRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayRecycler.setAdapter(dayAdapter);

        // The arrows and the filter button get click listeners only once calendar options arrive,
        // so they do nothing before that. Each later emission replaces those listeners.
        viewModel.getCalendarOptions().observe(getViewLifecycleOwner(), calendarOptionsResponse -> {
            prevImage.setOnClickListener(v -> viewModel.setDateStrings(false));
            nextImage.setOnClickListener(v -> viewModel.setDateStrings(true));
            filterImage.setOnClickListener(view -> openTimecardFilter());
            viewModel.getCalendarOptionsResponse().setValue(calendarOptionsResponse);
        });
        viewModel.getCalendarOptionsResponse().observe(getViewLifecycleOwner(), this::setCalenderOptions);
        // The list itself is not used here; a new list only tells the view model to work out the
        // user's own response.
        viewModel.getTimecardResponseList().observe(getViewLifecycleOwner(), timecardResponseList -> viewModel.setMyTimecardResponse());
        viewModel.getTimecardDayList().observe(getViewLifecycleOwner(), timecardDayItems -> {
            dayAdapter.updateData(timecardDayItems);
            closeDialogs();
        });
        viewModel.getCurrentDayIndex().observe(getViewLifecycleOwner(), dayIndex -> currentDayIndex = dayIndex == null ? 0 : dayIndex);
        viewModel.getTotalPayCodeHoursList().observe(getViewLifecycleOwner(), totalPayCodeHoursList -> {
            if (totalPayCodeHoursList != null) {
                payCodeAdapter.updateData(totalPayCodeHoursList);
            }
        });
        // Each new period string reopens the loading dialog and registers another observer on the
        // LiveData that getEmployeesTimeCard returns. Its results are then set as the timecard
        // response list.
        viewModel.getTimePeriodString().observe(getViewLifecycleOwner(), timePeriodString -> {
            openLoadingDialog();
            payPeriodText.setText(timePeriodString);

            viewModel.getEmployeesTimeCard().observe(getViewLifecycleOwner(), timecardResponses -> viewModel.getTimecardResponseList().setValue(timecardResponses));
        });
        viewModel.isStatusVisible().observe(getViewLifecycleOwner(), statusIsVisible -> statusText.setVisibility(statusIsVisible ? View.VISIBLE : View.GONE));
        viewModel.getStatusString().observe(getViewLifecycleOwner(), statusString -> statusText.setText(statusString));
        viewModel.getSelectedFilterIdList().observe(getViewLifecycleOwner(), selectedFilterIdList -> {
            // A non-null, non-empty selection shows the dot, and filterTimecard then runs again
            // with the new selection.
            viewModel.isFilterImageVisible().setValue(selectedFilterIdList != null && !selectedFilterIdList.isEmpty());
            viewModel.filterTimecard();
        });
        // INVISIBLE rather than GONE keeps the dot's space in the layout when it is hidden.
        viewModel.isFilterImageVisible().observe(getViewLifecycleOwner(), isVisible -> filterCircleImage.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE));

        // The listener is tied to the view lifecycle, so it is removed when the view is destroyed.
        // A result without the list key sets null as the selection, which hides the dot.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.TIMECARD_FILTER.getValue(), getViewLifecycleOwner(),
                (requestKey, result) -> viewModel.getSelectedFilterIdList().setValue(result.getIntegerArrayList(ParcelableKeyType.SELECTED_FILTER_ID_LIST.getValue())));
    }

    private void setCalenderOptions(CalendarOptionsResponse calendarOptionsResponse) {
        // A null response or an empty options list shows an error toast and does not set any date
        // strings.
        if (calendarOptionsResponse == null || calendarOptionsResponse.calendarOptions == null || calendarOptionsResponse.calendarOptions.isEmpty()) {
            openToast(getString(R.string.error_issue_loading_page), -1, MessageType.ERROR);
            return;
        }

        openLoadingDialog();
        viewModel.setDateStringsFromOptions(calendarOptionsResponse);
    }

    private void openTimecardFilter() {
        // The cast passes for null or an ArrayList, and the dialog's newInstance needs an
        // ArrayList to put it in a bundle.
        navigationManager.openTimecardFilterDialog(viewModel.generateFilterCountMap(), (ArrayList<Integer>) viewModel.getSelectedFilterIdList().getValue());
    }

    private void openTimecardDayDetail(TimecardDayItem timecardDayItem) {
        // The day detail opens only once a timecard response list exists. The date is sent as text
        // in the form year-month-day, a literal T, then 24-hour hours, minutes and seconds.
        if (viewModel.getTimecardResponseList().getValue() != null) {
            navigationManager.openTimecardDayDetailDialog(
                    DateTimeHelper.format(timecardDayItem.date, "yyyy-MM-dd'T'HH:mm:ss"),
                    viewModel.getTimecardResponse().getValue(),
                    timecardDayItem.holiday == null ? null : timecardDayItem.holiday.name
            );
        }
    }
}
