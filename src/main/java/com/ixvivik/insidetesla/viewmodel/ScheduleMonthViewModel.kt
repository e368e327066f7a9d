/*
 * Keeps a first-to-last-day range for a month offset from today and fetches that range's schedule
 * and time off for the signed-in employee, or demo data. It turns the result into calendar day
 * statuses and per-day time rows. init sets the range, and previousMonth or nextMonth reset it and
 * raise datesChanged; getScheduleTimeOffCalendar reads that range. generateCalendarDates publishes
 * its result through calendarDateSet instead of returning it.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.enums.CalendarDateStatusType
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Schedule
import com.ixvivik.insidetesla.model.schedule.CalendarSchedule
import com.ixvivik.insidetesla.model.schedule.EmployeeSchedule
import com.ixvivik.insidetesla.model.schedule.ScheduleRequest
import com.ixvivik.insidetesla.model.schedule.ScheduleResponse
import com.ixvivik.insidetesla.model.ui.CalendarDate
import com.ixvivik.insidetesla.model.ui.ScheduleDayTimeStatusItem
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import javax.inject.Inject

class ScheduleMonthViewModel @Inject constructor() : BaseViewModel() {
    var demoSchedule = Schedule(application.applicationContext)
    var calendarDateSet = MutableLiveData<HashSet<CalendarDate>>()
    var selectedStartString = MutableLiveData<String>()
    var selectedEndString = MutableLiveData<String>()
    /**
     * Month offset from the current month: 0 is this month and -1 is the one before.
     */
    private var customDateCount = 0
    /**
     * Set true on every range recalculation, including the one in init; nothing here sets it back
     * to false.
     */
    var datesChanged = MutableLiveData(false)
    /**
     * Used both to format the range strings and to parse schedule dates, so both sides share this
     * shape.
     */
    private val timeSheetFormat: String = "yyyy-MM-dd'T'HH:mm:ss"

    init {
        setMinMaxOfMonth()
    }

    /**
     * Demo mode returns LiveData already holding the demo response. Otherwise both range strings
     * must be non-empty; if either is not, an empty MutableLiveData that gets no value here is
     * returned.
     */
    fun getScheduleTimeOffCalendar(): LiveData<ScheduleResponse> {
        if (Session.getDemoMode()) {
            val result = MutableLiveData<ScheduleResponse>()
            result.value = demoSchedule.scheduleResponse()
            return result
        }
        if (!selectedStartString.value.isNullOrEmpty() && !selectedEndString.value.isNullOrEmpty()) {
            val scheduleRequest = generateScheduleRequest()
            return getData(repositoryService.getScheduleTimeOffCalendar(scheduleRequest))
        }
        return MutableLiveData()
    }

    /**
     * Requests schedule and time off, but not unavailability, for the session employee only, in
     * the non-manager view. The cut needs range strings of at least 10 characters, which
     * setMinMaxOfMonth's formatting gives; a null string becomes an empty date.
     */
    private fun generateScheduleRequest():
            ScheduleRequest {
        // Keep only the yyyy-MM-dd part of the selected range
        val startDate: String = selectedStartString.value?.substring(0, 10) ?: ""
        val endDate: String = selectedEndString.value?.substring(0, 10) ?: ""
        val scheduleRequest = ScheduleRequest()
        scheduleRequest.includeSchedule = true
        scheduleRequest.includeTimeOff = true
        scheduleRequest.includeUnavailability = false
        scheduleRequest.employeeIds = listOf(Session.getEmployeeDetail().employeeId)
        scheduleRequest.startDate = startDate
        scheduleRequest.endDate = endDate
        scheduleRequest.managerView = false
        return scheduleRequest
    }

    /**
     * Publishes the days of the first entry whose employeeId matches the session employee. A null
     * list, no match or an empty schedule each publish an empty set, so observers always get a
     * value.
     */
    fun generateCalendarDates(calScheduleList: List<CalendarSchedule>?) {
        val hashSet = HashSet<CalendarDate>()
        if (calScheduleList == null) {
            calendarDateSet.value = hashSet
            return
        }
        val employeeScheduleList = ArrayList<EmployeeSchedule>()
        for (item in calScheduleList) {
            if (item.employeeId == Session.getEmployeeDetail().employeeId) {
                employeeScheduleList.addAll(item.schedule)
                break
            }
        }
        if (employeeScheduleList.isEmpty()) {
            calendarDateSet.value = hashSet
            return
        }
        for (item in employeeScheduleList) {
            val calendarDate = CalendarDate()
            calendarDate.date = DateTimeHelper.parse(item.date, timeSheetFormat)
            calendarDate.employeeSchedule = item
            // Holiday outranks any leave status. A null leaveStatus means a plain scheduled day.
            // The text checks ignore case, so "Approved" becomes APPROVED and other text such as
            // "Denied" becomes UNKNOWN.
            if (item.isHoliday) {
                calendarDate.statusType = CalendarDateStatusType.HOLIDAY
            } else if (item.leaveStatus == null) {
                calendarDate.statusType = CalendarDateStatusType.SCHEDULED
            } else if (item.leaveStatus?.lowercase() == "approved") {
                calendarDate.statusType = CalendarDateStatusType.APPROVED
            } else if (item.leaveStatus?.lowercase() == "pending approval") {
                calendarDate.statusType = CalendarDateStatusType.PENDING_APPROVAL
            } else {
                calendarDate.statusType = CalendarDateStatusType.UNKNOWN
            }

            hashSet.add(calendarDate)
        }
        calendarDateSet.value = hashSet
    }

    /**
     * Builds one day's rows in order: the shift start, then for each break a Break row at its
     * start and a Shift row at its end, then a Shift row at endDate. One break gives four rows. A
     * null schedule or an empty startDate gives an empty list.
     */
    fun generateDayTimeStatusItems(schedule: EmployeeSchedule?): ArrayList<ScheduleDayTimeStatusItem> {
        val list = ArrayList<ScheduleDayTimeStatusItem>()
        if (schedule != null && !schedule.startDate.isNullOrEmpty()) {
            var scheduleDayTimeStatusItem = ScheduleDayTimeStatusItem()
            scheduleDayTimeStatusItem.text = "Shift"
            scheduleDayTimeStatusItem.dateTime =
                DateTimeHelper.parseFormat(schedule.startDate, timeSheetFormat, "h:mmaa")
            list.add(scheduleDayTimeStatusItem)

            schedule.breaks?.let { mutableList ->
                mutableList.forEach { breakInfo ->
                    scheduleDayTimeStatusItem = ScheduleDayTimeStatusItem()
                    scheduleDayTimeStatusItem.text = "Break"
                    // Break times hold only a time of day, so they are parsed with HH:mm:ss
                    // instead of timeSheetFormat.
                    scheduleDayTimeStatusItem.dateTime =
                        DateTimeHelper.parseFormat(breakInfo.breakStartTime, "HH:mm:ss", "h:mmaa")
                    list.add(scheduleDayTimeStatusItem)

                    scheduleDayTimeStatusItem = ScheduleDayTimeStatusItem()
                    scheduleDayTimeStatusItem.text = "Shift"
                    scheduleDayTimeStatusItem.dateTime =
                        DateTimeHelper.parseFormat(breakInfo.breakEndTime, "HH:mm:ss", "h:mmaa")
                    list.add(scheduleDayTimeStatusItem)
                }
            }

            scheduleDayTimeStatusItem = ScheduleDayTimeStatusItem()
            scheduleDayTimeStatusItem.text = "Shift"
            scheduleDayTimeStatusItem.dateTime =
                DateTimeHelper.parseFormat(schedule.endDate, timeSheetFormat, "h:mmaa")
            list.add(scheduleDayTimeStatusItem)
        }

        return list
    }

    /**
     * Moves the offset by one and recomputes from today, not from the last range.
     */
    fun previousMonth() {
        customDateCount--
        setMinMaxOfMonth()
    }

    fun nextMonth() {
        customDateCount++
        setMinMaxOfMonth()
    }

    /**
     * Starts from now, so start and end keep today's time of day; only their date part reaches the
     * request. The lenient default Calendar rolls months past either end of the year: from
     * January, an offset of -1 gives December of the year before.
     */
    private fun setMinMaxOfMonth() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        // Shift the calendar by customDateCount months from now
        calendar.set(Calendar.MONTH, calendar[Calendar.MONTH] + customDateCount)

        // Set the day of the month to the minimum of the selected month
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        selectedStartString.value = DateTimeHelper.format(calendar.time, timeSheetFormat)

        // Set the day of the month to the maximum of the selected month
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        selectedEndString.value = DateTimeHelper.format(calendar.time, timeSheetFormat)

        datesChanged.value = true
    }
}
