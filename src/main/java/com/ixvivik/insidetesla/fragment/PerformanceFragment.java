/*
 * Lists the current user's check-ins and opens the performance form for the one tapped. The
 * Session's isManager flag decides whether the manager list or the employee list is requested; the
 * manager list is also passed through the view model's refactoring before it is shown. Loading is
 * deferred by posting getCheckInList to a Handler in onCreateView, and onPause removes that
 * pending post.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.CheckInRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.talent.CheckIn;
import com.ixvivik.insidetesla.viewmodel.PerformanceViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show a list of check-ins
 */
public class PerformanceFragment extends BaseLogFragment {

    private RecyclerView checkInRecycler;
    private CheckInRecyclerAdapter checkInRecyclerAdapter;
    private PerformanceViewModel viewModel;
    /**
     * Kept as fields so that onPause can remove the same runnable that onCreateView posted.
     */
    private Runnable timerRunnable;
    private Handler timerHandler;

    public PerformanceFragment() {
        // Required empty public constructor
    }

    public static PerformanceFragment newInstance() {
        return new PerformanceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        /** VIEW MODEL */
        viewModel = getViewModel(PerformanceViewModel.class);

        setupFragment(R.string.title_performance, true);
        setViews(view);
        setListeners();

        timerRunnable = this::getCheckInList;
        timerHandler = new Handler();
        // Loads the list 350 ms after the view is created instead of during inflation; if the
        // fragment pauses first, no load happens for this view.
        timerHandler.postDelayed(timerRunnable, 350);
        return view;
    }

    @Override
    public void onPause() {
        // Removes the pending load so that it cannot run after the fragment has paused.
        timerHandler.removeCallbacks(timerRunnable);
        super.onPause();
    }

    public void setViews(View view) {
        checkInRecycler = view.findViewById(R.id.itemRecycler);
    }

    public void setListeners() {
        // Builds the form arguments in order: the check-in, its linked check-in if it has one,
        // then false. For example, [in, linked, false] with a link or [in, false] without one.
        checkInRecyclerAdapter = new CheckInRecyclerAdapter(in -> {
            List<Object> objectList = new ArrayList<>();
            objectList.add(in);
            if (in.linkedCheckIn != null) {
                objectList.add(in.linkedCheckIn);
            }
            objectList.add(false);
            navigationManager.openFragment(FragmentType.PERFORMANCE_FORM, objectList);
        });

        checkInRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        checkInRecycler.setAdapter(checkInRecyclerAdapter);
    }

    private void getCheckInList() {
        // The manager flag is read from the session each time the list loads.
        if (Session.getEmployeeDetail().isManager) {
            viewModel.getEmployeeManagerCheckInList().observe(this, this::onGetEmployeeManagerCheckInListSuccess);
        } else {
            viewModel.getEmployeeCheckInList().observe(this, this::onGetEmployeeCheckInListSuccess);
        }
    }

    private void onGetEmployeeCheckInListSuccess(List<CheckIn> checkInList) {
        closeDialogs();

        // A null result shows the no-results message and leaves the adapter unchanged; an empty
        // list is still passed to the adapter.
        if (checkInList == null) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_results));
            return;
        }

        checkInRecyclerAdapter.updateData(checkInList);
    }

    private void onGetEmployeeManagerCheckInListSuccess(List<CheckIn> checkInList) {
        closeDialogs();

        if (checkInList == null) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_results));
            return;
        }

        // The manager list is reshaped by the view model before it reaches the adapter.
        employeeManagerCheckInListRefactored(viewModel.getEmployeeManagerCheckInListRefactored(checkInList));
    }

    private void employeeManagerCheckInListRefactored(List<CheckIn> checkInList) {
        checkInRecyclerAdapter.updateData(checkInList);
    }

}// end of PerformanceFragment.java fragment class
