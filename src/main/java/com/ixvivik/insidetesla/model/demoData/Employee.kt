/*
 * Demo employee data read from the employee JSON asset, returned as fresh mutable lists and
 * objects built from its employeeDetailList and parkingTierList arrays.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.employee.EmployeeSearchResult
import com.ixvivik.insidetesla.model.employee.ParkingTier

class Employee(context: Context): DemoData(context) {

    override fun getJsonFileName(): String {
        return "demo_data_employee.json"
    }

    fun employeeDetailList(): ArrayList<EmployeeDetail> {
        return ArrayList(toList("employeeDetailList",EmployeeDetail::class.java))
    }

    fun employeeDetail(): EmployeeDetail {
        // Throws IndexOutOfBoundsException when the employee list is empty or missing.
        return employeeDetailList()[0]
    }

    fun employeeSearchResult(): EmployeeSearchResult {
        val esr = EmployeeSearchResult()
        // Fixed at 5, whatever the size of the list.
        esr.totalRecord = 5
        esr.records = employeeDetailList()
        return esr
    }

    fun parkingTierList(): ArrayList<ParkingTier> {
        return ArrayList(toList("parkingTierList",ParkingTier::class.java))
    }

}
