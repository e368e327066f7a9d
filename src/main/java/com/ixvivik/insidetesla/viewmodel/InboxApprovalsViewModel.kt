/*
 * Holds the inbox approvals screen state as LiveData: it builds task-list and bulk-action requests
 * from the current tab, filters, search and paging values, and turns responses into a
 * header-plus-tasks InboxItem list for display. setTaskData stores a first-page response and
 * resets paging and selection, and generateInboxItemList then rebuilds the display list from
 * filteredTaskList. For more pages, hasNextPageOfTasks advances pageNumber before the next
 * getInboxTasks request, and appendTasks adds the returned items to both lists. filterTasks
 * narrows the loaded tasks locally by search text, status and category. The checkbox methods keep
 * selectedTaskMap in step with the items, and submitBulkInboxTasks turns that map into approve or
 * deny requests.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.customViews.MultiCheckBox
import com.ixvivik.insidetesla.enums.FeatureType
import com.ixvivik.insidetesla.enums.InboxItemType
import com.ixvivik.insidetesla.helper.SessionHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.inbox.BulkApprovalRequest
import com.ixvivik.insidetesla.model.inbox.FilterParam
import com.ixvivik.insidetesla.model.inbox.InboxFilterOptions
import com.ixvivik.insidetesla.model.inbox.InboxNotification
import com.ixvivik.insidetesla.model.inbox.InboxTasksRequest
import com.ixvivik.insidetesla.model.inbox.InboxTasksResponse
import com.ixvivik.insidetesla.model.response.HrosResponseBasic
import com.ixvivik.insidetesla.model.ui.ButtonItem
import com.ixvivik.insidetesla.model.ui.InboxApprovalsFilterItem
import com.ixvivik.insidetesla.model.ui.InboxItem
import javax.inject.Inject
import kotlin.math.ceil

/**
 * repositoryService, getData and getRawData are not defined here, so they come from BaseViewModel.
 */
class InboxApprovalsViewModel @Inject constructor() : BaseViewModel() {

    /**
     * tagApprovals is the key into the response's per-tab count maps, while the other three tags
     * become FilterParam ids in the request.
     */
    private val tagApprovals = "Approvals"
    private val tagStatus = "Status"
    private val tagTaskCategoryFilter = "TaskCategoryFilter"
    private val tagSearch = "Search"

    // for activity state //////////////////////////////////////////////////////////////////////////
    var tab: MutableLiveData<String> = MutableLiveData("Approvals")

    // for request body and response ///////////////////////////////////////////////////////////////
    private var tasksResponse: MutableLiveData<InboxTasksResponse> = MutableLiveData()
    //  Always use the filteredTaskList and inboxItemList to reference current tasks to display.

    // for task display ////////////////////////////////////////////////////////////////////////////
    var inboxItemList: MutableLiveData<ArrayList<InboxItem>> = MutableLiveData()
    /**
     * Only setTaskData writes this value, from the unfiltered Approvals count.
     */
    var totalApprovalCount: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * taskList collects every task loaded across pages, and filteredTaskList is the subset the
     * display list is built from.
     */
    private var taskList: MutableLiveData<ArrayList<InboxNotification>> = MutableLiveData()

    private var filteredTaskList: MutableLiveData<ArrayList<InboxNotification>> = MutableLiveData()

    /**
     * Keyed by taskId, so selecting the same task twice leaves a single entry.
     */
    var selectedTaskMap: MutableLiveData<HashMap<Int, InboxNotification>> = MutableLiveData()

    // for paging handling /////////////////////////////////////////////////////////////////////////
    var pageNumber: MutableLiveData<Int> = MutableLiveData(1)
    /**
     * pageSize is sent with each request and also divides the filtered total in
     * hasNextPageOfTasks; the fallback of 10 there applies only if this is null.
     */
    var pageSize: MutableLiveData<Int> = MutableLiveData(100)

    // filter/search ///////////////////////////////////////////////////////////////////////////////
    var searchTerm: MutableLiveData<String> = MutableLiveData()
    /**
     * Notes are sent only when isDenying is true; approve requests carry null notes.
     */
    var bulkActionNotes: MutableLiveData<String> = MutableLiveData()
    var selectedCount: MutableLiveData<Int> = MutableLiveData(0)
    var approvalsFilterItem: MutableLiveData<InboxApprovalsFilterItem> = MutableLiveData()
    var approvalsFilterOptions: MutableLiveData<InboxFilterOptions> = MutableLiveData()

