/*
 * Builds and submits a performance check-in form from server section templates.
 * getRefactoredSectionTemplateList flattens the templates' questions into questionList, appends a
 * submit section, and seeds answerSparseArray with the answers already attached to those
 * questions. The update methods then replace entries per question id as the user answers. validate
 * checks a form against questionList, createPerformanceForm turns the stored answers into the form
 * that postPerformanceForm sends, and the two recognition checks scan answers for specific option
 * texts to decide whether to celebrate. updateHasLinkedCheckIn must run before the list is built,
 * and createPerformanceForm must run before posting.
 */
package com.ixvivik.insidetesla.viewmodel

import android.util.SparseArray

import androidx.lifecycle.LiveData

import com.ixvivik.insidetesla.App
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.enums.ButtonActionType
import com.ixvivik.insidetesla.enums.CheckInQuestionType
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.response.HrosResponse
import com.ixvivik.insidetesla.model.talent.Answer
import com.ixvivik.insidetesla.model.talent.CheckIn
import com.ixvivik.insidetesla.model.talent.PerformanceForm
import com.ixvivik.insidetesla.model.talent.QuestionTemplate
import com.ixvivik.insidetesla.model.talent.SectionTemplate
import com.ixvivik.insidetesla.model.ui.ConfirmationItem

import javax.inject.Inject

class PerformanceFormViewModel @Inject constructor(): BaseViewModel() {

    private var performanceForm: PerformanceForm? = null
    /**
     * Returned to the caller as the displayed section list; it holds the server sections followed
     * by one synthetic submit section.
     */
    private val refactoredList: MutableList<SectionTemplate> = ArrayList()
    private val questionList: MutableList<QuestionTemplate> = ArrayList()
    /**
     * Keyed by question template id, so each question holds at most one answer, and any later put
     * for the same id replaces the earlier one.
     */
    private val answerSparseArray = SparseArray<Answer>()
    /**
     * Holds the answers that came attached to the templates; user edits put new Answer objects
     * into the sparse array and leave this list as it was, so isRecognizedForSkip sees only the
     * prefilled state.
     */
    private val collectedPreviousAnswerList: MutableList<Answer> = ArrayList()
    private var hasLinkedCheckIn = false

    fun getTalentSectionTemplateList(checkInId: Int): LiveData<List<SectionTemplate>> {
        return rxHelper.getDataList(repositoryService.getTalentSectionTemplateList(checkInId))
    }

    /**
     * None of the fields are cleared here, so calling this again appends the sections, questions
     * and answers a second time and returns the same growing list.
     */
    fun getRefactoredSectionTemplateList(sectionTemplateList : List<SectionTemplate>): List<SectionTemplate> {

        for (sectionTemplate in sectionTemplateList) {
            questionList.addAll(sectionTemplate.questionTemplateList)
            refactoredList.add(sectionTemplate)
        }

        // Add submit at the end
        val submitSectionTemplate = SectionTemplate()
        submitSectionTemplate.questionTemplateList = ArrayList()
        // The submit row is a question of type SUBMIT so the list can render it like the others.
        // It is not added to questionList, so validate and the recognition checks never see it. It
        // copies hasLinkedCheckIn at this moment, so a later updateHasLinkedCheckIn does not reach
        // it.
        val submitQuestionTemplate = QuestionTemplate()
        submitQuestionTemplate.questionType = CheckInQuestionType.SUBMIT.value
        submitQuestionTemplate.hasLinkedCheckIn = hasLinkedCheckIn
        submitSectionTemplate.questionTemplateList.add(submitQuestionTemplate)
        refactoredList.add(submitSectionTemplate)

        // Collect the answers already attached to the questions and keep them keyed by question
        for (questionTemplate in questionList) {
            collectedPreviousAnswerList.addAll(questionTemplate.answerList)
        }

        // If two prefilled answers share a question id, the one later in list order wins.
        for (i in collectedPreviousAnswerList.indices) {
            val answer = collectedPreviousAnswerList[i]
            answerSparseArray.put(answer.questionTemplateId, answer)
        }

        return refactoredList
    }

    fun updateHasLinkedCheckIn(hasLinkedCheckIn: Boolean) {
        this.hasLinkedCheckIn = hasLinkedCheckIn
    }

    fun updateAnswer(questionId: Int, answerOptionId: Int) {
        updateAnswerResponse(questionId, answerOptionId, "")
    }

    /**
     * Each call builds a fresh Answer that replaces any prefilled or earlier answer for the
     * question instead of merging with it; response text without a value is stored as an empty
     * string.
     */
    fun updateAnswerResponse(questionId: Int, answerOptionId: Int, responseText: String) {
        val answer = Answer()
        answer.questionTemplateId = questionId
        answer.answerOptionId = answerOptionId
        answer.responseString = if (StringHelper.hasValue(responseText)) responseText else ""
        answerSparseArray.put(questionId, answer)
    }

    /**
     * The option text is parsed as the option id; text that is not a whole number leaves the id at
     * 0. The zero-based newPosition is stored one-based, so position 0 becomes rank 1.
     */
    fun updateDropdownRankAnswer(questionId: Int, answerOptionText: String, newPosition: Int) {
        var currentOptionId = 0
        try {
            currentOptionId = answerOptionText.toInt()
        } catch (e: NumberFormatException) {}
        val answer = Answer()
        answer.questionTemplateId = questionId
        answer.answerOptionId = currentOptionId
        answer.responseInt = newPosition + 1
        answerSparseArray.put(questionId, answer)
    }

