/*
 * Backs a schedule screen for a selected day and the Monday-based week around it. setSelectedDate
 * parses the day, resets the week offset and calls setMinMaxOfWeek, which writes the week's start
 * and end strings and flags datesChanged. previousWeek and nextWeek move that window one week at a
 * time. getScheduleTimeOffCalendar requests the window's schedule, or returns demo data in demo
 * mode. The response feeds generateCalendarDates for calendar markers, and
 * generateDayTimeStatusItems builds one day's shift and break timeline.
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

import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class ScheduleDayDetailViewModel  @Inject constructor() : BaseViewModel() {

    // MARK: - PUBLIC VARIABLES

    var employeeSchedule: MutableLiveData<EmployeeSchedule> = MutableLiveData()

    var demoSchedule: Schedule

    /**
     * A HashSet, so observers get no ordering of dates.
     */
    var calendarDateSet: MutableLiveData<HashSet<CalendarDate>> = MutableLiveData()

    var selectedDate: MutableLiveData<Date> = MutableLiveData()
    var selectedStartString: MutableLiveData<String> = MutableLiveData()
    var selectedEndString: MutableLiveData<String> = MutableLiveData()
    var dateTitleString: MutableLiveData<String> = MutableLiveData()
    /**
     * Set true on every window recomputation and never set back to false here.
     */
    var datesChanged: MutableLiveData<Boolean> = MutableLiveData(false)

    private val timeSheetFormat = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Week offset from the selected date's week; negative values are earlier weeks.
     */
    private var customDateCount = 0

    init {
        val applicationContext = application.applicationContext
        demoSchedule = Schedule(applicationContext)

    }


    // MARK: - NETWORK CALLS

    fun getScheduleTimeOffCalendar(): LiveData<ScheduleResponse> {

        //demo mode
        if(Session.getDemoMode()){
            // Demo mode answers synchronously with canned data and makes no repository call.
            val data : MutableLiveData<ScheduleResponse> = MutableLiveData()
            data.value = demoSchedule.scheduleResponse()
            return data
        }
        return getData(repositoryService.getScheduleTimeOffCalendar(generateScheduleRequest()))
    }


    // MARK: - HELPER METHODS

    private fun generateScheduleRequest(): ScheduleRequest {

        val scheduleRequest = ScheduleRequest()

        // Keeps only the yyyy-MM-dd prefix of the formatted window strings. The result is null if
        // no date has been selected yet.
        val calendarStartDate= selectedStartString.value?.substring(0,10)
        val calendarEndDate = selectedEndString.value?.substring(0,10)

        scheduleRequest.includeSchedule = true
        scheduleRequest.includeTimeOff = true
        scheduleRequest.includeUnavailability = false
        // Requires session employee detail; the !! throws when it is absent.
        scheduleRequest.employeeIds = listOf(Session.getEmployeeDetail()!!.employeeId)
        scheduleRequest.startDate = calendarStartDate
        // The end is the Monday after the week, seven days past the start.
        scheduleRequest.endDate = calendarEndDate
        scheduleRequest.managerView = false

        return scheduleRequest
    }

    /**
     * selectedDate must be set before setMinMaxOfWeek, which dereferences it with !!.
     */
    fun setSelectedDate(dateString:String) {

        selectedDate.value = DateTimeHelper.parse(dateString, timeSheetFormat)

        customDateCount = 0

        setMinMaxOfWeek()

        // The title shows the weekday, month, day and year of the selected date.
        val dateTitleStringValue = DateTimeHelper.parseFormat(dateString, timeSheetFormat, "EEE MMM d, yyyy")

        dateTitleString.value = dateTitleStringValue
    }

    private fun setMinMaxOfWeek() {

        val calendar = Calendar.getInstance()

        calendar.time = selectedDate.value!!

        calendar.set(Calendar.HOUR,0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        calendar.set(Calendar.MILLISECOND, 0)

        // DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so Monday gives 0 and Wednesday gives 2
        // (back two days). Sunday gives 6, which moves back to the Monday before it.
        val dayDiff = (calendar[Calendar.DAY_OF_WEEK]+5)%7

        // Calendar is lenient by default, so a day below 1 rolls back into the previous month.
        calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] - dayDiff

        // For example, an offset of -1 moves the start to the Monday one week earlier.
        calendar.add(Calendar.DAY_OF_MONTH, customDateCount * 7)

        selectedStartString.value = DateTimeHelper.format(calendar.time, timeSheetFormat)

        calendar.add(Calendar.DAY_OF_MONTH,7)

        selectedEndString.value =  DateTimeHelper.format(calendar.time, timeSheetFormat)

        datesChanged.value = true
    }

    /**
     * A null list or a missing employee publishes an empty set. Only the first entry matching the
     * session employee is used.
     */
    fun generateCalendarDates(calScheduleList: List<CalendarSchedule>?) {

        val calendarDates = HashSet<CalendarDate>()

        if(calScheduleList == null){
            calendarDateSet.value = calendarDates
            return
        }

        var employeeScheduleList = ArrayList<EmployeeSchedule>()

        for (calendarSchedule in calScheduleList){

            if(calendarSchedule.employeeId == Session.getEmployeeDetail()!!.employeeId){
                employeeScheduleList = ArrayList(calendarSchedule.schedule)
                break
            }
        }

        if (employeeScheduleList.isEmpty()){
            calendarDateSet.value = calendarDates
            return
        }

        for (schedule in employeeScheduleList) {

            val calendarDate = CalendarDate()

            // Each schedule must carry a date, or the !! throws.
            calendarDate.date = DateTimeHelper.parse(schedule.date!!, timeSheetFormat)

            calendarDate.employeeSchedule = schedule

            // Holiday wins, then no leave status means scheduled. Leave status is then matched
            // case-insensitively to "approved" or "pending approval", and anything else is
            // UNKNOWN.
            if (schedule.isHoliday) {

                calendarDate.statusType = CalendarDateStatusType.HOLIDAY

            } else if (schedule.leaveStatus == null) {

                calendarDate.statusType = CalendarDateStatusType.SCHEDULED

            } else if (schedule.leaveStatus!!.lowercase(Locale.ROOT) == "approved") {

                calendarDate.statusType = CalendarDateStatusType.APPROVED

            } else if (schedule.leaveStatus!!.lowercase(Locale.ROOT) == "pending approval") {

                calendarDate.statusType = CalendarDateStatusType.PENDING_APPROVAL

            } else {
                calendarDate.statusType = CalendarDateStatusType.UNKNOWN
            }

            calendarDates.add(calendarDate)
        }

        calendarDateSet.value = calendarDates
    }

    fun previousWeek(){

        // Only changes the counter; setMinMaxOfWeek offsets the week of selectedDate by it.
        customDateCount--

        setMinMaxOfWeek()
    }

    /**
     * A previousWeek followed by nextWeek returns the offset to the selected date's week.
     */
    fun nextWeek(){

        customDateCount++

        setMinMaxOfWeek()
    }

    /**
     * Returns an empty list for a null schedule or an empty start. Otherwise the list holds the
     * shift start, then a "Break" and a "Shift" item for each break, then the shift end; one break
     * gives four items.
     */
    fun generateDayTimeStatusItems(employeeSchedule: EmployeeSchedule?)
        : ArrayList<ScheduleDayTimeStatusItem> {

        val timeStatusItems = ArrayList<ScheduleDayTimeStatusItem>()

        if(employeeSchedule == null){
            return timeStatusItems
        }

        if(employeeSchedule.startDate.isNullOrEmpty()){
            return timeStatusItems
        }

        val scheduleStart = ScheduleDayTimeStatusItem()
        scheduleStart.text = "Shift"
        scheduleStart.dateTime = DateTimeHelper.parseFormat(employeeSchedule.startDate,
                timeSheetFormat, "h:mmaa")

        timeStatusItems.add(scheduleStart)

        if(employeeSchedule.breaks != null){
            for (breakInfo in employeeSchedule.breaks!!){
                val breakStart = ScheduleDayTimeStatusItem()
                breakStart.text = "Break"

                // Break times are time-only strings, unlike the full date-time shift start and
                // end.
                breakStart.dateTime = DateTimeHelper.parseFormat(breakInfo.breakStartTime,
                        "HH:mm:ss", "h:mmaa")

                timeStatusItems.add(breakStart)

                val breakEnd = ScheduleDayTimeStatusItem()
                breakEnd.text = "Shift"

                breakEnd.dateTime = DateTimeHelper.parseFormat(breakInfo.breakEndTime,
                        "HH:mm:ss", "h:mmaa")

                timeStatusItems.add(breakEnd)
            }
        }

        val scheduleEnd = ScheduleDayTimeStatusItem()
        scheduleEnd.text = "Shift"
        scheduleEnd.dateTime = DateTimeHelper.parseFormat(employeeSchedule.endDate,
                timeSheetFormat, "h:mmaa")
        timeStatusItems.add(scheduleEnd)

        return timeStatusItems
    }



}
