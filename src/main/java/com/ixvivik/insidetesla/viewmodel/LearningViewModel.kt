/*
 * Supplies the learning screens with data and with ready-made list rows. Each fetch method checks
 * Session.getDemoMode() on every call. When demo mode is on, it returns a MutableLiveData that
 * already holds a sample object from demoLearning and ignores its arguments. Otherwise it hands
 * the matching repositoryService call to getData or getDataList. The generate* methods build
 * request objects and footer button lists that callers pass into those fetches or into footer
 * views. The section builders and the getLearningItemsFor* and getTopicItems* methods turn
 * responses into flat, ordered lists of LearningItem or TopicItem rows, whose type field marks
 * what kind of row each entry is.
 */
package com.ixvivik.insidetesla.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvivik.insidetesla.R
import com.ixvivik.insidetesla.customViews.FooterView.FooterButtonListener
import com.ixvivik.insidetesla.enums.LearnerTopicItemType
import com.ixvivik.insidetesla.enums.LearningDetailType
import com.ixvivik.insidetesla.enums.LearningItemType
import com.ixvivik.insidetesla.enums.LearningItemType.ADD_TOPIC_VIEW
import com.ixvivik.insidetesla.enums.LearningItemType.BLUE_TEXT_BUTTON
import com.ixvivik.insidetesla.enums.LearningItemType.HEADER_RESULTS_SORT
import com.ixvivik.insidetesla.enums.LearningItemType.LEARNING_CONTENT
import com.ixvivik.insidetesla.enums.LearningItemType.LEARNING_CONTENT_LITE
import com.ixvivik.insidetesla.enums.LearningItemType.PAGINATION
import com.ixvivik.insidetesla.enums.LearningItemType.SECTION
import com.ixvivik.insidetesla.enums.LearningItemType.SEPARATOR
import com.ixvivik.insidetesla.enums.LearningItemType.SUBTITLE
import com.ixvivik.insidetesla.enums.PaginationType
import com.ixvivik.insidetesla.enums.PaginationType.BROWSE_TOPIC
import com.ixvivik.insidetesla.helper.ConfigHelper
import com.ixvivik.insidetesla.helper.DateTimeHelper
import com.ixvivik.insidetesla.helper.StringHelper
import com.ixvivik.insidetesla.model.configuration.Session
import com.ixvivik.insidetesla.model.demoData.Learning
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.learning.CourseEvent
import com.ixvivik.insidetesla.model.learning.EnrollmentResult
import com.ixvivik.insidetesla.model.learning.EnrollmentStatus
import com.ixvivik.insidetesla.model.learning.ExploreContentRequest
import com.ixvivik.insidetesla.model.learning.HistoryCardItem
import com.ixvivik.insidetesla.model.learning.Learner
import com.ixvivik.insidetesla.model.learning.LearningContent
import com.ixvivik.insidetesla.model.learning.LearningContentFull
import com.ixvivik.insidetesla.model.learning.LearningContentRequest
import com.ixvivik.insidetesla.model.learning.LearningContentResponse
import com.ixvivik.insidetesla.model.learning.LearningDetailItem
import com.ixvivik.insidetesla.model.learning.LearningItem
import com.ixvivik.insidetesla.model.learning.LearningSession
import com.ixvivik.insidetesla.model.learning.LearningSummary
import com.ixvivik.insidetesla.model.learning.PagedResponse
import com.ixvivik.insidetesla.model.learning.SessionEnrollment
import com.ixvivik.insidetesla.model.learning.SessionMin
import com.ixvivik.insidetesla.model.learning.SessionSearchRequest
import com.ixvivik.insidetesla.model.learning.Topic
import com.ixvivik.insidetesla.model.learning.TopicItem
import com.ixvivik.insidetesla.model.ui.ButtonItem
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.inject.Inject

