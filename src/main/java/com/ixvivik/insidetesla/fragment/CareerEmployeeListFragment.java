/*
 * Lists employees and opens the career certification screen for the one tapped. onCreateView sets
 * up the recycler and adapter, then posts the employee list request to a Handler to run 350 ms
 * later; onPause removes that pending callback. The request observes the view model's list with
 * the view's lifecycle owner. Each list that arrives goes through getEmployeeListRefactored before
 * it reaches the adapter or triggers a no-data message.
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
import com.ixvivik.insidetesla.adapter.EmployeeBasicRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.viewmodel.CareerCertificationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CareerEmployeeListFragment extends BaseLogFragment {

    private CareerCertificationViewModel viewModel;

    private EmployeeBasicRecyclerAdapter recyclerAdapter;
    private RecyclerView itemRecycler;

    /**
     * Both are kept as fields so onPause can cancel the same runnable that onCreateView posted.
     */
    private Handler timerHandler;
    private Runnable timerRunnable;

    public static CareerEmployeeListFragment newInstance() {
        return new CareerEmployeeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(CareerCertificationViewModel.class);

        setupFragment(R.string.title_career_certifications, true);
        setViews(view);
        setListeners();

        timerRunnable = this::getEmployeeList;
        // The no-argument Handler binds to the Looper of the thread creating the view, which is
        // the main thread, so getEmployeeList runs there.
        timerHandler = new Handler();
        // If the fragment pauses within 350 ms, the request is removed and does not run; after
        // that point the load has already started.
        timerHandler.postDelayed(timerRunnable, 350);

        return view;
    }

    @Override
    public void onPause() {
        timerHandler.removeCallbacks(timerRunnable);
        super.onPause();
    }

    public void setViews(View root) {
        itemRecycler = root.findViewById(R.id.itemRecycler);
    }

    public void setListeners() {
        // The tapped row's employeeId is the single element of the argument list sent with
        // CAREER_CERTIFICATION.
        recyclerAdapter = new EmployeeBasicRecyclerAdapter(basic -> {
            List<Object> args = new ArrayList<>();
            args.add(basic.employeeId);
            navigationManager.openFragment(FragmentType.CAREER_CERTIFICATION, args);
        });

        itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemRecycler.setAdapter(recyclerAdapter);
    }

    private void getEmployeeList() {
        // requireNonNull throws NullPointerException if the view model returns no LiveData.
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not stack observers.
        Objects.requireNonNull(viewModel.getEmployeeList()).observe(getViewLifecycleOwner(), this::onGetEmployeeListSuccess);
    }

    private void onGetEmployeeListSuccess(List<EmployeeBasic> itemList) {
        // Dialogs are closed first; afterwards either the message dialog opens or the adapter is
        // updated.
        closeDialogs();

        // The emptiness check runs on the refactored list, so a non-empty input that
        // getEmployeeListRefactored reduces to nothing still shows the no-data message.
        List<EmployeeBasic> employeeListRefactored = viewModel.getEmployeeListRefactored(itemList);
        if (ListHelper.isNullOrEmpty(employeeListRefactored)) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_data));
        } else {
            recyclerAdapter.updateData(employeeListRefactored);
        }
    }
}
