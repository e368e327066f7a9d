/*
 * Shows one employee's career certification records as a list. onCreate stores the employee id
 * from the arguments. onCreateView inflates the recycler layout, fetches the view model, opens a
 * loading dialog, attaches an empty adapter and starts observing the powergrid report list. Each
 * list that arrives either shows a no-data message, or closes the dialogs, is sorted by work
 * station and is pushed into the adapter. The viewModel field must be set in onCreateView before
 * any list arrives, because onGetListSuccess sorts through it.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.CareerCertificationRecyclerAdapter;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.training.PowergridReport;
import com.ixvivik.insidetesla.viewmodel.CareerCertificationViewModel;

import java.util.List;

public class CareerCertificationFragment extends BaseLogFragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String EMPLOYEE_ID = "employeeId";

    private String employeeId;

    private CareerCertificationViewModel viewModel;

    private CareerCertificationRecyclerAdapter recyclerAdapter;
    private RecyclerView recycler;

    public CareerCertificationFragment() {
        // Required empty public constructor
    }

    public static CareerCertificationFragment newInstance(String employeeId) {
        CareerCertificationFragment fragment = new CareerCertificationFragment();
        Bundle args = new Bundle();
        args.putString(EMPLOYEE_ID, employeeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, employeeId stays null and that null is passed to the view model
        // request.
        if (getArguments() != null) {
            employeeId = getArguments().getString(EMPLOYEE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(CareerCertificationViewModel.class);

        setupFragment(R.string.title_career_certifications, true);
        // The dialog stays open until onGetListSuccess calls closeDialogs for a non-empty list.
        openLoadingDialog();

        setViews(view);
        setListeners();

        getPowergridList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume rather than once in onCreateView.
        setCollapsingToolbar(false, true);
    }

    public void setViews(View root) {
        recycler = root.findViewById(R.id.itemRecycler);
    }

    public void setListeners() {
        recyclerAdapter = new CareerCertificationRecyclerAdapter();

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    public void getPowergridList() {
        CareerCertificationViewModel viewModel = getViewModel(CareerCertificationViewModel.class);
        // Only the employee id is supplied. The fragment itself is the lifecycle owner, so lists
        // arrive only while it is active, and the observer is dropped when the fragment is
        // destroyed.
        viewModel.getPowergridReportList(employeeId, null, null, null)
                .observe(this, this::onGetListSuccess);
    }

    public void onGetListSuccess(List<PowergridReport> itemList) {
        // A null or empty list skips closeDialogs and leaves the adapter unchanged; only the
        // no-data message is opened.
        if (ListHelper.isNullOrEmpty(itemList)) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_data));
            return;
        }

        closeDialogs();
        // Sorting happens before updateData, so the adapter receives the list already ordered by
        // work station.
        itemList = viewModel.sortPowergridReportListByWorkStation(itemList, false);

        recyclerAdapter.updateData(itemList);
    }
}
