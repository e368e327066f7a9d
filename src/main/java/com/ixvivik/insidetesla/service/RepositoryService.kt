/*
 * Gives callers one injected entry point to the backend: each method passes its arguments, in the
 * same order, to the NetworkService method of the same name and returns that method's Single
 * unchanged. Nothing is mapped, cached, retried or subscribed here, so errors, threading and
 * parsing are whatever NetworkService's Single carries, and a caller gets no result until it
 * subscribes. Replies are typed either as HrosResponseT, which carries a generic payload, or as
 * HrosResponseBasic, which has no payload type. The class holds no mutable state, so its methods
 * may be called in any order and from several callers at once.
 */
package com.ixvivik.insidetesla.service

import com.ixvivik.insidetesla.model.NotificationCallBack.AnalyticalLogs
import com.ixvivik.insidetesla.model.cms.Article
import com.ixvivik.insidetesla.model.cms.CmsContent
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseRequest
import com.ixvivik.insidetesla.model.cms.KnowledgeBaseResponse
import com.ixvivik.insidetesla.model.configuration.AppInformation
import com.ixvivik.insidetesla.model.configuration.MobileApplication
import com.ixvivik.insidetesla.model.email.FeedbackRequest
import com.ixvivik.insidetesla.model.employee.BadgePhotoRequest
import com.ixvivik.insidetesla.model.employee.DeviceRegistryEntry
import com.ixvivik.insidetesla.model.employee.EmployeeBasic
import com.ixvivik.insidetesla.model.employee.EmployeeDetail
import com.ixvivik.insidetesla.model.employee.EmployeeGallagherBadgePhoto
import com.ixvivik.insidetesla.model.employee.EmployeeSearchResult
import com.ixvivik.insidetesla.model.employee.ParkingTier
import com.ixvivik.insidetesla.model.inbox.BulkApprovalRequest
import com.ixvivik.insidetesla.model.inbox.HomePageDataResponse
import com.ixvivik.insidetesla.model.inbox.InboxTasksRequest
import com.ixvivik.insidetesla.model.inbox.InboxTasksResponse
import com.ixvivik.insidetesla.model.learning.CourseEvent
import com.ixvivik.insidetesla.model.learning.EnrollmentResult
import com.ixvivik.insidetesla.model.learning.EnrollmentStatus
import com.ixvivik.insidetesla.model.learning.ExploreContentRequest
import com.ixvivik.insidetesla.model.learning.Learner
import com.ixvivik.insidetesla.model.learning.LearningContent
import com.ixvivik.insidetesla.model.learning.LearningContentFull
import com.ixvivik.insidetesla.model.learning.LearningContentRequest
import com.ixvivik.insidetesla.model.learning.LearningContentResponse
import com.ixvivik.insidetesla.model.learning.LearningSession
import com.ixvivik.insidetesla.model.learning.LearningSummary
import com.ixvivik.insidetesla.model.learning.PagedResponse
import com.ixvivik.insidetesla.model.learning.SessionEnrollment
import com.ixvivik.insidetesla.model.learning.SessionSearchRequest
import com.ixvivik.insidetesla.model.learning.Topic
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge
import com.ixvivik.insidetesla.model.mobileauth.EmployeeRemoveMobileBadge
import com.ixvivik.insidetesla.model.onboarding.HomeDashboard
import com.ixvivik.insidetesla.model.organization.ContactLink
import com.ixvivik.insidetesla.model.organization.Country
import com.ixvivik.insidetesla.model.organization.CulinarySchedule
import com.ixvivik.insidetesla.model.organization.FeatureAbility
import com.ixvivik.insidetesla.model.organization.Holiday
import com.ixvivik.insidetesla.model.organization.HolidayRequest
import com.ixvivik.insidetesla.model.organization.LocationTypeAhead
import com.ixvivik.insidetesla.model.organization.LocationsAndRegions
import com.ixvivik.insidetesla.model.organization.State
import com.ixvivik.insidetesla.model.response.HrosResponseBasic
import com.ixvivik.insidetesla.model.response.HrosResponseT
import com.ixvivik.insidetesla.model.schedule.ScheduleRequest
import com.ixvivik.insidetesla.model.schedule.ScheduleResponse
import com.ixvivik.insidetesla.model.timeOff.AccrualRequest
import com.ixvivik.insidetesla.model.timeOff.AccrualResponse
import com.ixvivik.insidetesla.model.timeOff.LeaveRequest
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetailResponse
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsRequest
import com.ixvivik.insidetesla.model.timecard.CalendarOptionsResponse
import com.ixvivik.insidetesla.model.timecard.TimecardRequest
import com.ixvivik.insidetesla.model.timecard.TimecardResponse
import com.ixvivik.insidetesla.model.vehicle.VehicleEditInfoMetaData
import com.ixvivik.insidetesla.model.vehicle.VehicleInfoForm
import com.ixvivik.insidetesla.model.workbench.QueueData
import com.ixvivik.insidetesla.model.workbench.QueueStatusResponse

