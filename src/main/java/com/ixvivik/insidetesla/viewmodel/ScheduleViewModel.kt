/*
 * Builds the schedule screen's footer: a list holding a single solid-blue time-off request button
 * whose taps go to the listener passed in.
 */
package com.ixvivik.insidetesla.viewmodel

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.ui.ButtonItem
import javax.inject.Inject

class ScheduleViewModel @Inject constructor() : BaseViewModel() {
    /**
     * A new list is built on each call, so callers may change it freely.
     */
    fun generateScheduleFooterList(timeOffListener: FooterView.FooterButtonListener): MutableList<ButtonItem> {
        val fList = mutableListOf<ButtonItem>()

        var buttonItem: ButtonItem

        buttonItem = ButtonItem()
        buttonItem.resourceId = R.id.timeOffButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_request_time_off)
        buttonItem.styleId = R.style.ButtonStyleBlueSolid
        buttonItem.listener = timeOffListener
        fList.add(buttonItem)

        return fList
    }
}