    // state of activity and interaction ///////////////////////////////////////////////////////////
    var isSelecting: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * An empty string means tasks were returned; setTaskData chooses between the two "no
     * approvals" messages.
     */
    var noApprovalsString: MutableLiveData<String> = MutableLiveData()

    // state of adapter interaction ////////////////////////////////////////////////////////////////
    var returnedFromDetail: MutableLiveData<Boolean> = MutableLiveData(false)
    var selectedPosition: MutableLiveData<Int> = MutableLiveData()

    // state of bulk approval //////////////////////////////////////////////////////////////////////
    var isDenying: MutableLiveData<Boolean> = MutableLiveData(false)
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    var isLoadingNextPage: MutableLiveData<Boolean> = MutableLiveData(false)

    // initializers ////////////////////////////////////////////////////////////////////////////////

    init {
        // Starting with an empty map means the selection methods and generateBulkInboxRequestList
        // find a map from the start.
        isSelecting.value = false
        selectedTaskMap.value = hashMapOf()
    }

    // API /////////////////////////////////////////////////////////////////////////////////////////

    fun getInboxTasks(): LiveData<InboxTasksResponse> {
        // In demo mode no request is made, and the returned LiveData never emits, so observers
        // receive nothing.
        if (Session.getDemoMode()) return MutableLiveData()

        return getData(repositoryService.getInboxTasks(generateInboxTasksRequest()))
    }

    fun submitBulkInboxTasks(): LiveData<HrosResponseBasic> {
        if (Session.getDemoMode()) return MutableLiveData()

        return getRawData(repositoryService.postSubmitBulkInboxTasks(generateBulkInboxRequestList()))
    }

    private fun generateInboxTasksRequest(): InboxTasksRequest
    {
        val request = InboxTasksRequest()

        val filterParams = arrayListOf<FilterParam>()

        // Each status entry becomes a FilterParam with id "Status" and the entry value's name, and
        // the map keys are not sent; for example, two statuses, one category and the search "pay"
        // give four params.
        for (filter in approvalsFilterItem.value?.statusTypeFilterMap ?: hashMapOf()) {
            val filterParam = FilterParam()
            filterParam.filterName = filter.value.name
            filterParam.id = tagStatus
            filterParams.add(filterParam)
        }

        for (filter in approvalsFilterItem.value?.taskTypeFilterMap ?: hashMapOf()) {
            val filterParam = FilterParam()
            filterParam.filterName = filter.value.name
            filterParam.id = tagTaskCategoryFilter
            filterParam.value = filter.value.label
            filterParams.add(filterParam)
        }

        // The search term is sent untrimmed, while filterTasks trims it before matching locally.
        if (StringHelper.hasValue(searchTerm.value)) {
            val filterParam = FilterParam()
            filterParam.id = tagSearch
            filterParam.value = searchTerm.value
            filterParams.add(filterParam)
        }

        request.filterBy = filterParams
        request.pageNumber = pageNumber.value
        request.pageSize = pageSize.value
        request.tab = tab.value
        // The request always carries an empty sortBy list.
        request.sortBy = arrayListOf()

        return request
    }

    private fun generateBulkInboxRequestList(): ArrayList<BulkApprovalRequest>
    {
        val requestList = arrayListOf<BulkApprovalRequest>()

        // Every selected task gets the same action, and an empty selection yields an empty list
        // that is still posted.
        for (task in selectedTaskMap.value ?: hashMapOf()) {
            val taskData = task.value
            val request = BulkApprovalRequest()
            request.action = if (isDenying.value == true) "Deny" else "Approve"
            request.notes = if (isDenying.value == true) bulkActionNotes.value else null
            request.referentUserId = taskData.referentUserId
            request.region = taskData.region
            request.taskTemplateId = taskData.taskTemplateId
            request.userTaskId = taskData.userTaskId
            request.workflowExecutionId = taskData.workflowExecutionId
            requestList.add(request)
        }

        return requestList
    }

    // LOGIC ///////////////////////////////////////////////////////////////////////////////////////

