/*
 * Shows the Track tab as a list of feature cards taken from MainTabViewModel and routes card taps
 * to the timecard, schedule or time-off screens. onCreateView gets the view model, sets the title
 * and bottom bar, and binds the recycler in setViews. setListeners then attaches an adapter and
 * loads the track feature list into it once.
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
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel;

public class TrackFragment extends BaseLogFragment {
    /**
     * Stores data
     */
    private MainTabViewModel viewModel;

    /**
     * UI components
     */
    private RecyclerView recycler;

    public static TrackFragment newInstance() {
        return new TrackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        // Must be assigned before setListeners runs, because setListeners reads the track feature
        // list from it.
        viewModel = getViewModel(MainTabViewModel.class);

        setupFragment(R.string.title_track, false);
        showBottomNavBar(true);

        // setViews has to run first because setListeners uses the recycler that setViews assigns.
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        FeatureRecyclerAdapter adapter = new FeatureRecyclerAdapter(new FeatureRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onFeatureClicked(FeatureType featureType) {
                // Any feature type not matched below shows a coming-soon dialog instead of
                // navigating.
                if (featureType == FeatureType.TIMECARD) {
                    navigationManager.openFragment(FragmentType.TIMECARD);
                } else if (featureType == FeatureType.SCHEDULE) {
                    navigationManager.openFragment(FragmentType.SCHEDULE);
                } else if (featureType == FeatureType.TIME_OFF) {
                    navigationManager.openFragment(FragmentType.TIME_OFF);
                } else {
                    openMessageDialog(string(R.string.text_coming_soon));
                }
            }

            // Banner and tag taps do nothing on this screen.
            @Override
            public void onBannerClicked(FeatureType featureType) {

            }

            @Override
            public void onTagClicked() {

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // This is the only place this class gives the adapter data; the list is not observed, so
        // later changes in the view model do not reach the adapter from here.
        adapter.updateData(viewModel.getTrackFeatureList());
    }
}