import io.reactivex.Single

import java.util.ArrayList

import javax.inject.Inject

/**
 * NetworkService arrives through constructor injection, so every call goes to whichever instance
 * the injection graph provides; the class has no other dependency.
 */
class RepositoryService @Inject constructor(private val networkService: NetworkService) {
    private val logTag: String = "RepositoryService"


    /**
     * The nullable paging and sorting arguments are forwarded as given, nulls included; no
     * defaults are applied here, so NetworkService alone decides what a null page size or sort
     * direction means.
     */
    fun getEmployeesAutoComplete(searchPattern: String, pageSize: Int?, currentPage: Int?,
                                 sortField: String?, sortDirection: String?
    )
            : Single<HrosResponseT<EmployeeSearchResult>> {
        return networkService.getEmployeesAutoComplete(searchPattern, pageSize, currentPage, sortField, sortDirection)
    }

    /**
     * The reply is HrosResponseBasic, which has no generic payload, so the caller gets no typed
     * data back about the submitted photo request.
     */
    fun submitBadgePortalRequest(photoRequest: BadgePhotoRequest): Single<HrosResponseBasic> {
        return networkService.submitBadgePortalRequest(photoRequest)
    }

    /**
     * The id is forwarded without checks, so a zero or negative contentId reaches NetworkService
     * as it is.
     */
    fun getCmsContentById(contentId: Int): Single<HrosResponseT<Article>> {
        return networkService.getCmsContentById(contentId)
    }

    fun getCmsHomePageContent(): Single<HrosResponseT<List<CmsContent>>> {
        return networkService.getCmsHomePageContent()
    }

    fun getCmsKnowledgeBaseContent(knowledgeBaseRequest: KnowledgeBaseRequest)
            : Single<HrosResponseT<KnowledgeBaseResponse>> {
        return networkService.getCmsKnowledgeBaseContent(knowledgeBaseRequest)
    }

    fun postMobileAppFeedbackEmail(feedbackRequest: FeedbackRequest): Single<HrosResponseBasic> {
        return networkService.postMobileAppFeedbackEmail(feedbackRequest)
    }

    /**
     * No identifier is passed, so NetworkService alone decides which employee is looked up;
     * getEmployeeDetailsById below sends an explicit id and returns the same EmployeeDetail type.
     */
    fun getEmployeeDetailByUsername(): Single<HrosResponseT<EmployeeDetail>> {
        return networkService.getEmployeeDetailByUsername()
    }

    /**
     * The id is a non-null String, but an empty or blank value is not rejected here.
     */
    fun getEmployeeDetailsById(employeeId: String): Single<HrosResponseT<EmployeeDetail>>{
        return networkService.getEmployeeDetailsById(employeeId)
    }

    fun getEmployeesByManagerId(managerId: String)
            : Single<HrosResponseT<List<EmployeeBasic>>> {
        return networkService.getEmployeesByManagerId(managerId)
    }

