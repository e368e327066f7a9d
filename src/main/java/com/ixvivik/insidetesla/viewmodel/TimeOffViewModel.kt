/*
 * Holds the time-off screen's state as LiveData: a balance date, a date range that defaults to the
 * current month, the accrual and leave-request responses, and a flat list of TimeOffItem rows
 * built from them. The employeeAccruals and employeeLeaveList getters build requests from those
 * dates and the session's employee id and fetch them through the repository, or return empty
 * LiveData in demo mode. Once a caller stores the responses into accrualResponseList or
 * leaveRequestDetailResponse, updateAccruals refreshes row 0, and updateHeader refreshes row 1 and
 * rebuilds the detail rows after it. updateDateRange replaces the range and raises
 * dateRangeChanged.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.enums.SortFilterType
import com.ixvivik.insidetesla.enums.TimeOffItemType
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.timeOff.AccrualRequest
import com.ixvivik.insidetesla.model.timeOff.AccrualResponse
import com.ixvivik.insidetesla.model.timeOff.LeaveRequest
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetailResponse
import com.ixvivik.insidetesla.model.ui.ButtonItem
import com.ixvivik.insidetesla.model.ui.TimeOffItem

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Time-Off view model
 */
class TimeOffViewModel @Inject constructor() : BaseViewModel() {
    var footerList = MutableLiveData<List<ButtonItem>>()
    /**
     * Row layout: index 0 is the accrual row, index 1 the header row, and each index from 2 on is
     * one leave-request detail row. updateAccruals and updateHeader depend on these positions.
     */
    var timeOffList = MutableLiveData<ArrayList<TimeOffItem>>()

    var accrualResponseList = MutableLiveData<List<AccrualResponse>>()
    var leaveRequestDetailResponse = MutableLiveData<LeaveRequestDetailResponse>()
    var balanceDate = MutableLiveData<Date>()
    var startDateRange = MutableLiveData<Date>()
    var endDateRange = MutableLiveData<Date>()
    var sortType = MutableLiveData<SortFilterType>()
    var filterType = MutableLiveData<SortFilterType>()
    /**
     * Starts false, is set true by init and by updateDateRange, and is reset to false at the start
     * of updateHeader.
     */
    var dateRangeChanged = MutableLiveData<Boolean>(false)

    /**
     * Date pattern for the request bodies; only the calendar day is sent, so the time of day
     * carried by the Date values is dropped.
     */
    var dateOnlyFormat = "yyyy-MM-dd"

    /**
     * Generates the footer list with the time off request button
     */
    fun generateFooterList(timeOffListener: FooterView.FooterButtonListener): List<ButtonItem> {
        // Single-entry footer holding only the request-time-off button, in the blue solid style.
        val footerList: MutableList<ButtonItem> = ArrayList()
        val item = ButtonItem()
        item.resourceId = R.id.timeOffButton
        item.buttonTitle = StringHelper.getString(R.string.button_request_time_off)
        item.styleId = R.style.ButtonStyleBlueSolid
        item.listener = timeOffListener
        footerList.add(item)
        return footerList
    }

    /**
     * Initialize temp date variables when instance is created
     */
    init {
        // Runs before the dates below are set, so the rows built here hold the LiveData values as
        // they stand at this point; updateAccruals and updateHeader later copy in the current
        // values.
        generateTimeOffItemList()

        // set balance date to current date
        val calendar = Calendar.getInstance()
        balanceDate.setValue(calendar.time)

        //set start date to beginning of month
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        startDateRange.setValue(calendar.time)

        //set end date to end of month
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Example: when built on day 15 of a 30-day month, start becomes day 1 and end becomes day
        // 30, both keeping the current time of day; the same Calendar is reused, so both stay in
        // the current month.
        endDateRange.setValue(calendar.time)

        // Raises the same flag as updateDateRange, so the default range starts out marked as
        // changed until updateHeader clears it.
        dateRangeChanged.setValue(true)
    }

    /**
     * Get employee accruals from API
     */
    val employeeAccruals: LiveData<List<AccrualResponse>>
        get() {
            // In demo mode no request is made; the returned LiveData never gets a value, so its
            // observers are never called.
            if (Session.getDemoMode()) {
                return MutableLiveData()
            }

            // Each read of this property builds a new request from the current balanceDate and
            // issues a new call, so repeated reads issue repeated calls.
            val call = repositoryService.getEmployeeAccruals(generateAccrualRequest())
            return getData(call)
        }

    /**
     * Get employee time off list from API
     */
    val employeeLeaveList: LiveData<LeaveRequestDetailResponse>
        get() {
            if (Session.getDemoMode()) {
                return MutableLiveData()
            }

            // The request uses the current startDateRange and endDateRange, so a new range must be
            // set through updateDateRange before this property is read.
            val call = repositoryService.getEmployeeLeaveList(generateLeaveRequest())
            return getData(call)
        }

