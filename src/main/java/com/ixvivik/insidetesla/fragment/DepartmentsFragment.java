/*
 * Shows the departments menu as a vertical list of feature sections. onCreateView sets the title,
 * finds the recycler and builds the adapter from the sections that DepartmentsViewModel returns
 * for the current context. A click on an enabled item opens that item's target fragment with all
 * its data. The disabled-item callback shows a coming-soon message.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ScrollFeatureRecyclerAdapter;
import com.ixvivik.insidetesla.model.ui.FeatureItem;
import com.ixvivik.insidetesla.viewmodel.DepartmentsViewModel;

import java.util.Objects;

public class DepartmentsFragment extends BaseLogFragment {

    private RecyclerView featureRecycler;

    public DepartmentsFragment() {
        // Required empty public constructor
    }

    public static DepartmentsFragment newInstance() {
        return new DepartmentsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);

        setupFragment(R.string.title_departments, true);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View root) {
        featureRecycler = root.findViewById(R.id.featureRecycler);
    }

    public void setListeners() {
        DepartmentsViewModel viewModel = getViewModel(DepartmentsViewModel.class);

        // requireNonNull throws if the fragment has no context. This runs from onCreateView, when
        // the fragment is attached.
        ScrollFeatureRecyclerAdapter featureAdapter = new ScrollFeatureRecyclerAdapter(getContext(), viewModel.getFeatureSectionList(Objects.requireNonNull(getContext())), new ScrollFeatureRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeatureItem featureItem) {
                // Every routing value comes from the tapped item, and this fragment and the item's
                // request code are passed along unchanged.
                navigationManager.openFragment(featureItem.fragmentType, featureItem.parcelableObject, featureItem.stringData1, featureItem.stringData2, featureItem.boolean1, featureItem.noBackstack, DepartmentsFragment.this, featureItem.requestCode);
            }

            @Override
            public void onDisabledFeatureClicked(FeatureItem featureItem) {
                // The disabled-item callback opens the coming-soon message and does not navigate.
                openMessageDialog(DepartmentsFragment.this.getResources().getString(R.string.text_coming_soon));
            }
        });

        featureRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        featureRecycler.setAdapter(featureAdapter);
    }
}
