/*
 * Prepares picker items for the goal edit screen and forwards goal saves and deletions to the
 * repository as LiveData. Each PickerItem pairs an index and a title with the underlying object as
 * a Parcelable, so a chosen item carries the GoalType or GoalStatus it was built from.
 */
package com.ixvivik.insidetesla.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.ixvivik.insidetesla.enums.TalentGoalType
import com.ixvivik.insidetesla.helper.ListHelper
import com.ixvivik.insidetesla.model.response.HrosResponse
import com.ixvivik.insidetesla.model.talent.Goal
import com.ixvivik.insidetesla.model.talent.GoalStatus
import com.ixvivik.insidetesla.model.talent.GoalType
import com.ixvivik.insidetesla.model.ui.PickerItem
import java.util.ArrayList
import javax.inject.Inject

class GoalEditViewModel @Inject constructor() : BaseViewModel() {

    /**
     * A new list is built on each read, with two fixed entries: index and id 1 for individual, 2
     * for organizational, each named by its TalentGoalType value.
     */
    val goalTypeList: ArrayList<PickerItem>
        get() {
            val list = ArrayList<PickerItem>()
            var pickerItem: PickerItem

            var goalType: GoalType

            pickerItem = PickerItem()
            pickerItem.index = (1)
            pickerItem.titleText = (TalentGoalType.INDIVIDUAL.getValue())

            goalType = GoalType()
            goalType.id = (1)
            goalType.name = (TalentGoalType.INDIVIDUAL.getValue())

            pickerItem.parcelableObject = (goalType as Parcelable)
            list.add(pickerItem)

            pickerItem = PickerItem()
            pickerItem.index = (2)
            pickerItem.titleText = (TalentGoalType.ORGANIZATIONAL.getValue())

            goalType = GoalType()
            goalType.id = (2)
            goalType.name = (TalentGoalType.ORGANIZATIONAL.getValue())

            pickerItem.parcelableObject = (goalType as Parcelable)
            list.add(pickerItem)

            return list
        }

    fun getGoalStatusList(goalStatusList: List<GoalStatus>): ArrayList<PickerItem> {
        val list = ArrayList<PickerItem>()
        // Returns an empty list, not null, when ListHelper reports the input as null or empty.
        if (ListHelper.isNullOrEmpty(goalStatusList)) return list

        for (goalStatus in goalStatusList) {
            val pickerItem = PickerItem()
            // The index follows the status id rather than list position, so duplicate ids give
            // duplicate indexes.
            pickerItem.index = (goalStatus.id)
            pickerItem.titleText = (goalStatus.name)
            pickerItem.parcelableObject = (goalStatus as Parcelable)
            list.add(pickerItem)
        }

        return list
    }

    fun postGoal(goal: Goal): LiveData<HrosResponse> {
        return rxHelper.getData(repositoryService.postTalentGoal(goal))
    }

    /**
     * Deletion is sent through repositoryService.putTalentGoal with only the goal id.
     */
    fun deleteGoal(goalId: Int): LiveData<String> {
        return rxHelper.getData(repositoryService.putTalentGoal(goalId))
    }
}
