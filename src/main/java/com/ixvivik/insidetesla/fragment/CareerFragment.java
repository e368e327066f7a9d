/*
 * Career tab screen that lists career features in a RecyclerView, using the feature list from
 * MainTabViewModel. onCreateView fetches the view model before calling setListeners, because
 * setListeners builds the adapter and feeds it viewModel.getCareerFeatureList(). Tapping the
 * LEARNING feature opens the Learning fragment through navigationManager. Any other feature shows
 * a coming-soon message. Banner and tag clicks do nothing, and the bottom navigation bar stays
 * visible.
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

public class CareerFragment extends BaseLogFragment {
    private RecyclerView recycler;
    private MainTabViewModel viewModel;

    public CareerFragment() {}

    public static CareerFragment newInstance() { return new CareerFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(MainTabViewModel.class);
        setupFragment(R.string.title_career, false);
        showBottomNavBar(true);
        setViews(view);
        setListeners();

        return view;
    }


    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);

        //styling
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        FeatureRecyclerAdapter adapter = new FeatureRecyclerAdapter(new FeatureRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onFeatureClicked(FeatureType feature) {
                // Only LEARNING has a destination; every other FeatureType falls through to the
                // coming-soon dialog.
                if (feature == FeatureType.LEARNING) {
                    navigationManager.openFragment(FragmentType.LEARNING);
                } else {
                    openMessageDialog(string(R.string.text_coming_soon));
                }
            }

            @Override
            public void onBannerClicked(FeatureType feature) {}

            @Override
            public void onTagClicked() {}
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // The data is pushed after the adapter is attached, and updateData receives the list the
        // view model builds.
        adapter.updateData(viewModel.getCareerFeatureList());
    }
}