    private fun generateAccrualRequest(): AccrualRequest {
        val accrualRequest = AccrualRequest()
        accrualRequest.employeeId = Session.getEmployeeDetail().employeeId
        // Reads balanceDate, which init sets to today.
        accrualRequest.toDate = DateTimeHelper.format(balanceDate.getValue(), dateOnlyFormat)
        return accrualRequest
    }

    private fun generateLeaveRequest(): LeaveRequest {
        val leaveRequest = LeaveRequest()
        leaveRequest.employeeIds = listOf(Session.getEmployeeDetail().employeeId)
        leaveRequest.payGroup = "TMI"
        // Only requests with these two status strings are asked for, and the pay group value is
        // fixed.
        leaveRequest.status = listOf("Pending Approval", "Approved")
        leaveRequest.fromDate = DateTimeHelper.format(startDateRange.getValue(), dateOnlyFormat)
        leaveRequest.toDate = DateTimeHelper.format(endDateRange.getValue(), dateOnlyFormat)

        return leaveRequest
    }

    /**
     * Generate initial time off list
     */
    private fun generateTimeOffItemList() {
        val timeOffList = ArrayList<TimeOffItem>()

        var item = TimeOffItem()
        item.itemType = TimeOffItemType.ACCRUAL_VIEW
        item.balanceDate = balanceDate.getValue()
        item.accrualList = accrualResponseList.getValue()
        timeOffList.add(item)

        item = TimeOffItem()
        item.itemType = TimeOffItemType.HEADER_VIEW
        item.startDate = startDateRange.getValue()
        item.endDate = endDateRange.getValue()
        val employeeLeaveRequestDetailsList =
            leaveRequestDetailResponse.getValue()?.employeeLeaveRequestDetailsList ?: ArrayList()
        // The no-requests text is shown when the response, or its detail list, is null or empty.
        item.isNoRequestsTextVisible = employeeLeaveRequestDetailsList.isEmpty()
        timeOffList.add(item)

        // Adds one detail row per leave request after the header, in the order the response gives
        // them.
        for (leaveRequestDetail in leaveRequestDetailResponse.getValue()?.employeeLeaveRequestDetailsList ?: ArrayList()) {
            item = TimeOffItem()
            item.itemType = TimeOffItemType.LEAVE_REQUEST_DETAIL
            item.leaveRequestDetail = leaveRequestDetail
            timeOffList.add(item)
        }

        this.timeOffList.setValue(timeOffList)
    }

    /**
     * Update live data for accruals into correct location in list
     */
    fun updateAccruals() {
        // A null list is treated as empty, and the method then returns without emitting.
        val timeOffList = timeOffList.getValue()?: ArrayList()
        if (timeOffList.isEmpty()) {
            return
        }

        val item = timeOffList[0]
        item.balanceDate = balanceDate.getValue()
        item.accrualList = accrualResponseList.getValue()
        // Row 0 is changed in place; calling setValue with the same list re-emits it so observers
        // run again. LiveData.setValue must be called on the main thread.
        timeOffList[0] = item
        this.timeOffList.setValue(timeOffList)
    }

    /**
     * Update live data for header into correct location in list
     */
    fun updateHeader() {
        // Cleared first, even when the list is too short to update.
        dateRangeChanged.setValue(false)

        val timeOffList = timeOffList.getValue()?: ArrayList()
        // Needs both the accrual row and the header row; with fewer than two rows nothing is
        // emitted.
        if (timeOffList.isEmpty() || timeOffList.size < 2) {
            return
        }

        val item = timeOffList[1]
        item.startDate = startDateRange.getValue()
        item.endDate = endDateRange.getValue()
        val employeeLeaveRequestDetailsList =
            leaveRequestDetailResponse.getValue()?.employeeLeaveRequestDetailsList ?: ArrayList()
        item.isNoRequestsTextVisible = employeeLeaveRequestDetailsList.isEmpty()
        timeOffList[1] = item
        // Drops all old detail rows but keeps rows 0 and 1. Example: a list of accrual, header and
        // three detail rows, with a new response holding one request, ends up with three rows.
        timeOffList.subList(2, timeOffList.size).clear()
        for (leaveRequestDetail in employeeLeaveRequestDetailsList) {
            val detailItem = TimeOffItem()
            detailItem.itemType = TimeOffItemType.LEAVE_REQUEST_DETAIL
            detailItem.leaveRequestDetail = leaveRequestDetail
            timeOffList.add(detailItem)
        }
        this.timeOffList.setValue(timeOffList)
    }

    /**
     * Update the date range and mark it as changed
     */
    fun updateDateRange(startDate: Date, endDate: Date) {
        // Only stores the range and raises dateRangeChanged; the rows are left as they are until
        // updateHeader copies the new range into row 1.
        startDateRange.setValue(startDate)
        endDateRange.setValue(endDate)
        dateRangeChanged.setValue(true)
    }

}
