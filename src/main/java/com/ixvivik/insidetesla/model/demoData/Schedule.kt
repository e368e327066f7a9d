/*
 * Demo work-schedule data from its JSON asset. Lists are parsed through toList, and their date
 * fields are then overwritten with strings from Track's helpers instead of the values stored in
 * the file. scheduleResponse assembles the schedules, footer summaries and team time-off into one
 * response.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.schedule.CalendarSchedule
import com.ixvivik.insidetesla.model.schedule.FooterSummary
import com.ixvivik.insidetesla.model.schedule.ScheduleResponse
import com.ixvivik.insidetesla.model.schedule.SchedulesWithSummary
import com.ixvivik.insidetesla.model.timeOff.EmployeeLeave
import com.ixvivik.insidetesla.model.timeOff.ManagerTeamTimeOffDetail

class Schedule(context: Context): DemoData(context) {

    override fun getJsonFileName(): String {
        return "demo_data_work_schedule.json"
    }

    private fun schedulesWithSummary(): SchedulesWithSummary {
        val swd = SchedulesWithSummary()
        swd.schedules = calendarScheduleList()
        swd.scheduleOnlyFooterSummary = footerSummaryList()
        return swd
    }

    fun calendarScheduleList(): ArrayList<CalendarSchedule> {
        val calendarScheduleList = ArrayList(toList("calendarScheduleList",CalendarSchedule::class.java))
        calendarScheduleList.forEach {
            // For every calendar schedule, the entry at position i gets Track.dateStringAfter(i)
            // as its date at midnight, plus a shift from 11:00 to 19:00; for example, entry 2
            // starts at dateStringAfter(2) followed by T11:00:00.
            it.schedule.forEachIndexed { index, employeeSchedule ->
                employeeSchedule.date = "${Track.dateStringAfter(index)}T00:00:00"
                employeeSchedule.startDate = "${Track.dateStringAfter(index)}T11:00:00"
                employeeSchedule.endDate = "${Track.dateStringAfter(index)}T19:00:00"
            }
        }
        return calendarScheduleList
    }

    fun footerSummaryList(): ArrayList<FooterSummary> {
        val footerSummaryList = ArrayList(toList("footerSummaryList",FooterSummary::class.java))
        // Every footer summary gets the same Track.dateString1 date at midnight.
        footerSummaryList.forEachIndexed { index, footerSummary ->
            footerSummary.date = "${Track.dateString1()}T00:00:00"
        }
        return footerSummaryList
    }

    fun scheduleResponse(): ScheduleResponse {
        val scheduleResponse = ScheduleResponse()
        // footerSummaryList runs twice here, once inside schedulesWithSummary and once below, so
        // the two footer lists are separate objects with equal content.
        scheduleResponse.schedulesAndSummary = schedulesWithSummary()
        scheduleResponse.timeOffs = managerTeamTimeOffDetail()
        scheduleResponse.footerSummary = footerSummaryList()
        return scheduleResponse
    }

    private fun managerTeamTimeOffDetail(): ManagerTeamTimeOffDetail {
        return gson.fromJson(jsonData.getAsJsonObject("managerTeamTimeOffDetail").toString(),ManagerTeamTimeOffDetail::class.java)
    }

    fun employeeLeaveList(): ArrayList<EmployeeLeave> {
        val employeeLeaveList = ArrayList(toList("employeeLeaveList",EmployeeLeave::class.java))
        // All four leave dates are set to the same dateString1 value at midnight.
        employeeLeaveList.forEach {
            it.requestedDate = "${Track.dateString1()}T00:00:00"
            it.createDate = "${Track.dateString1()}T00:00:00"
            it.requestedFromDate = "${Track.dateString1()}T00:00:00"
            it.requestedToDate = "${Track.dateString1()}T00:00:00"
        }
        return employeeLeaveList
    }


}
