/*
 * Drives the Workplace tab, a list of feature entries whose taps route to other fragments or to an
 * in-app browser. Each route receives a positional parameter list; browser routes take the URL
 * first and the title second. Choosing a profile location in the location search returns a
 * PROFILE_LOCATION result, which rebuilds the feature list for that location. The food-truck entry
 * fetches culinary schedules for an office code and opens the menu of the first schedule whose
 * title mentions food trucks, with a toast on failure. Back presses on a non-first bottom tab
 * return to the first tab.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.FeatureRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.organization.CulinarySchedule;
import com.ixvivik.insidetesla.model.organization.LocationTypeAhead;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WorkplaceFragment extends BaseLogFragment {
    private MainTabViewModel viewModel;

    private RecyclerView recycler;

    /* Overrides */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        // Supplies the feature list, which is built per location name.
        viewModel = getViewModel(MainTabViewModel.class);

        setupFragment(R.string.title_workplace, false);
        showBottomNavBar(true);

        setViews(view);
        setListeners();
        return view;
    }

    /**
     * If the bottom bar is on any tab other than the first, back selects the first tab and
     * consumes the event. For example, on the third tab, back jumps to tab one; on tab one, it
     * falls through to the base handling.
     */
    @Override
    public boolean onBackPressed() {
        if (getBottomNavBar() != null && getBottomNavBar().getSelectedItemId() != getBottomNavBar().getMenu().getItem(0).getItemId()) {
            getBottomNavBar().setSelectedItemId(getBottomNavBar().getMenu().getItem(0).getItemId());
            return true;
        }

        return super.onBackPressed();
    }

    /* Public */
    public static WorkplaceFragment newInstance() {
        return new WorkplaceFragment();
    }

    /**
     * Must run before setListeners, which configures the recycler found here.
     */
    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        FeatureRecyclerAdapter adapter = new FeatureRecyclerAdapter(new FeatureRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onTagClicked() {
                    List<Object> paramList = new ArrayList<>();
                    paramList.add(Session.getEmployeeDetail().primaryLocationDisplay);
                    paramList.add(RequestKeyType.PROFILE_LOCATION.getValue());

                    navigationManager.openFragment(FragmentType.LOCATION_SEARCH, paramList);
                }

                @Override
                public void onBannerClicked(FeatureType feature) {
                }

                @Override
                public void onFeatureClicked(FeatureType feature) {
                    // Filled per branch; browser routes take the URL at index 0 and the title at
                    // index 1.
                    List<Object> paramList = new ArrayList<>();

                    if (feature == FeatureType.EMPLOYEE_SEARCH) {
                        navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH);
                    } else if (feature == FeatureType.OFFICE_MAP) {
                        paramList.add(urlCheckString(R.string.url_office_map));
                        paramList.add(string(R.string.title_office_map));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else if (feature == FeatureType.TRANSPORTATION) {
                        navigationManager.openFragment(FragmentType.TRANSPORTATION);
                    } else if (feature == FeatureType.HOLIDAY) {
                        navigationManager.openFragment(FragmentType.HOLIDAY);
                    } else if (feature == FeatureType.EVENTS) {
                        // The URL is built from a fixed base, a path from resources, a mobile
                        // app-type flag and the session theme. Locale.US keeps the formatting
                        // independent of the device locale.
                        paramList.add(String.format(Locale.US, "%s%s?appType=mobile&theme=%s", "https://intranet.example", string(R.string.url_partial_calendar_events), Session.getCustomTheme()));
                        paramList.add(string(R.string.title_events));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else if (feature == FeatureType.EHS_EXTERNAL) {
                        paramList.add(urlCheckString(R.string.url_take_charge));
                        paramList.add(string(R.string.title_take_charge));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else if (feature == FeatureType.INTERNAL_JOBS) {
                        paramList.add(String.format(Locale.US, "%s%s?appType=mobile&theme=%s", "https://intranet.example", string(R.string.url_partial_internal_jobs), Session.getCustomTheme()));
                        paramList.add(string(R.string.title_internal_jobs));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else if (feature == FeatureType.MY_REQUESTS) {
                        paramList.add(String.format(Locale.US, "%s%s?appType=mobile&theme=%s", "https://intranet.example", string(R.string.url_partial_my_requests), Session.getCustomTheme()));
                        paramList.add(string(R.string.title_my_requests));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else if (feature == FeatureType.TESLA_PERKS) {
                        paramList.add(urlCheckString(R.string.url_tesla_perks));
                        paramList.add(string(R.string.title_tesla_perks));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else if (feature == FeatureType.DAILY_MENU) {
                        // Prefers the selected location and falls back to the primary one. The
                        // search then receives three params: location, the CULINARY_DETAIL key and
                        // the cafes title.
                        if (StringHelper.hasValue(Session.getSelectedLocation())) {
                            paramList.add(Session.getSelectedLocation());
                        } else {
                            paramList.add(Session.getEmployeeDetail().primaryLocationDisplay);
                        }
                        paramList.add(RequestKeyType.CULINARY_DETAIL.getValue());
                        paramList.add(getString(R.string.title_cafes));
                        navigationManager.openFragment(FragmentType.LOCATION_SEARCH, paramList);
                    } else if (feature == FeatureType.FOOD_TRUCKS) {
                        // Uses the same preference order as the daily menu, but with location
                        // codes instead of display names.
                        String officeCode = StringHelper.hasValue(Session.getSelectedLocationCode()) ? Session.getSelectedLocationCode() : Session.getEmployeeDetail().primaryLocationCode;
                        getCulinaryScheduleList(officeCode);
                    } else if (feature == FeatureType.STORE_EXTERNAL) {
                        paramList.add(urlCheckString(R.string.url_shop_tesla_apparel));
                        paramList.add(string(R.string.title_tesla_apparel));
                        navigationManager.openFragment(FragmentType.BROWSER, paramList);
                    } else {
                        openMessageDialog(string(R.string.text_coming_soon));
                    }
                }
            }
        );
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // The initial list is built for the session's selected location; it is replaced when a
        // location result arrives.
        adapter.updateData(viewModel.getWorkplaceFeatureList(Session.getSelectedLocation()));

        // Set fragment result listener. To receive the result from the search.
        FragmentResultListener listener = (requestKey, bundle) -> {
            // A result bundle without a location leaves the list unchanged.
            LocationTypeAhead location = bundle.getParcelable(ParcelableKeyType.LOCATION_TYPE_AHEAD.getValue());

            if (location != null) {
                adapter.updateData(viewModel.getWorkplaceFeatureList(location.locationTitle));
            }
        };

        // Only PROFILE_LOCATION results are handled here, tied to the view lifecycle.
        // CULINARY_DETAIL results from the daily-menu search are not received by this listener.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.PROFILE_LOCATION.getValue(), getViewLifecycleOwner(), listener);
    }

    /**
     * Opens the loading dialog before the request; onGetCulinaryScheduleListSuccess closes it on
     * every path.
     */
    public void getCulinaryScheduleList(String officeCode) {
        // Open loading dialog
        openLoadingDialog();

        CulinaryDetailViewModel culinaryDetailViewModel = getViewModel(CulinaryDetailViewModel.class);

        // Each food-truck tap registers a new observer on the returned LiveData.
        culinaryDetailViewModel.getCulinaryScheduleList(officeCode).observe(getViewLifecycleOwner(), this::onGetCulinaryScheduleListSuccess);
    }

    /**
     * Scans in list order and takes the first schedule whose lowercased title contains "food
     * truck". For example, titles "Cafe A" then "Food Trucks - Lot 2" select the second one, and
     * later matches are never considered.
     */
    public void onGetCulinaryScheduleListSuccess(List<CulinarySchedule> schedules) {
        if (!ListHelper.isNullOrEmpty(schedules)) {
            CulinarySchedule truckSchedule = null;

            for (CulinarySchedule schedule : schedules) {
                if (schedule.title.toLowerCase().contains("food truck")) {
                    truckSchedule = schedule;
                    break;
                }
            }

            // Closed before branching, so the dialog is gone whether navigation or the error toast
            // follows.
            closeLoadingDialog();

            // A match without a menu URL is treated like no match and shows the same error.
            if (truckSchedule != null && StringHelper.hasValue(truckSchedule.menuUrl)) {
                List<Object> paramList = new ArrayList<>();
                paramList.add(truckSchedule.menuUrl);
                paramList.add(string(R.string.title_food_trucks));
                navigationManager.openFragment(FragmentType.BROWSER, paramList);
            } else {
                openToast(string(R.string.error_culinary_no_food_truck), -1, MessageType.ERROR);
            }
        } else {
            // A null or empty schedule list also closes the loading dialog and shows the
            // no-food-truck error.
            closeLoadingDialog();
            openToast(string(R.string.error_culinary_no_food_truck), -1, MessageType.ERROR);
        }
    }
}
