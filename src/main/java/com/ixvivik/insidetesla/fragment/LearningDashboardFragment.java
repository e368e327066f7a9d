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
import com.ixvivik.insidetesla.model.learning.LearningContentRequest;
import com.ixvivik.insidetesla.model.learning.LearningContentResponse;
import com.ixvivik.insidetesla.model.learning.LearningItem;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that represents the dashboard within the LearningFragment.
 * The dashboard includes In-Progress content and Required content.
 */
public class LearningDashboardFragment extends BaseLogFragment {
    private LearningViewModel viewModel;
    private RecyclerView recycler;
    private LearningItemRecyclerAdapter recyclerAdapter;

    /**
     * Page numbers start at 1, so this asks for the first page; each section shows at most
     * DEFAULT_PAGE_SIZE items.
     */
    private final int DEFAULT_PAGE = 1;
    private final int DEFAULT_PAGE_SIZE = 5;

    public static LearningDashboardFragment newInstance() {
        return new LearningDashboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        viewModel = getViewModel(LearningViewModel.class);

        setupFragment(R.string.title_learning, false);
        setViews(view);
        setListeners();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDialogs();
        // Reloads on every resume so progress made on a course screen shows when the user comes
        // back; the loading dialog stays open until the second request returns.
        getLearningContentInProgress();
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
        // Only item taps and the footer link do anything here; the dashboard has no topics,
        // pagination, search or sort.
        recyclerAdapter = new LearningItemRecyclerAdapter(new LearningItemRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onAddTopicClick() {
                // Do nothing. Not an option here.
            }

            @Override
            public void onItemClick(LearningItem item) {
                // Course items open the course screen with the content and a true flag as
                // parameters, in that order.
                if (item.learningItemType.equals(LearningItemType.LEARNING_CONTENT)) {
                    List<Object> params = new ArrayList<>();
                    params.add(item.learningContent);
                    params.add(true);
                    navigationManager.openFragment(FragmentType.LEARNING_COURSE, params);
                }
                else if (item.learningItemType.equals(LearningItemType.BLUE_TEXT_BUTTON)) {
                    // The "see more" button switches the parent's tab to History. The parent may
                    // be absent once this fragment is detached, hence the null check.
                    LearningFragment parentFragment = (LearningFragment)getParentFragment();
                    if (parentFragment != null)  {
                        parentFragment.selectHistoryTab();
                    }
                }
            }

            @Override
            public void onPaginationClick(int page, PaginationType type) {
                // Do nothing. Not an option here.
            }

            @Override
            public void onFooterLinkClick() {
                navigationManager.openFragment(FragmentType.EMAIL, string(R.string.text_learning_email));
            }

            @Override
            public void onSearchClick(String searchTerm) {
                // Do nothing. Not an option here.
            }

            @Override
            public void onSortTypeClick(SortFilterType type) {
                // Do nothing. Not an option here.
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    /**
     * Sends request to get learning content that is In Progress
     */
    public void getLearningContentInProgress() {
        openLoadingDialog();
        LearningContentRequest inProgressRequest = viewModel.generateInProgressLearningContentRequest();
        // The two requests run in sequence: the required request is only sent after the
        // in-progress response arrives, so both responses are in hand when the list is built.
        viewModel.getLearningContent(inProgressRequest, DEFAULT_PAGE, DEFAULT_PAGE_SIZE).observe(getViewLifecycleOwner(), this::getLearningContentRequired);
    }

    /**
     * Gets learning content that is required.
     * @param inProgressResponse the response from the inProgress API call
     */
    public void getLearningContentRequired(LearningContentResponse inProgressResponse) {
        LearningContentRequest requiredRequest = viewModel.generateRequiredLearningContentRequest();
        // The in-progress response is captured in the lambda so the combined list can be built
        // once this second response arrives.
        viewModel.getLearningContent(requiredRequest, DEFAULT_PAGE, DEFAULT_PAGE_SIZE).observe(getViewLifecycleOwner(), requiredResponse -> onGetLearningContentRequiredSuccess(inProgressResponse, requiredResponse));
    }

    /**
     * If both the inProgress and required API calls succeed, update data and close dialogs
     * @param inProgressResponse the response from the inProgress API call
     * @param requiredResponse the response from the required API call
     */
    private void onGetLearningContentRequiredSuccess(LearningContentResponse inProgressResponse, LearningContentResponse requiredResponse) {
        // The order of the sections sets the order on screen: in-progress first, then required.
        List<List<LearningItem>> dataList = new ArrayList<>();
        dataList.add(viewModel.getInProgressSectionWithContent(inProgressResponse));
        dataList.add(viewModel.getRequiredSectionWithContent(requiredResponse));
        recyclerAdapter.updateData(viewModel.combineLearningItemLists(dataList));
        // The loading dialog opened in getLearningContentInProgress closes only here. If either
        // request never emits, it stays open.
        closeDialogs();
    }
}
