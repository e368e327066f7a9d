/*
 * Shows the time-off list screen: a RecyclerView fed by TimeOffViewModel, with a footer button
 * that opens the time-off dialog for a new request. setListeners links the view model's LiveData
 * into a chain. A new balance date recomputes accruals and forwards the employee accruals response
 * into accrualResponseList, which recomputes them again. A true date-range flag forwards the leave
 * list into leaveRequestDetailResponse, which refreshes the header. A date picker result writes
 * the balance date and starts the first chain again. setViews must run before setListeners,
 * because setListeners uses recycler and footerView.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.TimeOffRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.ui.DatePickerSettings;
import com.ixvivik.insidetesla.viewmodel.TimeOffViewModel;

public class TimeOffFragment extends BaseLogFragment  {

    private TimeOffViewModel viewModel;
    private TimeOffRecyclerAdapter adapter;

    private RecyclerView recycler;
    private FooterView footerView;
    // Activity/Fragment LifeCycle ************************************************************* //

    public static TimeOffFragment newInstance() {
        return new TimeOffFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recycler_footer, container, false);
        viewModel = getViewModel(TimeOffViewModel.class);

        setupFragment(R.string.title_time_off, true);
        showBottomNavBar(false);
        setViews(v);
        setListeners();
        return v;
    }

    // Public Methods ************************************************************************** //

    public void setViews(View v) {
        recycler = v.findViewById(R.id.itemRecycler);
        footerView = v.findViewById(R.id.footerView);

        v.setBackgroundColor(ColorHelper.backgroundPrimary());

        // Passing null to openTimeOffDialog makes the dialog open on the new-request form.
        footerView.drawButtons(
                viewModel.generateFooterList(() -> navigationManager.openTimeOffDialog(null))
        );
    }

    public void setListeners() {
        // If the fragment is detached, this returns before the adapter, observers and result
        // listener are set up.
        if (getContext() == null) return;

        adapter = new TimeOffRecyclerAdapter(requireContext(), new TimeOffRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onBalanceDateClicked() {
                DatePickerSettings settings = new DatePickerSettings();
                // The picker opens on the current balance date, which is null until the LiveData
                // has a value.
                settings.date = viewModel.getBalanceDate().getValue();
                navigationManager.openDatePickerDialog(settings);
            }

            @Override
            public void onDateRangeClicked() {
            }

            @Override
            public void onSortClicked() {
            }

            @Override
            public void onFilterClicked() {
            }

            @Override
            public void onRequestDetailClicked() {
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Bottom padding equal to the footer height, with clipToPadding off, lets rows scroll
        // behind the footer while the last row can still scroll fully above it.
        recycler.setPadding(0, 0, 0, footerView.getFooterHeight());
        recycler.setClipToPadding(false);

        viewModel.getTimeOffList().observe(getViewLifecycleOwner(), list -> {
            adapter.updateData(list);
            // After updateData, only positions 0 and 1 are told to rebind.
            adapter.notifyItemRangeChanged(0, 2);
        });

        // Each emitted date calls updateAccruals and then subscribes to getEmployeeAccruals,
        // copying each response into accrualResponseList.
        viewModel.getBalanceDate().observe(getViewLifecycleOwner(), date -> {
            viewModel.updateAccruals();
            viewModel.getEmployeeAccruals().observe(getViewLifecycleOwner(),
                    accrualResponse -> viewModel.getAccrualResponseList().setValue(accrualResponse)
            );
        });

        // Any change to accrualResponseList makes the view model recompute accruals.
        viewModel.getAccrualResponseList().observe(getViewLifecycleOwner(), response -> viewModel.updateAccruals());

        viewModel.getDateRangeChanged().observe(getViewLifecycleOwner(), isChanged -> {
            // The leave list is observed only when the flag is true; its responses are copied into
            // leaveRequestDetailResponse.
            if (isChanged) viewModel.getEmployeeLeaveList().observe(getViewLifecycleOwner(),
                    response -> viewModel.getLeaveRequestDetailResponse().setValue(response)
            );
        });

        viewModel.getLeaveRequestDetailResponse().observe(getViewLifecycleOwner(), response -> viewModel.updateHeader());

        // Registered on the activity's fragment manager under the date-picker request key and tied
        // to the view lifecycle, so results arrive only while the view is at least started and the
        // listener goes away with the view.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(
                RequestKeyType.DATE_PICKER.getValue(), getViewLifecycleOwner(), (s, bundle) -> {
                    DatePickerSettings settings =
                            bundle.getParcelable(ParcelableKeyType.DATE_PICKER_SETTINGS.getValue());
                    // Setting the balance date fires the observer above, which recomputes accruals
                    // for the chosen date.
                    viewModel.getBalanceDate().setValue(settings.date);
                });
    }
}
