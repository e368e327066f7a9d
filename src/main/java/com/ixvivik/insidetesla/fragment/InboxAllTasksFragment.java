/*
 * Shows a pull-to-refresh list of inbox tasks whose data lives in InboxAllTasksViewModel.
 * onCreateView gets the view model, binds the views, then setListeners builds the adapter and
 * registers observers; if the view model holds no item list yet, resetInboxTasks requests the
 * first page. Each response is passed to loadNextPageOfTasks, which shows a loading row and keeps
 * observing further pages until hasNextPageOfTasks returns false. Total task counts go to the
 * parent fragment through OnTagChangedListener, which onAttach requires the parent to implement,
 * and typed search text is stored in the view model, whose observer reruns filterTasks.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.InboxRecyclerAdapter;
import com.ixvivik.insidetesla.enums.InboxItemType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;
import com.ixvivik.insidetesla.model.ui.InboxItem;
import com.ixvivik.insidetesla.viewmodel.InboxAllTasksViewModel;

import java.util.ArrayList;

/**
 * Fragment showing the searchable list of all inbox tasks
 */
public class InboxAllTasksFragment extends BaseLogFragment implements SwipeRefreshLayout.OnRefreshListener {
    // Fragment creation

    /**
     * Creates a new instance of this fragment
     * @return a new instance of this fragment
     */
    public static InboxAllTasksFragment newInstance() { return new InboxAllTasksFragment(); }

    // View references
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycler;
    // Data adapter
    private InboxRecyclerAdapter recyclerAdapter;
    // Listeners
    private OnTagChangedListener listener;
    // ViewModel
    private InboxAllTasksViewModel viewModel;

