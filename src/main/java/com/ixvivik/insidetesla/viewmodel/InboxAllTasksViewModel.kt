package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.MultiCheckBox
import com.ixvivik.insidetesla.enums.InboxItemType
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.inbox.FilterParam
import com.ixvivik.insidetesla.model.inbox.InboxFilter
import com.ixvivik.insidetesla.model.inbox.InboxFilterOptions
import com.ixvivik.insidetesla.model.inbox.InboxNotification
import com.ixvivik.insidetesla.model.inbox.InboxTasksRequest
import com.ixvivik.insidetesla.model.inbox.InboxTasksResponse
import com.ixvivik.insidetesla.model.ui.InboxApprovalsFilterItem
import com.ixvivik.insidetesla.model.ui.InboxItem
import javax.inject.Inject
import kotlin.math.ceil

/**
 * View model handling the "All tasks" tab of the Inbox feature.
 * This view model manages data for tasks categorized under "All," including filtering and pagination.
 */
class InboxAllTasksViewModel @Inject constructor() : BaseViewModel() {

    // Tags used for filtering tasks
    private val tagAllTasks = "All"
    private val tagStatus = "Status"
    private val tagTaskCategoryFilter = "TaskCategoryFilter"
    private val tagSearch = "Search"

    // LiveData variables to observe changes in the task list, UI, and state
    var tab = MutableLiveData("All")
    private var tasksResponse = MutableLiveData<InboxTasksResponse>()
    var inboxItemList = MutableLiveData<ArrayList<InboxItem>>()
    var totalTasksCount = MutableLiveData(0)
    private var taskList = MutableLiveData<ArrayList<InboxNotification>>()
    private var filteredTaskList = MutableLiveData<ArrayList<InboxNotification>>()
    var pageNumber = MutableLiveData(1)
    var pageSize = MutableLiveData(100)
    var searchTerm = MutableLiveData<String>()
    var allTasksFilterItem = MutableLiveData<InboxApprovalsFilterItem>()
    var allTasksFilterOptions = MutableLiveData<InboxFilterOptions>()
    var noTasksString = MutableLiveData<String>()
    var isLoading = MutableLiveData<Boolean>(false)
    var isLoadingNextPage = MutableLiveData<Boolean>(false)

    /**
     * Fetches inbox tasks from the repository.
     * @return LiveData containing an `InboxTasksResponse` object.
     */
    fun getInboxTasks(): LiveData<InboxTasksResponse> {
        // In demo mode the returned LiveData never emits, so no request is made and setTaskData is
        // never reached.
        if (Session.getDemoMode()) {
            return MutableLiveData()
        } else {
            return getData(repositoryService.getInboxTasks(generateInboxTasksRequest()))
        }
    }

    /**
     * Generates an `InboxTasksRequest` object for fetching inbox tasks.
     * This builds a request object with applied filters, sorting, and pagination settings.
     * @return An `InboxTasksRequest` object containing the request parameters.
     */
    private fun generateInboxTasksRequest(): InboxTasksRequest {
        val request = InboxTasksRequest()
        val filters = arrayListOf<FilterParam>()

        // Every selected status adds its own "Status" entry, so several statuses are sent as
        // repeated filter params, not one combined value.
        allTasksFilterItem.value?.statusTypeFilterMap?.entries?.forEach {
            val filterParam = FilterParam()
            filterParam.filterName = it.value.name
            filterParam.id = tagStatus
            filters.add(filterParam)
        }

        allTasksFilterItem.value?.taskTypeFilterMap?.entries?.forEach {
            val filterParam = FilterParam()
            filterParam.filterName = it.value.name
            filterParam.id = tagTaskCategoryFilter
            filterParam.value = it.value.label
            filters.add(filterParam)
        }

        // The search filter is added only when the term has a value; an empty term sends no search
        // param.
        if (StringHelper.hasValue(searchTerm.value)) {
            val filterParamSearchTerm = FilterParam()
            filterParamSearchTerm.id = tagSearch
            filterParamSearchTerm.value = searchTerm.value
            filters.add(filterParamSearchTerm)
        }

        request.filterBy = filters
        request.pageNumber = pageNumber.value
        request.pageSize = pageSize.value
        request.tab = tab.value
        // An empty sort list is always sent, never null.
        request.sortBy = arrayListOf()

        return request
    }

