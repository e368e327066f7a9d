/*
 * Turns the task held in `task` into display rows for an approval detail screen: a title section
 * followed by label/value rows for due date, approval type and details. The rows are published
 * through `itemList`. A second builder returns the approve and deny footer buttons, wired to
 * listeners the caller supplies. `task` must already hold a value when the rows are built, since
 * every row reads it then.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView
import com.ixvivik.insidetesla.enums.TemplateDetailType
import com.ixvivik.insidetesla.helper.ColorHelper
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.helper.TextSizeHelper
import com.ixvivik.insidetesla.model.inbox.InboxNotification
import com.ixvivik.insidetesla.model.ui.ButtonItem
import com.ixvivik.insidetesla.model.ui.TemplateDetailItem
import javax.inject.Inject

class ApprovalDetailViewModel @Inject constructor(

) : BaseViewModel() {

	var task = MutableLiveData<InboxNotification>()
	var itemList = MutableLiveData<List<TemplateDetailItem>>()

	var denyReason = MutableLiveData<String>()

	private val foreLow = ColorHelper.foregroundLowContrast()

	// DATA
	fun generateTemplateDetailItemList() {
		val tmpList = arrayListOf<TemplateDetailItem>()

		// Section
		TemplateDetailItem().also {
			it.templateDetailType = TemplateDetailType.SECTION
			it.title = task.value?.displayTitle.guard()
			it.titleColorId = ColorHelper.foregroundHighContrast()
			it.titleSize = TextSizeHelper.xLarge()
			// Only the title section gets explicit margins; the info rows below keep whatever
			// margins `TemplateDetailItem` defaults to.
			val paddings = arrayListOf(30, 0, 30, 20)
			it.margins = paddings
			tmpList.add(it)
		}

		// Reparses the task end timestamp from the full date-time pattern into the short
		// month-day-year display pattern used as the due-date value.
		val dueDate = DateTimeHelper.parseFormat(
			task.value?.taskEndDate.guard(),
			"yyyy-MM-dd'T'HH:mm:ss",
			"MMM d, yyyy"
		)

		// Due Date
		TemplateDetailItem().also {
			it.templateDetailType = TemplateDetailType.BASIC_INFO
			it.title = StringHelper.getString(R.string.text_inbox_due_date)
			it.titleColorId = foreLow
			it.description = dueDate
			tmpList.add(it)
		}

		// Approval Type
		TemplateDetailItem().also {
			it.templateDetailType = TemplateDetailType.BASIC_INFO
			it.title = StringHelper.getString(R.string.text_inbox_approval_type)
			it.titleColorId = foreLow
			it.description = task.value?.taskCategoryFilter.guard()
			tmpList.add(it)
		}

		// Details
		TemplateDetailItem().also {
			it.templateDetailType = TemplateDetailType.BASIC_INFO
			it.title = StringHelper.getString(R.string.text_inbox_details)
			it.titleColorId = foreLow
			it.description = task.value?.details.guard()
			tmpList.add(it)
		}

		// The whole list is assigned once, after all rows are added, so observers get one complete
		// update. The order of the adds is the display order.
		itemList.value = tmpList
	}

	/**
	 * Returns the buttons directly rather than posting them to LiveData. Approve comes first and
	 * deny second. Each button carries its own view id so the footer can tell them apart.
	 */
	fun generateFooterButtonList(
		approveListener: FooterView.FooterButtonListener,
		denyListener: FooterView.FooterButtonListener
	): ArrayList<ButtonItem> {

		val buttonList = arrayListOf<ButtonItem>()

		ButtonItem().also {
			it.resourceId = R.id.approveButton
			it.buttonTitle = StringHelper.getString(R.string.button_approve)
			it.styleId = R.style.ButtonStyleBlueSolid
			it.listener = approveListener
			buttonList.add(it)
		}

		ButtonItem().also {
			it.resourceId = R.id.denyButton
			it.buttonTitle = StringHelper.getString(R.string.button_deny)
			it.styleId = R.style.ButtonStyleGraySolid
			it.listener = denyListener
			buttonList.add(it)
		}

		return buttonList
	}

}
