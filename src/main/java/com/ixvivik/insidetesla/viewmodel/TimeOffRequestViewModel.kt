/*
 * Builds the two-button footer lists for each step of a time-off request: request, confirm, detail
 * and edit. Each builder creates two ButtonItem entries in the same fixed order, filling in the
 * view id, a title looked up through StringHelper, the style and the listener the caller passed
 * in. Index 0 is always the blue solid button and index 1 the gray solid one. No state is kept
 * between calls, so every call returns a new list with new items.
 */
package com.ixvivik.insidetesla.viewmodel

import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.ui.ButtonItem

import javax.inject.Inject

/**
 * Has no fields of its own, and every method depends only on its two listener arguments, so the
 * methods can be called any number of times and in any order.
 */
class TimeOffRequestViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Request step: Next is wired to nextListener at index 0 and Cancel to cancelListener at index
     * 1.
     */
    fun generateRequestFooterList(
        nextListener: FooterView.FooterButtonListener,
        cancelListener: FooterView.FooterButtonListener
    ): List<ButtonItem> {
        val footerList: MutableList<ButtonItem> = ArrayList()
        var item = ButtonItem()
        item.resourceId = R.id.nextButton
        item.buttonTitle = StringHelper.getString(R.string.button_next)
        item.styleId = R.style.ButtonStyleBlueSolid
        item.listener = nextListener
        footerList.add(item)
        // The variable is pointed at a new ButtonItem instead of reusing the old one, so the entry
        // already added keeps its own id, title, style and listener.
        item = ButtonItem()
        item.resourceId = R.id.cancelButton
        item.buttonTitle = StringHelper.getString(R.string.button_cancel)
        item.styleId = R.style.ButtonStyleGraySolid
        item.listener = cancelListener
        footerList.add(item)
        return footerList
    }

    /**
     * Confirm step: Submit is wired to submitListener at index 0 and Back to backListener at index
     * 1, with the same two-entry layout as the request footer.
     */
    fun generateConfirmFooterList(
        submitListener: FooterView.FooterButtonListener,
        backListener: FooterView.FooterButtonListener
    ): List<ButtonItem> {
        val footerList: MutableList<ButtonItem> = ArrayList()
        var item = ButtonItem()
        item.resourceId = R.id.submitButton
        item.buttonTitle = StringHelper.getString(R.string.button_submit)
        item.styleId = R.style.ButtonStyleBlueSolid
        item.listener = submitListener
        footerList.add(item)
        item = ButtonItem()
        item.resourceId = R.id.timeOffButton
        item.buttonTitle = StringHelper.getString(R.string.button_back)
        item.styleId = R.style.ButtonStyleGraySolid
        item.listener = backListener
        footerList.add(item)
        return footerList
    }

    /**
     * Generates the footer list for detail view
     */
    fun generateDetailFooterList(
        editListener: FooterView.FooterButtonListener,
        cancelListener: FooterView.FooterButtonListener
    ): List<ButtonItem> {
        // Titles are looked up each time the list is built, not cached, and the cancel entry uses
        // its own cancel-request string.
        val footerList: MutableList<ButtonItem> = ArrayList()
        var item = ButtonItem()
        item.resourceId = R.id.editButton
        item.buttonTitle = StringHelper.getString(R.string.button_save)
        item.styleId = R.style.ButtonStyleBlueSolid
        item.listener = editListener
        footerList.add(item)
        item = ButtonItem()
        item.resourceId = R.id.cancelButton
        item.buttonTitle = StringHelper.getString(R.string.button_cancel_request)
        item.styleId = R.style.ButtonStyleGraySolid
        item.listener = cancelListener
        footerList.add(item)
        return footerList
    }

    /**
     * Generates the footer list for edit view
     */
    fun generateEditFooterList(
        saveListener: FooterView.FooterButtonListener,
        closeListener: FooterView.FooterButtonListener
    ): List<ButtonItem> {
        // Edit step: Save is wired to saveListener at index 0 and Close to closeListener at index
        // 1.
        val footerList: MutableList<ButtonItem> = ArrayList()
        var item = ButtonItem()
        item.resourceId = R.id.timeOffButton
        item.buttonTitle = StringHelper.getString(R.string.button_save)
        item.styleId = R.style.ButtonStyleBlueSolid
        item.listener = saveListener
        footerList.add(item)
        item = ButtonItem()
        item.resourceId = R.id.timeOffButton
        item.buttonTitle = StringHelper.getString(R.string.button_close)
        item.styleId = R.style.ButtonStyleGraySolid
        item.listener = closeListener
        footerList.add(item)
        return footerList
    }
}
