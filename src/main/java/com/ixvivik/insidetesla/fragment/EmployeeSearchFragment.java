/*
 * Searches employees as the user types, waits for a pause before querying, and pages in more
 * results on scroll. Each keystroke stores the term in the view model and restarts its typing
 * timer. When the view model flags the timer as finished, getSearchResult fetches results. Their
 * records replace the employee list LiveData, which feeds the adapter. Scrolling the last item
 * fully into view starts loadNextPage, which keeps requesting pages while hasNextPage holds and
 * uses isLoadingNextPage as a guard against overlapping loads.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.EmployeeSearchRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.SearchView;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel;

public class EmployeeSearchFragment extends BaseLogFragment {

    // region Fields
    private RecyclerView recycler;

    /**
     * A tapped result opens the detail screen with that item.
     */
    private EmployeeSearchRecyclerAdapter adapter;
    private SearchView searchView;
    // endregion

    // region Models
    private EmployeeSearchViewModel viewModel;
    // endregion

    public EmployeeSearchFragment() {}

    public static EmployeeSearchFragment newInstance() {
        EmployeeSearchFragment fragment = new EmployeeSearchFragment();
        return fragment;
    }

    // region Life Cycle Events
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        viewModel = getViewModel(EmployeeSearchViewModel.class);
        // A page chain cut off with the previous view never clears its flag; paging starts afresh.
        viewModel.isLoadingNextPage().setValue(false);

        setupFragment(R.string.title_employee_search, true);
        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view model's page counter returns to 1 on every resume, including a return from the
        // detail screen.
        viewModel.getPageNumber().setValue(1);
    }
    // endregion

    // region Setup methods
    public void setViews(View view) {
        // Views
        searchView = view.findViewById(R.id.searchView);
        recycler = view.findViewById(R.id.searchRecycler);

        // Styles
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        ViewHelper.setDpMargins(searchView, 30, 20, 30, 20);
        searchView.setPlaceholder(StringHelper.getString(R.string.text_employee_search_instructions));
    }

    public void setListeners() {
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onTextChanged(String searchTerm) {
                // Storing the term and restarting the timer on every change means rapid typing
                // leads to one search, issued when the timer runs out.
                viewModel.getSearchTerm().setValue(searchTerm);
                viewModel.resetTypingTimer();
            }

            @Override
            public void onTextEntered(String searchTerm) {
                // Enter and clear only drop focus, because searching is driven by the timer.
                searchView.setFocus(false);
            }

            @Override
            public void onSearchCleared() {
                searchView.setFocus(false);
            }

            @Override
            public void onFocusChanged(boolean focus) {

            }

            @Override
            public void onError(String message) {}
        });

        adapter = new EmployeeSearchRecyclerAdapter(detail -> {
            navigationManager.openFragment(FragmentType.EMPLOYEE_SEARCH_DETAIL, detail);
        });
        // Used for loading the next page of data when list is scrolled to the bottom
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Paging is skipped when there is no layout manager, no results yet, or a page
                // load in flight. Boolean.TRUE.equals treats a null flag as not loading.
                if (layoutManager == null || viewModel.getSearchResultEmployeeList().getValue() == null
                        || Boolean.TRUE.equals(viewModel.isLoadingNextPage().getValue())) {
                    return;
                }
                // With 20 results, the next page starts once position 19 is completely visible.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == viewModel.getSearchResultEmployeeList().getValue().size() - 1) {
                    loadNextPage();
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // A fresh search response replaces the whole list with its records, unlike appendItems,
        // which extends it.
        viewModel.getSearchResultResponse().observe(getViewLifecycleOwner(), loginResponse -> viewModel.getSearchResultEmployeeList().setValue(loginResponse.records));

        viewModel.getSearchResultEmployeeList().observe(getViewLifecycleOwner(), employeeList -> {
            if (employeeList != null) {
                adapter.updateData(employeeList);
            }
        });
        viewModel.isTimerFinished().observe(getViewLifecycleOwner(), isTimerFinished -> {
            if (isTimerFinished) {
                // The flag is reset before searching so a redelivered true value, which LiveData
                // sends to new observers, does not start a second search.
                viewModel.isTimerFinished().setValue(false);
                getSearchResult();
            }
        });
    }
    // endregion

    private void getSearchResult() {
        viewModel.getSearchResult().observe(getViewLifecycleOwner(), response -> viewModel.getSearchResultResponse().setValue(response));
    }

    private void loadNextPage() {
        appendLoaderItem();
        // While more pages exist, the flag is raised and each response is appended. loadNextPage
        // then calls itself, so pages keep loading even if the list never scrolls. The flag clears
        // only when hasNextPage turns false.
        if (viewModel.hasNextPage()) {
            viewModel.isLoadingNextPage().setValue(true);
            viewModel.getSearchResult().observe(getViewLifecycleOwner(), response -> {
                removeLoaderItem();

                viewModel.appendItems(response);
                // Run again to trigger the paging behavior in case the view never actually scrolled
                appendLoaderItem();
                loadNextPage();
            });
            return;
        }
        viewModel.isLoadingNextPage().setValue(false);
        removeLoaderItem();
    }

    // region List update empty methods
    private void appendLoaderItem() {
    }

    private void removeLoaderItem() {
    }
    // endregion
}
