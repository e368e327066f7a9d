/*
 * Lists employees for ongoing coaching and opens one employee's conversation when tapped. The list
 * request is posted on a Handler 350 ms after the view is created, and onPause removes the pending
 * post, so a fragment paused within that window never fetches. The fetched list is passed through
 * the view model, and the result either fills the recycler or, when empty, shows a
 * no-conversations message.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.EmployeeBasicRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.viewmodel.OngoingViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OngoingFragment extends BaseLogFragment {

    // private members
    private OngoingViewModel viewModel;

    // loads the employee list after a delay; cancelled in onPause()
    private Handler timerHandler;
    private Runnable timerRunnable;

    private RecyclerView itemRecycler;
    private EmployeeBasicRecyclerAdapter recyclerAdapter;

    public static OngoingFragment newInstance() {
        return new OngoingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(OngoingViewModel.class);

        setupFragment(R.string.title_ongoing_coaching, true);

        setViews(view);
        setListeners();

        timerRunnable = this::getEmployeeList;
        // A Handler built without a Looper uses the calling thread's looper, here the main thread
        // on which onCreateView runs.
        timerHandler = new Handler();
        // Posting happens only here, so a fetch removed by onPause is not retried until the view
        // is created again.
        timerHandler.postDelayed(timerRunnable, 350);

        return view;
    }

    @Override
    public void onPause() {
        // Removing an already-run or never-posted callback does nothing, so this is harmless after
        // the delay has passed.
        timerHandler.removeCallbacks(timerRunnable);
        super.onPause();
    }

    public void setViews(View view) {
        itemRecycler = view.findViewById(R.id.itemRecycler);
    }

    public void setListeners() {
        recyclerAdapter = new EmployeeBasicRecyclerAdapter(clickedEmployee -> {
            List<Object> itemList = new ArrayList<>();
            // The clicked employee travels to the conversation screen as the only element of the
            // argument list.
            itemList.add(clickedEmployee);
            navigationManager.openFragment(FragmentType.ONGOING_CONVERSATION, itemList);
        });
        itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemRecycler.setAdapter(recyclerAdapter);
    }

    private void getEmployeeList() {
        Objects.requireNonNull(viewModel.getEmployeeList()).observe(this, result -> onGetEmployeeListSuccess(result));
    }

    private void onGetEmployeeListSuccess(List<EmployeeBasic> employeeList) {
        closeDialogs();
        // The raw list goes through the view model, and only what it returns is shown or checked
        // for emptiness.
        List<EmployeeBasic> ongoingConversationList = viewModel.getConversationListRefactored(employeeList);
        // A null or empty result shows the message and leaves the adapter's existing data in
        // place.
        if (ListHelper.isNullOrEmpty(ongoingConversationList)) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_conversations));
        } else {
            recyclerAdapter.updateData(ongoingConversationList);
        }
    }

}
