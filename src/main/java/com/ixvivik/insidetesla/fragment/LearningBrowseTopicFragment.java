/*
 * Lists learning content for the single topic passed in the fragment arguments, fetching one page
 * at a time through the view model and handing the converted items to a recycler adapter. onCreate
 * reads the topic, and onCreateView then sets up the view model and calls setListeners, which
 * builds and attaches the adapter before asking for the first page. Pagination clicks from the
 * adapter update currentPage and fetch again. Each fetch opens a loading dialog, and the success
 * handler closes it before refreshing the list.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.LearningItemRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.LearningItemType;
import com.ixvivik.insidetesla.enums.PaginationType;
import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.learning.ExploreContentRequest;
import com.ixvivik.insidetesla.model.learning.LearningContentResponse;
import com.ixvivik.insidetesla.model.learning.LearningItem;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LearningBrowseTopicFragment extends BaseLogFragment {

    private LearningItemRecyclerAdapter recyclerAdapter;
    private RecyclerView recycler;
    private LearningViewModel viewModel;
    /**
     * One-based page number sent with every request; only BROWSE_TOPIC pagination clicks change
     * it.
     */
    private int currentPage = 1;

    public static LearningBrowseTopicFragment newInstance(Topic selectedTopic) {
        LearningBrowseTopicFragment fragment = new LearningBrowseTopicFragment();
        Bundle args = new Bundle();
        // Stored under SELECTED_TOPIC so that onCreate can read it back, including after the
        // system recreates the fragment from its arguments.
        args.putParcelable(SELECTED_TOPIC, selectedTopic);
        fragment.setArguments(args);

        return fragment;
    }

    private static final String SELECTED_TOPIC = "selectedTopic";
    private static final int DEFAULT_PAGE_SIZE = 10;
    private Topic selectedTopic;

    /**
     * The system uses this public no-argument constructor to recreate the fragment, and the state
     * comes back through the arguments bundle.
     */
    public LearningBrowseTopicFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments selectedTopic stays null, and getExploreLearningContent then fails
        // when it reads selectedTopic.topic; create this fragment through newInstance.
        if (getArguments() != null) {
            selectedTopic = getArguments().getParcelable(SELECTED_TOPIC);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(LearningViewModel.class);
        setupFragment(R.string.title_learning, true);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*******************
     * VIEW SETUP
     *******************/

    // Called on view creation to find and assign all views for the scene
    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    // Called on view creation to setup listeners and Observers
    public void setListeners() {
        // create an Object for Recycler Adapter
        recyclerAdapter = new LearningItemRecyclerAdapter(new LearningItemRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(LearningItem item) {
                // Only LEARNING_CONTENT items open the course screen; it receives a two-element
                // list holding the content first and then false.
                if (item.learningItemType.equals(LearningItemType.LEARNING_CONTENT)) {
                    List<Object> dataObjectList = new ArrayList<>();
                    dataObjectList.add(item.learningContent);
                    dataObjectList.add(false);
                    navigationManager.openFragment(FragmentType.LEARNING_COURSE, dataObjectList);
                }
            }

            @Override
            public void onSearchClick(String searchTerm) {

            }

            @Override
            public void onAddTopicClick() {

            }

            @Override
            public void onFooterLinkClick() {
                navigationManager.openFragment(FragmentType.EMAIL, string(R.string.text_learning_email));
            }

            @Override
            public void onSortTypeClick(SortFilterType sortFilterType) {

            }

            @Override
            public void onPaginationClick(int page_count, PaginationType paginationType) {
                // Other pagination types leave currentPage unchanged, so the call below fetches
                // the same page again.
                if (paginationType == PaginationType.BROWSE_TOPIC) {
                    /* Set the Current Page Number to the page_count that was returned from
                        LearningItemRecyclerAdapter */
                    currentPage = page_count;
                }
                getExploreLearningContent();
            }
        });

        // assign Recycler and pass Adapter
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before the first fetch, so the updateData call in the success
        // handler fills a list that is already on screen.
        recycler.setAdapter(recyclerAdapter);

        // Make a call for Explore Learning Content
        getExploreLearningContent();
    }

    /**
     * Builds a request for one topic (for example, topic "Safety" gives the list ["Safety"]), asks
     * for page currentPage with 10 items per page, and observes the result on the view lifecycle;
     * requireNonNull throws if the view model returns no LiveData.
     */
    public void getExploreLearningContent() {
        openLoadingDialog();
        // Create a List to pass into ExploreContentRequest
        ArrayList<String> tempList = new ArrayList<>(Collections.singletonList(selectedTopic.topic));
        // Meta Data required to be passed in payload
        ExploreContentRequest exploreContentRequest = viewModel.generateExploreContentRequest(tempList);
        // Get Explore Learning Content
        Objects.requireNonNull(viewModel.getExploreLearningContent(exploreContentRequest, currentPage, DEFAULT_PAGE_SIZE))
                .observe(getViewLifecycleOwner(), this::onGetExploreLearningContentSuccess);
    }

    /**
     * Closes the loading dialog opened by getExploreLearningContent, then has the view model turn
     * the response into list items for this topic and passes them to the adapter.
     */
    public void onGetExploreLearningContentSuccess(LearningContentResponse response) {
        closeDialogs();
        // List of learning objects
        List<LearningItem> learningItemList = viewModel.getLearningItemsForBrowseTopic(selectedTopic, response);
        // Updating data into Recycler Adapter
        recyclerAdapter.updateData(learningItemList);
    }
}
