/*
 * Shows a list of inbox approval tasks in a pull-to-refresh RecyclerView and lets the user approve
 * or deny them one at a time or in bulk. Almost all state lives in InboxApprovalsViewModel as
 * LiveData. The fragment observes that state to redraw the adapter, show or hide the footer bar,
 * swap the toolbar action button and send the total count to the parent fragment. Loading starts
 * in resetInboxTasks, which fetches page one and hands off to loadNextPageOfTasks, which keeps
 * fetching later pages while a loader row sits at the end of the list. Choices made in the filter,
 * deny, detail and bulk-action screens come back as fragment results keyed by RequestKeyType and
 * lead into the single or bulk submit paths.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.adapter.InboxRecyclerAdapter;
import com.ixvivik.insidetesla.customViews.FooterCondensedView;
import com.ixvivik.insidetesla.enums.ButtonActionType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.InboxItemType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;
import com.ixvivik.insidetesla.model.ui.InboxApprovalsFilterItem;
import com.ixvivik.insidetesla.model.ui.InboxItem;
import com.ixvivik.insidetesla.viewmodel.InboxApprovalsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class InboxApprovalsFragment extends BaseLogFragment implements SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Set from the parent fragment in onAttach and cleared in onDetach; the total-approval-count
	 * observer pushes each new count through it.
	 */
	private OnTagChangedListener listener;

	/**
	 * The parent fragment implements this to receive the approvals total as text, so a count of 7
	 * arrives as "7".
	 */
	public interface OnTagChangedListener {
		void setApprovalsTag(String tag);
	}

	private InboxApprovalsViewModel viewModel;

	private TextView noApprovalsText;
	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recycler;
	private FooterCondensedView footerView;
	private InboxRecyclerAdapter recyclerAdapter;

	/**
	 * Callbacks for the toolbar action button; the isSelecting observer installs one or the other.
	 * Cancel leaves selection mode and unchecks everything, select enters it and pads the list
	 * bottom by the footer height.
	 */
	MainActivity2.ToolbarActionListener cancelBulkListener;
	MainActivity2.ToolbarActionListener selectBulkListener;

	public InboxApprovalsFragment() {
		// required empty constructor
	}

	public static InboxApprovalsFragment newInstance() {
		return new InboxApprovalsFragment();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_inbox_approvals, container, false);

		// The view model has to be fetched before setListeners, which reads and observes it
		// throughout.
		viewModel = getViewModel(InboxApprovalsViewModel.class);

		setupFragment(R.string.title_inbox, true);
		setViews(view);
		setListeners();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		try {
			// A null parent passes this cast without error and leaves listener null.
			listener = (OnTagChangedListener) getParentFragment();
		} catch (ClassCastException e) {
			// Rethrown with a message that names the interface the parent must implement.
			throw new ClassCastException(
					"Parent fragment must implement " + OnTagChangedListener.class.getSimpleName());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onDestroy() {
		// Clears the activity's action button so the Select or Cancel label does not stay after
		// this page is destroyed.
		setActionButton("", null);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// The pull spinner stops at once; resetInboxTasks shows progress through the isLoading
		// dialog instead.
		refreshLayout.setRefreshing(false);
		resetInboxTasks();
	}

	private void setViews(View root) {
		noApprovalsText = root.findViewById(R.id.noApprovalsText);
		refreshLayout = root.findViewById(R.id.refreshLayout);
		recycler = root.findViewById(R.id.itemRecycler);
		footerView = root.findViewById(R.id.footerView);

		root.setBackgroundColor(ColorHelper.backgroundPrimary());
		noApprovalsText.setTextColor(ColorHelper.foregroundLowContrast());
		noApprovalsText.setTextSize(TextSizeHelper.normal());
	}

	private void setListeners() {
		setupFooterButtons();

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressBackgroundColorSchemeColor(ColorHelper.backgroundPrimary());
		refreshLayout.setColorSchemeResources(R.color.dark_primary,
				android.R.color.holo_green_dark,
				android.R.color.holo_orange_dark,
				android.R.color.holo_blue_dark);

		// Every row event from the adapter is routed into the view model here, and the fragment
		// then refreshes the affected rows and the footer.
		recyclerAdapter = new InboxRecyclerAdapter(new InboxRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onFilterClicked() {
				// The dialog receives the current filter and the available options; the chosen
				// filter comes back through the APPROVAL_FILTER result listener.
				navigationManager.openApprovalFilterDialog(
						viewModel.getApprovalsFilterItem().getValue(),
						viewModel.getApprovalsFilterOptions().getValue());
			}

			@Override
			public void onTextEntered(String text) {
				// Setting the term fires the getSearchTerm observer, which re-runs filterTasks.
				viewModel.getSearchTerm().setValue(text);
			}

			@Override
			public void onInboxItemClicked(int position, InboxItem item) {
				// not used on this page
			}

			@Override
			public void onSearchFocusChanged(boolean isFocused) {
				// not used on this page
			}

			@Override
			public void onSelectAllClicked(boolean isSelected) {
				viewModel.toggleAllCheckBoxes(isSelected);
				// Position 0 is rebound after each selection change, which is what the
				// selected-count observer does too.
				recyclerAdapter.notifyItemChanged(0);
				setFooterButtonEnabled();
			}

			@Override
			public void onApprovalCheckToggled(boolean isChecked, int taskPosition, InboxNotification task) {
				// The item's checked state is updated first, and then the selected map keyed by
				// taskId is made to match; checking the same task twice just replaces its entry.
				viewModel.updateTaskData(isChecked, taskPosition, false);

				// With no map, the checkbox state still changes, but the footer and count are not
				// updated.
				if (viewModel.getSelectedTaskMap().getValue() == null) { return; }

				if (isChecked) {
					viewModel.getSelectedTaskMap().getValue().put(task.taskId, task);
				} else {
					viewModel.getSelectedTaskMap().getValue().remove(task.taskId);
				}

				setFooterButtonEnabled();
				viewModel.updateSelectedCount();
				recyclerAdapter.notifyItemChanged(0);
			}

			@Override
			public void onApprovalSelected(int position, InboxNotification task) {
				// The detail screen gets the position and the task as an ordered list; its outcome
				// returns later through the APPROVAL_DETAIL result.
				List<Object> args = new ArrayList<>();
				args.add(position);
				args.add(task);
				navigationManager.openFragment(FragmentType.APPROVAL_DETAIL, args);
			}

			@Override
			public void onApprovalLongClicked(int position, InboxNotification task) {
				// A long press starts selection mode with only this task selected: the map is
				// replaced with a fresh one holding it, and setting isSelecting fires the observer
				// that shows the checkboxes and the footer.
				viewModel.updateTaskData(true, position, false);
				viewModel.getSelectedTaskMap().setValue(new HashMap<>());
				Objects.requireNonNull(viewModel.getSelectedTaskMap().getValue()).put(task.taskId, task);
				viewModel.updateSelectedCount();

				viewModel.isSelecting().setValue(true);
				recycler.setPadding(0, 0,0, footerView.getFooterHeight());
			}

			@Override
			public void onApprovalApproved(int position) {
				// Marks the row before submitting; performButtonAction then narrows the selection
				// to this task and submits it directly.
				viewModel.updateTaskData(false, position, true);
				performButtonAction(ButtonActionType.APPROVE, position);
			}

			@Override
			public void onApprovalDenied(int position) {
				// The position is stored so the non-bulk APPROVAL_DENY result knows which row to
				// submit once the dialog returns a reason.
				viewModel.getSelectedPosition().setValue(position);
				performButtonAction(ButtonActionType.DENY, position);
			}
		});

		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler.setAdapter(recyclerAdapter);

		// Without clipping, rows draw into the bottom padding added in selection mode, so the
		// footer overlaps the list while the last row can still scroll above it.
		recycler.setClipToPadding(false);
		recycler.setPadding(0, 0,0, 0);

		recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager != null && viewModel.getInboxItemList().getValue() != null) {
					int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
					int itemCount = viewModel.getInboxItemList().getValue().size();
				}
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}
		});

		// Turns off change cross-fades, which the many notifyItemChanged calls would otherwise
		// trigger on each selection.
		if (recycler.getItemAnimator() != null){
			((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
		}

		cancelBulkListener = () -> {
			viewModel.isSelecting().setValue(false);
			viewModel.toggleAllCheckBoxes(false);
			recycler.setPadding(0, 0,0, 0);
		};

		selectBulkListener = () -> {
			viewModel.isSelecting().setValue(true);
			recycler.setPadding(0, 0,0, footerView.getFooterHeight());
		};

		// The list is fetched only when the view model has none, so a recreated view reuses the
		// data already loaded.
		if (viewModel.getInboxItemList().getValue() == null) {
			resetInboxTasks();
		}

		// Each row's checkbox visibility changes with selection mode, so the whole adapter is
		// redrawn rather than a single position.
		viewModel.isSelecting().observe(getViewLifecycleOwner(), selecting -> {

			setFooterButtonEnabled();

			viewModel.toggleShowCheckBoxes(selecting);

			if (selecting) {
				footerView.show();
				setActionButton(string(R.string.button_cancel), cancelBulkListener);
			} else {
				footerView.hide();
				setActionButton(string(R.string.button_select), selectBulkListener);
			}

			recyclerAdapter.notifyDataSetChanged();
		});

		viewModel.getSelectedCount().observe(getViewLifecycleOwner(), selectedCount -> recyclerAdapter.notifyItemChanged(0));

		viewModel.getTotalApprovalCount().observe(getViewLifecycleOwner(), approvalCount -> listener.setApprovalsTag(approvalCount.toString()));

		viewModel.getInboxItemList().observe(getViewLifecycleOwner(), inboxItems -> {
			recyclerAdapter.updateData(inboxItems);
			recyclerAdapter.notifyDataSetChanged();

			// A fresh load resets the list to the top; during paging the flag is true, so the
			// scroll position is kept and the flag is cleared until the next page request sets it
			// again.
			if (Boolean.FALSE.equals(viewModel.isLoadingNextPage().getValue())) {
				recycler.scrollToPosition(0);
			} else {
				viewModel.isLoadingNextPage().setValue(false);
			}
		});

		viewModel.getSelectedPosition().observe(getViewLifecycleOwner(), position -> {
			// Runs only after returning from the detail screen. Both values are cleared before
			// submitting, and the null written back re-enters this observer but is stopped by the
			// null check.
			if (position != null && Boolean.TRUE.equals(viewModel.getReturnedFromDetail().getValue())) {
				viewModel.getSelectedPosition().setValue(null);
				viewModel.getReturnedFromDetail().setValue(false);

				setSingleSelectedTask(position);
				submitAsyncInboxTasks(position);
			}
		});

		viewModel.getSearchTerm().observe(getViewLifecycleOwner(), text -> viewModel.filterTasks());

		viewModel.getNoApprovalsString().observe(getViewLifecycleOwner(), text -> {
			noApprovalsText.setText(text);

			// Text here means the empty-state message is showing, so the action button is hidden;
			// otherwise the footer and button are restored to match selection mode, as the
			// isSelecting observer does.
			if (StringHelper.hasValue(text)) {
				setActionButton("", null);
			} else {
				if (Boolean.TRUE.equals(viewModel.isSelecting().getValue())) {
					footerView.show();
					setActionButton(string(R.string.button_cancel), cancelBulkListener);
				} else {
					footerView.hide();
					setActionButton(string(R.string.button_select), selectBulkListener);
				}
			}
		});

		viewModel.isLoading().observe(getViewLifecycleOwner(), loading -> {
			if (loading) {
				openLoadingDialog();
			} else {
				closeLoadingDialog();
			}
		});

		requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.APPROVAL_FILTER.getValue(), getViewLifecycleOwner(), (requestKey, bundle) -> {
			// All checkboxes are cleared before the new filter is applied, so no checks carry over
			// into the filtered list.
			viewModel.toggleAllCheckBoxes(false);
			recyclerAdapter.notifyDataSetChanged();

			InboxApprovalsFilterItem result = bundle.getParcelable(ParcelableKeyType.INBOX_APPROVALS_FILTER_ITEM.getValue());
			viewModel.getApprovalsFilterItem().setValue(result);

			viewModel.filterTasks();
		});

		requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.BULK_ACTION.getValue(), getViewLifecycleOwner(), (requestKey, bundle) -> {
			// The action arrives as an int; fromInt's result goes to the bulk variant, which
			// ignores null.
			performButtonAction(ButtonActionType.fromInt(bundle.getInt(ParcelableKeyType.BUTTON_ACTION_TYPE.getValue())));
		});

		requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.APPROVAL_DENY.getValue(), getViewLifecycleOwner(), (requestKey, bundle) -> {
			// The reason is stored as the action notes along with the denying flag. A bulk deny
			// submits the whole selection, while a single deny uses the position saved in
			// onApprovalDenied.
			String returnedReason = bundle.getString(ParcelableKeyType.DENY_REASON.getValue());
			boolean isBulk = bundle.getBoolean(ParcelableKeyType.DENY_IS_BULK.getValue());
			viewModel.getBulkActionNotes().setValue(returnedReason);
			viewModel.isDenying().setValue(true);

			if (isBulk) {
				submitBulkInboxTasks();
			} else {
				if (viewModel.getSelectedPosition().getValue() != null) {
					viewModel.updateTaskData(false, viewModel.getSelectedPosition().getValue(), true);
					submitAsyncInboxTasks(viewModel.getSelectedPosition().getValue());
				}
			}
		});

		requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeyType.APPROVAL_DETAIL.getValue(), getViewLifecycleOwner(), (requestKey, bundle) -> {
			// Nothing is submitted here. returnedFromDetail is set before the position so that the
			// position observer sees the flag already true when it runs.
			boolean isDenying = bundle.getBoolean(ParcelableKeyType.APPROVALS_IS_DENYING.getValue());
			int position = bundle.getInt(ParcelableKeyType.APPROVAL_POSITION.getValue());
			String returnedReason = bundle.getString(ParcelableKeyType.DENY_REASON.getValue());

			viewModel.isDenying().setValue(isDenying);
			viewModel.getBulkActionNotes().setValue(returnedReason);
			viewModel.getReturnedFromDetail().setValue(true);
			viewModel.getSelectedPosition().setValue(position);
		});
	}

	private void resetInboxTasks() {
		// Shows the loading dialog and restarts paging at page 1. Each non-null result replaces
		// the task data, empties the selection, rebuilds the item list and then continues into
		// loadNextPageOfTasks.
		viewModel.isLoading().setValue(true);
		viewModel.getPageNumber().setValue(1);

		viewModel.getInboxTasks().observe(getViewLifecycleOwner(), result -> {

			if (result == null){ return; }

			viewModel.setTaskData(result);
			viewModel.getSelectedTaskMap().setValue(new HashMap<>());
			viewModel.updateSelectedCount();
			viewModel.generateInboxItemList();

			setFooterButtonEnabled();
			loadNextPageOfTasks();
		});
	}

	private void submitAsyncInboxTasks(int position) {
		// Positions below 1 return without submitting anything.
		if (position < 1) { return; }

		viewModel.isLoading().setValue(true);
		// The view model's bulk submit also serves single tasks; callers first fill the selected
		// map with just this task through setSingleSelectedTask.
		viewModel.submitBulkInboxTasks().observe(getViewLifecycleOwner(), result -> {
			viewModel.isLoading().setValue(false);

			if (result.success) {
				openToast(Boolean.TRUE.equals(viewModel.isDenying().getValue()) ? string(R.string.text_inbox_task_denied) : string(R.string.text_inbox_task_approved),  -1, MessageType.SUCCESS);

				List<InboxItem> dataset = viewModel.getInboxItemList().getValue();
				if (dataset != null) {
					// On success the row is removed locally instead of reloading. The total drops
					// by one and the rows from this index on are rebound, so removing index 3 from
					// 10 items shifts items 4–9 up by one.
					int index = position;
					viewModel.updateTotalTaskCount(-1);

					viewModel.getInboxItemList().getValue().remove(index);
					recyclerAdapter.notifyItemRemoved(index);
					recyclerAdapter.notifyItemRangeChanged(index, dataset.size());
				}
			} else {
				openToast(Boolean.TRUE.equals(viewModel.isDenying().getValue()) ? string(R.string.error_inbox_issue_denying_task) : string(R.string.error_inbox_issue_approving_task),  -1, MessageType.ERROR);
			}


			// The selection is emptied whether or not the submit succeeded.
			viewModel.getSelectedTaskMap().setValue(new HashMap<>());
			recyclerAdapter.notifyItemChanged(0);
		});
	}

	private void submitBulkInboxTasks() {
		viewModel.isLoading().setValue(true);
		viewModel.submitBulkInboxTasks().observe(getViewLifecycleOwner(), result -> {

			String verb = Boolean.TRUE.equals(viewModel.isDenying().getValue()) ? string(R.string.text_inbox_denied) : string(R.string.text_inbox_approved);
			// The noun is plural only when more than one task was selected, so a count of 1 gives
			// the singular form. The message reads verb, count and noun, formatted with the US
			// locale.
			String item = viewModel.getSelectedCount().getValue() != null && viewModel.getSelectedCount().getValue() > 1 ? string(R.string.text_inbox_items) : string(R.string.text_inbox_item);

			String message = String.format(Locale.US, "%s %s %s", verb, viewModel.getSelectedCount().getValue(), item);

			if (result.success) {
				openToast(message, -1, MessageType.SUCCESS);
			} else {
				openToast(Boolean.TRUE.equals(viewModel.isDenying().getValue()) ? string(R.string.error_inbox_issue_denying_task) : string(R.string.error_inbox_issue_approving_task),  -1, MessageType.ERROR);
			}
			// A full reload follows every bulk submit, whether it succeeded or failed.
			resetInboxTasks();
		});
	}

	private void loadNextPageOfTasks() {
		// The loader row is added first, the rows are marked and re-filtered, and then either the
		// next page is requested or paging ends.
		appendLoaderItem();

		viewModel.updateTaskData(false, 0, true);
		recyclerAdapter.notifyItemChanged(0);
		viewModel.filterTasks();

		// keeps requesting pages until the view model reports none are left
		if (viewModel.hasNextPageOfTasks()) {
			viewModel.isLoadingNextPage().setValue(true);
			viewModel.getInboxTasks().observe(getViewLifecycleOwner(), result -> {
				// The loader is removed before the page is appended and added again after it, so
				// it stays the last row; the method then calls itself for the next page.
				removeLoaderItem();

				viewModel.appendTasks(result);
				appendLoaderItem();
				loadNextPageOfTasks();
			});

		} else {
			// This is the end of paging: the loader row is removed and rows 0 and 1 are updated
			// before row 0 is redrawn.
			viewModel.isLoadingNextPage().setValue(false);
			removeLoaderItem();

			viewModel.updateTaskData(false, 0, false);
			viewModel.updateTaskData(false, 1, false);
			recyclerAdapter.notifyItemChanged(0);
		}
	}

	private void performButtonAction(ButtonActionType actionType, int position) {
		// Single-task variant. The selection is narrowed to the row at position before the switch;
		// DENY only opens the dialog, and the submit happens in the APPROVAL_DENY result.
		setSingleSelectedTask(position);
		if (actionType == null) { return; }

		switch (actionType) {
			case APPROVE:
				viewModel.isDenying().setValue(false);
				viewModel.getBulkActionNotes().setValue(null);
				submitAsyncInboxTasks(position);
				break;
			case DENY:
				openApprovalDenyDialog(false);
				break;
			default:
		}
	}

	/**
	 * Bulk variant. It works on whatever is already in the selected map.
	 */
	private void performButtonAction(ButtonActionType actionType) {
		if (actionType == null) { return; }

		switch (actionType) {
			case APPROVE:
				viewModel.isDenying().setValue(false);
				viewModel.getBulkActionNotes().setValue(null);
				submitBulkInboxTasks();
				break;
			case DENY:
				openApprovalDenyDialog(true);
				break;
			default:
		}
	}

	private void openApprovalDenyDialog(boolean isBulk) {
		// The dialog is told how many tasks are selected, or 0 when the map is null.
		int numberTasks = viewModel.getSelectedTaskMap().getValue() != null ? viewModel.getSelectedTaskMap().getValue().size() : 0;
		navigationManager.openApprovalDenyDialog(numberTasks, isBulk);
	}

	private void setupFooterButtons() {
		// The footer's approve and deny callbacks go to the bulk variant. The footer starts hidden
		// until selection mode shows it.
		footerView.setIsFullHeight(true);
		footerView.drawButtons(viewModel.generateFooterList(() -> {
			performButtonAction(ButtonActionType.APPROVE);
		}, () -> {
			performButtonAction(ButtonActionType.DENY);
		}));

		setFooterButtonEnabled();
		footerView.hide();
	}

	private void setFooterButtonEnabled() {
		if (viewModel.getSelectedTaskMap().getValue() == null) { return; }

		// Approve and deny are enabled only when at least one task is selected; a null map leaves
		// both buttons as they were.
		boolean isEnabled = viewModel.getSelectedTaskMap().getValue().size() > 0;

		footerView.updateButton(R.id.approveButton, isEnabled);
		footerView.updateButton(R.id.denyButton, isEnabled);
	}

	private void setSingleSelectedTask(int position) {
		// The map is always replaced. It is filled only when position is within the list, so an
		// out-of-range position leaves it empty.
		viewModel.getSelectedTaskMap().setValue(new HashMap<>());
		if (viewModel.getInboxItemList().getValue() != null && position < viewModel.getInboxItemList().getValue().size()) {
			InboxNotification task = viewModel.getInboxItemList().getValue().get(position).task;
			Objects.requireNonNull(viewModel.getSelectedTaskMap().getValue()).put(task.taskId, task);
		}
	}

	private void appendLoaderItem() {
		ArrayList<InboxItem> dataset = viewModel.getInboxItemList().getValue();

		InboxItem item;
		// Adds at most one loader: nothing happens when the list is null or already ends with a
		// loader row.
		if (dataset == null || dataset.get(dataset.size() - 1).inboxItemType == InboxItemType.LOADING) { return; }
		item = new InboxItem();
		item.inboxItemType = InboxItemType.LOADING;
		dataset.add(item);
		recyclerAdapter.notifyDataSetChanged();
	}

	private void removeLoaderItem() {
		ArrayList<InboxItem> dataset = viewModel.getInboxItemList().getValue();

		// Removes the last row only when it is a loader, so calling this twice in a row is
		// harmless.
		if (dataset == null || dataset.get(dataset.size() - 1).inboxItemType != InboxItemType.LOADING) { return; }

		dataset.remove(dataset.size() - 1);
		recyclerAdapter.notifyItemRemoved(dataset.size() - 1);
		recyclerAdapter.notifyItemRangeChanged(dataset.size() - 1, dataset.size());
	}
}
