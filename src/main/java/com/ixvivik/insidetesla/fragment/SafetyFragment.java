/*
 * Shows incident-reporting and other safety feature sections from SafetyViewModel in a scrolling
 * list and routes taps on them. An enabled item is opened through navigationManager with the
 * target type, data, back-stack flag and request code it carries; a disabled item shows a
 * coming-soon message. All setup happens in onCreateView, and the recycler is the only state kept.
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
import com.ixvivik.insidetesla.viewmodel.SafetyViewModel;

import java.util.Objects;

/**
 * Fragment for showing incident reporting and other safety helpful resources
 */
public class SafetyFragment extends BaseLogFragment {

    private RecyclerView featureRecycler;

    public SafetyFragment() {
        // Required empty public constructor
    }

    public static SafetyFragment newInstance() {
        return new SafetyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);

        // The screen title comes from the incident report string.
        setupFragment(R.string.title_incident_report, true);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View view) {
        featureRecycler = view.findViewById(R.id.featureRecycler);
    }

    public void setListeners() {
        // The section list is built once from the current Context, and requireNonNull throws if
        // the fragment has no Context at that point.
        ScrollFeatureRecyclerAdapter adapter =
                new ScrollFeatureRecyclerAdapter(getContext(),
                        getViewModel(SafetyViewModel.class).getFeatureSectionList(Objects.requireNonNull(getContext())),
                        new ScrollFeatureRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(FeatureItem featureItem) {
                                // open fragment, activity, and url with data
                                navigationManager.openFragment(featureItem.fragmentType, featureItem.parcelableObject, featureItem.stringData1, featureItem.stringData2, featureItem.boolean1, featureItem.noBackstack, SafetyFragment.this, featureItem.requestCode);
                            }

                            @Override
                            public void onDisabledFeatureClicked(FeatureItem featureItem) {
                                // Disabled features show the coming-soon text and do not navigate.
                                openMessageDialog(getResources().getString(R.string.text_coming_soon));
                            }
                        });

        // Uses a vertical linear layout, then attaches the adapter built above.
        featureRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        featureRecycler.setAdapter(adapter);
    }

}// end of SafetyFragment.java fragment class