class LearningViewModel
@Inject constructor() : BaseViewModel() {

    // Built once, from the application context, when the view model is created, whether or not
    // demo mode is on. Every demo branch below reads its sample objects from this one instance.
    var demoLearning = Learning(application.applicationContext)

    // Loads one full learning content record by id. In demo mode the id is not used and the
    // instructor-led course sample is always returned, so a screen showing demo data sees the same
    // record for every id.
    fun getFullLearningContentById(
        learningContentId: Int
        ): LiveData<LearningContentFull> {

        // Demo mode is checked on each call rather than once at construction, so a change to the
        // session flag affects the next fetch. Setting value directly publishes the sample at
        // once, and LiveData only allows that on the main thread.
        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<LearningContentFull> = MutableLiveData()

            liveData.value = demoLearning.learningContentFullCourseInstructorLed()

            return liveData

        } else {

            return getData(
                repositoryService.getFullLearningContentById(
                    learningContentId
                )
            )
        }
    }

    // Fetches learning content that matches the request, with page and pageSize passed through
    // unchanged, nulls included. The live path calls getLearningContentWithProgress. The demo path
    // returns the sample response with enrollment for any request and page.
    fun getLearningContent(
        learningContentRequest: LearningContentRequest,
        page: Int?,
        pageSize: Int?
    ): LiveData<LearningContentResponse> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<LearningContentResponse> = MutableLiveData()

            liveData.value = demoLearning.learningContentResponseWithEnrollment()

            return liveData

        } else {

            return getData(
                repositoryService.getLearningContentWithProgress(
                    learningContentRequest,
                    page,
                    pageSize
                )
            )
        }
    }

    // Returns the signed-in learner; the demo learner's topics are what removeSelectedTopics
    // filters against.
    fun getCurrentLearner(): LiveData<Learner> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<Learner> = MutableLiveData()

            liveData.value = demoLearning.learner()

            return liveData

        } else {

            return getData(
                repositoryService.getCurrentLearner()
            )
        }
    }

    // Fetches the full topic list. Because the result is a List rather than a single object, the
    // live path uses getDataList instead of getData.
    fun getLearningTopics(): LiveData<List<Topic>> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<List<Topic>> = MutableLiveData()

            liveData.value = demoLearning.topicListComplete()

            return liveData

        } else {

            return getDataList(
                repositoryService.getLearningTopics()
            )
        }
    }

    // Looks up content through either an enrollment id or a session enrollment id; both are
    // nullable and forwarded as given. In demo mode both are ignored and the course sample is
    // returned.
    fun getLearningContentByEnrollment(
        learningEnrollmentId: Int?,
        learningSessionEnrollmentId: Int?
    ): LiveData<LearningContent> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<LearningContent> = MutableLiveData()

            liveData.value = demoLearning.learningContentCourse()

            return liveData

        } else {

            return getData(
                repositoryService.getLearningContentByEnrollment(
                    learningEnrollmentId,
                    learningSessionEnrollmentId
                )
            )
        }
    }

    // Fetches the counts shown on the history cards built in getLearningItemsForHistory.
    fun getLearningSummary(): LiveData<LearningSummary> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<LearningSummary> = MutableLiveData()

            liveData.value = demoLearning.learningSummary()

            return liveData

        } else {

            return getData(
                repositoryService.getLearningSummary()
            )
        }
    }

    // Adds a topic to the learner through a POST. The demo path only reports an empty string as
    // its result and changes no stored topics.
    fun addLearnerTopic(topicId: Int): LiveData<String> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<String> = MutableLiveData()

            liveData.value = ""

            return liveData

        } else {

            return getData(
                repositoryService.postLearnerTopic(topicId)
            )
        }
    }

    // Removes a topic from the learner through repositoryService.putLearnerTopic, not a delete
    // call. The demo path reports true without changing anything.
    fun removeLearnerTopic(topicId: Int): LiveData<Boolean> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<Boolean> = MutableLiveData()

            liveData.value = true

            return liveData

        } else {

            return getData(
                repositoryService.putLearnerTopic(topicId)
            )
        }

    }

    // Fetches topic-based explore results for a request built by generateExploreContentRequest.
    // The demo path returns the sample response without enrollment, which distinguishes it from
    // getLearningContent's demo data.
    fun getExploreLearningContent(
        exploreContentRequest: ExploreContentRequest,
        page: Int?,
        pageSize: Int?
    ): LiveData<LearningContentResponse> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<LearningContentResponse> = MutableLiveData()

            liveData.value = demoLearning.learningContentResponseWithoutEnrollment()

            return liveData

        } else {

            return getData(
                repositoryService.getExploreLearningContent(
                    exploreContentRequest,
                    page,
                    pageSize
                )
            )
        }
    }

    // Searches for scheduled course events, normally with a request from
    // generateSessionSearchRequest. The demo path returns one fixed paged response whatever the
    // search text.
    fun getSearchLearningEvents(
        sessionSearchRequest: SessionSearchRequest
    ): LiveData<PagedResponse<CourseEvent>> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<PagedResponse<CourseEvent>> = MutableLiveData()

            liveData.value = demoLearning.pagedResponseLearningCourseEvent()

            return liveData

        } else {

            return getData(
                repositoryService.getSearchLearningEvents(
                    sessionSearchRequest
                )
            )
        }
    }

    // Enrolls an employee in a session using a request from generateSessionEnrollmentRequest.
    // isTrackAttendee is only forwarded on the live path; the demo path returns the sample
    // enrollment and ignores both arguments.
    fun postSessionEnroll(
        sessionEnrollment: SessionEnrollment,
        isTrackAttendee: Boolean?
    ): LiveData<SessionEnrollment> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<SessionEnrollment> = MutableLiveData()

            liveData.value = demoLearning.sessionEnrollment()

            return liveData

        } else {

            return getData(
                repositoryService.postSessionEnroll(
                    sessionEnrollment,
                    isTrackAttendee
                )
            )
        }
    }

    // Fetches one session's details by id; the demo path returns the same sample session for every
    // id.
    fun getSessionDetailsById(
        sessionId: Int
    ): LiveData<LearningSession> {

        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<LearningSession> = MutableLiveData()

            liveData.value = demoLearning.learningSession()

            return liveData

        } else {

            return getData(
                repositoryService.getSessionDetailsById(
                    sessionId
                )
            )
        }
    }

    // Fetches the enrollment status for one content id; the demo path returns a fixed status.
    fun getLearningEnrollmentStatus(contentId: Int): LiveData<EnrollmentStatus> {
        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<EnrollmentStatus> = MutableLiveData()

            liveData.value = demoLearning.enrollmentStatus()

            return liveData

        } else {

            return getData(
                repositoryService.getLearningEnrollmentStatus(
                    contentId
                )
            )
        }
    }

    // Posts an enrollment for the given content id and returns its result; the demo path returns a
    // fixed result without any request.
    fun postEnrollEmployeesInLearningContent(contentId: Int): LiveData<EnrollmentResult> {
        if (Session.getDemoMode()) {
            val liveData: MutableLiveData<EnrollmentResult> = MutableLiveData()

            liveData.value = demoLearning.enrollmentResult()

            return liveData

        } else {

            return getData(
                repositoryService.postEnrollEmployeesInLearningContent(
                    contentId
                )
            )
        }
    }

    // Baseline request that the three generate*LearningContentRequest methods start from. isActive
    // is true, the enrolled, unenrolled and completed flags are false, search is empty and the
    // remaining filters are null. Each caller then sets exactly one field, so each request differs
    // from the baseline in one criterion.
    private fun buildNullContentRequest(): LearningContentRequest {

        val learningContentRequest = LearningContentRequest()

        learningContentRequest.isActive = true
        learningContentRequest.enrolled = false
        learningContentRequest.unenrolled = false
        learningContentRequest.completed = false
        learningContentRequest.search = ""
        learningContentRequest.hasProgress = null
        learningContentRequest.isSubEnrollment = null
        learningContentRequest.learningContentId = null
        learningContentRequest.enrollmentTypes = null

        return learningContentRequest
    }

    // In-progress request: the baseline with hasProgress set to true.
    fun generateInProgressLearningContentRequest(): LearningContentRequest {

        val learningContentRequest = buildNullContentRequest()

        learningContentRequest.hasProgress = true

        return learningContentRequest
    }

    // Required-learning request: the baseline plus four enrollment types, in the order auto,
    // individual, adhoc, csv.
    fun generateRequiredLearningContentRequest(): LearningContentRequest {

        val learningContentRequest = buildNullContentRequest()

        // The baseline leaves enrollmentTypes null, so a fresh list has to be assigned before the
        // add calls below can run.
        learningContentRequest.enrollmentTypes = ArrayList()

        learningContentRequest.enrollmentTypes.add("auto")
        learningContentRequest.enrollmentTypes.add("individual")
        learningContentRequest.enrollmentTypes.add("adhoc")
        learningContentRequest.enrollmentTypes.add("csv")

        return learningContentRequest
    }

    // Builds a session search for the first page of 20 results, matching referenceId as the search
    // text, with event type "Learning", full sessions excluded, and empty department, instructor
    // and status lists.
    fun generateSessionSearchRequest(referenceId: String): SessionSearchRequest {

        // Both range bounds come from DateTimeHelper.getDateTimeString; the two calls differ only
        // in their first argument, 0 for the start and 1 for the end.
        val dateNow = DateTimeHelper.getDateTimeString(0, 0, 0)
        val dateMonthFuture = DateTimeHelper.getDateTimeString(1, 0, 0)

        val sessionSearchRequest = SessionSearchRequest()

        // The map is assigned before the put calls. Because those calls use ?., they would
        // silently skip if dateRange were still null.
        sessionSearchRequest.dateRange = HashMap()
        sessionSearchRequest.excludeFullSessions = true
        sessionSearchRequest.isAvailableToExternal = false
        sessionSearchRequest.isMyCourse = false

        sessionSearchRequest.dateRange?.put("start", dateNow)
        sessionSearchRequest.dateRange?.put("end", dateMonthFuture)
        sessionSearchRequest.departments = ArrayList()
        sessionSearchRequest.eventType = "Learning"
        sessionSearchRequest.instructors = ArrayList()
        sessionSearchRequest.page = 1
        sessionSearchRequest.pageSize = 20
        sessionSearchRequest.searchParam = referenceId
        sessionSearchRequest.statuses = ArrayList()

        return sessionSearchRequest
    }

    // Completed request: the baseline with completed set to true. getCompletedSectionWithContent
    // lays out the response to it.
    fun generateCompletedLearningContentRequest(): LearningContentRequest {

        val learningContentRequest = buildNullContentRequest()

        learningContentRequest.completed = true

        return learningContentRequest
    }

    // Explore request that filters only by topics. search, userName and tags are set to null, and
    // the caller's topics list is stored as the same object, so later changes to that list show up
    // in the request.
    fun generateExploreContentRequest(topics: ArrayList<String>): ExploreContentRequest {

        val exploreContentRequest = ExploreContentRequest()

        exploreContentRequest.search = null
        exploreContentRequest.userName = null
        exploreContentRequest.tags = null
        exploreContentRequest.topics = topics

        return exploreContentRequest
    }


    // Copies six fields into a new enrollment: four from the employee (business title, department
    // display, employee id, display name, user name) and the session id from sessionMin. Each call
    // returns a new object.
    fun generateSessionEnrollmentRequest(employeeDetail: EmployeeDetail,
        sessionMin: SessionMin): SessionEnrollment {

        val sessionEnrollment = SessionEnrollment()

        sessionEnrollment.businessTitle = employeeDetail.businessTitle
        sessionEnrollment.department = employeeDetail.departmentDisplay
        sessionEnrollment.employeeId = employeeDetail.employeeId
        sessionEnrollment.learningSessionId = sessionMin.learningSessionId
        sessionEnrollment.name = employeeDetail.displayName
        sessionEnrollment.userName = employeeDetail.userName

        return sessionEnrollment
    }

    //////////////////////////////////////////////////////////////////////////
    //  BUTTON ITEMS ONLY
    //////////////////////////////////////////////////////////////////////////

    fun generateAddTopicsFooterList(closeListener: FooterButtonListener): MutableList<ButtonItem> {

        // Footer for the add-topics screen: a single gray close button wired to closeListener.
        val buttonItemList: MutableList<ButtonItem> = ArrayList()

        var buttonItem = ButtonItem()

        buttonItem.resourceId = R.id.closeButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_close)
        buttonItem.styleId = R.style.ButtonStyleGraySolid
        buttonItem.listener = closeListener

        buttonItemList.add(buttonItem)

        return buttonItemList
    }

    // Two-button footer. The blue enroll button is added first and the gray program-contents
    // button second, so list order sets their order in the footer.
    fun generateCourseEnrollFooterList(enrollListener: FooterButtonListener,
        contentsListener: FooterButtonListener
    ): MutableList<ButtonItem> {

        val buttonItemList: MutableList<ButtonItem> = ArrayList()

        var buttonItem = ButtonItem()

        buttonItem.resourceId = R.id.enrollButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_enroll)
        buttonItem.styleId = R.style.ButtonStyleBlueSolid
        buttonItem.listener = enrollListener

        buttonItemList.add(buttonItem)

        // A new ButtonItem is needed here. Reusing the first object would put the same instance in
        // the list twice, and the contents settings would overwrite the enroll button.
        buttonItem = ButtonItem()

        buttonItem.resourceId = R.id.contentsButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_show_program_contents)
        buttonItem.styleId = R.style.ButtonStyleGraySolid
        buttonItem.listener = contentsListener

        buttonItemList.add(buttonItem)

        return buttonItemList
    }

    // Same shape as the enroll footer, but the first button is a blue start button with its own id
    // and title, followed by the gray program-contents button.
    fun generateCourseStartFooterList(startListener: FooterButtonListener,
        contentsListener: FooterButtonListener
    ): MutableList<ButtonItem> {

        val buttonItemList: MutableList<ButtonItem> = ArrayList()

        var buttonItem = ButtonItem()

        buttonItem.resourceId = R.id.startButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_start)
        buttonItem.styleId = R.style.ButtonStyleBlueSolid
        buttonItem.listener = startListener

        buttonItemList.add(buttonItem)

        buttonItem = ButtonItem()

        buttonItem.resourceId = R.id.contentsButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_show_program_contents)
        buttonItem.styleId = R.style.ButtonStyleGraySolid
        buttonItem.listener = contentsListener

        buttonItemList.add(buttonItem)

        return buttonItemList
    }

    // Footer for picking a session. The enroll button is optional, and the close button is always
    // present and always last.
    fun generatePickSessionFooterList(enrollListener: FooterButtonListener?,
        closeListener: FooterButtonListener
    ): MutableList<ButtonItem> {

        val buttonItemList: MutableList<ButtonItem> = ArrayList()

        // A null enrollListener drops the enroll button, so the list holds one item (close). A
        // non-null listener gives two items: enroll, then close.
        if (enrollListener != null) {

            var buttonItem = ButtonItem()

            buttonItem.resourceId = R.id.enrollButton
            buttonItem.buttonTitle = StringHelper.getString(R.string.button_enroll)
            buttonItem.styleId = R.style.ButtonStyleBlueSolid
            buttonItem.listener = enrollListener

            buttonItemList.add(buttonItem)
        }

        var buttonItem = ButtonItem()

        buttonItem.resourceId = R.id.closeButton
        buttonItem.buttonTitle = StringHelper.getString(R.string.button_close)
        buttonItem.styleId = R.style.ButtonStyleGraySolid
        buttonItem.listener = closeListener

        buttonItemList.add(buttonItem)

        return buttonItemList
    }

    // Percent-encodes referenceId with UTF-8 form encoding before placing it in the path. For
    // example, "A B/1" becomes "A+B%2F1", so a slash cannot split the path segment. The base
    // string passes through ConfigHelper.stageCheck before "login?next=/courses/" and the trailing
    // "/course/" are added.
    fun buildEnrollmentUrl(referenceId: String): String {

        val encoded: String = URLEncoder.encode(referenceId, StandardCharsets.UTF_8.name())
        return ConfigHelper.stageCheck("https://courses.example/") + "login?next=/courses/" + encoded + "/course/"

    }

    // Public entry for the in-progress section on the main learning screen; it always builds the
    // non-history layout.
    fun getInProgressSectionWithContent(response: LearningContentResponse):
            MutableList<LearningItem> {

        return getInProgressSectionWithContent(response, false)
    }

    // Lays out the in-progress section. Non-history layout with two items: SECTION,
    // LEARNING_CONTENT, LEARNING_CONTENT, a "View All" BLUE_TEXT_BUTTON, then SEPARATOR. With no
    // items it is SECTION then SEPARATOR. History layout with two items: SECTION, SUBTITLE, two
    // LEARNING_CONTENT_LITE rows, then PAGINATION of type IN_PROGRESS. With no items it is the
    // SECTION alone.
    private fun getInProgressSectionWithContent(learningContentResponse: LearningContentResponse,
        isHistoryVersion: Boolean): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        // A null content list is treated as empty, so the header is still produced and every later
        // check can rely on a non-null list.
        val learningContentList = learningContentResponse.learningContentList ?: ArrayList()

        var item = LearningItem()

        item.sectionTitle = "In Progress Learning"

        // Pluralizes each count separately. programTotal 1 and courseTotal 3 give "1 Program | 3
        // Courses", and 0 and 1 give "0 Programs | 1 Course", because only an exact 1 drops the
        // "s".
        var subtitle = String.format(Locale.US, "%s Program%s | %s Course%s",
            learningContentResponse.programTotal,
            (if (learningContentResponse.programTotal == 1) "" else "s"),
            learningContentResponse.courseTotal,
            (if (learningContentResponse.courseTotal == 1) "" else "s"))

        item.sectionSubtitle = subtitle
        item.learningItemType = LearningItemType.SECTION

        learningItemList.add(item)

        // The column title row appears only in history layout and only when at least one content
        // row will follow it.
        if (isHistoryVersion && learningContentList.size > 0) {
            item = LearningItem()
            item.sectionTitle = "Title"  // use sectionTitle to store title
            item.learningItemType = SUBTITLE
            learningItemList.add(item)
        }

        for (learningContent in learningContentList) {

            item = LearningItem()
            item.learningContent = learningContent

            if (isHistoryVersion) {
                item.learningItemType = LEARNING_CONTENT_LITE
            } else {
                item.learningItemType = LEARNING_CONTENT
            }

            learningItemList.add(item)
        }

        // History layout ends with pagination carrying the response's current page and page count.
        // The non-history layout ends with a "View All" button and a separator instead.
        if (isHistoryVersion) {

            if (learningContentList.size > 0) {

                item = LearningItem()

                item.learningItemType = PAGINATION
                item.paginationType = PaginationType.IN_PROGRESS
                item.currentPage = learningContentResponse.currentPage
                item.totalPages = learningContentResponse.pages

                learningItemList.add(item)
            }

        } else {

            if (learningContentList.isNotEmpty()) {

                item = LearningItem()
                item.buttonText = "View All"
                item.learningItemType = BLUE_TEXT_BUTTON
                learningItemList.add(item)
            }

            // This separator is added even when the list is empty, unlike the "View All" button.
            // It sits outside the emptiness check so the in-progress section is always visually
            // closed off.
            item = LearningItem()
            item.learningItemType = SEPARATOR

            learningItemList.add(item)
        }

        return learningItemList
    }

    // Public entry for the required section on the main learning screen; it always builds the
    // non-history layout.
    fun getRequiredSectionWithContent(response: LearningContentResponse
    ): MutableList<LearningItem> {

        return getRequiredSectionWithContent(response, false)
    }

    // Same layout rules as the in-progress builder, with two differences: the history pagination
    // is of type REQUIRED, and the non-history layout ends at the "View All" button with no
    // separator. With two items and no history flag the result is SECTION, two LEARNING_CONTENT
    // rows and BLUE_TEXT_BUTTON; with no items it is the SECTION alone.
    private fun getRequiredSectionWithContent(learningContentResponse: LearningContentResponse,
        isHistoryVersion: Boolean): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        val learningContentList = learningContentResponse.learningContentList ?: ArrayList()

        var item = LearningItem()

        item.sectionTitle = "Required Learning"

        var subtitle = String.format(Locale.US, "%s Program%s | %s Course%s",
            learningContentResponse.programTotal,
            (if (learningContentResponse.programTotal == 1) "" else "s"),
            learningContentResponse.courseTotal,
            (if (learningContentResponse.courseTotal == 1) "" else "s"))

        item.sectionSubtitle = subtitle
        item.learningItemType = LearningItemType.SECTION

        learningItemList.add(item)

        if (isHistoryVersion && learningContentList.size > 0) {
            item = LearningItem()
            item.sectionTitle = "Title"  // use sectionTitle to store title
            item.learningItemType = SUBTITLE
            learningItemList.add(item)
        }

        for (learningContent in learningContentList) {

            item = LearningItem()
            item.learningContent = learningContent

            if (isHistoryVersion) {
                item.learningItemType = LEARNING_CONTENT_LITE
            } else {
                item.learningItemType = LEARNING_CONTENT
            }

            learningItemList.add(item)
        }

        if (isHistoryVersion) {

            if (learningContentList.size > 0) {

                item = LearningItem()

                item.learningItemType = PAGINATION
                item.paginationType = PaginationType.REQUIRED
                item.currentPage = learningContentResponse.currentPage
                item.totalPages = learningContentResponse.pages

                learningItemList.add(item)
            }

        } else {

            if (learningContentList.isNotEmpty()) {

                item = LearningItem()
                item.buttonText = "View All"
                item.learningItemType = BLUE_TEXT_BUTTON
                learningItemList.add(item)
            }
        }

        return learningItemList
    }

    // Completed section, always in the history style since it has no other caller mode. With three
    // items it gives SECTION, SUBTITLE, three LEARNING_CONTENT_LITE rows and PAGINATION of type
    // COMPLETE. With none it gives only the SECTION.
    private fun getCompletedSectionWithContent(learningContentResponse: LearningContentResponse
    ): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        val learningContentList = learningContentResponse.learningContentList ?: ArrayList()

        var item = LearningItem()

        item.sectionTitle = "Completed Learning"

        var subtitle = String.format(Locale.US, "%s Program%s | %s Course%s",
            learningContentResponse.programTotal,
            (if (learningContentResponse.programTotal == 1) "" else "s"),
            learningContentResponse.courseTotal,
            (if (learningContentResponse.courseTotal == 1) "" else "s"))

        item.sectionSubtitle = subtitle
        item.learningItemType = LearningItemType.SECTION

        learningItemList.add(item)

        if (learningContentList.size > 0) {
            item = LearningItem()
            item.sectionTitle = "Title"  // use sectionTitle to store title
            item.learningItemType = SUBTITLE
            learningItemList.add(item)
        }

        for (learningContent in learningContentList) {

            item = LearningItem()
            item.learningContent = learningContent
            item.learningItemType = LEARNING_CONTENT_LITE

            learningItemList.add(item)
        }

        if (learningContentList.size > 0) {

            item = LearningItem()

            item.learningItemType = PAGINATION
            item.paginationType = PaginationType.COMPLETE
            item.currentPage = learningContentResponse.currentPage
            item.totalPages = learningContentResponse.pages

            learningItemList.add(item)
        }

        return learningItemList
    }

    // Builds the "My Topics" screen. It starts with an ADD_TOPIC_VIEW row holding all learner
    // topics, and the start-exploring view is hidden once the learner has any topic. Then, in
    // learnerTopics order, each topic found in the map adds a SECTION named after the topic, its
    // content rows, and a "View Topic" button that carries the topic. Topics missing from the map
    // add nothing.
    fun getLearningItemsForContent(learnerTopics: List<Topic>,
        contentByTopicId: Map<Int, List<LearningContent>>?
    ): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        var learningItem = LearningItem()

        learningItem.sectionTitle = "My Topics"
        learningItem.learningItemType = ADD_TOPIC_VIEW
        learningItem.topicList = learnerTopics
        learningItem.isStartExploringViewHidden = learnerTopics.isNotEmpty()

        learningItemList.add(learningItem)

        // Without a map, for example before content has loaded, only the header row is returned.
        if (contentByTopicId == null) {
            return learningItemList
        }

        // Example: topics A, B and C, with the map holding two items for A and one for C. The
        // result is header, SECTION A, two content rows, button A, SEPARATOR, SECTION C, one
        // content row and button C: nine rows, with no separator after C.
        for ((index, topic) in learnerTopics.withIndex()) {

            if (contentByTopicId.containsKey(topic.learningTopicId)) {

                learningItem = LearningItem()

                learningItem.sectionTitle = topic.topic
                learningItem.learningItemType = SECTION

                learningItemList.add(learningItem)

                // The !! follows the containsKey check, and a topic mapped to an empty list still
                // gets its SECTION and button with no content rows between them.
                val learningContentList = contentByTopicId[topic.learningTopicId]!!

                for (learningContent in learningContentList) {

                    learningItem = LearningItem()
                    learningItem.learningContent = learningContent
                    learningItem.learningItemType = LEARNING_CONTENT

                    learningItemList.add(learningItem)
                }

                //  Add View Topic Button

                learningItem = LearningItem()
                learningItem.buttonText = "View Topic"
                learningItem.learningItemType = BLUE_TEXT_BUTTON
                learningItem.selectedTopic = topic

                learningItemList.add(learningItem)

                //  Add Separator
                if (index != (learnerTopics.size - 1)) {

                    learningItem = LearningItem()

                    learningItem.learningItemType = SEPARATOR

                    learningItemList.add(learningItem)
                }

            }
        }

        return learningItemList
    }

    // Builds a browse-topic page. A HEADER_RESULTS_SORT row holds the topic name, its description
    // and the response total, and is always present. When content exists, it is followed by one
    // LEARNING_CONTENT row per item and a BROWSE_TOPIC pagination row. A null or empty content
    // list leaves only the header.
    fun getLearningItemsForBrowseTopic(selectedTopic: Topic,
        contentResponse: LearningContentResponse): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        var learningItem = LearningItem()

        learningItem.sectionTitle = selectedTopic.topic
        learningItem.sectionSubtitle = selectedTopic.description
        learningItem.learningItemType = HEADER_RESULTS_SORT
        learningItem.totalItems = contentResponse.total

        learningItemList.add(learningItem)

        val learningContentList = contentResponse.learningContentList

        if (learningContentList != null && learningContentList.isNotEmpty()) {

            for (learningContent in learningContentList) {
                learningItem = LearningItem()
                learningItem.learningContent = learningContent
                learningItem.learningItemType = LEARNING_CONTENT

                learningItemList.add(learningItem)
            }

            learningItem = LearningItem()

            learningItem.learningItemType = PAGINATION
            learningItem.paginationType = BROWSE_TOPIC
            learningItem.currentPage = contentResponse.currentPage
            learningItem.totalPages = contentResponse.pages

            learningItemList.add(learningItem)
        }

        return learningItemList
    }

    // Concatenates the lists in the given order into a new list, so the inputs are not modified.
    // An empty listOfLists gives an empty list.
    fun combineLearningItemLists(
        listOfLists: List<List<LearningItem>>
    ): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        for (itemList in listOfLists) {
            learningItemList.addAll(itemList)
        }

        return learningItemList
    }

    // Returns the topics the learner has not chosen, keeping topicList order, by comparing
    // learningTopicId against each of learner.topics and stopping at the first match. For example,
    // ids 1, 2, 3 with learner topic 2 give [1, 3]. Each entry is judged on its own, so a
    // duplicate id in topicList is kept or dropped once per occurrence.
    fun removeSelectedTopics(learner: Learner,
        topicList: List<Topic>): ArrayList<Topic> {

        val filteredTopicList = ArrayList<Topic>()

        for (topic in topicList) {

            var doesMatchUserTopic = false

            for (userTopic in learner.topics) {

                if (topic.learningTopicId == userTopic.learningTopicId) {
                    doesMatchUserTopic = true
                    break
                }
            }

            if (!doesMatchUserTopic) {
                filteredTopicList.add(topic)
            }
        }

        return filteredTopicList
    }

    // Builds the add-topics list. A chosen topic comes first as a new TOPIC row followed by an
    // "Add Topic" BUTTON. With a non-empty topicList, the learner's topics come next under a "Your
    // Topics" SECTION and end with a REFRESH row. Example: a chosen topic plus two topics gives
    // TOPIC, BUTTON, SEPARATOR, SECTION, TOPIC, TOPIC, REFRESH, which is seven rows.
    fun getTopicItemsForAddTopics(selectedTopic: Topic?,
        topicList: List<Topic>): MutableList<TopicItem> {

        val topicItemList: MutableList<TopicItem> = ArrayList()

        if (selectedTopic != null) {

            var topicItem = TopicItem()

            topicItem.topic = selectedTopic
            topicItem.isNewTopic = true
            topicItem.learnerTopicItemType = LearnerTopicItemType.TOPIC

            topicItemList.add(topicItem)

            topicItem = TopicItem()

            topicItem.sectionTitle = "Add Topic"
            topicItem.learnerTopicItemType = LearnerTopicItemType.BUTTON

            topicItemList.add(topicItem)
        }

        // An empty topicList stops here. No selection then gives an empty list, and a selection
        // gives just its two rows, with no section or refresh row.
        if (topicList.isEmpty()) {
            return topicItemList
        }

        // The separator only divides the chosen-topic block from the topic list, so it is skipped
        // when nothing was chosen.
        if (selectedTopic != null) {

            val topicItem = TopicItem()

            topicItem.learnerTopicItemType = LearnerTopicItemType.SEPARATOR

            topicItemList.add(topicItem)
        }

        var topicItem = TopicItem()

        topicItem.learnerTopicItemType = LearnerTopicItemType.SECTION
        topicItem.sectionTitle = "Your Topics"

        topicItemList.add(topicItem)

        for (topic in topicList) {

            topicItem = TopicItem()

            topicItem.topic = topic
            topicItem.learnerTopicItemType = LearnerTopicItemType.TOPIC

            topicItemList.add(topicItem)
        }

        topicItem = TopicItem()

        topicItem.learnerTopicItemType = LearnerTopicItemType.REFRESH
        topicItem.sectionTitle = "Refresh Selected Topics"

        topicItemList.add(topicItem)

        return topicItemList
    }

    // Builds the whole history screen in this order: a "Your Learning" SECTION, then one
    // HISTORY_PAGER row holding four summary cards, then the required, in-progress and completed
    // sections, all in their history layout. Each response feeds only its own section.
    fun getLearningItemsForHistory(summary: LearningSummary,
        requiredResponse: LearningContentResponse,
        inProgressResponse: LearningContentResponse,
        completedResponse: LearningContentResponse
    ): MutableList<LearningItem> {

        val learningItemList: MutableList<LearningItem> = ArrayList()

        val historyCardItemList: MutableList<HistoryCardItem> = ArrayList()

        var learningItem = LearningItem()

        learningItem.sectionTitle = "Your Learning"
        learningItem.learningItemType = LearningItemType.SECTION

        learningItemList.add(learningItem)

        // Each card pairs a title with two counts, each with its own label and image id. The four
        // cards are added in this order: due dates (overdue, nearing due), expiration (expired,
        // expiring soon), in progress (courses, programs) and completions (courses, programs).
        // Each summary value is narrowed with toInt().
        var historyCardItem = HistoryCardItem()

        historyCardItem.titleId = R.string.text_learning_due_date
        historyCardItem.infoImageId1 = R.drawable.ic_error
        historyCardItem.infoCount1 = summary.overdue.toInt()
        historyCardItem.infoTextId1 = R.string.text_learning_overdue
        historyCardItem.infoImageId2 = R.drawable.ic_flag
        historyCardItem.infoCount2 = summary.nearingDueDate.toInt()
        historyCardItem.infoTextId2 = R.string.text_learning_nearing_due_date

        historyCardItemList.add(historyCardItem)

        historyCardItem = HistoryCardItem()

        historyCardItem.titleId = R.string.text_learning_expiration
        // Only the due-date card sets image ids; the expiration card and the two after it set both
        // image ids to 0.
        historyCardItem.infoImageId1 = 0
        historyCardItem.infoCount1 = summary.expired.toInt()
        historyCardItem.infoTextId1 = R.string.text_learning_expired
        historyCardItem.infoImageId2 = 0
        historyCardItem.infoCount2 = summary.expiringSoon.toInt()
        historyCardItem.infoTextId2 = R.string.text_learning_expiring_soon

        historyCardItemList.add(historyCardItem)

        historyCardItem = HistoryCardItem()

        historyCardItem.titleId = R.string.text_learning_in_progress
        historyCardItem.infoImageId1 = 0
        historyCardItem.infoCount1 = summary.coursesInProgress.toInt()
        historyCardItem.infoTextId1 = R.string.text_learning_in_progress_courses
        historyCardItem.infoImageId2 = 0
        historyCardItem.infoCount2 = summary.programsInProgress.toInt()
        historyCardItem.infoTextId2 = R.string.text_learning_in_progress_programs

        historyCardItemList.add(historyCardItem)

        historyCardItem = HistoryCardItem()

        historyCardItem.titleId = R.string.text_learning_completions
        historyCardItem.infoImageId1 = 0
        historyCardItem.infoCount1 = summary.coursesCompleted.toInt()
        historyCardItem.infoTextId1 = R.string.text_learning_total_completed_courses
        historyCardItem.infoImageId2 = 0
        historyCardItem.infoCount2 = summary.programsCompleted.toInt()
        historyCardItem.infoTextId2 = R.string.text_learning_total_completed_programs

        historyCardItemList.add(historyCardItem)

        learningItem = LearningItem()

        learningItem.learningItemType = LearningItemType.HISTORY_PAGER

        learningItem.historyCardItemList = historyCardItemList

        learningItemList.add(learningItem)

        // The private history variants are called with true here; getCompletedSectionWithContent
        // has no flag because it only produces that layout.
        learningItemList.addAll(getRequiredSectionWithContent(requiredResponse, true))

        learningItemList.addAll(getInProgressSectionWithContent(inProgressResponse, true))

        learningItemList.addAll(getCompletedSectionWithContent(completedResponse))

        return learningItemList
    }

    // Maps a LearningContent into a detail item. Title, description and duration are looked up in
    // metaData under "Title", "Description" and "Duration", and a missing key yields null. endDate
    // fills both expiration and dueDate, supportContactName is always null, and contact, topics
    // and the given detail type are copied as they are.
    fun buildLearningDetailItem(lc: LearningContent, detailType: LearningDetailType
    ): LearningDetailItem {

        val learningDetailItem = LearningDetailItem()

        learningDetailItem.title = lc.metaData["Title"]
        learningDetailItem.description = lc.metaData["Description"]
        learningDetailItem.duration = lc.metaData["Duration"]
        learningDetailItem.expiration = lc.endDate
        learningDetailItem.dueDate = lc.endDate
        learningDetailItem.supportContactName = null
        learningDetailItem.supportContact = lc.supportContact
        learningDetailItem.topics = lc.topics
        learningDetailItem.learningDetailType = detailType

        return learningDetailItem
    }

    // Same mapping for LearningContentFull, except that the title comes from the "Name" metadata
    // key when isProgram is true and from "Title" otherwise.
    fun buildLearningDetailItem(lc: LearningContentFull, detailType: LearningDetailType,
        isProgram: Boolean): LearningDetailItem {

        val learningDetailItem = LearningDetailItem()

        if (isProgram) {
            learningDetailItem.title = lc.metaData["Name"]
        } else {
            learningDetailItem.title = lc.metaData["Title"]
        }

        learningDetailItem.description = lc.metaData["Description"]
        learningDetailItem.duration = lc.metaData["Duration"]
        learningDetailItem.expiration = lc.endDate
        learningDetailItem.dueDate = lc.endDate
        learningDetailItem.supportContactName = null
        learningDetailItem.supportContact = lc.supportContact
        learningDetailItem.topics = lc.topics
        learningDetailItem.learningDetailType = detailType

        return learningDetailItem
    }

}
