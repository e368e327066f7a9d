/*
 * Builds demo timecard and calendar data from a JSON asset and rewrites the timecard dates so they
 * follow the current clock. The companion formats the present moment, or an offset of it from
 * DateTimeHelper.add, as yyyy-MM-dd. timecardResponseList stamps those strings into transfers,
 * schedules and punches each time it is called. calendarOptionsResponse joins the parsed calendar
 * options with a holiday map drawn from Misc.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context

import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.model.organization.Holiday
import com.ixvivik.insidetesla.model.timecard.CalendarOptions
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsResponse
import com.ixvivik.insidetesla.model.timecard.TimecardResponse

import java.util.Date

class Track(context: Context): DemoData(context) {

    companion object {
        /**
         * Today's date; dateString2, dateString3 and dateStringAfter use the same format after
         * passing a fixed or caller-given offset into DateTimeHelper.add.
         */
        fun dateString1() = DateTimeHelper.format(Date(), "yyyy-MM-dd")
        private fun dateString2() = DateTimeHelper.format(DateTimeHelper.add(Date(), 0, 0, 1, true), "yyyy-MM-dd")
        private fun dateString3() = DateTimeHelper.format(DateTimeHelper.add(Date(), 0, 0, 7, true), "yyyy-MM-dd")
        fun dateStringAfter(day: Int) = DateTimeHelper.format(DateTimeHelper.add(Date(), 0, 0, day, true), "yyyy-MM-dd")

        private fun dateStringPayPeriodStart() = "2022-11-14"
        private fun dateStringPayPeriodEnd() = "2022-11-28"
    }

    override fun getJsonFileName() = "demo_data_track.json"

    fun calendarOptionsList(): List<CalendarOptions> {
        return toList("calendarOptionsList", CalendarOptions::class.java)
    }

    fun timecardResponseList(): List<TimecardResponse> {
        val timecards = ArrayList(toList("timecardResponseList", TimecardResponse::class.java))
        // Every transfer gets today at 07:00, and then the last one is moved to the next day, so a
        // timecard with a single transfer puts it on the next day.
        timecards.forEach { timecard ->
            timecard.empTransferDetails.forEachIndexed { index, empTransfer ->
                empTransfer.timeSheetDate = "${dateString1()}T07:00:00"
                // The last transfer falls on the next day
                if (index == timecard.empTransferDetails.size-1) empTransfer.timeSheetDate = "${dateString2()}T07:00:00"
            }
            timecard.employeeSchedules.forEach { employeeSchedule ->
                employeeSchedule.timeSheetDate = "${dateString1()}T00:00:00Z"
            }
            // Date group i is shifted by i, so group 0 is today. Its punches start at 10:00 local
            // time, which at -07:00 is 17:00 UTC.
            timecard.employeePunches.forEachIndexed { i, punchesByDate ->
                punchesByDate.timeSheetDate = "${dateStringAfter(i)}T00:00:00Z"
                punchesByDate.punches.forEachIndexed { index, punch ->
                    punch.punchIn = "${dateStringAfter(i)}T10:00:00"
                    punch.punchInLocalTime = "${dateStringAfter(i)}T10:00:00.000-07:00"
                    punch.punchInUTCTime = "${dateStringAfter(i)}T17:00:00.000Z"

                    // The second punch in every group is overwritten with today's fixed times,
                    // whatever i is. This has to run after the generic assignment, or those times
                    // would be replaced.
                    if (index == 1) {
                        punch.punchIn = "${dateString1()}T16:45:46"
                        punch.punchInLocalTime = "${dateString1()}T16:45:46.000-07:00"
                        punch.punchInUTCTime = "${dateString1()}T23:45:46.000Z"
                        punch.punchOut = "${dateString1()}T18:32:52"
                        punch.punchOutLocalTime = "${dateString1()}T18:32:52.000-07:00"
                        // 18:32:52 at -07:00 is 01:32:52 UTC on the following day, so this uses
                        // dateString2.
                        punch.punchOutUTCTime = "${dateString2()}T01:32:52.000Z"
                    }
                }
            }
        }
        return timecards
    }

    fun calendarOptionsResponse(): CalendarOptionsResponse {
        val calendarOptionsResponse = CalendarOptionsResponse()
        calendarOptionsResponse.calendarOptions = calendarOptionsList()
        calendarOptionsResponse.holidays = holidayMap()
        return calendarOptionsResponse
    }

    /**
     * One key maps to null and the other to Misc's holiday list, so readers of the map must handle
     * a null entry.
     */
    private fun holidayMap(): HashMap<String, List<Holiday>?> {
        val map = HashMap<String, List<Holiday>?>()
        map["2023"] = null
        map["2022"] = Misc(context).holidayList()
        return map
    }
}
