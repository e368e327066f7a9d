/*
 * Loads an employee's details for the search detail screen and holds the impersonation step.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import javax.inject.Inject

class EmployeeSearchDetailViewModel @Inject
constructor() : BaseViewModel() {

    fun getEmployeeDetailById(employeeId: String): LiveData<EmployeeDetail> {
        return rxHelper.getData(repositoryService.getEmployeeDetailsById(employeeId))
    }

    fun impersonate(email: String) {
        if (StringHelper.hasValue(email)) {
            val prefixes = email.split("@")
            if (prefixes.isNotEmpty()) {
                if ("prdas" != "prd" &&
                        "prdas" != "prd0" &&
                        "prdas" != "prdas") {

                    val prefix = prefixes[0]
                    App.getInstance()
                            .getApplicationComponent("https://hrosapi.example/hrosmobileapi/api/ion/", null, true)
                            .inject(this)

                    Session.setImpersonationId(prefix)
                }
            }
        }
    }
}
