/*
 * Builds the talent screen as a vertical list of feature entries. onCreateView inflates the shared
 * feature layout and applies the title through the base class. It then finds the recycler in
 * setViews, and only after that wires the adapter in setListeners, which needs featureRecycler
 * already set. The list comes from TalentViewModel, and each click goes either to
 * navigationManager or to a message dialog.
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
import com.ixvivik.insidetesla.viewmodel.TalentViewModel;

import java.util.Objects;

public class TalentFragment extends BaseLogFragment {

    //region Fields
    private RecyclerView featureRecycler;
    //endregion

    //region Creation
    public static TalentFragment newInstance() {
        return new TalentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);

        setupFragment(R.string.title_talent, true);
        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View view){
        featureRecycler  = view.findViewById(R.id.featureRecycler);
    }

    public void setListeners(){
        // Objects.requireNonNull throws if the fragment has no context, so this must run while the
        // fragment is attached, as it does when called from onCreateView.
        ScrollFeatureRecyclerAdapter feedRecyclerAdapter = new ScrollFeatureRecyclerAdapter(getContext(),getViewModel(TalentViewModel.class).getFeatureSectionList(Objects.requireNonNull(getContext())),new ScrollFeatureRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeatureItem item) {
                // Forwards every navigation field the item carries, plus this fragment and the
                // item's requestCode, to navigationManager.
                navigationManager.openFragment(item.fragmentType, item.parcelableObject, item.stringData1, item.stringData2, item.boolean1, item.noBackstack, TalentFragment.this, item.requestCode);
            }

            @Override
            public void onDisabledFeatureClicked(FeatureItem item) {
                // Disabled entries open nothing and only show the coming-soon message.
                openMessageDialog(getResources().getString(R.string.text_coming_soon));
            }

        });
        featureRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        featureRecycler.setAdapter(feedRecyclerAdapter);
    }
    //endregion

}
