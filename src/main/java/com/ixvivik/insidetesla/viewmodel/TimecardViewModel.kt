/*
 * Loads calendar options and an employee's timecard, either from the demo Track data when Session
 * demo mode is on or through repositoryService, and turns them into per-day items for display. The
 * usual order is: getCalendarOptions, then setDateStringsFromOptions to fill the selected start
 * and end strings, then getEmployeesTimeCard, which needs both strings. setMyTimecardResponse then
 * picks the session employee's entry from timecardResponseList and, in turn, fills the pay code
 * totals, the day list and the status text. setDateStrings moves the window one period forward or
 * back. filterTimecard rebuilds the day list from the current window, holidays and
 * selectedFilterIdList.
 */
package com.ixvivik.insidetesla.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.enums.TimecardDayType
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Track
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsRequest
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsResponse
import com.ixvivik.insidetesla.model.timecard.PunchException
import com.ixvivik.insidetesla.model.timecard.TimecardRequest
import com.ixvivik.insidetesla.model.timecard.TimecardResponse
import com.ixvivik.insidetesla.model.timecard.TotalPayCodeHours
import com.ixvivik.insidetesla.model.ui.TimecardDayItem
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TimecardViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Supplies the canned responses returned while demo mode is on.
     */
    var demoTrack = Track(application.applicationContext)

    var calendarOptionsResponse: MutableLiveData<CalendarOptionsResponse> = MutableLiveData()
    var timecardResponseList: MutableLiveData<List<TimecardResponse>> = MutableLiveData()
    var timecardResponse: MutableLiveData<TimecardResponse> = MutableLiveData()
    var timecardDayList: MutableLiveData<List<TimecardDayItem>> = MutableLiveData()
    var totalPayCodeHoursList: MutableLiveData<List<TotalPayCodeHours>> = MutableLiveData()


    /**
     * Both strings use timeSheetFormat; getEmployeesTimeCard sends no request while either is null
     * or empty.
     */
    var selectedStartString: MutableLiveData<String> = MutableLiveData()
    var selectedEndString: MutableLiveData<String> = MutableLiveData()
    /**
     * Null or empty means every day is shown; otherwise a day stays only if one of its punch
     * exceptions has a listed exceptionId.
     */
    var selectedFilterIdList: MutableLiveData<List<Int>> = MutableLiveData()
    /**
     * Net number of periods stepped away from the option window, +1 per next and -1 per previous;
     * the status row is visible only at zero.
     */
    private var customDateCount = 0

    var isStatusVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var statusString: MutableLiveData<String> = MutableLiveData()
    var timePeriodString: MutableLiveData<String> = MutableLiveData()
    var isFilterImageVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    var currentDayIndex: MutableLiveData<Int> = MutableLiveData()

    private val timeSheetFormat = "yyyy-MM-dd'T'HH:mm:ss"

    init {
        statusString.value = "Status: "
        isStatusVisible.value = true
    }

    /**
     * In demo mode the caller gets a new LiveData that already holds the demo value, so it emits
     * at once without a request.
     */
    fun getCalendarOptions() : LiveData<CalendarOptionsResponse> {
        if(Session.getDemoMode()){
            val calendarLiveData: MutableLiveData<CalendarOptionsResponse> = MutableLiveData()
            calendarLiveData.value = demoTrack.calendarOptionsResponse()
            return calendarLiveData
        }

        return getData(repositoryService.getCalendarOptions(generateCalendarOptionsRequest()))
    }

    fun getEmployeesTimeCard(): LiveData<List<TimecardResponse>> {
        if(Session.getDemoMode()){
            val timecardListLiveData: MutableLiveData<List<TimecardResponse>> = MutableLiveData()
            timecardListLiveData.value = demoTrack.timecardResponseList()
            return timecardListLiveData
        }

        // An empty LiveData that never emits is returned when the window is not set.
        if(selectedStartString.value.isNullOrEmpty() || selectedEndString.value.isNullOrEmpty()){ return MutableLiveData() }

        return getDataList(repositoryService.getEmployeesTimeCard(generateTimecardRequest()))
    }

    private fun generateCalendarOptionsRequest(): CalendarOptionsRequest {
        val calendarOptionsRequest = CalendarOptionsRequest()
        calendarOptionsRequest.employeeId = Session.getEmployeeDetail().employeeId
        calendarOptionsRequest.id = 23
        return calendarOptionsRequest
    }

    private fun generateTimecardRequest(): TimecardRequest {
        val timecardRequest = TimecardRequest()
        // The request covers only the session employee, with an empty punch id list.
        timecardRequest.employeeIdList = arrayListOf()
        timecardRequest.employeeIdList.add(Session.getEmployeeDetail().employeeId)
        timecardRequest.fromDate = selectedStartString.value ?: ""
        timecardRequest.toDate = selectedEndString.value ?: ""
        timecardRequest.timeSheetAggregatePunchIds = arrayListOf()
        return timecardRequest
    }

    fun setMyTimecardResponse(){
        // With no list there is nothing to pick, and the derived fields keep their old values.
        if(timecardResponseList.value.isNullOrEmpty()){ return }

        // The first response whose employeeId matches is used; if none matches, timecardResponse
        // keeps its previous value and the steps below still run on it.
        for(response in timecardResponseList.value!!){
            if(response.employeeId == Session.getEmployeeDetail().employeeId){
                timecardResponse.value = response
                break
            }
        }

        // All three steps read timecardResponse, so they must run after it is chosen.
        setPayCodeHours()
        filterTimecard()
        setStatusString()
    }

    private fun setPayCodeHours(){
        if(timecardResponse.value?.employeePayCodeHours.isNullOrEmpty()){ return }

        // There is no break, so the last matching wrapper's totals win.
        for(response in timecardResponse.value!!.employeePayCodeHours){
            if(response.employeeId == Session.getEmployeeDetail().employeeId){
                totalPayCodeHoursList.value = response.totalPayCodeHours
            }
        }
    }

    fun filterTimecard() {
        val dayList: ArrayList<TimecardDayItem> = arrayListOf()
        val startDate = DateTimeHelper.parse(selectedStartString.value ?: "", timeSheetFormat)
        val endDate = DateTimeHelper.parse(selectedEndString.value ?: "", timeSheetFormat)
        // Whole days between start and end, truncated. For example, a start at midnight and an end
        // 13 days later at midnight gives 13, and the range 0..13 below yields 14 days.
        val dayCount = TimeUnit.MILLISECONDS.toDays(endDate.time - startDate.time)
        val selectedFilterIds = selectedFilterIdList.value ?: arrayListOf()

        var currentDayIndex = 0
        for (dayOffset in 0..dayCount) {
            val udayDay = dayOffset.toInt()
            val currentDate = DateTimeHelper.add(startDate, 0, 0, udayDay, false)
            val day = TimecardDayItem()
            day.date = currentDate

            if(DateTimeHelper.dateEquals(Date(), currentDate)){
                day.timecardDayType = TimecardDayType.TODAY

                // Holds the offset one before today's, unless today is the first day. For example,
                // today at offset 3 stores 2. The offset counts every day in the window, not only
                // the days kept by the filter.
                currentDayIndex = if(dayOffset > 0) udayDay - 1 else udayDay
            } else {
                day.timecardDayType = TimecardDayType.REGULAR
            }

            val punchByDate = timecardResponse.value?.employeePunches?.firstOrNull { DateTimeHelper.dateEquals(currentDate, it.timeSheetDate, timeSheetFormat)}
            if(punchByDate != null) {
                day.punchesByDate = punchByDate
            }

            calendarOptionsResponse.value?.holidays?.let {
                val year = DateTimeHelper.getCalendar(currentDate).get(Calendar.YEAR).toString()
                // Holidays are keyed by the four-digit year string; a year with no entry gives no
                // holiday.
                val holidayListForYear = it[year] ?: arrayListOf()
                val holiday = holidayListForYear.firstOrNull { holiday -> DateTimeHelper.dateEquals(currentDate, holiday.startDate, "yyyy-MM-dd") }
                if (holiday != null) {
                    day.holiday = holiday
                }
            }

            timecardResponse.value?.employeeSchedules?.let {
                // Schedule dates are matched with a trailing 'Z' format, unlike punch dates.
                val isOvernight = it.firstOrNull { schedule -> DateTimeHelper.dateEquals(currentDate, schedule.timeSheetDate, "yyyy-MM-dd'T'HH:mm:ss'Z'") && schedule.isNightShift }
                if (isOvernight != null) {
                    day.isOvernight = true
                }
            }

            timecardResponse.value?.employeePayCodeHours?.let {
                for (payCodeHourWrapper in it) {
                    // break, not continue, so the scan stops at the first wrapper for another
                    // employee or with null hours, and later wrappers are not checked. A later
                    // matching wrapper overwrites an earlier match.
                    if (payCodeHourWrapper.employeeId != Session.getEmployeeDetail().employeeId || payCodeHourWrapper.payCodeHours == null) { break }
                    for (payCodeHour in payCodeHourWrapper.payCodeHours) {
                        if (DateTimeHelper.dateEquals(currentDate, payCodeHour.timeSheetDate, timeSheetFormat)) {
                            day.payCodeHours = payCodeHour
                            break
                        }
                    }
                }
            }

            var passesFilter = false
            if(timecardResponse.value?.employeePunchExceptions != null && day.punchesByDate != null){
                // Every exception in the response gets a key here, so punch ids from other days
                // end up with empty lists.
                val exceptionMap = hashMapOf<Int, java.util.ArrayList<PunchException>>()
                // Each punch id has its own list, which holds the matched exceptions for that punch.
                var exceptionList = arrayListOf<PunchException>()
                for(punchException in timecardResponse.value!!.employeePunchExceptions){
                    exceptionList = exceptionMap[punchException.timeSheetAggregatePunchId] ?: arrayListOf()

                    // A day passes the filter when an exception tied to this day's punches has a
                    // selected id.
                    for(punch in day.punchesByDate.punches){
                        if(punchException.timeSheetAggregatePunchId == punch.timeSheetAggregatePunchId){
                            exceptionList.add(punchException)
                            if(!selectedFilterIds.isNullOrEmpty() && selectedFilterIds.contains(punchException.exceptionId)){ passesFilter = true }
                        }
                    }

                    exceptionMap[punchException.timeSheetAggregatePunchId] =  exceptionList
                }

                // Only days that have punches get an exceptionMap.
                day.exceptionMap = exceptionMap
            }

            if(selectedFilterIds.isNullOrEmpty()){
                dayList.add(day)
            } else {
                if(passesFilter) { dayList.add(day) }
            }

            if( dayOffset == dayCount){ break }
        }

        // this. is needed because the local currentDayIndex shadows the LiveData field.
        this.currentDayIndex.value = currentDayIndex
        timecardDayList.value = dayList
    }

    /**
     * Counts exceptions per exceptionId across the whole response, not per day. For example, ids
     * 5, 5 and 7 give {5=2, 7=1}.
     */
    fun generateFilterCountMap(): HashMap<Int, Int> {
        val filterCountMap = hashMapOf<Int, Int>() // filterId, count

        if(timecardResponse.value == null || timecardResponse.value?.employeePunchExceptions == null) { return filterCountMap }

        for(punchException in timecardResponse.value!!.employeePunchExceptions){
            if(filterCountMap[punchException.exceptionId] == null){
                filterCountMap[punchException.exceptionId] = 0
            }

            var count = filterCountMap.getValue(punchException.exceptionId)
            filterCountMap[punchException.exceptionId] = count + 1
        }

        return filterCountMap
    }

    /**
     * Takes the first option with itemId 8. If none exists, the strings stay unchanged, but the
     * step counter is still reset and the period text is rebuilt.
     */
    fun setDateStringsFromOptions(calendarOptionsResponse: CalendarOptionsResponse) {
        for(calendarOption in calendarOptionsResponse.calendarOptions) {
            if (calendarOption.itemId == 8) {
                selectedStartString.value = calendarOption.startDate
                selectedEndString.value = calendarOption.endDate
                break
            }
        }
        customDateCount = 0
        setTimePeriodString()
    }

    /**
     * Moves the window by its own length plus one day, so periods don't overlap. For a window from
     * S to S+13 days, next gives S+14 to S+27 and previous gives S-14 to S-1.
     */
    fun setDateStrings(isNext: Boolean){
        val start = DateTimeHelper.parse(selectedStartString.value, timeSheetFormat)
        val end = DateTimeHelper.parse(selectedEndString.value, timeSheetFormat)
        val difference = end.time - start.time
        val differenceDays = TimeUnit.MILLISECONDS.toDays(difference).toInt()
        if(isNext) {
            selectedStartString.value = DateTimeHelper.format(DateTimeHelper.add(end, 0, 0, 1, true), timeSheetFormat)
            selectedEndString.value = DateTimeHelper.format(DateTimeHelper.add(end, 0, 0, differenceDays + 1, true), timeSheetFormat)
            customDateCount += 1
        } else {
            selectedStartString.value = DateTimeHelper.format(DateTimeHelper.add(start, 0, 0, -differenceDays - 1, true), timeSheetFormat)
            selectedEndString.value = DateTimeHelper.format(DateTimeHelper.add(start, 0, 0, -1, true), timeSheetFormat)
            customDateCount -= 1
        }

        // The status row shows only when the window is back on the period set by
        // setDateStringsFromOptions.
        isStatusVisible.value = customDateCount == 0
        setTimePeriodString()
    }

    private fun setTimePeriodString(){
        val startString = DateTimeHelper.parseFormat(selectedStartString.value ?: "", timeSheetFormat, "MMM d, yyyy")
        val endString = DateTimeHelper.parseFormat(selectedEndString.value ?: "", timeSheetFormat, "MMM d, yyyy")
        // Builds text such as "Jan 1, YYYY - Jan 14, YYYY". Locale.US keeps the month names in
        // English.
        timePeriodString.value = String.format(Locale.US, "%s - %s", startString, endString)
    }


    private fun setStatusString(){
        // Reset first so that a missing or unmatched timesheet doesn't leave an old status shown;
        // a null status shows as "N/A".
        statusString.value = "Status: "
        if(timecardResponse.value == null || timecardResponse.value!!.employeeTimeSheets == null){ return }
        for(timesheet in timecardResponse.value!!.employeeTimeSheets){
            if(timesheet.employeeId == Session.getEmployeeDetail().employeeId){
                statusString.value = "Status: " + (timesheet.status ?: "N/A")
                break
            }
        }
    }
}
