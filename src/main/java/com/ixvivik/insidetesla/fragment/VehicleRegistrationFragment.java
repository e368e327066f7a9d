/*
 * Shows the user's registered vehicles in a list above a footer button, and opens a vehicle detail
 * dialog from either a list row or the footer. Data flows in a chain. getVehicleInfo stores the
 * fetched response in the view model and calls vehicleInfoUpdated. The registered-vehicle observer
 * then rebuilds the display item list, and the item-list observer pushes it into the adapter. When
 * the detail dialog posts a VEHICLE_DETAIL result, the fragment shows a toast for the action and
 * refetches. setViews must run before setListeners, because the listeners read the recycler and
 * the footer height.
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
import com.ixvivik.insidetesla.adapter.VehicleRegistrationRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.enums.ButtonActionType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoDetails;
import com.ixvivik.insidetesla.viewmodel.VehicleRegistrationViewModel;

import java.util.ArrayList;

public class VehicleRegistrationFragment extends BaseLogFragment {
    private VehicleRegistrationViewModel viewModel;
    private VehicleRegistrationRecyclerAdapter adapter;

    private RecyclerView recycler;
    private FooterView footerView;

    /* Overrides */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_footer, container, false);
        // The view model must be set before setViews, because the footer callback and every
        // observer read from it.
        viewModel = getViewModel(VehicleRegistrationViewModel.class);

        setupFragment(R.string.title_personal_vehicle_info, true);
        showBottomNavBar(false);

        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /* Public */
    public static VehicleRegistrationFragment newInstance() {
        return new VehicleRegistrationFragment();
    }

    /* Private */
    private void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);
        footerView = view.findViewById(R.id.footerView);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        // The footer callback runs on tap, so it reads the registered list as it is at that
        // moment, not at setup time.
        footerView.drawButtons(viewModel.generateFooterList(() -> {
            ArrayList<VehicleInfoDetails> vehicles = (ArrayList<VehicleInfoDetails>) viewModel.getRegisteredVehicleList().getValue();
            // A single vehicle with a null id is passed to the dialog as a prefilled unsaved
            // entry; any other case opens an empty dialog. For example, a list of one vehicle with
            // id null passes that vehicle, while two vehicles, or one with an id, pass null.
            VehicleInfoDetails details = vehicles != null && vehicles.size() == 1 && vehicles.get(0).id == null ? vehicles.get(0) : null;
            navigationManager.openVehicleDetailDialog(details);
        }));
    }

    private void setListeners() {
        adapter = new VehicleRegistrationRecyclerAdapter(item -> navigationManager.openVehicleDetailDialog(item.vehicleInfoDetails));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Bottom padding equal to the footer height, with clipToPadding off, lets the last row
        // scroll clear of the overlaid footer.
        recycler.setPadding(0, 0, 0, footerView.getFooterHeight());
        recycler.setClipToPadding(false);

        // Observe the vehicle info item list data, update content when the data is changed
        viewModel.getVehicleInfoItemList().observe(getViewLifecycleOwner(), items -> adapter.updateData(items));

        // Observe the registered vehicle list data
        viewModel.getRegisteredVehicleList().observe(getViewLifecycleOwner(), items -> viewModel.generateVehicleInfoItemList());

        // The loading dialog mirrors the view model's loading flag, closing all dialogs when the
        // flag turns false.
        viewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                openLoadingDialog();
            } else {
                closeDialogs();
            }
        });

        // Fetches once at setup; the result listener below fetches again after each dialog result.
        getVehicleInfo();

        // The listener is registered on the activity's fragment manager so results posted by the
        // dialog reach it. It is tied to the view lifecycle, so it is dropped when the view is
        // destroyed.
        FragmentResultListener listener = (s, bundle) -> {
            if (s.equals(RequestKeyType.VEHICLE_DETAIL.getValue())) {
                // A missing or unknown action code can map to null, which performButtonAction
                // ignores.
                performButtonAction(ButtonActionType.fromInt(bundle.getInt(ParcelableKeyType.BUTTON_ACTION_TYPE.getValue())));
                getVehicleInfo();
            }
        };

        requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.VEHICLE_DETAIL.getValue(), getViewLifecycleOwner(), listener);
    }

    /**
     * Each call adds a new observer on the LiveData returned by getVehicleInfo, bound to the view
     * lifecycle.
     */
    private void getVehicleInfo() {
        viewModel.getVehicleInfo().observe(getViewLifecycleOwner(), success -> {
            viewModel.getVehicleInfoResponse().setValue(success);
            viewModel.vehicleInfoUpdated();
        });
    }

    /**
     * Null is ignored, and action values without a case here show no toast.
     */
    private void performButtonAction(ButtonActionType action) {
        if (action == null) {
            return;
        }

        switch (action) {
            case SAVE:
                openToast(string(R.string.text_personal_vehicle_vehicle_added), -1, MessageType.SUCCESS);
                break;
            case EDIT:
                openToast(string(R.string.text_personal_vehicle_vehicle_updated), -1, MessageType.SUCCESS);
                break;
            case REMOVE:
                openToast(string(R.string.text_personal_vehicle_vehicle_removed), -1, MessageType.SUCCESS);
                break;
        }
    }
}
