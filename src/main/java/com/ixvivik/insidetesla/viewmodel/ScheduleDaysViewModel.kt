/*
 * Manages the schedule screen for one date period and the signed-in employee, using bundled demo
 * data when the session is in demo mode. Calendar options are loaded first;
 * setDateStringsFromOptions takes the period from them, and setDateStrings moves that period back
 * or forward. Both of these refresh the period label. getScheduleTimeOffCalendar then requests
 * schedules for the selected period, and generateScheduleDayItems turns the response into one item
 * per day. The selected start and end strings are the state that every later step reads.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.enums.CalendarDateStatusType
import com.ixvivik.insidetesla.enums.TimecardDayType
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Schedule
import com.ixvivik.insidetesla.model.demoData.Track
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule
import com.ixvivik.insidetesla.model.schedule.ScheduleRequest
import com.ixvivik.insidetesla.model.schedule.ScheduleResponse
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsRequest
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsResponse
import com.ixvivik.insidetesla.model.ui.ScheduleDayItem

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ScheduleDaysViewModel @Inject
constructor() : BaseViewModel() {

    // Demo data sources built from the application context. They are read only when Session
    // reports demo mode.
    lateinit var demoTrack: Track
    lateinit var demoSchedule: Schedule

    lateinit var calendarOptionsResponse: MutableLiveData<CalendarOptionsResponse>
    lateinit var scheduleResponse: MutableLiveData<ScheduleResponse>
    lateinit var scheduleDayList: MutableLiveData<List<ScheduleDayItem>>

    // Period bounds are kept as timestamps in the timeSheetFormat pattern; both strings are parsed
    // and rewritten in that same pattern.
    lateinit var selectedStartString: MutableLiveData<String>
    lateinit var selectedEndString: MutableLiveData<String>
    lateinit var timePeriodString: MutableLiveData<String>

    // Position in scheduleDayList that the UI should focus on. It is 0 when today is outside the
    // period.
    lateinit var currentDayIndex: MutableLiveData<Int>
    // Number of periods moved away from the options-based period: plus one per forward step, minus
    // one per backward step, and reset to 0 when options are applied.
    private var customDateCount: Int = 0
    private val timeSheetFormat = "yyyy-MM-dd'T'HH:mm:ss"

    // All LiveData holders are created here, so observers can attach before any value is posted.
    init {
        demoTrack = Track(application.applicationContext)
        demoSchedule = Schedule(application.applicationContext)

        calendarOptionsResponse = MutableLiveData()
        scheduleResponse = MutableLiveData()
        scheduleDayList = MutableLiveData()

        selectedStartString = MutableLiveData()
        selectedEndString = MutableLiveData()
        timePeriodString = MutableLiveData()
        currentDayIndex = MutableLiveData()
    }

    // In demo mode this returns a new LiveData that already holds the demo response; otherwise
    // getData wraps the repository call.
    fun getCalendarOptions(): LiveData<CalendarOptionsResponse> {
        return if (Session.getDemoMode()) {
            val data = MutableLiveData<CalendarOptionsResponse>()
            data.value = demoTrack.calendarOptionsResponse()
            data
        }else {
            getData(repositoryService.getCalendarOptions(this.generateCalendarOptionsRequest()))
        }
    }

    // Demo mode returns the demo response without reading the selected dates.
    fun getScheduleTimeOffCalendar(): LiveData<ScheduleResponse> {
        return if (Session.getDemoMode()) {
            val data = MutableLiveData<ScheduleResponse>()
            data.value = demoSchedule.scheduleResponse()
            data
        } else if (selectedStartString.value.isNullOrEmpty() || selectedEndString.value.isNullOrEmpty()) {
            // This empty holder is returned without a value, so generateScheduleRequest never runs
            // until both bounds are set.
            MutableLiveData()
        }
        else {
            getData(repositoryService.getScheduleTimeOffCalendar(this.generateScheduleRequest()))
        }
    }

    private fun generateCalendarOptionsRequest() : CalendarOptionsRequest {
        val request = CalendarOptionsRequest()
        request.employeeId = Session.getEmployeeDetail().employeeId
        request.id = 23
        return request
    }

    // The request covers schedules and time off for the signed-in employee only, without
    // unavailability and not as a manager view.
    private fun generateScheduleRequest(): ScheduleRequest {
        val request = ScheduleRequest()
        // The first ten characters are the yyyy-MM-dd part of the stored timestamp, which is the
        // form sent as the request date.
        val start = if (selectedStartString.value != null) selectedStartString.value!!.substring(0, 10) else ""
        val end = if (selectedEndString.value != null) selectedEndString.value!!.substring(0, 10) else ""

        request.includeSchedule = true
        request.includeTimeOff = true
        request.includeUnavailability = false
        request.employeeIds = listOf(Session.getEmployeeDetail().employeeId)
        request.startDate = start
        request.endDate = end
        request.managerView = false

        return request
    }

    // Builds one item for each day from start to end, inclusive. If the response, its schedules or
    // this employee's entries are missing, it returns early and leaves both LiveData values
    // unchanged.
    fun generateScheduleDayItems(response: ScheduleResponse?) {
        val scheduleDayItemList = ArrayList<ScheduleDayItem>()
        val end = DateTimeHelper.parse(selectedEndString.value ?: "", timeSheetFormat)
        val start = DateTimeHelper.parse(selectedStartString.value ?: "", timeSheetFormat)
        val diffInMs: Long = end.time - start.time
        // toDays truncates, so a start and end six days apart give 6 here and 7 items below.
        val daysCount = TimeUnit.MILLISECONDS.toDays(diffInMs)
        var currentDay = 0

        var employeeScheduleList = ArrayList<EmployeeSchedule>()

        // A null anywhere in the chain exits the whole method, not just this loop.
        for(schedule in response?.schedulesAndSummary?.schedules ?: return) {
            if(schedule.employeeId == Session.getEmployeeDetail().employeeId) {
                employeeScheduleList = ArrayList(schedule.schedule)
                break
            }
        }
        if(employeeScheduleList.isEmpty()) {
            return
        }

        // Inclusive range: for a daysCount of 6, counter runs 0 to 6.
        for(counter in 0..daysCount) {
            val currentDate = DateTimeHelper.add(start, 0, 0, counter.toInt(), false)

            val scheduleDayItem = ScheduleDayItem()
            scheduleDayItem.date = currentDate

            if(DateTimeHelper.dateEquals(Date(), currentDate)) {
                scheduleDayItem.timecardDayType = TimecardDayType.TODAY
                // index of today, shifted back by one unless today is the first day
                currentDay = counter.toInt() - (if(counter > 0) 1 else 0)
            }
            else {
                scheduleDayItem.timecardDayType = TimecardDayType.REGULAR
            }

            for (employeeSchedule in employeeScheduleList) {
                // Date equality compares exact milliseconds, so a schedule matches only when its
                // parsed time equals the computed day instant.
                if (DateTimeHelper.parse(employeeSchedule.date, timeSheetFormat) == currentDate) {
                    scheduleDayItem.employeeSchedule = employeeSchedule
                    scheduleDayItem.isOvernight = employeeSchedule.isNightShift

                    // A null leaveStatus means a plain scheduled shift. Matching ignores case, so
                    // "Approved" maps to APPROVED, and any other text maps to UNKNOWN.
                    when (employeeSchedule.leaveStatus?.lowercase()) {
                        null -> scheduleDayItem.statusType = CalendarDateStatusType.SCHEDULED
                        "approved" -> scheduleDayItem.statusType = CalendarDateStatusType.APPROVED
                        "pending approval" -> scheduleDayItem.statusType = CalendarDateStatusType.PENDING_APPROVAL
                        else -> scheduleDayItem.statusType = CalendarDateStatusType.UNKNOWN
                    }
                    // The first matching entry wins. A day with no match keeps ScheduleDayItem's
                    // defaults for schedule and status.
                    break
                }
            }

            scheduleDayItemList.add(scheduleDayItem)
        }

        // The index is published before the list, so it is already set when list observers run.
        currentDayIndex.value = currentDay
        scheduleDayList.value = scheduleDayItemList
    }

    // The first option whose itemId is 8 supplies the bounds. If none matches, the bounds stay as
    // they were, but the counter is still reset and the label refreshed.
    fun setDateStringsFromOptions(calendarOptionsResponse: CalendarOptionsResponse) {
        for(item in calendarOptionsResponse.calendarOptions) {
            if(item.itemId == 8) {
                selectedStartString.value = item.startDate
                selectedEndString.value = item.endDate
                break
            }
        }

        customDateCount = 0
        setTimePeriodString()
    }

    // Shifts the period by its own length. For example, with the start on day 1 and the end on day
    // 7 (daysCount 6), next gives days 8 to 14, and previous from days 8 to 14 gives back days 1
    // to 7.
    fun setDateStrings(isNext: Boolean) {

        val start = DateTimeHelper.parse(selectedStartString.value ?: "", timeSheetFormat)
        val end = DateTimeHelper.parse(selectedEndString.value ?: "", timeSheetFormat)
        val diffInMs: Long = end.time - start.time
        val daysCount = TimeUnit.MILLISECONDS.toDays(diffInMs)

        if(isNext) {
            selectedStartString.value = DateTimeHelper.format(DateTimeHelper.add(end, 0, 0, 1, true), timeSheetFormat)
            selectedEndString.value = DateTimeHelper.format(DateTimeHelper.add(end, 0, 0, daysCount.toInt() + 1, true), timeSheetFormat)

            customDateCount++
        }
        else {
            selectedStartString.value = DateTimeHelper.format(DateTimeHelper.add(start, 0, 0, -daysCount.toInt() - 1, true), timeSheetFormat)
            selectedEndString.value = DateTimeHelper.format(DateTimeHelper.add(start, 0, 0, -1, true), timeSheetFormat)

            customDateCount--
        }

        setTimePeriodString()
    }

    // Rewrites both bounds in the MMM d, yyyy pattern and joins them as start - end for display.
    private fun setTimePeriodString() {
        val start = DateTimeHelper.parseFormat(selectedStartString.value ?: "", timeSheetFormat, "MMM d, yyyy")
        val end = DateTimeHelper.parseFormat(selectedEndString.value ?: "", timeSheetFormat, "MMM d, yyyy")

        timePeriodString.value = String.format(Locale.US,"%s - %s", start, end)
    }

}
