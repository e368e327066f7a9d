/*
 * Builds a browse screen of learning content grouped by the current learner's topics. Each resume,
 * and each close of the add-topics dialog, loads the learner and then fetches explore content one
 * topic at a time. Each response callback stores its list under the topic id, advances
 * requestCount and starts the next fetch. After the last topic, it hands topicList and the content
 * map to the view model to build the adapter rows and closes the loading dialog opened with the
 * learner request. Card taps open a course or topic page, and the add-topic button fetches all
 * topics for a dialog that reports back through onClose.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.LearningItemRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.LearningItemType;
import com.ixvivik.insidetesla.enums.PaginationType;
import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.model.learning.ExploreContentRequest;
import com.ixvivik.insidetesla.model.learning.Learner;
import com.ixvivik.insidetesla.model.learning.LearningContent;
import com.ixvivik.insidetesla.model.learning.LearningContentResponse;
import com.ixvivik.insidetesla.model.learning.LearningItem;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LearningContentFragment extends BaseLogFragment implements NavigationManager.OnCloseListener {

    private final int DEFAULT_PAGE = 1;
    /**
     * Number of items requested per topic on page DEFAULT_PAGE; onResume lowers it as the topic
     * count rises.
     */
    private int defaultPageSize = 4;

    private RecyclerView recycler;
    private LearningItemRecyclerAdapter recyclerAdapter;
    private LearningViewModel viewModel;

    /**
     * Index of the next topic to fetch in the sequential chain; it also counts completed
     * responses, so it must start at 0 before each reload.
     */
    private int requestCount = 0;
    private List<Topic> topicList;
    /**
     * Content lists keyed by learningTopicId, created on the first response and kept across
     * reloads; a new response overwrites the entry for its topic id rather than clearing the map.
     */
    private Map<Integer, List<LearningContent>> contentByTopicId;

    public LearningContentFragment() {
    }

    public static LearningContentFragment newInstance() {
        return new LearningContentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(LearningViewModel.class);
        Picasso.get().setLoggingEnabled(true);

        setupFragment(R.string.subtitle_learning_browse_content, false);
        setViews(root);
        // setListeners must run after setViews because it attaches the adapter to the recycler
        // found there.
        setListeners();
        closeDialogs();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // topicList comes from the previous load, so on the first resume it is null and the page
        // size stays 4; with five topics, for example, each topic then requests 2 items on the
        // next fetch.
        if (topicList != null) {
            if (topicList.size() == 4) {
                defaultPageSize = 3;
            } else if (topicList.size() == 5) {
                defaultPageSize = 2;
            } else if (topicList.size() > 5) {
                defaultPageSize = 1;
            }
            // Fewer than four topics keep the default of 4
            else {
                defaultPageSize = 4;
            }
        }

        // Reset before the chain starts, because each response indexes topicList with this
        // counter; a stale value would skip topics or end the chain early.
        requestCount = 0;
        getCurrentLearner();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    public void setListeners() {
        // Only content cards, the per-topic blue text button, the footer link and the add-topic
        // button act; the search, sort and pagination callbacks do nothing here.
        recyclerAdapter = new LearningItemRecyclerAdapter(new LearningItemRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LearningItem dataObject) {
                // When user clicks on any content card, should show Course Detail Page.
                if(dataObject.learningItemType.equals(LearningItemType.LEARNING_CONTENT)) {
                    // The order, content then enrolled flag, matches the parameters of
                    // LearningCourseFragment.newInstance; the card always opens as not enrolled,
                    // and the course page then asks for the real enrollment status.
                    List<Object> params = new ArrayList<>();
                    params.add(dataObject.learningContent);
                    params.add(false);     // isEnrolled
                    navigationManager.openFragment(FragmentType.LEARNING_COURSE, params);
                }
                else if(dataObject.learningItemType.equals(LearningItemType.BLUE_TEXT_BUTTON)) {
                    List<Object> params = new ArrayList<>();
                    params.add(dataObject.selectedTopic);
                    navigationManager.openFragment(FragmentType.LEARNING_BROWSE_TOPIC, params);
                }
            }

            @Override
            public void onSearchClick(String searchText) {

            }

            @Override
            public void onFooterLinkClick() {
                navigationManager.openFragment(FragmentType.EMAIL, string(R.string.text_learning_email));
            }

            @Override
            public void onSortTypeClick(SortFilterType sortFilterType) {

            }

            @Override
            public void onAddTopicClick() {
                getLearningTopics();
            }

            @Override
            public void onPaginationClick(int page, PaginationType direction) {

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    /********************************** GET REQUESTS ********************************************/

    public void getCurrentLearner()
    {
        // The dialog opened here is closed once the content chain finishes or when the learner has
        // no topics.
        openLoadingDialog();
        Objects.requireNonNull(viewModel.getCurrentLearner())
                .observe(getViewLifecycleOwner(), this::onGetCurrentLearnerSuccess);
    }

    private void onGetCurrentLearnerSuccess(Learner learner) {
        if(learner!=null) {
            // A missing topics list becomes empty so the size checks and the chain below never see
            // null.
            topicList = learner.topics != null ? learner.topics : new ArrayList<>();

            // After getting the current learner, make a GetExploreLearningContent call
            // for each of the topics in the learner's topics attribute

            if (topicList.size() > 0) {
                    // Only get explore learning content for first topic
                    // We make sequential calls for the other topics to await all results before loading
                    getExploreLearningContent(topicList.get(0));
            } else {
                // With no topics no fetch is made, so the dialog is closed and rows are built
                // straight away.
                closeDialogs();
                recyclerAdapter.updateData(viewModel.getLearningItemsForContent(topicList, contentByTopicId));
            }
        }
    }

    // Get Explore Content API call for the selected topic
    public void getExploreLearningContent(Topic topic)
    {
        // Each request asks for a single topic; the topic object is captured in the callback so
        // the response is stored under that topic's id.
        ArrayList<String> topics = new ArrayList<>(Collections.singletonList(topic.topic));
        ExploreContentRequest body = viewModel.generateExploreContentRequest(topics);;
        Objects.requireNonNull(viewModel.getExploreLearningContent(body, DEFAULT_PAGE, defaultPageSize))
                .observe(getViewLifecycleOwner(), lcr -> onGetExploreLearningContentSuccess(lcr, topic));
    }

    private void onGetExploreLearningContentSuccess(LearningContentResponse content, Topic topic) {
        if(contentByTopicId == null) {
            contentByTopicId = new HashMap<>();
        }
        contentByTopicId.put(topic.learningTopicId, content.learningContentList);

        // Make sequential API calls until all calls have successfully returned
        requestCount++;
        // Example with three topics: the first response makes requestCount 1 and fetches topic 1,
        // the second makes it 2 and fetches topic 2, and the third makes it 3, which equals the
        // size, so the rows are built once with all three lists.
        if(requestCount < topicList.size()) {
            getExploreLearningContent(topicList.get(requestCount));
        } else {
            closeDialogs();
            recyclerAdapter.updateData(viewModel.getLearningItemsForContent(topicList, contentByTopicId));
        }
    }

    // Get Current Topic request API call
    public void getLearningTopics()
    {
        Objects.requireNonNull(viewModel.getLearningTopics())
                .observe(getViewLifecycleOwner(), this::onGetLearningTopicsSuccess);
    }

    private void onGetLearningTopicsSuccess(List<Topic> learningTopics) {
        // The cast requires the view model to supply an ArrayList, otherwise it throws
        // ClassCastException; passing this as the listener routes the dialog's close back to
        // onClose.
        navigationManager.openAddTopicsDialog((ArrayList<Topic>) learningTopics, this);
    }

    /***************************************** ON CLOSE LISTENER *****************************/

    // Callback when the add topics dialog closes
    @Override
    public void onClose() {
        // Topics may have changed in the dialog, so reload the learner and refetch all content.
        // requestCount is reset here, as in onResume.
        requestCount = 0;
        getCurrentLearner();
    }
}
