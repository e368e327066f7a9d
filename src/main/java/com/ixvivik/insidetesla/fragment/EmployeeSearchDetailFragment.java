/*
 * Shows an employee as a detail card and, for managers, follows it with a list fetched for that
 * employee's id. The id comes from the argument detail and is passed to getEmployeeDetail, which
 * observes the view model. onEmployeeDetailSuccess stores the result as selectedEmployeeDetail and
 * shows it alone, then requests the list if needed. onGetEmployeeListSuccess puts that stored
 * detail in front of the list. Tapping a card loads that employee, swipe refresh loads the current
 * employee's manager, and card actions open shout-out, email, chat or impersonation.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.EmployeeSearchDetailsRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;
import com.ixvivik.insidetesla.reactnative.InsideTeslaNativeModulePayload;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EmployeeSearchDetailFragment extends BaseLogFragment {

    // region Parameters
    private static final String SELECTED_EMPLOYEE_DETAIL = "selectedEmployeeDetail";
    // endregion

    // region Fields
    private RecyclerView recycler;
    /**
     * This adapter is created in setListeners, so both response callbacks depend on setListeners
     * having run before any fetch returns.
     */
    private EmployeeSearchDetailsRecyclerAdapter recyclerAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    // endregion

    // region Models
    private EmployeeSearchViewModel viewModel;

    // Local Fields
    private EmployeeDetail selectedEmployeeDetail;
    // endregion

    public EmployeeSearchDetailFragment() {}

    public static EmployeeSearchDetailFragment newInstance(EmployeeDetail selectedEmployeeDetail) {
        EmployeeSearchDetailFragment fragment = new EmployeeSearchDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(SELECTED_EMPLOYEE_DETAIL, selectedEmployeeDetail);
        fragment.setArguments(args);
        return fragment;
    }

    // region Life Cycle Events
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // onCreateView dereferences this detail, so the fragment must be created through
            // newInstance with a non-null detail.
            selectedEmployeeDetail = getArguments().getParcelable(SELECTED_EMPLOYEE_DETAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_search_detail, container, false);
        // The view model is needed by the click callbacks and fetches below, so it is obtained
        // first.
        viewModel = getViewModel(EmployeeSearchViewModel.class);

        setupFragment(R.string.title_employee_search, true);
        setViews(view);
        setListeners();
        // The fetch runs last because its callbacks use the recycler, the adapter and the swipe
        // layout set up above.
        getEmployeeDetail(selectedEmployeeDetail.employeeId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    // endregion

    // region Setup methods
    public void setViews(View view) {
        // Views
        recycler = view.findViewById(R.id.recycler);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    public void setListeners() {
        // Pull to refresh climbs one level, to the displayed employee's manager. The spinner is
        // cleared at once because the loading dialog shows progress instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getEmployeeDetail(selectedEmployeeDetail.managerEmployeeId);
            swipeRefreshLayout.setRefreshing(false);
        });

        recyclerAdapter = new EmployeeSearchDetailsRecyclerAdapter(new EmployeeSearchDetailsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(EmployeeBasic item) {
                getEmployeeDetail(item.employeeId);
            }

            @Override
            public void onShoutOut(EmployeeBasic item) {
                startShoutOutApp(item);
            }

            @Override
            public void onImpersonate(EmployeeBasic item) {
                viewModel.impersonate(item.userName);
                // After impersonation is requested, the screen returns to the previous one.
                navigationManager.navigateBack(getActivity());
            }

            @Override
            public void onEmail(EmployeeBasic item) {
                navigationManager.openFragment(FragmentType.EMAIL, item.email);
            }

            @Override
            public void onChat(String email) {
                // BROWSER_NATIVE takes a two-item list: a chat address built with the email
                // appended, then the page title.
                List<Object> list = new ArrayList<>();
                list.add("https://teams.microsoft.com/l/chat/0/0?tenantid=&users=" + email);
                list.add("Chat in Teams");

                navigationManager.openFragment(FragmentType.BROWSER_NATIVE, list);
            }
        });
        // Flexbox rows that wrap and center make cards flow across and down, centered on each
        // line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setJustifyContent(JustifyContent.CENTER);
        manager.setAlignItems(AlignItems.CENTER);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(recyclerAdapter);
    }
    // endregion

    // region Data Fetching
    public void getEmployeeDetail(String employeeId) {
        // A null id is ignored, for example a missing manager id on swipe refresh.
        if (employeeId == null) {
            return;
        }
        openLoadingDialog();
        // requireNonNull turns a null LiveData from the view model into an immediate
        // NullPointerException.
        Objects.requireNonNull(viewModel.getEmployeeDetailsById(employeeId))
            .observe(getViewLifecycleOwner(), this::onEmployeeDetailSuccess);
    }

    public void getEmployeeList(String employeeId) {
        openLoadingDialog();
        Objects.requireNonNull(viewModel.getEmployeeList(employeeId)).observe(getViewLifecycleOwner(), this::onGetEmployeeListSuccess);
    }
    // endregion

    // region Response callbacks
    public void onEmployeeDetailSuccess(EmployeeDetail employeeDetail) {
        closeDialogs();
        selectedEmployeeDetail = employeeDetail;

        // Going up is blocked when the employee is their own manager or matches a fixed id from
        // string resources. For example, employeeId "7" with managerEmployeeId "7" gives false,
        // which disables swipe refresh.
        Boolean allowSwipeRefresh = !employeeDetail.employeeId.equals(employeeDetail.managerEmployeeId)
            && !employeeDetail.employeeId.equals(getString(R.string.text_elon_musk_id));
        swipeRefreshLayout.setEnabled(allowSwipeRefresh);
        // The detail card is shown alone first, so it stays visible while a manager's list loads.
        recyclerAdapter.updateData(Arrays.asList(employeeDetail));
        recycler.scrollToPosition(0);

        if (employeeDetail.isManager) {
            getEmployeeList(employeeDetail.employeeId);
        }
    }

    public void onGetEmployeeListSuccess(List<EmployeeBasic> employeeList) {
        closeDialogs();
        // The stored detail is inserted at index 0 so the card stays first above the list. This
        // requires EmployeeDetail to be assignable to EmployeeBasic.
        employeeList.add(0, selectedEmployeeDetail);
        recyclerAdapter.updateData(employeeList);
    }
    // endregion

    // region Navigation (with params)
    private void startShoutOutApp(EmployeeBasic forEmployee) {
        if (forEmployee == null) {
            return;
        }

        HashMap<String, String> launchOptions = new HashMap<>();
        // The logged-in user is the assigner and the tapped employee is the assignee. The display
        // string has the form "Name (email)".
        launchOptions.put("assignerEmployeeId", Session.getEmployeeDetail().employeeId);
        launchOptions.put("assigneeEmployeeId", forEmployee.employeeId);
        launchOptions.put("assigneeDisplayNameEmail", forEmployee.displayName + " (" + forEmployee.email + ")");

        ReactNativeLoader nativeLoader = new ReactNativeLoader();
        nativeLoader.startReactNativeApp(activity, "shout-out-react-native-v0.2", "ShoutOutApp", launchOptions, (eventName, resultJson) -> {
            // Only the flow-completion event is handled, compared case-insensitively, and every
            // other event is dropped.
            if (!eventName.equalsIgnoreCase("CompleteAppFlow")) {
                return;
            }
            // The toast is posted to the UI thread because the result callback is handled off the
            // caller's flow.
            activity.runOnUiThread(() -> {
                Gson gson = new Gson();
                InsideTeslaNativeModulePayload payload = gson.fromJson(resultJson, InsideTeslaNativeModulePayload.class);

                // A toast appears only when the payload has a message. A result equal to
                // "Success", ignoring case, shows a success toast, and anything else shows an
                // error toast.
                if (payload.getMessage() != null) {
                    openToast(
                        payload.getMessage(),
                        -1,
                        payload.getResult().equalsIgnoreCase("Success")
                            ? MessageType.SUCCESS : MessageType.ERROR
                    );
                }
            });
        });
    }
    // endregion
}