    /**
     * The same call serves both adding and updating a registry entry; the entry object is
     * forwarded whole.
     */
    fun addUpdateDeviceRegistry(deviceRegistryEntry: DeviceRegistryEntry): Single<HrosResponseBasic>{
        return networkService.addUpdateDeviceRegistry(deviceRegistryEntry)
    }

    fun getEmployeeParkingTier(): Single<HrosResponseT<List<ParkingTier>>>{
        return networkService.getEmployeeParkingTier()
    }

    /**
     * Requesting a badge needs only an employee id string, while removing one below needs a full
     * EmployeeRemoveMobileBadge object, so the two calls are not symmetric.
     */
    fun requestMobileBadgeById(employeeId: String): Single<HrosResponseT<EmployeeAddMobileBadge>>{
        return networkService.requestMobileBadgeById(employeeId)
    }

    fun removeMobileBadge(mobileBadge: EmployeeRemoveMobileBadge): Single<HrosResponseBasic>{
        return networkService.removeMobileBadge(mobileBadge)
    }

    fun getEmployeePhotoIfExists(): Single<HrosResponseT<EmployeeGallagherBadgePhoto>>{
        return networkService.getEmployeePhotoIfExists()
    }

    /**
     * The typed payload is LearningContentFull, a different type from the LearningContent returned
     * by getLearningContentByEnrollment.
     */
    fun getFullLearningContentById(learningContentId: Int)
            : Single<HrosResponseT<LearningContentFull>>{
        return networkService.getFullLearningContentById(learningContentId)
    }

    /**
     * Paging travels as two separate nullable arguments next to the request body; passing null for
     * both leaves the paging decision to NetworkService.
     */
    fun getLearningContentWithProgress(
        learningContentRequest: LearningContentRequest
        , page: Int? , pageSize: Int?
    )  : Single<HrosResponseT<LearningContentResponse>>{
        return networkService.getLearningContentWithProgress(learningContentRequest, page, pageSize)
    }

    fun getCurrentLearner(): Single<HrosResponseT<Learner>> {
        return networkService.getCurrentLearner()
    }

    fun getLearningTopics(): Single<HrosResponseT<List<Topic>>> {
        return networkService.getLearningTopics()
    }

    /**
     * Either id, both or neither may be null; nothing here checks that at least one is supplied
     * before the request is sent.
     */
    fun getLearningContentByEnrollment(
        learningEnrollmentId: Int?
        , learningSessionEnrollmentId: Int?)
            : Single<HrosResponseT<LearningContent>>{
        return networkService.getLearningContentByEnrollment(learningEnrollmentId, learningSessionEnrollmentId)
    }

    fun getLearningSummary(): Single<HrosResponseT<LearningSummary>>{
        return networkService.getLearningSummary()
    }

    /**
     * Adding a topic has a String payload, while updating it through putLearnerTopic has a Boolean
     * payload; both take only the topic id.
     */
    fun postLearnerTopic(topicId: Int): Single<HrosResponseT<String>>{
        return networkService.postLearnerTopic(topicId)
    }

    fun putLearnerTopic(topicId: Int) : Single<HrosResponseT<Boolean>>{
        return networkService.putLearnerTopic(topicId)
    }

    /**
     * The reply has the same LearningContentResponse type as getLearningContentWithProgress, so
     * both can be read by the same handling code.
     */
    fun getExploreLearningContent(
        exploreContentRequest: ExploreContentRequest
        , page: Int? , pageSize: Int?
    ) : Single<HrosResponseT<LearningContentResponse>>{
        return networkService.getExploreLearningContent(exploreContentRequest, page, pageSize)
    }

    fun getLearningEnrollmentStatus(contentId: Int)
            : Single<HrosResponseT<EnrollmentStatus>>{
        return networkService.getLearningEnrollmentStatus(contentId)
    }

    /**
     * Results come wrapped in PagedResponse, so paging details travel inside sessionSearchRequest
     * rather than as separate arguments as in the two methods above.
     */
    fun getSearchLearningEvents(sessionSearchRequest: SessionSearchRequest)
            : Single<HrosResponseT<PagedResponse<CourseEvent>>>{
        return networkService.getSearchLearningEvents(sessionSearchRequest)
    }

