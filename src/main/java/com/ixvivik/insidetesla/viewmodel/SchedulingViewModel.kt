/*
 * Fetches and arranges work-schedule data for day and week views. Day and week fetches derive an
 * inclusive end time from the start and pack the signed-in employee's details plus one target
 * employee id into a SchedulingDashboard request. That request goes through rxHelper and comes
 * back as LiveData. wrapAssignmentListForWeek groups a flat assignment list into seven per-day
 * collections by calendar date. assignColumns gives overlapping neighbours increasing column
 * values and raises maxColumnCount, which this instance keeps between calls. Both fetch paths rely
 * on Session.getEmployeeDetail() for employee ids.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.employee.EmployeeBasic
import com.ixvivik.insidetesla.model.response.HrosResponse
import com.ixvivik.insidetesla.model.ui.SchedulingCollection
import com.ixvivik.insidetesla.model.workSchedule.DashboardResponse
import com.ixvivik.insidetesla.model.workSchedule.ScheduleAssignment
import com.ixvivik.insidetesla.model.workSchedule.SchedulingDashboard
import java.util.ArrayList
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class SchedulingViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Holds the highest column value set by assignColumns. It starts at 1 and assignColumns only
     * raises it, so it never drops below 1 through that method.
     * getFakeScheduleAssignmentListForDay resets it to 1.
     */
    var maxColumnCount = 1

    val employeeList: LiveData<MutableList<EmployeeBasic>>
        get() {

            // With no employee detail in the session, this returns a LiveData that holds no value.
            if (Session.getEmployeeDetail() == null) {
                return MutableLiveData()
            }

            // Loads employees by the signed-in employee's managerEmployeeId. When
            // StringHelper.hasValue rejects that id, an empty LiveData is returned instead.
            return if (!StringHelper.hasValue(Session.getEmployeeDetail().managerEmployeeId)) {
                MutableLiveData() // handle no data
            } else rxHelper.getDataList(repositoryService.getEmployeeListByManagerId(Session.getEmployeeDetail().managerEmployeeId))
        }

    fun getScheduleAssignmentListForDay(startDate: DateTime, employeeId: String): LiveData<DashboardResponse> {
        // Ends one second before the next day starts, so a start of 00:00:00 yields an end of
        // 23:59:59 on the same day.
        val endDate = startDate.plusDays(1).minusSeconds(1)
        return getSchedulingDashboardResponse(startDate, endDate, employeeId)
    }

    fun getScheduleAssignmentListForWeek(startDate: DateTime, employeeId: String): LiveData<DashboardResponse> {
        // A start at 00:00:00 yields an end at 23:59:59 six days later, which covers seven whole
        // days.
        val endDate = startDate.plusWeeks(1).minusSeconds(1)
        return getSchedulingDashboardResponse(startDate, endDate, employeeId)
    }

    /**
     * Precondition: Session.getEmployeeDetail() must be set. Unlike employeeList, this path does
     * not check it for null.
     */
    private fun getSchedulingDashboardResponse(startDate: DateTime, endDate: DateTime, employeeId: String): LiveData<DashboardResponse> {

        val schedulingDashboard = SchedulingDashboard()

        // The signed-in employee's own id is sent as managerId, together with that employee's
        // isManager flag.
        schedulingDashboard.managerId = Session.getEmployeeDetail().employeeId

        schedulingDashboard.isManager = Session.getEmployeeDetail().isManager

        // Requests data for exactly one employee.
        schedulingDashboard.employeeIdList = listOf(employeeId)

        // Formatted with a space separator and in the DateTime's own zone. A start at nine in the
        // morning ends with "09:00:00".
        schedulingDashboard.startDate = startDate.toString("yyyy-MM-dd HH:mm:ss")

        schedulingDashboard.endDate = endDate.toString("yyyy-MM-dd HH:mm:ss")

        // localTime is the requested start, not the device's current clock.
        schedulingDashboard.localTime = startDate.toString("yyyy-MM-dd HH:mm:ss")

        return rxHelper.getData(repositoryService.getSchedulingDashboardResponse(schedulingDashboard))

    }

    /**
     * Builds seven collections for startWeekDate plus 0 to 6 days. dayOfWeekInt is the offset (0
     * to 6), not a calendar weekday number.
     */
    fun wrapAssignmentListForWeek(startWeekDate: DateTime, assignmentList: List<ScheduleAssignment>): MutableList<SchedulingCollection> {

        val schedulingCollectionList = ArrayList<SchedulingCollection>()

        for (i in 0..6) {

            // "E M/d" gives a short weekday name and unpadded month/day. A Monday on the fifth of
            // March becomes "Mon 3/5", with the weekday name following the default locale.
            val dayOfWeek = startWeekDate.plusDays(i).toString("E M/d")

            val schedulingCollection = SchedulingCollection()

            schedulingCollection.dayOfWeekInt = i

            schedulingCollection.dateTitle = dayOfWeek

            schedulingCollection.assignmentList = arrayListOf()

            for (assignment: ScheduleAssignment in assignmentList) {

                // Each startDate must match "yyyy-MM-dd'T'HH:mm:ss", or DateTime.parse throws.
                // Each assignment is parsed once per day, so seven times in total.
                val assignmentStartDate = DateTime.parse(assignment.startDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"))

                // Only year, month and day are compared, so time of day is ignored. Assignments
                // dated outside the seven days land in no collection.
                if (assignmentStartDate.year == startWeekDate.plusDays(i).year && assignmentStartDate.monthOfYear == startWeekDate.plusDays(i).monthOfYear && assignmentStartDate.dayOfMonth == startWeekDate.plusDays(i).dayOfMonth) {
                    schedulingCollection.assignmentList.add(assignment)
                }

            }

            schedulingCollectionList.add(schedulingCollection)

        }

        return schedulingCollectionList

    }

    /**
     * Posts the unavailability and exposes the server response as LiveData through rxHelper.
     */
    fun saveUnavailability(unavailability: ScheduleAssignment): LiveData<HrosResponse> =
            rxHelper.getData(repositoryService.postScheduleSaveUnavailability(unavailability))

    fun editUnavailability(unavailability: ScheduleAssignment): LiveData<HrosResponse> =
            rxHelper.getData(repositoryService.postScheduleEditUnavailability(unavailability))

    /**
     * deleteSeries is passed straight to the repository call together with the assignment id.
     */
    fun deleteScheduleAssignment(employeeScheduleAssignmentId: Int, deleteSeries: Boolean): LiveData<String> =
            rxHelper.getData(repositoryService.putScheduleDeleteScheduleAssignment(employeeScheduleAssignmentId, deleteSeries))

    /**
     * Returns four fixed assignments, all on one day and all in column 0, and resets
     * maxColumnCount. Passed through assignColumns, only the fourth (20:00, starting before the
     * third ends at 23:51) moves to column 1. That gives columns 0, 0, 0, 1, and maxColumnCount
     * stays 1.
     */
    fun getFakeScheduleAssignmentListForDay(): MutableList<ScheduleAssignment> {

        maxColumnCount = 1

        val assignmentList = ArrayList<ScheduleAssignment>()

        val assignment = ScheduleAssignment()

        assignment.title = "test event1"

        assignment.eventTypeId = 1

        assignment.column = 0

        assignment.startDate = "2019-02-07T05:00:00"

        assignment.endDate = "2019-02-07T06:00:00"

        assignmentList.add(assignment)

        val assignment2 = ScheduleAssignment()

        assignment2.title = "test event2"

        assignment2.eventTypeId = 0

        assignment2.column = 0

        assignment2.startDate = "2019-02-07T12:30:00"

        assignment2.endDate = "2019-02-07T14:30:00"

        assignmentList.add(assignment2)

        val assignment3 = ScheduleAssignment()

        assignment3.title = "test event3"

        assignment3.eventTypeId = 1

        assignment3.column = 0

        assignment3.startDate = "2019-02-07T18:22:00"

        assignment3.endDate = "2019-02-07T23:51:00"

        assignmentList.add(assignment3)

        val assignment4 = ScheduleAssignment()

        assignment4.title = "test event4"

        assignment4.eventTypeId = 0

        assignment4.column = 0

        assignment4.startDate = "2019-02-07T20:00:00"

        assignment4.endDate = "2019-02-07T21:00:00"

        assignmentList.add(assignment4)

        return assignmentList

    }

    /**
     * Returns seven fixed day collections with offsets 0 to 6, holding 3, 0, 1, 7, 0, 0 and 2
     * assignments. These assignments have only a title and eventTypeId set.
     */
    fun getFakeScheduleAssignmentListForWeek(): MutableList<SchedulingCollection> {

        val schedulingCollectionList = ArrayList<SchedulingCollection>()

        var schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 0

        schedulingCollection.dateTitle = "Mon 5/31"

        schedulingCollection.assignmentList = arrayListOf()

        // Three assignments titled "test event 1" to "test event 3", all with eventTypeId 1.
        for (i: Int in 1..3) {

            val schedulingAssignment = ScheduleAssignment()

            schedulingAssignment.title = "test event $i"

            schedulingAssignment.eventTypeId = 1

            schedulingCollection.assignmentList.add(schedulingAssignment)

        }

        schedulingCollectionList.add(schedulingCollection)

        schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 1

        schedulingCollection.dateTitle = "Tue 88/88"

        schedulingCollection.assignmentList = arrayListOf()

        schedulingCollectionList.add(schedulingCollection)

        schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 2

        schedulingCollection.dateTitle = "Wed 12/28"

        schedulingCollection.assignmentList = arrayListOf()


        for (i: Int in 1..1) {

            val schedulingAssignment = ScheduleAssignment()

            schedulingAssignment.title = "test event $i"

            schedulingAssignment.eventTypeId = 0

            schedulingCollection.assignmentList.add(schedulingAssignment)

        }

        schedulingCollectionList.add(schedulingCollection)

        schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 3

        schedulingCollection.dateTitle = "Thu 10/1"

        schedulingCollection.assignmentList = arrayListOf()

        // Seven assignments with eventTypeId 1, the largest collection in this set.
        for (i: Int in 1..7) {

            val schedulingAssignment = ScheduleAssignment()

            schedulingAssignment.title = "test event $i"

            schedulingAssignment.eventTypeId = 1

            schedulingCollection.assignmentList.add(schedulingAssignment)

        }

        schedulingCollectionList.add(schedulingCollection)

        schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 4

        schedulingCollection.dateTitle = "Fri 12/31"

        schedulingCollection.assignmentList = arrayListOf()

        schedulingCollectionList.add(schedulingCollection)

        schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 5

        schedulingCollection.dateTitle = "Sat 00/00"

        schedulingCollection.assignmentList = arrayListOf()

        schedulingCollectionList.add(schedulingCollection)

        schedulingCollection = SchedulingCollection()

        schedulingCollection.dayOfWeekInt = 6

        schedulingCollection.dateTitle = "Sun 1/1"

        schedulingCollection.assignmentList = arrayListOf()

        // Two assignments with eventTypeId 0.
        for (i: Int in 1..2) {

            val schedulingAssignment = ScheduleAssignment()

            schedulingAssignment.title = "test event $i"

            schedulingAssignment.eventTypeId = 0

            schedulingCollection.assignmentList.add(schedulingAssignment)

        }

        schedulingCollectionList.add(schedulingCollection)



        return schedulingCollectionList

    }

    // Moves an assignment that starts before the previous one ends into the next column and tracks the highest column
    fun assignColumns(assignmentList: List<ScheduleAssignment>): MutableList<ScheduleAssignment> {

        // Holds the same objects as the input, in the same order. Columns are changed in place on
        // the input's elements, so the caller's list is changed too.
        val newAssignmentList = ArrayList<ScheduleAssignment>()

        // The range stops before size, and the break below also ends the loop at the last element.
        for (i: Int in 0 until assignmentList.size) {

            // An empty list never reaches here, since the range is then empty.
            val assignment: ScheduleAssignment = assignmentList[i]

            // The last element (or a single one) is added unchanged, apart from the column the
            // previous iteration gave it.
            if (assignmentList.size == 1 || i >= assignmentList.size - 1) {
                newAssignmentList.add(assignmentList[i])
                break
            }

            val nextAssignment: ScheduleAssignment = assignmentList[i + 1]

            // Each assignment is compared only with its immediate successor in list order. For
            // example: A from 9 to 12 gets column 0, B from 10 to 10:30 gets column 1, and C from
            // 11 to 12 gets column 0 because it starts after B ends, even though it overlaps A.
            val assignmentEndDate = DateTime.parse(assignment.endDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"))

            val nextAssignmentStartDate = DateTime.parse(nextAssignment.startDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"))

            // The same value is set again just below, where the overlap branch also raises
            // maxColumnCount.
            nextAssignment.column = if (nextAssignmentStartDate.isBefore(assignmentEndDate))
                assignment.column + 1
            else
                0

            if (nextAssignmentStartDate.isBefore(assignmentEndDate)) {

                nextAssignment.column = assignment.column + 1

                // A chain of three consecutive overlaps gives columns 0, 1, 2 and raises
                // maxColumnCount to 2.
                if (maxColumnCount < nextAssignment.column) {
                    maxColumnCount = nextAssignment.column
                }

            } else
                nextAssignment.column = 0

            // The current element is added after its successor's column is set. The first
            // element's column is never changed by this method.
            newAssignmentList.add(assignmentList[i])
        }

        return newAssignmentList

    }


}
