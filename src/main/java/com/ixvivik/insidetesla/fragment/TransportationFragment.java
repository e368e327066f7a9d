/*
 * Shows the Transportation tab as a list of feature cards built by TransportationViewModel. Taps
 * lead to parking, parking tier, an external app, an in-app browser or vehicle registration.
 * setListeners wires the adapter and the observers for loading state, banner visibility, vehicle
 * info and the feature list. onResume then requests vehicle info and parking tier, but only when
 * an employee id is known. Each response is copied into the view model, which regenerates the
 * feature list, and the feature-list observer pushes that list into the adapter.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.FeatureRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.viewmodel.TransportationViewModel;

import java.util.ArrayList;
import java.util.List;

public class TransportationFragment extends BaseLogFragment {
    /**
     * Stores data
     */
    private TransportationViewModel viewModel;

    /**
     * UI components
     */
    private RecyclerView recycler;

    public static TransportationFragment newInstance() {
        return new TransportationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(TransportationViewModel.class);

        setupFragment(R.string.title_transportation, true);
        showBottomNavBar(true);

        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without employee detail and an employeeId, no data is requested and the list keeps
        // whatever the view model already holds.
        if (Session.getEmployeeDetail() != null && Session.getEmployeeDetail().employeeId != null) {
            viewModel.getVehicleInfo().observe(getViewLifecycleOwner(), vehicleInfoResp -> {
                // Copying the response into the view model's LiveData also triggers the
                // vehicle-info observer set up in setListeners.
                viewModel.getVehicleInfoResponse().setValue(vehicleInfoResp);

                // Regenerated after each response, so the list reflects whichever of the two calls
                // has arrived so far.
                viewModel.generateTransportationFeatureList();

                viewModel.setLoading();
            });

            viewModel.getParkingTier().observe(getViewLifecycleOwner(), tierResp -> {
                viewModel.getParkingTierResponse().setValue(tierResp);

                viewModel.generateTransportationFeatureList();

                viewModel.setLoading();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        FeatureRecyclerAdapter adapter = new FeatureRecyclerAdapter(new FeatureRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onFeatureClicked(FeatureType featureType) {
                // Arguments handed to the next screen; their order depends on the target screen.
                List<Object> objectList = new ArrayList<>();

                if (featureType == FeatureType.PARKING) {
                    navigationManager.openFragment(FragmentType.PARKING);
                } else if (featureType == FeatureType.PARKING_TIER) {
                    // Tapping the parking-tier card does nothing until the tier response has
                    // loaded.
                    if (viewModel.getParkingTierResponse().getValue() != null) {
                        objectList.add(viewModel.getParkingTierResponse().getValue());
                        navigationManager.openFragment(FragmentType.PARKING_TIER, objectList);
                    }
                } else if (featureType == FeatureType.TRIPSHOT_EXTERNAL) {
                    navigationManager.openExternalApp(string(R.string.package_id_tripshot));
                } else if (featureType == FeatureType.GO_TESLA) {
                    // The browser screen receives the URL first and the title second.
                    objectList.add(urlCheckString(R.string.url_go_tesla));
                    objectList.add(string(R.string.title_go_tesla));
                    navigationManager.openFragment(FragmentType.BROWSER, objectList);
                } else {
                    openMessageDialog(string(R.string.text_coming_soon));
                }
            }

            @Override
            public void onBannerClicked(FeatureType featureType) {
                // Banner taps other than vehicle registration are ignored.
                if (featureType == FeatureType.VEHICLE_REGISTRATION) {
                    navigationManager.openFragment(FragmentType.VEHICLE_REGISTRATION);
                }
            }

            @Override
            public void onTagClicked() {

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // Observer
        viewModel.isLoading().observe(getViewLifecycleOwner(), loadingBool -> {
            // Opens or closes the loading dialog to match the view model's loading flag.
            if (loadingBool) {
                openLoadingDialog();
            } else {
                closeLoadingDialog();
            }
        });

        viewModel.isBannerVisible().observe(getViewLifecycleOwner(), bannerBool -> {
            // Mirrors banner visibility into hasBanner, which the view model can use when building
            // the list.
            viewModel.getHasBanner().setValue(bannerBool);
        });

        viewModel.getVehicleInfoResponse().observe(getViewLifecycleOwner(), vehicleInfoForm -> {
            // Fires when onResume stores a new vehicle-info response.
            viewModel.vehicleInfoUpdated();
        });

        // Each new feature list replaces the adapter's data.
        viewModel.getFeatureList().observe(getViewLifecycleOwner(), adapter::updateData);
    }
}