    /**
     * isTrackAttendee is a nullable Boolean forwarded as is; null is not turned into false here.
     */
    fun postSessionEnroll(
        sessionEnrollment: SessionEnrollment
        , isTrackAttendee: Boolean?
    ) : Single<HrosResponseT<SessionEnrollment>>{
        return networkService.postSessionEnroll(sessionEnrollment, isTrackAttendee)
    }

    fun getSessionDetailsById(sessionId: Int)
            : Single<HrosResponseT<LearningSession>>{
        return networkService.getSessionDetailsById(sessionId)
    }

    /**
     * Only a content id is sent; the set of employees to enroll is not passed from this layer.
     */
    fun postEnrollEmployeesInLearningContent(contentId: Int)
            : Single<HrosResponseT<EnrollmentResult>>{
        return networkService.postEnrollEmployeesInLearningContent(contentId)
    }

    fun getCountryList(): Single<HrosResponseT<List<Country>>>{
        return networkService.getCountryList()
    }

    /**
     * limit may be null, in which case no cap is sent from here.
     */
    fun getLocationForTypeAhead(
        searchPattern: String
        , limit: Int?): Single<HrosResponseT<List<LocationTypeAhead>>>{
        return networkService.getLocationForTypeAhead(searchPattern, limit)
    }

    fun getLocationsForCulinarySchedule(): Single<HrosResponseT<List<LocationTypeAhead>>>{
        return networkService.getLocationsForCulinarySchedule()
    }

    /**
     * Both codes are required non-null strings, passed in the order regionCode then countryCode;
     * since both are Strings, swapping them at a call site would compile.
     */
    fun getAllLocationCodesForRegionOrCountry(regionCode: String, countryCode: String
    ): Single<HrosResponseT<List<LocationsAndRegions>>>{
        return networkService.getAllLocationCodesForRegionOrCountry(regionCode , countryCode)
    }

    /**
     * Unlike most lookups here, this one posts a request object and receives a list of Holiday
     * entries back.
     */
    fun postHolidayRequest(holidayRequest: HolidayRequest):
            Single<HrosResponseT<List<Holiday>>> {
        return networkService.postHolidayRequest(holidayRequest)
    }

    fun getCountriesWithHolidays(): Single<HrosResponseT<List<Country>>>{
        return networkService.getCountriesWithHolidays()
    }

    /**
     * The location code is forwarded unchecked; codes can be obtained from
     * getLocationsForCulinarySchedule above.
     */
    fun getCulinarySchedule(locationCode: String)
            : Single<HrosResponseT<List<CulinarySchedule>>>{
        return networkService.getCulinarySchedule(locationCode)
    }

    /**
     * Feature availability is requested per platform code and comes back as a list.
     */
    fun getFeatureAbility(platformCode: String):
            Single<HrosResponseT<List<FeatureAbility>>>{
        return networkService.getFeatureAbility(platformCode)
    }

    /**
     * settingName is nullable and forwarded as given, so a null asks NetworkService for whatever
     * its no-name behaviour is.
     */
    fun getMobileAppSettings(settingName: String?): Single<HrosResponseT<AppInformation>> {
        return networkService.getMobileAppSettings(settingName)
    }

    fun getMobileApplicationList(): Single<HrosResponseT<List<MobileApplication>>>{
        return networkService.getMobileApplicationList()
    }

    /**
     * Both strings are required and forwarded in order; as with the other String-pair calls,
     * swapped arguments would compile.
     */
    fun getContactLinksByContext(context: String, countryCode: String): Single<HrosResponseT<List<ContactLink>>>{
        return networkService.getContactLinksByContext(context, countryCode)
    }

    fun getStateList(countryCode: String): Single<HrosResponseT<List<State>>>{
        return networkService.getStateList(countryCode)
    }

