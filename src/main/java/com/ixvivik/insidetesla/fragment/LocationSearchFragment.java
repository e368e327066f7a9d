package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.LocationSearchRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.SearchView;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.organization.LocationTypeAhead;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel;

import java.util.List;

/**
 * Responsible for location search functionality.
 */
public class LocationSearchFragment extends BaseLogFragment {
    /**
     * These are the argument keys in the Bundle; onCreate reads the same keys back.
     */
    private static final String SEARCH_TERM = "searchTerm";
    private static final String REQUEST_KEY = "requestKey";
    private static final String SEARCH_TITLE = "searchTitle";

    private LocationSearchViewModel viewModel;
    private LocationSearchRecyclerAdapter locationSearchRecyclerAdapter;

    private RecyclerView recycler;
    private SearchView searchView;

    private String searchTerm;
    private String requestKey;
    private String searchTitle;
    private Boolean searchable;

    public static LocationSearchFragment newInstance(String searchTerm, String requestKey, String searchTitle) {
        LocationSearchFragment locationSearchFragment = new LocationSearchFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_TERM, searchTerm);
        args.putString(REQUEST_KEY, requestKey);
        args.putString(SEARCH_TITLE, searchTitle);
        locationSearchFragment.setArguments(args);
        return locationSearchFragment;
    }

    /**
     * Without a title, setupFragment falls back to the default select-location title.
     */
    public static LocationSearchFragment newInstance(String searchTerm, String requestKey) {
        LocationSearchFragment locationSearchFragment = new LocationSearchFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_TERM, searchTerm);
        args.putString(REQUEST_KEY, requestKey);
        locationSearchFragment.setArguments(args);
        return locationSearchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchTerm = getArguments().getString(SEARCH_TERM);
            requestKey = getArguments().getString(REQUEST_KEY);
            searchTitle = getArguments().getString(SEARCH_TITLE);
            // requestKey must be present. A missing key throws here, and searchable stays null if
            // there are no arguments, which would break the unboxing in setViews.
            searchable = !requestKey.equals(RequestKeyType.CULINARY_DETAIL.getValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        viewModel = getViewModel(LocationSearchViewModel.class);

        setupFragment();
        setViews(view);
        setListeners();

        return view;
    }

    /**
     * On-demand method to set up all the views in one place (reads a bit cleaner).
     */
    public void setViews(View view) {
        searchView = view.findViewById(R.id.searchView);
        recycler = view.findViewById(R.id.searchRecycler);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        ViewHelper.setDpMargins(searchView, 30, 20, 30, 20);

        searchView.setPlaceholder(StringHelper.getString(R.string.text_location_search));

        // The culinary picker loads a fixed list of locations, so the search bar is hidden.
        if (!searchable) {
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * On-demand method to set up all the listeners in one place (reads a bit cleaner).
     */
    public void setListeners() {
        // One Bundle is shared by both result callbacks; each selection overwrites the same
        // location key.
        Bundle bundle = new Bundle();

        // For building a location search string
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onTextEntered(String searchText) {
                onSearchClicked();
            }

            @Override
            public void onTextChanged(String searchText) {
                // Do nothing
            }

            @Override
            public void onFocusChanged(boolean focused) {
                // Do nothing
            }

            @Override
            public void onSearchCleared() {
                searchView.setFocus(false);
            }

            @Override
            public void onError(String error) {
                // Do nothing
            }
        });

        // For selecting a location from the list
        if (requestKey.equals(RequestKeyType.PROFILE_LOCATION.getValue())) {
            locationSearchRecyclerAdapter = new LocationSearchRecyclerAdapter(location -> {
                bundle.putParcelable(ParcelableKeyType.LOCATION_TYPE_AHEAD.getValue(), location);
                setSessionLocation(location);
                // The result is posted on the activity's fragment manager under requestKey, so
                // whoever requested the search receives the chosen location.
                requireActivity().getSupportFragmentManager().setFragmentResult(requestKey, bundle);
                navigationManager.navigateBack(getActivity());
            });
        }

        // For navigating to a location from the list
        if (requestKey.equals(RequestKeyType.CULINARY_DETAIL.getValue())) {
            locationSearchRecyclerAdapter = new LocationSearchRecyclerAdapter(location -> {
                bundle.putParcelable(ParcelableKeyType.LOCATION_TYPE_AHEAD.getValue(), location);
                requireActivity().getSupportFragmentManager().setFragmentResult(requestKey, bundle);
                // The location title is preferred for the detail screen, falling back to
                // locationName when the title is null.
                navigationManager.openFragment(FragmentType.CULINARY_DETAIL, location.locationCode, location.locationTitle != null ? location.locationTitle : location.locationName);
            });
        }

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(locationSearchRecyclerAdapter);

        if (searchable) {
            // If and only if the passed in parameter isn't null or empty, set it in the bar and execute the API call
            if (StringHelper.hasValue(searchTerm)) {
                searchView.setMainText(searchTerm);
                onSearchClicked();
            }
        }
        else {
            onLoadCulinaryLocationsRequested();
        }
    }

    /**
     * Callback for when the search icon is clicked. Performs a type-ahead for the text entered in the search field. If and only if the text isn't empty, sends a request
     */
    public void onSearchClicked() {
        // Whitespace is trimmed first, so a blank entry only drops focus and sends no request.
        String searchText = searchView.getText().trim();

        if (!StringHelper.hasValue(searchText)) {
            searchView.setFocus(false);
            return;
        }

        openLoadingDialog();
        searchView.setFocus(false);
        viewModel.getLocationList(searchText).observe(getViewLifecycleOwner(), this::onGetLocationListSuccess);
    }

    /**
     * Callback for when the search is initialized as a culinary location picker. Loads a list of valid locations.
     */
    public void onLoadCulinaryLocationsRequested() {
        openLoadingDialog();
        viewModel.getLocationListForCulinarySchedule().observe(getViewLifecycleOwner(), this::onGetLocationListSuccess);
    }

    /**
     * Clears the search text box
     */
    public void onClearClicked() {
        searchView.setMainText("");
    }

    /**
     * Callback for when the search API returns. If a location list returns, updates the list. Otherwise, if empty or null, shows a message to user.
     */
    public void onGetLocationListSuccess(List<LocationTypeAhead> locationList) {
        closeDialogs();
        // A null or empty result keeps the previous rows and shows a message instead.
        if (ListHelper.isNullOrEmpty(locationList)) {
            openMessageDialog(getString(R.string.text_location_no_results));
            return;
        }

        locationSearchRecyclerAdapter.updateData(locationList);
    }

    /**
     * Sets up the top of the fragment, including title and back arrow.
     * If a title is passed in, set it to it. Otherwise set it to the default select-location title
     */
    public void setupFragment() {
        if (StringHelper.hasValue(searchTitle)) {
            setupFragment(searchTitle, true);
            return;
        }
        setupFragment(R.string.title_select_location, true);
    }

    /**
     * Sets location info to the Session
     * @param location the selected location
     */
    public void setSessionLocation(LocationTypeAhead location) {
        // The Session stores the title, the first address line and the code. locationName is not
        // stored.
        Session.setSelectedLocation(location.locationTitle);
        Session.setSelectedLocationAddress(location.address1);
        Session.setSelectedLocationCode(location.locationCode);
    }
}
