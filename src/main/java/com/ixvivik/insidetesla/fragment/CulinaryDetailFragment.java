/*
 * Lists a location's culinary schedule in a RecyclerView and can open the first item's menu URL
 * automatically. setListeners sets up a chain of observers. The fetched schedule list is stored in
 * the view model, which then builds a cleaned list of CulinaryItem. That cleaned list clears the
 * loading state, refreshes the adapter and may trigger navigation. The loading flag opens and
 * closes the loading dialog.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.CulinaryDetailRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.ui.CulinaryItem;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel;

import java.util.List;

public class CulinaryDetailFragment extends BaseLogFragment {

    private static final String LOCATION_CODE = "locationCode";
    private static final String LOCATION_TITLE = "locationTitle";
    private static final String NAVIGATED_TO_URL = "navigatedToUrl";

    private String locationCode;
    private String locationTitle;
    /**
     * When false, the first delivered item list opens a menu URL once; navigateToUrl then sets it
     * true, so later updates do not open it again.
     */
    private boolean navigatedToUrl;

    private CulinaryDetailViewModel viewModel;

    private RecyclerView recycler;
    private CulinaryDetailRecyclerAdapter recyclerAdapter;

    public CulinaryDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Sets NAVIGATED_TO_URL to true, so fragments made this way never open a menu by themselves.
     */
    public static CulinaryDetailFragment newInstance(String locationCode, String locationTitle) {
        CulinaryDetailFragment fragment = new CulinaryDetailFragment();
        Bundle args = new Bundle();
        args.putString(LOCATION_CODE, locationCode);
        args.putString(LOCATION_TITLE, locationTitle);
        args.putBoolean(NAVIGATED_TO_URL, true);
        fragment.setArguments(args);
        return fragment;
    }

    public static CulinaryDetailFragment newInstance(String locationCode, String locationTitle, boolean navigatedToUrl) {
        CulinaryDetailFragment fragment = new CulinaryDetailFragment();
        Bundle args = new Bundle();
        args.putString(LOCATION_CODE, locationCode);
        args.putString(LOCATION_TITLE, locationTitle);
        args.putBoolean(NAVIGATED_TO_URL, navigatedToUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            locationCode = getArguments().getString(LOCATION_CODE);
            locationTitle = getArguments().getString(LOCATION_TITLE);
            navigatedToUrl = getArguments().getBoolean(NAVIGATED_TO_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(CulinaryDetailViewModel.class);

        setupFragment(R.string.title_cafe_info, true);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View root) {
        recycler = root.findViewById(R.id.itemRecycler);
        root.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        // The adapter receives openMenuUrl as its click callback, along with the location title.
        recyclerAdapter = new CulinaryDetailRecyclerAdapter(this::openMenuUrl, locationTitle);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);

        // Each new schedule list triggers buildCleanedList, and its result arrives through the
        // item list observer below.
        viewModel.getScheduleList().observe(getViewLifecycleOwner(), list -> viewModel.buildCleanedList());

        viewModel.getCulinaryItemList().observe(getViewLifecycleOwner(), list -> {
            // Clearing the flag here closes the dialog that getCulinaryScheduleList opened.
            viewModel.isLoading().setValue(false);
            recyclerAdapter.updateData(list);
            navigateToUrl(list);
        });

        viewModel.isLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading) {
                openLoadingDialog();
            } else {
                closeLoadingDialog();
            }
        });

        // The fetch starts only after every observer exists, so its results flow through the whole
        // chain.
        getCulinaryScheduleList(locationCode);
    }

    /**
     * Sets loading first so the dialog appears, then copies the fetched list into the view model's
     * schedule list, which starts the chain in setListeners.
     */
    public void getCulinaryScheduleList(String locationCode) {
        viewModel.isLoading().setValue(true);

        viewModel.getCulinaryScheduleList(locationCode).observe(getViewLifecycleOwner(), list -> viewModel.getScheduleList().setValue(list));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both branches open the browser fragment with the URL and the location title.
     */
    public void openMenuUrl(String url) {
        if (url.endsWith(".pdf")) {
            navigationManager.openFragment(FragmentType.BROWSER, url, locationTitle);
        } else {
            navigationManager.openFragment(FragmentType.BROWSER, url, locationTitle);
        }
    }

    /**
     * Examples: a menuUrl that differs from foodTruckUrl opens menuUrl. Equal URLs that have a
     * value are opened once, by the second check. An empty menuUrl with a set foodTruckUrl opens
     * nothing, because the second check needs the two to be equal.
     */
    public void navigateToUrl(List<CulinaryItem> list) {
        if (navigatedToUrl || list.isEmpty()) {
            return;
        }

        // Uses the first item; an empty list opens nothing.
        CulinaryItem item = list.get(0);

        if (StringHelper.hasValue(item.getCulinarySchedule().menuUrl)
                && !item.getCulinarySchedule().menuUrl.equals(item.getCulinarySchedule().foodTruckUrl)) {
            openMenuUrl(item.getCulinarySchedule().menuUrl);
        }

        if (StringHelper.hasValue(item.getCulinarySchedule().foodTruckUrl)
                && item.getCulinarySchedule().foodTruckUrl.equals(item.getCulinarySchedule().menuUrl)) {
            openMenuUrl(item.getCulinarySchedule().foodTruckUrl);
        }

        // Set even when nothing was opened, so only the first non-empty list is ever considered.
        navigatedToUrl = true;
    }

}