    // Lifecycle methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_refresh, container, false);
        // The view model must be set before setListeners, because that method reads it straight
        // away.
        viewModel = getViewModel(InboxAllTasksViewModel.class);
        setupFragment(R.string.title_inbox, true);
        // setViews must run before setListeners, which uses refreshLayout and recycler.
        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() { super.onResume(); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A parent that does not implement the interface makes this cast throw, and the
            // exception is rethrown with a message naming the required interface.
            listener = (OnTagChangedListener) getParentFragment();
        } catch (ClassCastException e) { throw new ClassCastException("Parent fragment must implement " + OnTagChangedListener.class.getSimpleName()); }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach keeps the fragment from holding on to its parent
        // fragment.
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Clears the action button by passing an empty label and a null handler before the
        // fragment is destroyed.
        setActionButton("", null);
        super.onDestroy();
    }

    // Root Listeners
    @Override
    public void onRefresh() { refreshLayout.setRefreshing(false); resetInboxTasks(); }

    // UI set up

    /**
     * Setup listeners
     */
    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeColor(ColorHelper.backgroundPrimary());
        refreshLayout.setColorSchemeResources(R.color.dark_primary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

        // Only the filter, item-click and search-focus callbacks show toasts, and only
        // onTextEntered changes data; the other callbacks do nothing.
        recyclerAdapter = new InboxRecyclerAdapter(new InboxRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onSelectAllClicked(boolean selected) {

            }
            @Override
            public void onApprovalCheckToggled(boolean checked, int position, InboxNotification data) {

            }
            @Override
            public void onFilterClicked() {
                openToast("Filter Clicked!", -1, MessageType.INFORMATION);
            }

            @Override
            public void onInboxItemClicked(int position, InboxItem data) {
                openToast("item clicked", 0, MessageType.INFORMATION);
            }

            @Override
            public void onSearchFocusChanged(boolean hasFocus) {
                openToast("Search focus changed", -1, MessageType.INFORMATION);
            }

            @Override
            public void onApprovalSelected(final int position, InboxNotification data) {

            }
            @Override
            public void onApprovalLongClicked(int position, InboxNotification data) {

            }
            @Override
            public void onApprovalApproved(int position) {

            }
            @Override
            public void onApprovalDenied(int position) {

            }
            @Override
            public void onTextEntered(String query) {
                // Setting the search term fires the search-term observer registered below, which
                // calls filterTasks.
                viewModel.getSearchTerm().setValue(query);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
        // Change animations are turned off so the repeated notifyItemChanged and
        // notifyDataSetChanged calls redraw rows in place without a cross-fade; the null check
        // covers a RecyclerView with no animator.
        if(recycler.getItemAnimator() != null)
            ((SimpleItemAnimator)recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Tasks load only when the view model has no list yet; when the view is recreated, the
        // existing list is reused and the observers below are simply registered again.
        if(viewModel.getInboxItemList().getValue() == null) { resetInboxTasks(); }


        viewModel.getTotalTasksCount().observe(getViewLifecycleOwner(), (count) -> listener.setAllTasksTag(count.toString()));
        viewModel.getInboxItemList().observe(getViewLifecycleOwner(), (inboxItems) -> {
            recyclerAdapter.updateData(inboxItems);
            recyclerAdapter.notifyDataSetChanged();
            // When no page load is in progress, as after a new search, the list scrolls back to
            // the top. During pagination the flag is reset instead, so the user's scroll position
            // is kept; a null flag also takes the reset branch.
            if(Boolean.FALSE.equals(viewModel.isLoadingNextPage().getValue())) recycler.scrollToPosition(0);
            else                                                               viewModel.isLoadingNextPage().setValue(false);
        });
        viewModel.getSearchTerm().observe(getViewLifecycleOwner(), (query) -> viewModel.filterTasks());

        viewModel.isLoading().observe(getViewLifecycleOwner(), (isLoading) -> {
            // The loading dialog follows the isLoading flag, which resetInboxTasks sets to true
            // before the first request.
            if(isLoading) { openLoadingDialog(); }
            else          { closeLoadingDialog();   }
        });
    }

    /**
     * Setup view references + background color
     * @param view view of this fragment
     */
    private void setViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycler      = view.findViewById(R.id.itemRecycler);
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    // Data logic/recycler controls


    /**
     * Method to initialize data for the list of inbox tasks
     */
    private void resetInboxTasks() {
        // Pagination restarts at page 1 before the first request is observed; a null response is
        // ignored until real data arrives.
        viewModel.isLoading().setValue(true);
        viewModel.getPageNumber().setValue(1);
        viewModel.getInboxTasks().observe(getViewLifecycleOwner(), (data) -> {
            if(data == null) return;
            viewModel.setTaskData(data);
            viewModel.generateInboxItemList();
            loadNextPageOfTasks();
        });
    }

    /**
     * Method to keep loading further pages of tasks until none are left
     */
    private void loadNextPageOfTasks() {
        // A loader row is shown and row 0 is refreshed after the view model update, then the
        // current search filter is applied to the data loaded so far.
        appendLoaderItem();
        viewModel.updateTaskData(false,0, true);
        recyclerAdapter.notifyItemChanged(0);
        viewModel.filterTasks();

        // With no further page, the pagination flag is cleared before the loader is removed, so
        // the next list update scrolls to the top again.
        if(!viewModel.hasNextPageOfTasks()) {
            viewModel.isLoadingNextPage().setValue(false);
            removeLoaderItem();
            viewModel.updateTaskData(false,0, false);
            viewModel.updateTaskData(false,1, false);
            recyclerAdapter.notifyItemChanged(0);
        }
        else {
            // Setting the flag to true tells the list observer to keep the scroll position while
            // this page is appended; each response swaps the loader for the new tasks and then
            // recurses to check for another page.
            viewModel.isLoadingNextPage().setValue(true);
            viewModel.getInboxTasks().observe(getViewLifecycleOwner(), (data) -> {
                removeLoaderItem();
                viewModel.appendTasks(data);
                appendLoaderItem();
                loadNextPageOfTasks();
            });
        }

    }

    /**
     * Method to display a loading indicator at the bottom of the list
     */
    private void appendLoaderItem() {
        // The list is changed in place rather than through setValue, so the list observer does not
        // fire and the adapter is notified here directly; a null list, or a list that already ends
        // in a loading row, is left alone, which prevents duplicate loaders.
        ArrayList<InboxItem> items = (ArrayList<InboxItem>) viewModel.getInboxItemList().getValue();
        if(items == null || items.get(items.size()-1).inboxItemType == InboxItemType.LOADING) return;

        InboxItem temp = new InboxItem();
        temp.inboxItemType = InboxItemType.LOADING;
        items.add(temp);
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Method to remove loading indicator
     */
    private void removeLoaderItem() {
        ArrayList<InboxItem> items = (ArrayList<InboxItem>) viewModel.getInboxItemList().getValue();
        // Only a trailing LOADING item is removed, so calling this when no loader is shown changes
        // nothing.
        if(items == null || items.get(items.size()-1).inboxItemType != InboxItemType.LOADING) return;
        items.remove(items.size()-1);
        recyclerAdapter.notifyItemRemoved(items.size() - 1);
        recyclerAdapter.notifyItemRangeChanged(items.size() - 1, items.size());
    }

    // Internal interface definitions

    /**
     * Interface definition of the tag change method
     */
    public interface OnTagChangedListener {
        /**
         * Method to change the displayed tag number for the view pager
         * @param value amount to add the tag (i.e. Approvals(value))
         */
        void setAllTasksTag(String value);
    }
}
