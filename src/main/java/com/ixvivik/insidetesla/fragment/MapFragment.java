/*
 * Shows a Google map of pins and keeps its map type and zoom in a shared view model. onCreateView
 * inflates the layout and asks the embedded map fragment for its map asynchronously. Listeners,
 * pins and camera are set up only in onMapReady, since each of them needs the map. The street and
 * satellite toggles write the chosen type to the view model, whose observer applies it to the map
 * and re-syncs both buttons. Camera moves send the current zoom back to the view model.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.map.MapPinData;
import com.ixvivik.insidetesla.viewmodel.MapViewModel;

import java.util.List;

public class MapFragment extends BaseLogFragment
        implements OnMapReadyCallback, GoogleMap.OnCameraMoveListener, View.OnClickListener {

    private MapViewModel viewModel;

    private MaterialButtonToggleGroup toggleButtonGroup;
    private MaterialButton toggleButtonStreet;
    private MaterialButton toggleButtonSatellite;
    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady runs; every method that touches it is reached only from onMapReady or
     * from listeners registered there.
     */
    private GoogleMap map;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map, container, false);

        viewModel = getViewModel(MapViewModel.class);
        setupFragment(R.string.title_map, true);
        showBottomNavBar(false);
        setViews(rootView);

        return rootView;
    }

    private void setViews(View rootView) {
        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());

        toggleButtonGroup = rootView.findViewById(R.id.toggle_button_group);
        toggleButtonStreet = rootView.findViewById(R.id.toggle_button_street);
        toggleButtonSatellite = rootView.findViewById(R.id.toggle_button_satellite);

        // Load the map that will render all of the pins
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    private void setListeners() {
        map.setOnCameraMoveListener(this);
        toggleButtonStreet.setOnClickListener(this);
        toggleButtonSatellite.setOnClickListener(this);

        // Update the map when the map type data changes
        viewModel.getMapType().observe(getViewLifecycleOwner(), mapType -> {
            map.setMapType(mapType);
            // Checked state is derived from the stored type, so both buttons follow the view model
            // even when the type is re-emitted to a new observer after the view is recreated.
            toggleButtonStreet.setChecked(mapType == GoogleMap.MAP_TYPE_NORMAL);
            toggleButtonSatellite.setChecked(mapType == GoogleMap.MAP_TYPE_SATELLITE);
        });
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        setListeners();
        renderPins();
        updateLocationOnMap(viewModel.getPage901Location().location);
    }

    @Override
    public void onCameraMove() {
        Log.d("MAP", "Camera Moved, new zoom: " + map.getCameraPosition().zoom);
        // Fires repeatedly during a drag or pinch, so the view model receives each intermediate
        // zoom, not just the final one.
        viewModel.getMapZoomFactor().setValue(map.getCameraPosition().zoom);
    }

    @Override
    public void onClick(View view) {
        // Reads the street button instead of the clicked view: when street is checked the type is
        // MAP_TYPE_NORMAL, otherwise satellite, and the observer then applies it to the map.
        int mapType = toggleButtonStreet.isChecked()
                ? GoogleMap.MAP_TYPE_NORMAL
                : GoogleMap.MAP_TYPE_SATELLITE;
        viewModel.getMapType().setValue(mapType);
    }

    private void renderPins() {
        // Removes markers left from an earlier call so that rendering again does not stack
        // duplicate pins.
        map.clear();
        for (MapPinData pinData : viewModel.getMapPins().getValue()) {
            map.addMarker(new MarkerOptions()
                    .position(pinData.location)
                    .title(pinData.title));
        }
    }

    /**
     * Jumps without animation to the given point at a fixed zoom of 17, ignoring any zoom held in
     * the view model.
     */
    private void updateLocationOnMap(LatLng toLocation) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(toLocation, 17f));
    }
}
