/*
 * Shows one day of a timecard as a full-screen dialog. newInstance packs the date, the timecard
 * response and the holiday name into the arguments, and onCreate reads them back. onCreateView
 * binds the views and posts setListeners. setListeners builds the adapter, gives the response to
 * the view model, observes the view model's header text, item list and empty-state flag, and
 * finally asks the view model to build the day. A tap on a transfer row flips flags in the view
 * model's item list in place and refreshes the adapter directly.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.TrackDayDetailRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.HeaderExpandedView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.timecard.TimecardResponse;
import com.ixvivik.insidetesla.model.ui.TimecardDayDetailItem;
import com.ixvivik.insidetesla.viewmodel.TimecardDayDetailViewModel;

import java.util.List;

public class TimecardDayDetailFragment extends BaseDialogFragment {
    private static final String SELECTED_DATE = "selectedDate";
    private static final String TIMECARD_RESPONSE = "timecardResponse";
    private static final String HOLIDAY_NAME = "holidayName";

    private String selectedDate;
    private TimecardResponse timecardResponse;
    private String holidayName;
    private HeaderExpandedView headerView;
    private RecyclerView itemRecycler;
    private TextView noClocksText;

    private TrackDayDetailRecyclerAdapter adapter;

    private TimecardDayDetailViewModel viewModel;

    /**
     * The values go through the argument bundle so that onCreate can read them back when the
     * fragment is created.
     */
    public static TimecardDayDetailFragment newInstance(String selectedDate, TimecardResponse myTimecardResponse, String holidayName) {
        TimecardDayDetailFragment fragment = new TimecardDayDetailFragment();
        Bundle args = new Bundle();
        args.putString(SELECTED_DATE, selectedDate);
        args.putParcelable(TIMECARD_RESPONSE, myTimecardResponse);
        args.putString(HOLIDAY_NAME, holidayName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments all three fields stay null, and generateDayDetail is later called with
        // a null date and holiday name.
        if (getArguments() != null) {
            selectedDate = getArguments().getString(SELECTED_DATE);
            timecardResponse = getArguments().getParcelable(TIMECARD_RESPONSE);
            holidayName = getArguments().getString(HOLIDAY_NAME);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // There is nothing to size when the fragment runs without a dialog or before the dialog
        // has a window.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Matching the parent in both directions makes the dialog cover the whole screen, and it
        // is set again on every resume.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a dialog the fragment leaves dialog mode and returns no view, so it shows
        // nothing.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            // requestFeature has to run before the window's content is set, so the title bar is
            // removed here, ahead of the inflation below.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.fragment_timecard_day_detail, container);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MessageDialog);

        // Scoping the view model to this fragment keeps it across configuration changes but not
        // after the fragment is removed.
        viewModel = new ViewModelProvider(this).get(TimecardDayDetailViewModel.class);

        setViews(view);
        // Posting defers listener and observer setup until after onCreateView has returned the
        // view.
        view.post(this::setListeners);

        return view;
    }

    /**
     * setListeners uses the fields assigned here, so this must run first.
     */
    public void setViews(View root) {
        headerView = root.findViewById(R.id.headerView);
        itemRecycler = root.findViewById(R.id.itemRecycler);
        noClocksText = root.findViewById(R.id.noClocksText);

        ViewHelper.setBackground(root, ColorHelper.backgroundPrimary());
        noClocksText.setTextColor(ColorHelper.foregroundLowContrast());
        noClocksText.setText(R.string.text_timecard_you_have_no_clocks);
    }

    public void setListeners() {
        headerView.setColors(ColorHelper.foregroundHighContrast(), ColorHelper.lavenderDark(), ColorHelper.foreground());
        headerView.setButton(this::close);
        adapter = new TrackDayDetailRecyclerAdapter(new TrackDayDetailRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onTransferClick(int startTransferPosition, int endTransferPosition) {
                // The view model's own list is changed directly and is not set on the LiveData
                // again, so the observer below does not fire for a transfer tap.
                List<TimecardDayDetailItem> oldList = viewModel.getDetailItemList().getValue();

                // Taps that come before the view model has produced a list are ignored.
                if (oldList == null) {
                    return;
                }

                // Both positions are inclusive. For example, start 2 and end 4 flip the isExpanded
                // flag of items 2, 3 and 4.
                for (int i = startTransferPosition; i < endTransferPosition + 1; i++) {
                    oldList.get(i).isExpanded = !oldList.get(i).isExpanded;
                }

                oldList.get(startTransferPosition).isBottom = !oldList.get(startTransferPosition).isBottom;

                adapter.notifyItemRangeChanged(startTransferPosition, endTransferPosition + 1);
            }

            @Override
            public void onAddCommentClick(int punchId) {

            }
        });
        itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemRecycler.setAdapter(adapter);

        // The response is stored before generateDayDetail runs at the end of this method.
        viewModel.getTimecardResponse().setValue(timecardResponse);
        // A non-null list shows the recycler, and a null list shows the no-clocks text instead.
        viewModel.getDetailItemList().observe(getViewLifecycleOwner(), items -> {
            if (items != null) {
                noClocksText.setVisibility(View.GONE);
                itemRecycler.setVisibility(View.VISIBLE);
                adapter.updateData(items);
            } else {
                noClocksText.setVisibility(View.VISIBLE);
                itemRecycler.setVisibility(View.GONE);
            }
        });
        viewModel.getDateString().observe(getViewLifecycleOwner(), headerTitle -> headerView.setTitle(headerTitle));
        viewModel.getHolidayString().observe(getViewLifecycleOwner(), headerSubTitle -> headerView.setSubtitle(headerSubTitle));
        viewModel.getScheduleString().observe(getViewLifecycleOwner(), headerDescriptor -> headerView.setDescription(headerDescriptor));
        // This observer drives the same two views as the item-list observer, so whichever of the
        // two emits last decides what is visible. A true value shows the recycler.
        viewModel.isNoClocksTextVisible().observe(getViewLifecycleOwner(), isOff -> {
            if (isOff) {
                itemRecycler.setVisibility(View.VISIBLE);
                noClocksText.setVisibility(View.GONE);
            } else {
                itemRecycler.setVisibility(View.GONE);
                noClocksText.setVisibility(View.VISIBLE);
            }
        });
        // This is called last so that every observer is attached before any results arrive.
        viewModel.generateDayDetail(selectedDate, holidayName);
    }

    private void close() {
        // Committing while allowing state loss lets the dialog close even after the host has saved
        // its state, but the removal may be lost if that state is restored.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