    fun generateInboxItemList()
    {
        val itemList = arrayListOf<InboxItem>()

        // This response count is used only when filteredTaskList is null; otherwise the header
        // shows the size of the local list.
        val filteredCount = tasksResponse.value?.tabTotalCountWithFilter?.get(tagApprovals) ?: 0

        val headerItem = InboxItem()
        headerItem.inboxItemType = InboxItemType.APPROVAL_HEADER
        headerItem.checkStatus = MultiCheckBox.CheckStatus.FALSE
        headerItem.isCheckBoxVisible = isSelecting.value == true
        headerItem.totalOfTypeCount = filteredTaskList.value?.size ?: filteredCount
        headerItem.totalApprovalsCount = tasksResponse.value?.tabTotalCountWithoutFilter?.get(tagApprovals) ?: 0
        headerItem.searchTerm = searchTerm.value

        // hasFilter reflects only the status and category maps, so a search alone leaves it false.
        headerItem.hasFilter = (approvalsFilterItem.value?.statusTypeFilterMap?.size ?: 0) + (approvalsFilterItem.value?.taskTypeFilterMap?.size ?: 0) > 0

        itemList.add(headerItem)

        for (task in filteredTaskList.value ?: arrayListOf()) {
            val taskItem = InboxItem()
            taskItem.inboxItemType = InboxItemType.APPROVAL_TASK
            taskItem.task = task
            taskItem.isChecked = false
            taskItem.isCheckBoxVisible = isSelecting.value ?: false
            // itemList.size is 1 only while the header is the sole item, so only the first task is
            // marked loading on a first tutorial visit.
            if (itemList.size == 1 && SessionHelper.getFirstVisit(FeatureType.APPROVAL_TUTORIAL)) taskItem.isLoading = true
            itemList.add(taskItem)
        }

        inboxItemList.value = itemList
    }

    /**
     * Returns the approve button first and the deny button second, each wired to the listener
     * given for it.
     */
    fun generateFooterList(approveListener: FooterView.FooterButtonListener, denyListener: FooterView.FooterButtonListener): List<ButtonItem> {
        val buttonList = arrayListOf<ButtonItem>()

        val approve = ButtonItem()
        approve.resourceId = R.id.approveButton
        approve.buttonTitle = StringHelper.getString(R.string.button_approve)
        approve.styleId = R.style.ButtonStyleBlueSolid
        approve.listener = approveListener
        buttonList.add(approve)

        val deny = ButtonItem()
        deny.resourceId = R.id.denyButton
        deny.buttonTitle = StringHelper.getString(R.string.button_deny)
        deny.styleId = R.style.ButtonStyleGraySolid
        deny.listener = denyListener
        buttonList.add(deny)

        return buttonList
    }

    fun toggleShowCheckBoxes(isShowing: Boolean)
    {
        val items = inboxItemList.value ?: arrayListOf()
        // With fewer than two items there is no task to show a box for. The items are changed in
        // place and inboxItemList is not reassigned, so observers are not notified.
        if (items.size < 2) return

        for (item in items) {
            item.isCheckBoxVisible = isShowing
        }
    }

    /**
     * Requires the header at index 0; it shifts both header counts by difference, for example -2
     * after two tasks are handled.
     */
    fun updateTotalTaskCount(difference: Int)
    {
        val items = inboxItemList.value ?: arrayListOf()

        items[0].totalOfTypeCount += difference
        items[0].totalApprovalsCount += difference
    }

    /**
     * Like updateTotalTaskCount, this needs the header at index 0 of the current list.
     */
    private fun updateFilteredCount(filteredCount: Int)
    {
        val items = inboxItemList.value ?: arrayListOf()

        items[0].totalOfTypeCount = filteredCount
    }

    fun updateSelectedCount()
    {
        // The count comes from the map size, so it matches the number of distinct selected
        // taskIds.
        selectedCount.value = selectedTaskMap.value?.size ?: 0
        val items = inboxItemList.value ?: arrayListOf()
        if (items.size < 1) return

        items[0].selectedCount = selectedCount.value ?: 0
    }

    /**
     * The map is rebuilt from the items. The header has no task, so header + 3 tasks checked gives
     * 3 entries and a selectedCount of 3, and unchecking ends with an empty map.
     */
    fun toggleAllCheckBoxes(isChecked: Boolean)
    {
        val items = inboxItemList.value ?: arrayListOf()
        if (items.size < 1) return

        val taskMap = hashMapOf<Int, InboxNotification>()
        if (!isChecked) selectedTaskMap.value = taskMap
        for (item in items) {
            item.isChecked = isChecked
            val task = item.task
            if (isChecked && task != null) taskMap[task.taskId] = task
        }

        selectedTaskMap.value = taskMap
        // Assigning the same list again makes observers redraw with the changed check states.
        inboxItemList.value = items
        updateSelectedCount()
    }

    /**
     * position indexes inboxItemList, where 0 is the header, and out-of-range positions are
     * ignored.
     */
    fun updateTaskData(isChecked: Boolean, position: Int, isLoading: Boolean)
    {
        val items = inboxItemList.value ?: arrayListOf()
        if (items.isNullOrEmpty() || position < 0) return
        if (position > items.size - 1) return

        items[position].isChecked = isChecked
        items[position].isLoading = isLoading
    }

