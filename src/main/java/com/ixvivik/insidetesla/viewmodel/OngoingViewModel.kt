/*
 * Builds the list of people the user has ongoing conversations with. The getter fetches the
 * employees who report to the logged-in user. getConversationListRefactored puts label rows and
 * the user's manager ahead of those reports.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.employee.EmployeeBasic

import java.util.ArrayList

import javax.inject.Inject

class OngoingViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Each access starts a new repository call and returns a new LiveData.
     */
    val employeeList: LiveData<List<EmployeeBasic>>
        get() = rxHelper.getDataList(repositoryService.getEmployeesByManagerId(Session.getEmployeeDetail().employeeId))

    //Builds the display list with header items separating the employee and manager sections
    fun getConversationListRefactored(employeeList: List<EmployeeBasic>?): List<EmployeeBasic> {
        val itemList: MutableList<EmployeeBasic> = ArrayList()

        // The employee section appears only when the session has a manager id. Label rows are
        // EmployeeBasic items with only displayText set.
        if (StringHelper.hasValue(Session.getEmployeeDetail().managerEmployeeId)) {
            val textOne = EmployeeBasic()
            textOne.displayText = "AS EMPLOYEE"
            itemList.add(textOne)

            val selfItem = EmployeeBasic()
            selfItem.displayName = Session.getEmployeeDetail().managerName
            selfItem.employeeId = Session.getEmployeeDetail().managerEmployeeId
            selfItem.businessTitle = "Continue conversation"
            itemList.add(selfItem)
        }

        // A null or empty list of reports adds neither the manager label nor any rows.
        if (!employeeList.isNullOrEmpty()) {
            val textTwo = EmployeeBasic()
            textTwo.displayText = "AS MANAGER"
            itemList.add(textTwo)

            itemList.addAll(employeeList)
        }
        return itemList
    }
}
