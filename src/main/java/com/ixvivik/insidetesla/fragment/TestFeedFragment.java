/*
 * Shows a RecyclerView of Twoot items from TestFeedViewModel and lets the user toggle each item's
 * liked state locally. onCreateView wires this in a fixed order: setViews finds the recycler,
 * setListeners builds the adapter and its click listener, and getTestFeed starts observing the
 * feed. Each non-null list the feed delivers goes into the adapter and is also kept so the like
 * handler can reach the item at a tapped position.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.TestFeedRecyclerAdapter;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.test.Twoot;
import com.ixvivik.insidetesla.viewmodel.TestFeedViewModel;

import java.util.List;
import java.util.Objects;

public class TestFeedFragment extends BaseLogFragment {

    /**
     * Last non-null list delivered by the feed; null until the first delivery, and indexed by
     * adapter position in the like handler.
     */
    private List<Twoot> twootItemList;
    private boolean isNewestOnTop = true;
    private int pageNumber = 1;
    private String searchTerm = null;

    private RecyclerView recycler;

    private TestFeedRecyclerAdapter recyclerAdapter;

    private TestFeedViewModel viewModel;

    public static TestFeedFragment newInstance() {
        return new TestFeedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(TestFeedViewModel.class);

        Picasso.get().setLoggingEnabled(true);

        // Setup the screen
        setupFragment("Twoots", true);

        // setViews must run before setListeners, which attaches the adapter to recycler, and both
        // must run before getTestFeed because its handler calls recyclerAdapter.updateData.
        setViews(rootView);
        setListeners();
        getTestFeed();
        closeDialogs();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setViews(View rootView) {
        recycler = rootView.findViewById(R.id.itemRecycler);

        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        // setup the recycler view & click listeners
        TestFeedRecyclerAdapter.OnItemClickListener listener = new TestFeedRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {

            }

            @Override
            public void onHashtagClick(String tag) {

            }

            @Override
            public void onCommentClick(int postId) {

            }

            // Ignores twootLiked and flips the stored item's own isLiked, so two taps on the same
            // row return it to its first state; notifyItemChanged rebinds only that row.
            @Override
            public void onLikeClick(boolean twootLiked, int position) {
                // toggle the liked state and notify the adapter
                twootItemList.get(position).isLiked = !twootItemList.get(position).isLiked;
                recyclerAdapter.notifyItemChanged(position);
            }

            @Override
            public void onImageClick() {

            }
        };
        recyclerAdapter = new TestFeedRecyclerAdapter(listener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    public void getTestFeed() {
        // requireNonNull throws at once if the view model returns no LiveData; observing with the
        // view lifecycle owner detaches the observer when this fragment's view is destroyed.
        Objects.requireNonNull(viewModel.getFeed()).observe(getViewLifecycleOwner(), this::onGetFeedSuccess);
    }

    // Handlers
    private void onGetFeedSuccess(List<Twoot> results) {
        closeDialogs();

        // Dialogs are closed before this check, so a null delivery still dismisses them while the
        // previous list and adapter contents stay as they were.
        if (results == null) {
            return;
        }

        twootItemList = results;
        recyclerAdapter.updateData(results);
    }
}
