/*
 * Supplies the certification screens. It fetches a manager's direct reports and powergrid reports
 * through rxHelper and repositoryService, builds a list of employees with headers, and sorts
 * report lists. The employee lookups read the current employee from Session's employee detail.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.employee.EmployeeBasic
import com.ixvivik.insidetesla.model.training.PowergridReport
import javax.inject.Inject

class CareerCertificationViewModel @Inject
constructor() : BaseViewModel() {

    // Non-managers get a MutableLiveData with no value set, so its observers receive nothing.
    // Managers get the list fetched by their own employee id.
    fun getEmployeeList(): LiveData<List<EmployeeBasic>> {

        return if (!Session.getEmployeeDetail().isManager) {
            MutableLiveData()
        } else rxHelper.getDataList(repositoryService.getEmployeeListByManagerId(Session.getEmployeeDetail().employeeId))
    }

    // Builds the display list: a "MY CERTIFICATIONS" header, a row for the session employee, and,
    // only when employeeList has items, an "EMPLOYEE CERTIFICATIONS" header followed by those
    // items in order. With three employees the result has 6 entries; with null or empty input it
    // has 2.
    fun getEmployeeListRefactored(employeeList: List<EmployeeBasic>?): List<EmployeeBasic> {
        val refactoredEmployeeList: MutableList<EmployeeBasic> = ArrayList()

        // Header rows carry only displayText, while employee rows set the name, id and title
        // instead.
        val employeeNameHeader = EmployeeBasic()
        employeeNameHeader.displayText = "MY CERTIFICATIONS"
        refactoredEmployeeList.add(employeeNameHeader)


        val employee = EmployeeBasic()
        employee.displayName = Session.getEmployeeDetail().name
        employee.employeeId = Session.getEmployeeDetail().employeeId
        employee.businessTitle = Session.getEmployeeDetail().jobTitle
        refactoredEmployeeList.add(employee)


        if (employeeList != null && employeeList.isNotEmpty()) {
            val employeeHeader = EmployeeBasic()
            employeeHeader.displayText = "EMPLOYEE CERTIFICATIONS"
            refactoredEmployeeList.add(employeeHeader)

            refactoredEmployeeList.addAll(employeeList)
        }

        return refactoredEmployeeList
    }

    // The dates and the rotation flag are passed on as given, including null.
    fun getPowergridReportList(employeeId:String,startDate:String?,endDate:String?,includeRotation:Boolean?):LiveData<List<PowergridReport>> {
        val report: LiveData<List<PowergridReport>> =rxHelper.getDataList(repositoryService.getPowergridReportList(employeeId,startDate,endDate,includeRotation))
        return report
    }

    // Returns a new list, ascending or descending; the input list is left untouched.
    fun sortPowergridReportListByWorkStation(list:List<PowergridReport>,descending:Boolean):List<PowergridReport>{
        return if (descending) list.sortedWith(compareByDescending { it.workStation }) else list.sortedWith(compareBy { it.workStation })
    }

    // sortedWith is stable, so reports with equal levels keep their input order.
    fun sortPowergridReportListByLevel(list:List<PowergridReport>,descending:Boolean):List<PowergridReport>{
        return if (descending) list.sortedWith(compareByDescending { it.level }) else list.sortedWith(compareBy { it.level })
    }

    fun sortPowergridReportListByCertifiedDate(list:List<PowergridReport>,descending:Boolean):List<PowergridReport>{
        return if (descending) list.sortedWith(compareByDescending { it.certifiedDate }) else list.sortedWith(compareBy { it.certifiedDate })
    }
    fun sortPowergridReportListByExpireDate(list:List<PowergridReport>,descending:Boolean):List<PowergridReport>{
        return if (descending) list.sortedWith(compareByDescending { it.certifiedDate }) else list.sortedWith(compareBy { it.certifiedDate })
    }

}
