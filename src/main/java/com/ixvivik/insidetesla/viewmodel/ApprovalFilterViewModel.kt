/*
 * Builds the approvals filter screen as one flat list of selector rows from the "Approvals" tab
 * options. The list holds a Status section with a checkbox per status, an approval-type section
 * with a Select All row, a separator, and a checkbox per task category. Rows found in the current
 * filter item start checked. The builder also records where each block begins, and
 * `updateFilterSelection` relies on those indices to route a tap to the status map or the
 * task-type map. It also keeps a running count of checked task types, which drives Select All's
 * three states. `generateSelectorItemList` must run before any selection update.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.customViews.MultiCheckBox
import com.ixvivik.insidetesla.enums.SelectorType
import com.ixvivik.insidetesla.helper.ColorHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.inbox.InboxFilter
import com.ixvivik.insidetesla.model.inbox.InboxFilterOptions
import com.ixvivik.insidetesla.model.ui.ButtonItem
import com.ixvivik.insidetesla.model.ui.InboxApprovalsFilterItem
import com.ixvivik.insidetesla.model.ui.SelectorItem
import java.util.HashMap
import javax.inject.Inject

class ApprovalFilterViewModel @Inject constructor(

) : BaseViewModel() {

	private val tagStatus = "Status"
	private val tagApprovals = "Approvals"
	private val tagTaskCategoryFilter = "TaskCategoryFilter"

	/**
	 * Index of the first status checkbox row, just after the Status header.
	 */
	private var statusIndex = 0
	/**
	 * Index of the first task-type row; every row from here to the end of the list is a task type.
	 */
	private var taskTypeIndex = 0
	private var maxTaskTypeCount = 0
	private var selectAllIndex = 0
	/**
	 * Number of task-type rows currently checked, compared with `maxTaskTypeCount` to pick Select
	 * All's state.
	 */
	private var selectedCount = 0
	

	var selectorItemList = MutableLiveData<List<SelectorItem>>()
	var footerButtonList = MutableLiveData<List<ButtonItem>>()
	var filterItem = MutableLiveData<InboxApprovalsFilterItem>()
	/**
	 * Holds the index of the last row whose state changed, so the adapter can refresh just that
	 * row.
	 */
	var updatedIndex = MutableLiveData<Int>(0)

	fun generateSelectorItemList(filterItem: InboxApprovalsFilterItem?, filterOptions: InboxFilterOptions) {
		this.filterItem.value = filterItem

		val tmpList = arrayListOf<SelectorItem>()

		// Status Items
		SelectorItem().also {
			it.selectorType = SelectorType.SECTION
			it.title = tagStatus
			it.titleColorId = ColorHelper.foregroundLowContrast()
			tmpList.add(it)
		}

		// Statuses
		val approvalOptions = filterOptions.tabOptions[tagApprovals].guard()
		for (inboxOption in approvalOptions) {
			if (inboxOption.id == tagStatus) {
				for (inboxFilter in inboxOption.items) {
					SelectorItem().also {
						it.selectorType = SelectorType.MULTI_CHECK_BOX
						it.title = inboxFilter.label
						it.filter = inboxFilter
						it.checkStatus = MultiCheckBox.CheckStatus.FALSE
						val itemStatusMap = filterItem?.statusTypeFilterMap.guard()
						for (entry in itemStatusMap) {
							// Statuses are matched by name and task types by label, both ignoring
							// case; only the map values are compared, not the keys.
							if (entry.value.name.lowercase() == it.filter.name.lowercase()) {
								it.checkStatus = MultiCheckBox.CheckStatus.TRUE
							}
						}
						tmpList.add(it)
					}
				}
								
				// Header sits at 0, so with three statuses the size is 4 and 4 - 3 gives 1. If no
				// Status option exists, the previous value is kept.
				statusIndex = tmpList.size - inboxOption.items.size
				break
			}
		}


		// Approval Types Label
		SelectorItem().also {
			it.selectorType = SelectorType.SECTION
			it.title = StringHelper.getString(R.string.text_inbox_approval_type)
			it.titleColorId = ColorHelper.foregroundLowContrast()
			tmpList.add(it)
		}

		// Select All
		SelectorItem().also {
			it.selectorType = SelectorType.MULTI_CHECK_BOX
			it.title = StringHelper.getString(R.string.text_inbox_select_all)
			it.checkStatus = MultiCheckBox.CheckStatus.FALSE
			tmpList.add(it)
		}

		// Continuing that example, the approval-type header lands at 4 and Select All at 5.
		selectAllIndex = tmpList.size - 1

		// Separator
		SelectorItem().also {
			// The separator puts the first task type two rows after Select All, at 7 in the
			// running example.
			it.selectorType = SelectorType.SEPARATOR
			tmpList.add(it)
		}

		// Task Types
		var taskCount = 0
		for (inboxOption in approvalOptions) {
			if (inboxOption.id == tagTaskCategoryFilter) {

				for (inboxFilter in inboxOption.items) {

					SelectorItem().also {
						it.selectorType = SelectorType.MULTI_CHECK_BOX
						it.title = inboxFilter.label
						it.filter = inboxFilter
						it.checkStatus = MultiCheckBox.CheckStatus.FALSE
						val itemTypeMap = filterItem?.taskTypeFilterMap.guard()
						for (entry in itemTypeMap) {
							if (entry.value.label.lowercase() == it.filter.label.lowercase()) {
								it.checkStatus = MultiCheckBox.CheckStatus.TRUE
								taskCount += 1
							}
						}
						tmpList.add(it)
					}
				}
				
				// Task types are appended last, so size minus their count is where they start.
				taskTypeIndex = tmpList.size - inboxOption.items.size
				maxTaskTypeCount = inboxOption.items.size
				break
			}
		}

		// For example, 2 of 5 task types checked gives SOME, 5 of 5 gives TRUE, and none gives
		// FALSE.
		if (taskCount > 0 && filterItem?.taskTypeFilterMap != null) {
			if (taskCount >= maxTaskTypeCount) {
				tmpList[selectAllIndex].checkStatus = MultiCheckBox.CheckStatus.TRUE
			} else {
				tmpList[selectAllIndex].checkStatus = MultiCheckBox.CheckStatus.SOME
			}
		} else {
			tmpList[selectAllIndex].checkStatus = MultiCheckBox.CheckStatus.FALSE
		}

		// Seeds the running count from the restored filter so later toggles adjust from the right
		// base.
		selectedCount = taskCount
		selectorItemList.value = tmpList
	}

	fun generateFooterButtonList(
		applyListener: FooterView.FooterButtonListener,
		resetListener: FooterView.FooterButtonListener
	) {
		val buttonList = arrayListOf<ButtonItem>()

		ButtonItem().also {
			it.resourceId = R.id.applyButton
			it.buttonTitle = StringHelper.getString(R.string.button_apply_filters)
			it.styleId = R.style.ButtonStyleBlueSolid
			it.listener = applyListener
			buttonList.add(it)
		}

		ButtonItem().also {
			it.resourceId = R.id.resetButton
			it.buttonTitle = StringHelper.getString(R.string.button_reset)
			it.styleId = R.style.ButtonStyleWhiteTransparent
			it.listener = resetListener
			buttonList.add(it)
		}

		// Posted to LiveData, unlike the detail screen's builder, which returns its list.
		footerButtonList.value = buttonList
	}

	/**
	 * Applies a row's new check state and writes the matching filter into the status or task-type
	 * map, keyed by label. Section and separator rows fall in neither index range, so their
	 * changes are never stored.
	 */
	fun updateFilterSelection(index: Int, state: MultiCheckBox.CheckStatus) {
		if (index >= (selectorItemList.value?.size ?: 0)) return

		selectorItemList.value?.let { list ->

			list[index]?.let { item ->

				val selectorFilter = item.filter
				var filterMap = HashMap<String,InboxFilter>()
				var isTaskType = false
				// Captured before overwriting so re-checking a row that is already checked, as
				// Select All does, is not counted twice.
				val wasChecked = item.checkStatus == MultiCheckBox.CheckStatus.TRUE

				item.checkStatus = state

				// Select All fans out to every task-type row instead of touching a filter map
				// itself.
				if (index == selectAllIndex) {
					toggleTaskSelectAll(state)
					return
				}
				else if (index < selectAllIndex && statusIndex <= index) {
					filterMap = filterItem.value?.statusTypeFilterMap.guard()
				} 
				else if (index >= taskTypeIndex) {
					filterMap = filterItem.value?.taskTypeFilterMap.guard()
					isTaskType = true
				}

				if (item.checkStatus == MultiCheckBox.CheckStatus.TRUE) {
					if (isTaskType && !wasChecked) {
						selectedCount += 1
					}

					if (selectorFilter != null && !filterMap.containsKey(selectorFilter.label)) {
						filterMap[selectorFilter.label] = selectorFilter
					}
				}
				else if (item.checkStatus == MultiCheckBox.CheckStatus.FALSE) {
					if (isTaskType && selectedCount > 0) {
						selectedCount -= 1
					} 
					
					if (selectorFilter != null) {
						filterMap.remove(selectorFilter.label)
					}
				}

				// Creates a filter item on the first selection when none was passed in.
				val inboxFilterItem = filterItem.value ?: InboxApprovalsFilterItem()

				if (index < selectAllIndex && statusIndex <= index) {
					inboxFilterItem.statusTypeFilterMap = filterMap
				}
				else if (index >= taskTypeIndex) {
					inboxFilterItem.taskTypeFilterMap = filterMap
				}

				// Recomputes Select All from the updated count after every single-row change.
				selectAllStatusCheck()
				filterItem.value = inboxFilterItem

				// Tell adapter to Update UI
				updatedIndex.value = index
			}
		}
	}

	/**
	 * Calls `updateFilterSelection` for each task-type row, so each row updates the map and count
	 * in turn. Each call also reruns `selectAllStatusCheck`, so Select All ends up reflecting the
	 * final count. Nothing happens until task-type rows have been placed (`taskTypeIndex > 0`).
	 */
	private fun toggleTaskSelectAll(status: MultiCheckBox.CheckStatus) {
		var selectItemList = selectorItemList.value.guard()
		
		if (selectItemList.isNotEmpty() && taskTypeIndex > 0 && taskTypeIndex <= selectItemList.size) {
			// From taskTypeIndex to End of List
			for (index in taskTypeIndex until selectItemList.size. toInt()) {
				updateFilterSelection(index, status)
			}

			// Reassigns the list so observers redraw every task-type row, not only the last
			// updated index.
			selectorItemList.value = selectItemList
		}
	}

	/**
	 * Maps `selectedCount` to a three-state value: 0 or less gives FALSE, `maxTaskTypeCount` or
	 * more gives TRUE, anything between gives SOME. It writes that state onto the Select All row
	 * and flags that row for refresh.
	 */
	private fun selectAllStatusCheck(): MultiCheckBox.CheckStatus {
		var statusResult = MultiCheckBox.CheckStatus.FALSE

		val selectItemList = selectorItemList.value.guard()
		
		if (selectItemList.isEmpty()) return statusResult
		
		statusResult = when {
			selectedCount <= 0 -> MultiCheckBox.CheckStatus.FALSE
			selectedCount >= maxTaskTypeCount -> MultiCheckBox.CheckStatus.TRUE
			else -> MultiCheckBox.CheckStatus.SOME
		}

		selectorItemList.value?.let { list ->
			list[selectAllIndex]?.let { item ->
				item.checkStatus = statusResult

				updatedIndex.value = selectAllIndex
			}
		}

		return statusResult
	}

}