    /**
     * Generates a list of `InboxItem` objects to be displayed in the UI.
     * This method creates a header item for the task list and adds individual task items.
     */
    fun generateInboxItemList() {
        val resultList = arrayListOf<InboxItem>()
        val totalOfTypeCount = tasksResponse.value?.tabTotalCountWithFilter?.get(tagAllTasks) ?: 0

        // Create a header item
        val headerItem = InboxItem()
        headerItem.inboxItemType = InboxItemType.ALL_TASK_HEADER
        headerItem.checkStatus = MultiCheckBox.CheckStatus.FALSE
        // The header counts the rows loaded so far, so after the first page it shows at most one
        // page's worth. The server's filtered total is used only when no list has been set.
        headerItem.totalOfTypeCount = filteredTaskList.value?.size ?: totalOfTypeCount
        headerItem.searchTerm = searchTerm.value
        // The filter flag is true when at least one status or task type entry is selected. The
        // search term does not count.
        headerItem.hasFilter = (allTasksFilterItem.value?.statusTypeFilterMap?.size ?: 0) + (allTasksFilterItem.value?.taskTypeFilterMap?.size ?: 0) > 0
        resultList.add(headerItem)

        // Add individual task items
        filteredTaskList.value?.forEach {
            val allTasksTaskHolder = InboxItem()
            allTasksTaskHolder.inboxItemType = InboxItemType.ALL_TASK
            allTasksTaskHolder.task = it
            resultList.add(allTasksTaskHolder)
        }

        inboxItemList.value = resultList
    }

    /**
     * Placeholder for filtering tasks; currently does nothing.
     */
    fun filterTasks() {

    }

    /**
     * Updates the data of a specific task item within the task list.
     * @param isChecked Indicates whether the task is checked.
     * @param position The index of the task in the list.
     * @param isLoading Indicates whether the task data is being loaded.
     */
    fun updateTaskData(isChecked: Boolean, position: Int, isLoading: Boolean) {
        val tempTaskList = inboxItemList.value ?: arrayListOf()
        // An out-of-range or negative position is ignored. The flags are changed on the item in
        // place and inboxItemList is not reassigned, so observers are not notified.
        if (tempTaskList.isNotEmpty() && position >= 0 && position <= tempTaskList.size - 1) {
            tempTaskList[position].isChecked = isChecked
            tempTaskList[position].isLoading = isLoading
        }
    }

    /**
     * Sets the task data from an API response and updates UI elements accordingly.
     * @param response The API response containing the fetched task data.
     */
    fun setTaskData(response: InboxTasksResponse) {
        tasksResponse.value = response
        totalTasksCount.value = response.tabTotalCountWithoutFilter?.get(tagAllTasks) ?: 0
        taskList.value = ArrayList(response.items ?: listOf())
        // The filtered list is the same list instance as taskList, since filterTasks does nothing.
        filteredTaskList.value = taskList.value
        allTasksFilterOptions.value = response.inboxApplicableFilters
        // A fresh response resets paging, so the next hasNextPageOfTasks call asks for page 2.
        pageNumber.value = 1
        isLoading.value = false

        // An empty item list always shows the "no tasks at this time" text, even when a filter
        // caused it. The "not found" text is reached only when items came back but the filtered
        // total is 0.
        if ((response.items ?: listOf()).count() == 0) {
            noTasksString.value = StringHelper.getString(R.string.text_inbox_no_tasks_at_this_time)
        } else if (response.tabTotalCountWithFilter?.get(tagAllTasks) == 0){
            noTasksString.value = StringHelper.getString(R.string.text_inbox_no_tasks_found)
        } else {
            noTasksString.value = ""
        }
    }

    /**
     * Checks if there is a next page of tasks available.
     * @return `true` if there is a next page of tasks, `false` otherwise.
     */
    fun hasNextPageOfTasks(): Boolean {
        var pageNumber = this.pageNumber.value ?: 1
        val taskWithFilter = tasksResponse.value?.tabTotalCountWithFilter?.get(tagAllTasks) ?: 0
        // Pages are counted from the filtered total, not the unfiltered one. With 250 filtered
        // tasks and a page size of 100 this gives ceil(2.5) = 3 pages. A page size of 10 is used
        // only when pageSize holds null.
        val totalPages = ceil(taskWithFilter.toDouble() / (pageSize.value ?: 10)).toInt()

        // A zero filtered total gives zero pages, so this returns false even on page 1.
        if (pageNumber >= totalPages) {
            return false
        }

        // This check has a side effect: when another page exists, the page number is advanced
        // here. Calling it twice without fetching skips a page.
        this.pageNumber.value = ++pageNumber
        return true
    }

    /**
     * Appends new tasks to the existing task list and updates the UI.
     *
     * @param response The API response containing the new task data to append.
     */
    fun appendTasks(response: InboxTasksResponse) {
        val tempTasks = ArrayList(taskList.value ?: arrayListOf())
        // Only new task rows are appended; the existing header keeps its old count and is not
        // rebuilt.
        val tempAllTasks = ArrayList(inboxItemList.value ?: arrayListOf())

        tempTasks.addAll(ArrayList(response.items ?: listOf()))
        taskList.value = tempTasks
        filteredTaskList.value = taskList.value

        response.items?.forEach { task ->
            val allTasksTaskHolder = InboxItem()
            allTasksTaskHolder.inboxItemType = InboxItemType.ALL_TASK
            allTasksTaskHolder.task = task
            tempAllTasks.add(allTasksTaskHolder)
        }

        inboxItemList.value = tempAllTasks
    }
}
