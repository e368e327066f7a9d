/*
 * Fetches the user's check-ins and arranges them for display.
 * getEmployeeManagerCheckInListRefactored splits a fetched list by check-in type into employee and
 * manager groups and gives manager check-ins a month-based display name. It returns both groups,
 * each under a header row, with employees first.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.enums.CheckInType
import com.ixvivik.insidetesla.model.talent.CheckIn

import javax.inject.Inject

class PerformanceViewModel @Inject constructor(): BaseViewModel() {

    fun getEmployeeCheckInList(): LiveData<List<CheckIn>> {
        return rxHelper.getDataList(repositoryService.getTalentEmployeeCheckInList())
    }

    fun getEmployeeManagerCheckInList(): LiveData<List<CheckIn>> {
        return rxHelper.getDataList(repositoryService.getTalentEmployeeManagerCheckInList())
    }

    /**
     * Check-ins whose type is in neither group are left out. The items are the caller's own
     * objects, and manager entries get monthYearName set on them directly. An empty input gives an
     * empty list.
     */
    fun getEmployeeManagerCheckInListRefactored(checkInList: List<CheckIn>): List<CheckIn> {
        val employeeList: MutableList<CheckIn> = ArrayList()
        val managerList: MutableList<CheckIn> = ArrayList()
        val refactoredList: MutableList<CheckIn> = ArrayList()

        for (checkIn in checkInList) {

            // Add to manager list
            if (checkIn.checkInType == CheckInType.QAC_MANAGER_V2.value
                    || checkIn.checkInType == CheckInType.FAC_MANAGER.value
                    || checkIn.checkInType == CheckInType.QAC_MANAGER.value
                    || checkIn.checkInType == CheckInType.OAC_MANAGER.value) {

                // The quarter prefix is swapped for a month name, so a name "Q3 Review" becomes
                // "October Review"; replace swaps every occurrence of the prefix, not only the
                // leading one. Names without a Q1 to Q4 prefix are copied unchanged.
                if (checkIn.name.startsWith("Q1")) {
                    checkIn.monthYearName = checkIn.name.replace("Q1", "April")
                } else if (checkIn.name.startsWith("Q2")) {
                    checkIn.monthYearName = checkIn.name.replace("Q2", "July")
                } else if (checkIn.name.startsWith("Q3")) {
                    checkIn.monthYearName = checkIn.name.replace("Q3", "October")
                } else if (checkIn.name.startsWith("Q4")) {
                    checkIn.monthYearName = checkIn.name.replace("Q4", "January")
                } else {
                    checkIn.monthYearName = checkIn.name
                }

                managerList.add(checkIn)
            } else if (checkIn.checkInType == CheckInType.QAC_EMPLOYEE_V2.value
                    || checkIn.checkInType == CheckInType.FAC_INTERN.value
                    || checkIn.checkInType == CheckInType.QAC_EMPLOYEE.value
                    || checkIn.checkInType == CheckInType.OAC_EMPLOYEE.value) {

                // Add to employee list
                employeeList.add(checkIn)
            }
        }

        // Add to refactored list
        if (employeeList.size > 0) {
            // Header rows are CheckIn objects of type HEADER that carry only a label in name. A
            // group gets one only when it has entries, so no heading appears without items beneath
            // it.
            val employeeHeader = CheckIn()
            employeeHeader.checkInType = CheckInType.HEADER.value
            employeeHeader.name = "AS EMPLOYEE"
            refactoredList.add(employeeHeader)
            refactoredList.addAll(employeeList)
        }

        if (managerList.size > 0) {
            val managerHeader = CheckIn()
            managerHeader.checkInType = CheckInType.HEADER.value
            managerHeader.name = "AS MANAGER"
            refactoredList.add(managerHeader)
            refactoredList.addAll(managerList)
        }

        return refactoredList
    }

}
