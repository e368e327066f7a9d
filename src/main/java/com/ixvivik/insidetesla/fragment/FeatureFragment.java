/*
 * Displays a titled list of feature sections supplied entirely through the arguments. newInstance
 * packs the title and the parcelable section list into a Bundle, and onCreate unpacks them.
 * onCreateView uses the title for the toolbar and hands the list to a
 * ScrollFeatureRecyclerAdapter. Taps on enabled items navigate to the item's fragment type, while
 * taps on disabled ones show a coming-soon message.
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
import com.ixvivik.insidetesla.model.ui.FeatureSection;

import java.util.ArrayList;

public class FeatureFragment extends BaseLogFragment {
    /**
     * Argument keys; newInstance and onCreate must use the same strings.
     */
    private static final String FEATURE_TITLE = "featureTitle";
    private static final String FEATURE_SECTION_LIST = "featureSectionList";

    private String featureTitle;
    /**
     * ArrayList rather than List because Bundle stores parcelable lists only as ArrayList.
     */
    private ArrayList<FeatureSection> featureSectionList;

    private RecyclerView featureRecycler;

    public FeatureFragment() {
        // Required empty public constructor
    }

    public static FeatureFragment newInstance(String featureTitle, ArrayList<FeatureSection> featureSectionList) {
        FeatureFragment fragment = new FeatureFragment();
        Bundle args = new Bundle();
        args.putString(FEATURE_TITLE, featureTitle);
        args.putParcelableArrayList(FEATURE_SECTION_LIST, featureSectionList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null and reach setupFragment and the adapter as
        // null.
        if (getArguments() != null) {
            featureTitle = getArguments().getString(FEATURE_TITLE);
            featureSectionList = getArguments().getParcelableArrayList(FEATURE_SECTION_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);

        // The string overload of setupFragment takes the title passed in, unlike screens that use
        // a fixed string resource.
        setupFragment(featureTitle, true);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View root) {
        featureRecycler = root.findViewById(R.id.featureRecycler);
    }

    public void setListeners() {
        // The sections come only from the arguments, so the list shown is fixed when the fragment
        // is created.
        ScrollFeatureRecyclerAdapter featureAdapter = new ScrollFeatureRecyclerAdapter(getContext(), featureSectionList, new ScrollFeatureRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeatureItem featureItem) {
                // Routing works as in DepartmentsFragment: every value is taken from the tapped
                // item, with this fragment passed as the caller along with the item's request
                // code.
                navigationManager.openFragment(featureItem.fragmentType, featureItem.parcelableObject, featureItem.stringData1, featureItem.stringData2, featureItem.boolean1, featureItem.noBackstack, FeatureFragment.this, featureItem.requestCode);
            }

            @Override
            public void onDisabledFeatureClicked(FeatureItem featureItem) {
                // The disabled-item callback opens the coming-soon message and does not navigate.
                openMessageDialog(FeatureFragment.this.getResources().getString(R.string.text_coming_soon));
            }
        });

        featureRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        featureRecycler.setAdapter(featureAdapter);
    }
}
