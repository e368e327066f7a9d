/*
 * Loads an employee's talent goals as LiveData, either as a plain list or as a GoalCollection that
 * also takes a manager id and a support goal type. Both methods pass their arguments unchanged to
 * repositoryService through rxHelper. Null filters are forwarded as null, and the repository
 * decides how they apply.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import com.ixvivik.insidetesla.model.talent.Goal
import com.ixvivik.insidetesla.model.talent.GoalCollection
import javax.inject.Inject

class GoalViewModel @Inject constructor() : BaseViewModel() {

    fun getGoalList(employeeId: String,
                    goalStatusId: Int?,
                    goalType: String?,
                    cascading: Boolean?): LiveData<List<Goal>> {
        return rxHelper.getData(repositoryService.getTalentGoalList(employeeId, goalStatusId, goalType, cascading))
    }

    fun getGoalCollection(employeeId: String,
                          goalStatusId: Int?,
                          goalType: String?,
                          cascading: Boolean?,
                          managerId: String?,
                          supportGoalType: String?): LiveData<GoalCollection> {
        return rxHelper.getData(repositoryService.getTalentGoalCollection(employeeId,
                goalStatusId,
                goalType,
                cascading,
                managerId,
                supportGoalType))
    }
}
