/*
 * Runs a paged employee search with a pause-to-search timer. resetTypingTimer sets the page back
 * to 1 and flips isTimerFinished once typing stops for 250 ms. getSearchResult then queries with
 * the current term, page size and page. hasNextPage reads the total from searchResultResponse and
 * advances pageNumber, and appendItems adds each page's records to searchResultEmployeeList. In
 * demo mode, every lookup returns canned Employee data instead of calling the repository.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Employee
import com.ixvivik.insidetesla.model.employee.EmployeeBasic
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.employee.EmployeeSearchResult

import javax.inject.Inject

import kotlin.math.ceil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmployeeSearchViewModel @Inject constructor() : BaseViewModel() {

    var demoEmployee = Employee(application.applicationContext)

    var searchResultResponse = MutableLiveData<EmployeeSearchResult>()
    var searchResultEmployeeList = MutableLiveData<List<EmployeeDetail>>()
    var pageNumber = MutableLiveData(1)
    var pageSize = MutableLiveData(20)
    var searchTerm = MutableLiveData<String>()

    var isLoadingNextPage = MutableLiveData(false)
    var isTimerFinished = MutableLiveData(false)

    private var searchJob: Job? = null

    fun getSearchResult() : LiveData<EmployeeSearchResult> {

        val liveData = MutableLiveData<EmployeeSearchResult>()

        // A blank or whitespace-only term returns an empty result at once without any request.
        val query = (searchTerm.value ?: "").trim()
        if (!StringHelper.hasValue(query)) {
            liveData.value = EmployeeSearchResult()
            return liveData
        }

        // Demo results ignore the query and the paging values.
        return if (Session.getDemoMode()) {
            MutableLiveData<EmployeeSearchResult>().apply {
                value = demoEmployee.employeeSearchResult()
            }
        } else {
            val service = repositoryService.getEmployeesAutoComplete(query, pageSize.value, pageNumber.value, null, null)
            getData(service)
        }
    }

    fun getEmployeeList(employeeId:String) : LiveData<List<EmployeeBasic>> {
        return if (Session.getDemoMode()) {
            MutableLiveData<List<EmployeeBasic>>().apply {
                value = demoEmployee.employeeDetailList()
            }
        } else {
            val service = repositoryService.getEmployeesByManagerId(employeeId)
            getDataList(service)
        }
    }

    fun getEmployeeDetailsById(employeeId:String) : LiveData<EmployeeDetail> {
        return if (Session.getDemoMode()) {
            MutableLiveData<EmployeeDetail>().apply {
                value = demoEmployee.employeeDetail()
            }
        } else {
            val service = repositoryService.getEmployeeDetailsById(employeeId)
            getData(service)
        }
    }

    fun resetTypingTimer() {
        pageNumber.value = 1
        // Cancelling the earlier job means only the last keystroke within 250 ms sets the flag.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(250L)
            isTimerFinished.value = true
        }
    }

    fun hasNextPage() : Boolean {
        val currentPage = pageNumber.value ?: 1
        val pagedCount = searchResultResponse.value?.totalRecord?.toDouble() ?: 0.0
        val currentPageSize = pageSize.value ?: 10
        // The page count is derived from totalRecord. For example, a total of 45 with size 20
        // gives ceil(2.25) = 3 pages. With no response yet the total is 0, so this returns false.
        val remaining = ceil(pagedCount / currentPageSize)

        return if (currentPage >= remaining)
            false
        else {
            // This is a side effect: each true result moves to the next page, so call it only when
            // that page will actually be fetched.
            pageNumber.value = currentPage + 1
            true
        }
    }

    fun appendItems(response: EmployeeSearchResult) {
        // Copies the current items into a new list before reassigning, so observers receive a new
        // list value; null records add nothing.
        val itemsList = ArrayList<EmployeeDetail>(searchResultEmployeeList.value ?: emptyList())
        itemsList.addAll(response.records ?: emptyList())
        searchResultEmployeeList.value = itemsList
    }

    fun impersonate(username: String) {
        StringHelper.hasValue(username)
    }
}
