/*
 * Lists news content from the CMS in a paged recycler, with sorting, search and load-more driven
 * by the adapter's callbacks. Three fields hold the query state: sort order, page number and
 * search term. Each callback adjusts them and calls getCmsKnowledgeBaseContent, which builds a
 * request for ten items from that state and observes the view model's result. The result handler
 * closes dialogs and either reports no results or hands the converted items to the adapter.
 * Tapping an item opens the content detail screen with the item's content id.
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
import com.ixvivik.insidetesla.adapter.NewsItemRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseRequest;
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseResponse;
import com.ixvivik.insidetesla.model.ui.NewsItem;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class NewsFragment extends BaseLogFragment {

    private CmsViewModel viewModel;

    private RecyclerView recycler;
    private NewsItemRecyclerAdapter recyclerAdapter;

    /**
     * Query state shared by every request; a null search term means no search, and the term
     * persists across sort changes and load-more.
     */
    private boolean isNewestOnTop = true;
    private int pageNumber = 1;
    private String searchTerm = null;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(CmsViewModel.class);
        Picasso.get().setLoggingEnabled(true);
        setupFragment(R.string.title_tesla_news, true);
        setViews(rootView);
        // The adapter must exist before the first fetch, since the result handler pushes data into
        // it.
        setListeners();
        getCmsKnowledgeBaseContent();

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
        recyclerAdapter = new NewsItemRecyclerAdapter(requireContext(), new NewsItemRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewsItem newsItem) {
                ArrayList<Object> params = new ArrayList<>();
                params.add(newsItem.cmsContent.contentId);
                navigationManager.openFragment(FragmentType.CONTENT_DETAIL, params);
            }

            @Override
            public void onSortFilterClick(SortFilterType filterType) {
                switch (filterType) {
                    case OLDEST_ON_TOP:
                        // User wants to show oldest CMS content at the top of list
                        isNewestOnTop = false;
                        break;
                    case NEWEST_ON_TOP:
                        // User wants to show newest CMS content at the top of list
                        isNewestOnTop = true;
                        break;
                }
                // Changing the sort restarts at page 1, which also brings back the loading dialog.
                pageNumber = 1;
                getCmsKnowledgeBaseContent();
            }

            @Override
            public void onMoreNewsClick() {
            }

            @Override
            public void onFooterLinkClick() {
                navigationManager.openFragment(FragmentType.EMAIL, string(R.string.text_learning_email));
            }

            @Override
            public void onSearchClick(String searchTerm) {
                // Update the queryParameter searchTerm with this search string
                pageNumber = 1;
                NewsFragment.this.searchTerm = searchTerm;
                getCmsKnowledgeBaseContent();
            }

            @Override
            public void onLoadMore() {
                // Example: starting from page 1, two load-more calls request page 3 with ten items
                // per page, without showing the loading dialog.
                pageNumber++;
                getCmsKnowledgeBaseContent();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    //region CMS CALLS & HANDLING

    public void getCmsKnowledgeBaseContent() {
        // Only a first-page load shows the loading dialog, so paging in more items does not block
        // the screen.
        if (pageNumber == 1) {
            openLoadingDialog();
        }

        KnowledgeBaseRequest request = viewModel.generateKnowledgeBaseRequest(pageNumber, 10, searchTerm, isNewestOnTop);
        // Each call gets a new LiveData and observes it with the view lifecycle, so results stop
        // arriving once the view is destroyed.
        Objects.requireNonNull(viewModel.getCmsKnowledgeBaseContent(request))
                .observe(getViewLifecycleOwner(), this::onGetCmsKnowledgeBaseContentSuccess);
    }

    private void onGetCmsKnowledgeBaseContentSuccess(KnowledgeBaseResponse response) {
        closeDialogs();

        // A page with no items, including a load-more past the end, shows the no-results message
        // instead of updating the list.
        if (response == null || ListHelper.isNullOrEmpty(response.cmsContentList)) {
            openMessageDialog(getString(R.string.text_generic_no_results));
            return;
        }

        recyclerAdapter.updateData(viewModel.getDiscoverNewsItems(requireContext(), null, response.cmsContentList, response.total));
    }

    //endregion
}