    /**
     * Treats the response as a fresh first page: paging goes back to 1 and the selection is
     * cleared. The display list is not rebuilt here, so generateInboxItemList must follow.
     */
    fun setTaskData(response: InboxTasksResponse)
    {
        tasksResponse.value = response
        totalApprovalCount.value = response.tabTotalCountWithoutFilter?.get(tagApprovals) ?: 0
        // The copy keeps later appends from changing response.items. filteredTaskList then points
        // at this same list instance.
        taskList.value = ArrayList(response.items ?: arrayListOf())
        filteredTaskList.value = taskList.value
        approvalsFilterOptions.value = response.inboxApplicableFilters
        pageNumber.value = 1
        selectedTaskMap.value = hashMapOf()
        isLoading.value = false

        // No items gives the "at this time" message, a filtered Approvals count of 0 gives the
        // "found" message, and any other case clears the text.
        if ((response.items ?: arrayListOf()).size == 0) noApprovalsString.value = StringHelper.getString(R.string.text_inbox_no_approvals_at_this_time)
        else if (response.tabTotalCountWithFilter?.get(tagApprovals) == 0) noApprovalsString.value = StringHelper.getString(R.string.text_inbox_no_approvals_found)
        else noApprovalsString.value = ""
    }

    /**
     * For example, a filtered total of 250 with pageSize 100 gives ceil(2.5) = 3 pages, so page 1
     * becomes 2 and returns true, while page 3 returns false. Each true result advances
     * pageNumber, so call it once per page request and before getInboxTasks.
     */
    fun hasNextPageOfTasks(): Boolean {
        val currentPage = pageNumber.value ?: 1
        val totalItems = tasksResponse.value?.tabTotalCountWithFilter?.get(tagApprovals) ?: 0
        val pageCount = ceil(totalItems.toDouble() / (pageSize.value ?: 10))

        if (currentPage >= pageCount) return false
        pageNumber.value = currentPage + 1
        return true
    }

    /**
     * New tasks go at the end of both lists and the existing header is kept. filteredTaskList is
     * reset to the full taskList, so any local filter from filterTasks is not applied to the
     * result.
     */
    fun appendTasks(response: InboxTasksResponse)
    {
        val newTaskList = ArrayList(taskList.value ?: arrayListOf())
        val newItemList = ArrayList(inboxItemList.value ?: arrayListOf())

        newTaskList.addAll(response.items ?: arrayListOf())
        taskList.value = newTaskList
        filteredTaskList.value = taskList.value

        for (task in response.items ?: arrayListOf()) {
            val taskItem = InboxItem()
            taskItem.inboxItemType = InboxItemType.APPROVAL_TASK
            taskItem.task = task
            taskItem.isChecked = false
            taskItem.isCheckBoxVisible = isSelecting.value ?: false
            newItemList.add(taskItem)
        }
        inboxItemList.value = newItemList
    }

    /**
     * Filters only the tasks already loaded. Empty status or category maps place no limit, and a
     * non-empty map must contain the task's status or category as a key.
     */
    fun filterTasks() {
        val allowedStatuses = approvalsFilterItem.value?.statusTypeFilterMap ?: hashMapOf()
        val allowedTaskTypes = approvalsFilterItem.value?.taskTypeFilterMap ?: hashMapOf()

        val query = (searchTerm.value ?: "").trim()

        val filtered: List<InboxNotification>? = taskList.value?.filter { task ->

            val matchesSearch = if (query.isNotEmpty()) {
                // The query can match either the title or the details, ignoring case, so "pay"
                // matches a title of "Payroll change".
                var result = !task.displayTitle.isNullOrBlank() && task.displayTitle.contains(query, ignoreCase = true)
                if (!result) result = !task.details.isNullOrBlank() && task.details.contains(query, ignoreCase = true)
                result
            } else true

            var matchesFilters = matchesSearch
            if (matchesSearch) {
                if (allowedStatuses.isNotEmpty() && !allowedStatuses.containsKey(task.status)) matchesFilters = false
                if (allowedTaskTypes.isNotEmpty() && !allowedTaskTypes.containsKey(task.taskCategoryFilter)) matchesFilters = false
            }

            matchesFilters
        }

        // A null taskList leaves filteredTaskList null, so the rebuilt header falls back to the
        // response's filtered count.
        filteredTaskList.value = filtered?.let { ArrayList(it) }
        updateFilteredCount(filtered?.size ?: 0)
        generateInboxItemList()
    }

}