    /**
     * Returns an empty string when the form passes, otherwise one message. Any answer whose option
     * id matches one of the question's options, where that option's optionalInputText starts with
     * "required:" in any case and the answer has no response text, sets the response message, and
     * the scan goes on. The first required question with no answer in the form replaces that
     * message with the answer message and stops the scan. An empty questionList gives an empty
     * result.
     */
    fun validate(form: PerformanceForm?): String {
        val resources = App.getAppContext().resources
        var alertMessage = StringBuilder()
        // A missing form or answer list returns the submit error at once, before any question is
        // checked.
        if (form == null || form.answerList == null) {
            alertMessage.append(resources.getString(R.string.text_performance_validation_submit_error))
            return alertMessage.toString()
        }

        val answerList = form.answerList

        for (questionTemplate in questionList) {
            var hasAnswer = false
            for (answer in answerList) {
                if (answer.questionTemplateId == questionTemplate.id) {
                    hasAnswer = true
                }
                for (option in questionTemplate.answerOptionList) {
                    if (answer.answerOptionId == option.id && StringHelper.hasValue(option.optionalInputText) && option.optionalInputText.toLowerCase().startsWith("required:") && !StringHelper.hasValue(answer.responseString)) {
                        alertMessage = StringBuilder(resources.getString(R.string.text_performance_validation_response_required))
                    }
                }
            }

            if (questionTemplate.isRequired && !hasAnswer) {
                alertMessage = StringBuilder(resources.getString(R.string.text_performance_validation_answer_required))
                return alertMessage.toString()
            }
        }

        return alertMessage.toString()
    }

    /**
     * Stamps each stored Answer in place with the check-in id, the session username and the source
     * system, so prefilled answer objects are changed too. SparseArray yields the values in
     * ascending question id order. The result is kept in performanceForm for postPerformanceForm
     * and replaces any earlier form.
     */
    fun createPerformanceForm(checkIn: CheckIn): PerformanceForm? {
        performanceForm = PerformanceForm()
        val answerListTemp: MutableList<Answer> = ArrayList()
        val iter = answerSparseArray.size()
        for (i in 0 until iter) {
            val answer = answerSparseArray.valueAt(i)
            answer.checkInId = checkIn.id
            answer.createdBy = Session.getUsername()
            answer.sourceSystem = "HrosMobileAndroid"
            answerListTemp.add(answer)
        }
        performanceForm!!.answerList = answerListTemp
        performanceForm!!.checkInType = checkIn.checkInType

        return performanceForm
    }

    /**
     * Returns null until createPerformanceForm has run; otherwise it posts the last form built.
     */
    fun postPerformanceForm(): LiveData<HrosResponse>? {
        return if (performanceForm == null) {
            null
        } else rxHelper.getData(repositoryService.postTalentPerformanceForm(performanceForm!!))
    }

    /**
     * The description fills the session employee's first name into the message format, and
     * celebrate follows the caller's flag.
     */
    fun createConfirmationItem(isRecognized: Boolean): ConfirmationItem {
        val resources = App.getAppContext().resources
        val confirmationItem = ConfirmationItem()
        confirmationItem.title = resources.getString(R.string.title_check_in_confirmation)
        confirmationItem.description = String.format(resources.getString(R.string.text_performance_confirmation_message), Session.getEmployeeDetail().firstName)
        confirmationItem.buttonText1 = resources.getString(R.string.button_done)
        confirmationItem.buttonActionType1 = ButtonActionType.CLOSE_FRAGMENT
        confirmationItem.celebrate = isRecognized
        return confirmationItem
    }

    /**
     * Same layout as createConfirmationItem but with the recognition texts, and celebrate is
     * always on.
     */
    fun createRecognitionConfirmationItem(): ConfirmationItem {
        val resources = App.getAppContext().resources
        val confirmationItem = ConfirmationItem()
        confirmationItem.title = resources.getString(R.string.title_performance_recognition)
        confirmationItem.description = String.format(resources.getString(R.string.text_performance_recognition_message), Session.getEmployeeDetail().firstName)
        confirmationItem.buttonText1 = resources.getString(R.string.button_done)
        confirmationItem.buttonActionType1 = ButtonActionType.CLOSE_FRAGMENT
        confirmationItem.celebrate = true
        return confirmationItem
    }

    /**
     * Looks at the current answers, including prefilled ones not since replaced. Returns false as
     * soon as any answer picks an option whose trimmed, lower-cased text is "not achieving", "off
     * track" or "strongly disagree"; with no answers or no such match it returns true.
     */
    fun isRecognized(): Boolean {
        for (questionTemplate in questionList) {
            for (j in 0 until answerSparseArray.size()) {
                val answer = answerSparseArray.valueAt(j)
                if (answer.questionTemplateId == questionTemplate.id) {
                    for (option in questionTemplate.answerOptionList) {
                        if (option.id == answer.answerOptionId) {
                            if (option.text.toLowerCase().trim() == "not achieving") {
                                return false
                            } else if (option.text.toLowerCase().trim() == "off track") {
                                return false
                            } else if (option.text.toLowerCase().trim() == "strongly disagree") {
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Works like isRecognized but only over the prefilled answers, with "not achieving excellence"
     * and "off track" as the texts that return false.
     */
    fun isRecognizedForSkip(): Boolean {
        for (questionTemplate in questionList) {
            for (answer in collectedPreviousAnswerList) {
                if (answer.questionTemplateId == questionTemplate.id) {
                    for (option in questionTemplate.answerOptionList) {
                        if (option.id == answer.answerOptionId) {
                            if (option.text.toLowerCase().trim() == "not achieving excellence") {
                                return false
                            } else if (option.text.toLowerCase().trim() == "off track") {
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

}
