/*
 * Shows the release notes as a scrolling list inside a titled screen. onCreateView creates the
 * adapter first and only then starts observing the view model's release-notes data. Each delivered
 * list either replaces the adapter contents or, when it is null or empty, opens a message dialog
 * saying that notes are not available.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ReleaseNotesRecyclerAdapter;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.configuration.ReleaseNotesItem;
import com.ixvivik.insidetesla.viewmodel.ReleaseNotesViewModel;

import java.util.List;

public class ReleaseNotesFragment extends BaseLogFragment {

    private RecyclerView recycler;

    private ReleaseNotesRecyclerAdapter releaseNotesRecyclerAdapter;

    public static ReleaseNotesFragment newInstance() {
        ReleaseNotesFragment fragment = new ReleaseNotesFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        // Uses the release-notes title; the meaning of the boolean flag is defined by the base
        // class.
        setupFragment(R.string.title_release_notes, true);
        setViews(view);
        // Must run before getReleaseNotesItemList, because the observer callback writes into the
        // adapter created here.
        setListeners();
        getReleaseNotesItemList();

        return view;
    }

    public void setViews(View rootView) {
        recycler = rootView.findViewById(R.id.itemRecycler);
        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        releaseNotesRecyclerAdapter = new ReleaseNotesRecyclerAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(releaseNotesRecyclerAdapter);
    }

    public void getReleaseNotesItemList() {
        // The observer is bound to the view lifecycle, so it stops receiving data when the view is
        // destroyed and is attached again when a new view is created.
        getViewModel(ReleaseNotesViewModel.class).getReleaseNotesItemList().observe(getViewLifecycleOwner(), this::onGetReleaseNotesItemListSuccess);
    }

    public void onGetReleaseNotesItemListSuccess(List<ReleaseNotesItem> releaseNotesItemList) {
        // A null or empty list keeps whatever the adapter showed before and only opens the message
        // dialog.
        if (ListHelper.isNullOrEmpty(releaseNotesItemList)) {
            openMessageDialog("Release notes are currently not available");
            return;
        }
        // Closes any open dialogs before the list is shown, so that a message from an earlier
        // empty result does not stay on screen.
        closeDialogs();
        releaseNotesRecyclerAdapter.updateData(releaseNotesItemList);
    }
}
