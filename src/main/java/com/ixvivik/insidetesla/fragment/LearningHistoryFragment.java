package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ixvivik.insidetesla.model.learning.LearningContentRequest;
import com.ixvivik.insidetesla.model.learning.LearningContentResponse;
import com.ixvivik.insidetesla.model.learning.LearningItem;
import com.ixvivik.insidetesla.model.learning.LearningSummary;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that represents the history within the LearningFragment.
 * The history includes a summary of all visible learningContent and a pagination island that handles scrolling the learning content list.
 */
public class LearningHistoryFragment extends BaseLogFragment {
    private LearningViewModel viewModel;
    private RecyclerView recycler;
    private LearningItemRecyclerAdapter recyclerAdapter;

    /**
     * One page size is used for all three content sections and for every page request.
     */
    private final int DEFAULT_PAGE_SIZE = 5; // This will be used in all API calls.

    private LearningSummary summary;
    private LearningContentResponse requiredResponse;
    private LearningContentResponse inProgressResponse;
    private LearningContentResponse completedResponse;

    /**
     * Each section tracks its own page separately; after every load these values are overwritten
     * with the server's currentPage and pages.
     */
    private int requiredPage = 1;
    private int requiredTotalPages = 1;
    private int inProgressPage = 1;
    private int inProgressTotalPages= 1;
    private int completePage = 1;
    private int completeTotalPages = 1;

    public static LearningHistoryFragment newInstance() {
        return new LearningHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(LearningViewModel.class);
        // Turns on Picasso's logging for the shared Picasso instance, so the setting affects image
        // loads app-wide and not just on this screen.
        Picasso.get().setLoggingEnabled(true);

        setupFragment(R.string.title_learning, false);
        setViews(view);
        setListeners();
        getLearningSummary();
        // This runs right after the loading dialog opens, before any response has arrived, so it
        // does not wait for the summary chain. onAllHistorySuccess closes it again when the chain
        // finishes.
        closeDialogs();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On-demand method to set up all the views in one place (reads a bit cleaner).
     */
    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    /**
     * On-demand method to set up all the listeners in one place (reads a bit cleaner).
     */
    public void setListeners() {
        recyclerAdapter = new LearningItemRecyclerAdapter(new LearningItemRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onAddTopicClick() {
                // This is not a supported action here. Do nothing.
            }

            @Override
            public void onItemClick(LearningItem item) {
                if (item.learningItemType.equals(LearningItemType.LEARNING_CONTENT_LITE)) {
                    List<Object> params = new ArrayList<>();
                    params.add(item.learningContent);
                    params.add(true);
                    navigationManager.openFragment(FragmentType.LEARNING_COURSE, params);
                }
            }

            // Changing the page of any one section reloads the whole chain: summary, required,
            // in-progress and completed, all from their stored pages.
            @Override
            public void onPaginationClick(int page, PaginationType type) {
                if (type == PaginationType.REQUIRED) {
                    requiredPage = page;
                }
                else if (type == PaginationType.IN_PROGRESS) {
                    inProgressPage = page;
                }
                else if (type == PaginationType.COMPLETE) {
                    completePage = page;
                }

                getLearningSummary();
            }

            @Override
            public void onFooterLinkClick() {
                navigationManager.openFragment(FragmentType.EMAIL, string(R.string.text_learning_email));
            }

            @Override
            public void onSearchClick(String searchTerm) {
                // This is not a supported action here. Do nothing.
            }

            @Override
            public void onSortTypeClick(SortFilterType type) {
                // This is not a supported action here. Do nothing.
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    /**
     * Fetch learning summary and then the required content.
     */
    public void getLearningSummary() {
        openLoadingDialog();
        // The four requests run strictly in sequence: summary, then required, then in-progress,
        // then completed. One rendered page therefore costs four round trips.
        viewModel.getLearningSummary().observe(getViewLifecycleOwner(), summary -> {
            this.summary = summary;
            getRequiredContent(requiredPage, DEFAULT_PAGE_SIZE);
        });
    }

    /**
     * Fetch required content and then the inProgress content.
     */
    public void getRequiredContent(int requiredPage, int pageSize) {
        LearningContentRequest requiredRequest = viewModel.generateRequiredLearningContentRequest();
        viewModel.getLearningContent(requiredRequest, requiredPage, pageSize).observe(getViewLifecycleOwner(), requiredResponse -> {
            this.requiredResponse = requiredResponse;
            // This reads currentPage and pages from the response, so a null response would throw
            // here.
            this.requiredPage = requiredResponse.currentPage;
            this.requiredTotalPages = this.requiredResponse.pages;
            getInProgressContent(inProgressPage, DEFAULT_PAGE_SIZE);
        });
    }

    /**
     * Fetch inProgress content and then the completed content.
     */
    public void getInProgressContent(int inProgressPage, int pageSize) {
        LearningContentRequest inProgressRequest = viewModel.generateInProgressLearningContentRequest();
        viewModel.getLearningContent(inProgressRequest, inProgressPage, pageSize).observe(getViewLifecycleOwner(), inProgressResponse -> {
            this.inProgressResponse = inProgressResponse;
            this.inProgressPage = inProgressResponse.currentPage;
            this.inProgressTotalPages = this.inProgressResponse.pages;
            getCompletedContent(completePage, DEFAULT_PAGE_SIZE);
        });
    }

    /**
     * Fetch completed content and then update all data
     */
    public void getCompletedContent(int completePage, int pageSize) {
        LearningContentRequest completedRequest = viewModel.generateCompletedLearningContentRequest();
        viewModel.getLearningContent(completedRequest, completePage, pageSize).observe(getViewLifecycleOwner(), completedResponse -> {
            this.completedResponse = completedResponse;
            this.completePage = completedResponse.currentPage;
            this.completeTotalPages = this.completedResponse.pages;
            onAllHistorySuccess();
        });
    }

    /**
     * If the summary and the 3 learning content sections are all present, update the recycler's data.
     * Otherwise, do nothing.
     */
    public void onAllHistorySuccess() {
        // The dialog closes even if something is missing. In that case the previous list stays on
        // screen unchanged.
        closeDialogs();
        if (summary != null && requiredResponse != null && inProgressResponse != null && completedResponse != null) {
            recyclerAdapter.updateData(viewModel.getLearningItemsForHistory(summary, requiredResponse, inProgressResponse, completedResponse));
        }
    }
}
