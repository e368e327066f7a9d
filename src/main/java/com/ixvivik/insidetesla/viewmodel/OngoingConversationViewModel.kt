/*
 * Drives the ongoing conversation screen between the logged-in user and another employee. It
 * fetches the conversation sections and marks each section as manager-side or not. It then merges
 * the question sections with answers edited in the adapter into one form to post. State is shared
 * across calls, so setBaseSectionList and updateResponse must run before
 * createConversationSection. That method stores the form that createConfirmationItem later reads.
 */
package com.ixvivik.insidetesla.viewmodel

import android.util.SparseArray

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.OngoingType
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.response.HrosResponse
import com.ixvivik.insidetesla.model.talent.ConversationQuestion
import com.ixvivik.insidetesla.model.talent.ConversationSection
import com.ixvivik.insidetesla.model.ui.ConfirmationItem

import java.util.ArrayList

import javax.inject.Inject

import org.joda.time.DateTime

class OngoingConversationViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Holds the edited questions keyed by questionId, where a later edit of the same id replaces
     * the earlier one. It is never cleared, so edits carry over to every later form build.
     */
    private val responseSparseArray: SparseArray<ConversationQuestion> = SparseArray()
    private var baseSectionList: List<ConversationSection>? = null
    /**
     * Holds the last form built, and its submit flag picks the confirmation title.
     */
    private var sectionForm: ConversationSection? = null

    fun getOngoingConversation(employeeId: String): LiveData<List<ConversationSection>> {
        //Get logged in employeeId
        val userEmployeeId = Session.getEmployeeDetail().employeeId

        //Only fetch the ongoing conversation when both employeeIds exist
        if (StringHelper.hasValue(userEmployeeId) && StringHelper.hasValue(employeeId)) {
            return rxHelper.getDataList(repositoryService.getTalentOngoingConversation(employeeId, userEmployeeId))
        }

        // If either employee id is missing, this returns a LiveData that never emits.
        return MutableLiveData()
    }

    fun getOngoingConversationRefactored(itemList: List<ConversationSection>, employeeId: String): List<ConversationSection> {
        itemList.forEach {
            // When the other employee is the user's manager, RESPONSE sections are flagged as
            // manager sections and QUESTION sections are not. Otherwise the flags are reversed.
            // Sections of any other type are left unchanged, and the items are changed in place.
            if (employeeId == Session.getEmployeeDetail().managerEmployeeId) {
                if (it.ongoingType == OngoingType.RESPONSE.value) {
                    it.isManagerSection = true
                } else if (it.ongoingType == OngoingType.QUESTION.value) {
                    it.isManagerSection = false
                }
            } else {
                //Otherwise the conversation is not with the user's own manager
                if (it.ongoingType == OngoingType.RESPONSE.value) it.isManagerSection = false
                else if (it.ongoingType == OngoingType.QUESTION.value) it.isManagerSection = true
            }
        }

        return itemList
    }

    fun setBaseSectionList(sectionList: List<ConversationSection>) {
        baseSectionList = sectionList
    }

    /**
     * Updates the response for a specific question ID if it is changed in the adapter
     */
    fun updateResponse(question: ConversationQuestion) {
        responseSparseArray.put(question.questionId, question)
    }

    fun createConversationSection(submit: Boolean, employeeId: String) : ConversationSection? {

        // The form is replaced before the null check below, so createConfirmationItem sees this
        // new form even when null is returned.
        sectionForm = ConversationSection()
        sectionForm?.fromEmployeeId = Session.getEmployeeDetail().employeeId
        sectionForm?.toEmployeeId = employeeId
        sectionForm?.submit = submit
        sectionForm?.questionList = ArrayList()

        val sparseArray: SparseArray<ConversationQuestion> = SparseArray()
        var convoId = 0

        if(baseSectionList == null) return null

        // Only QUESTION sections feed the form, keyed by questionId, and a duplicate id keeps the
        // last one seen.
        baseSectionList?.forEach { section ->
            if (section.ongoingType == OngoingType.QUESTION.value) {
                section.questionList.forEach { question ->
                    sparseArray.put(question.questionId, question)
                }
            }
        }

        // Edited answers override base questions with the same id. For example, base ids 3 and 7
        // plus an edit of 7 give base 3 and the edited 7.
        for (index in 0 until responseSparseArray.size()) {
            sparseArray.put(responseSparseArray.valueAt(index).questionId, responseSparseArray.valueAt(index))
        }

        // SparseArray iterates in ascending key order, so questions are added sorted by
        // questionId. Each one is stamped with the session username and the current ISO time,
        // which changes the shared question objects.
        for (index in 0 until sparseArray.size()) {
            val question = sparseArray.valueAt(index)
            question.createdBy = Session.getEmployeeDetail().username
            question.modifiedBy = Session.getEmployeeDetail().username
            question.createDate = DateTime().toDateTimeISO().toString()

            sectionForm?.questionList?.add(question)

            // This keeps the first non-zero convoId in id order, and the value stays 0 if every
            // question has 0.
            if (convoId == 0) convoId = question.convoId
        }

        sectionForm?.convoId = convoId

        return sectionForm
    }

    fun postOngoingConversationForm(conversationSection: ConversationSection): LiveData<HrosResponse> {
        return rxHelper.getData(repositoryService.postTalentOngoingConversationForm(conversationSection))
    }

    /**
     * Creates the UI item for the confirmation screen
     *
     * @return Confirmation UI object
     */
    fun createConfirmationItem(): ConfirmationItem {
        val resources = App.getAppContext().resources

        val item = ConfirmationItem()
        // A null form or an unset submit flag falls through to the saved title.
        if (sectionForm?.submit == true) item.title = resources.getString(R.string.title_ongoing_submitted)
        else item.title = resources.getString(R.string.title_ongoing_saved)

        item.buttonText1 = resources.getString(R.string.button_done)
        item.buttonActionType1 = ButtonActionType.CLOSE_FRAGMENT
        item.celebrate = true

        return item
    }
}
