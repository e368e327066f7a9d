/*
 * Exposes an employee's details, and the requests to add or remove a mobile badge, as LiveData.
 * Each method is a thin wrapper that passes one repositoryService call to rxHelper. Removal goes
 * through getRawData and yields an HrosResponseBasic instead of the parsed model.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge
import com.ixvivik.insidetesla.model.response.HrosResponseBasic
import javax.inject.Inject

class EmployeeBadgeViewModel @Inject
constructor() : BaseViewModel() {

    fun getEmployeeDetailById(employeeId: String): LiveData<EmployeeDetail> {
        return rxHelper.getData(repositoryService.getEmployeeDetailsById(employeeId))
    }

    fun requestMobileBadgeById(employeeId: String): LiveData<EmployeeAddMobileBadge> {
        return rxHelper.getData(repositoryService.requestMobileBadgeById(employeeId))
    }

    fun removeMobileBadge(mobileBadge: EmployeeRemoveMobileBadge): LiveData<HrosResponseBasic> {
        return rxHelper.getRawData(repositoryService.removeMobileBadge(mobileBadge))
    }
}