    fun getWorkbenchQueueStatus(locationName: String): Single<HrosResponseT<QueueStatusResponse>>{
        return networkService.getWorkbenchQueueStatus(locationName)
    }

    /**
     * Leaving a queue returns the QueueData of that queue, identified by queueId.
     */
    fun putExitQueue(queueId: String): Single<HrosResponseT<QueueData>>{
        return networkService.putExitQueue(queueId)
    }

    /**
     * Despite the get prefix, this takes a request object rather than query arguments.
     */
    fun getCalendarOptions(calendarOptionsRequest : CalendarOptionsRequest) : Single<HrosResponseT<CalendarOptionsResponse>>{
        return networkService.getCalendarOptions(calendarOptionsRequest)
    }

    /**
     * The payload is a list, so one request may yield several timecard entries.
     */
    fun getEmployeesTimeCard(timecardRequest : TimecardRequest) : Single<HrosResponseT<List<TimecardResponse>>>{
        return networkService.getEmployeesTimeCard(timecardRequest)
    }

    fun getScheduleTimeOffCalendar(scheduleRequest: ScheduleRequest) : Single<HrosResponseT<ScheduleResponse>>{
        return networkService.getScheduleTimeOffCalendar(scheduleRequest)
    }

    /**
     * The payload is a list of AccrualResponse entries for the single AccrualRequest.
     */
    fun getEmployeeAccruals(accrualRequest: AccrualRequest) : Single<HrosResponseT<List<AccrualResponse>>>{
        return networkService.getEmployeeAccruals(accrualRequest)
    }

    fun getEmployeeLeaveList(leaveRequest: LeaveRequest) : Single<HrosResponseT<LeaveRequestDetailResponse>>{
        return networkService.getEmployeeLeaveList(leaveRequest)
    }

    /**
     * isHomePage is nullable and forwarded as given; null is not coerced to true or false.
     */
    fun getHomePageData( isHomePage : Boolean?) : Single<HrosResponseT<HomePageDataResponse>>{
        return networkService.getHomePageData(isHomePage)
    }

    fun getInboxTasks(inboxTasksRequest: InboxTasksRequest) : Single<HrosResponseT<InboxTasksResponse>>{
        return networkService.getInboxTasks(inboxTasksRequest)
    }

    /**
     * The parameter is a java.util.ArrayList, so a caller holding a read-only Kotlin List must
     * build one first; an empty list is still forwarded rather than skipped.
     */
    fun postSubmitBulkInboxTasks(requestList: ArrayList<BulkApprovalRequest>) : Single<HrosResponseBasic>{
        return networkService.postSubmitBulkInboxTasks(requestList)
    }

    fun getHomeDashboard() : Single<HrosResponseT<HomeDashboard>>{
        return networkService.getHomeDashboard()
    }

    fun getVehicleInfo(employeeId: String) : Single<HrosResponseT<VehicleInfoForm>>{
        return networkService.getVehicleInfo(employeeId)
    }

    /**
     * All four filters are nullable Strings passed positionally as countryCode, year, type, make;
     * a wrong order would compile and send the wrong filter values.
     */
    fun getVehicleMetadataInfo(countryCode: String?, year: String?, type: String?, make: String?) : Single<HrosResponseT<List<VehicleEditInfoMetaData>>>{
        return networkService.getVehicleMetadataInfo(countryCode,year,type,make)
    }

    /**
     * The reply has the same VehicleInfoForm type that was submitted, so a caller can read the
     * stored form from the response.
     */
    fun postVehicleInfo(vehicleForm: VehicleInfoForm): Single<HrosResponseT<VehicleInfoForm>>{
        return networkService.postVehicleInfo(vehicleForm)
    }

    /**
     * Analytics logs are forwarded with only the basic response type, so the caller gets the
     * outcome but no typed data back.
     */
    fun postProcessLogs(analyticalLogs: AnalyticalLogs) : Single<HrosResponseBasic>{
        return networkService.postProcessLogs(analyticalLogs)
    }

}
