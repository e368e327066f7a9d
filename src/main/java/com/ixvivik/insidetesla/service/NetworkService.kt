/*
 * Maps each Kotlin method to one HTTP endpoint so that Retrofit can build the client at runtime:
 * the annotation gives the verb and relative path, and the parameter annotations say where each
 * argument goes (path segment, query string or request body). Every method returns an RxJava
 * Single holding either HrosResponseT<T>, which carries a typed payload, or HrosResponseBasic,
 * which carries none. Because the Single is cold, no request leaves the device until something
 * subscribes, and each new subscription sends the request again. The methods share no state and
 * need no calling order, though some are used as pairs: getVehicleInfo and postVehicleInfo both
 * use VehicleInfoForm, and the learner topic calls add and remove the same topic id.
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The interface has no fields and no default methods, so every implementation comes from Retrofit
 * and each member is one request. Several calls take no argument that names an employee, such as
 * getHomeDashboard, getEmployeeDetailByUsername, getLearningSummary and getEmployeeParkingTier, so
 * the person they concern is not passed through this interface at all.
 */
interface NetworkService {
    //-----------------------------------------------------------------------------------------------------------------
    // ONBOARDING APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("onboardingprocess/GetVehicleMetadata")
    fun getVehicleMetadataInfo(@Query("countryCode") countryCode: String?,
                               @Query("year") year: String?,
                               @Query("type") type: String?,
                               @Query("make") make: String?): Single<HrosResponseT<List<VehicleEditInfoMetaData>>>

    /**
     * None of the paths start with a slash, so Retrofit appends each one to the path of the base
     * URL instead of replacing that path. This call has no parameters, so its request URL is
     * always the same.
     */
    @GET("onboardingprocess/dashboard")
    fun getHomeDashboard(): Single<HrosResponseT<HomeDashboard>>

    /**
     * Retrofit URL-encodes a path value by default, so an employeeId that contains a slash or a
     * space still fills only the single {employeeId} segment. The parameter is non-null String, so
     * Kotlin callers cannot leave it out.
     */
    @GET("onboardingprocess/GetPersonalVehicleInfoWithSchema/{employeeId}")
    fun getVehicleInfo(@Path("employeeId") employeeId: String): Single<HrosResponseT<VehicleInfoForm>>

    /**
     * The whole form is turned into the request body by the converter registered on the Retrofit
     * instance. The reply also carries a VehicleInfoForm, so callers can take the form the server
     * sends back instead of keeping the one they posted.
     */
    @POST("onboardingprocess/SavePersonalVehicleInfoWithSchema")
    fun postVehicleInfo(@Body vehicleForm: VehicleInfoForm): Single<HrosResponseT<VehicleInfoForm>>


    //-----------------------------------------------------------------------------------------------------------------
    // CMS APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("cmsprocess/ContentByID/{contentId}")
    fun getCmsContentById(@Path("contentId") contentId: Int): Single<HrosResponseT<Article>>

    /**
     * Has no filter or paging parameters, so the whole List<CmsContent> comes back in one
     * response.
     */
    @GET("cmsprocess/content/HomePageContent")
    fun getCmsHomePageContent(): Single<HrosResponseT<List<CmsContent>>>

    /**
     * Although its name starts with get, this call is a POST, so its criteria travel in the
     * KnowledgeBaseRequest body and not in the URL.
     */
    @POST("cmsprocess/content/KnowledgeBase")
    fun getCmsKnowledgeBaseContent(@Body knowledgeBaseRequest: KnowledgeBaseRequest): Single<HrosResponseT<KnowledgeBaseResponse>>


    //-----------------------------------------------------------------------------------------------------------------
    // HOME PAGE APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("HomePage/GetHomePageData")
    fun getHomePageData(@Query("isHomePage") isHomePage: Boolean?): Single<HrosResponseT<HomePageDataResponse>>


    //-----------------------------------------------------------------------------------------------------------------
    // LEARNING CONTENT APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("lms/LearningEnrollmentStatus/{contentId}")
    fun getLearningEnrollmentStatus(@Path("contentId") contentId: Int): Single<HrosResponseT<EnrollmentStatus>>

    @POST("lms/LearningContentWithProgress")
    fun getLearningContentWithProgress(@Body learningContentRequest: LearningContentRequest,
                                       @Query("page") page: Int?,
                                       @Query("pageSize") pageSize: Int?): Single<HrosResponseT<LearningContentResponse>>

    /**
     * Both ids are optional query values. Passing learningEnrollmentId=15 and a null session id
     * sends "?learningEnrollmentId=15". Passing two nulls sends the bare path with no query
     * string.
     */
    @GET("lms/LearningContentWithProgressByEnrollment")
    fun getLearningContentByEnrollment(@Query("learningEnrollmentId") learningEnrollmentId: Int?,
                                       @Query("learningSessionEnrollmentId") learningSessionEnrollmentId: Int?): Single<HrosResponseT<LearningContent>>

    /**
     * The Int id is turned into text with toString when Retrofit places it in the path. The result
     * type is LearningContentFull, not the LearningContent returned by the enrollment lookup.
     */
    @GET("lms/learningcontent/full/{learningContentId}")
    fun getFullLearningContentById(@Path("learningContentId") learningContentId: Int): Single<HrosResponseT<LearningContentFull>>


    //-----------------------------------------------------------------------------------------------------------------
    // LEARNING SESSION APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("lms/GetSessionDetailsByID/{sessionId}")
    fun getSessionDetailsById(@Path("sessionId") sessionId: Int): Single<HrosResponseT<LearningSession>>


    //-----------------------------------------------------------------------------------------------------------------
    // LEARNING CENTER APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("lms/GetCurrentLearner")
    fun getCurrentLearner(): Single<HrosResponseT<Learner>>


    /**
     * Follows the same page and pageSize rules as getLearningContentWithProgress and returns the
     * same LearningContentResponse type, so one paging consumer can read the results of either
     * call.
     */
    @POST("lms/ExploreLearningContent")
    fun getExploreLearningContent(@Body exploreContentRequest: ExploreContentRequest,
                                  @Query("page") page: Int?,
                                  @Query("pageSize") pageSize: Int?): Single<HrosResponseT<LearningContentResponse>>


    /**
     * Takes no parameters and returns a single LearningSummary, not a list.
     */
    @GET("lms/EmployeeLearningSummary")
    fun getLearningSummary(): Single<HrosResponseT<LearningSummary>>

    // Add/Remove Learning Topic
    @POST("lms/AddLearnerTopic")
    fun postLearnerTopic(@Body topicId: Int): Single<HrosResponseT<String>>

    /**
     * Adding and removing a topic are shaped differently. postLearnerTopic sends the bare Int as
     * the whole request body and answers with a String payload. This call puts the id in the path
     * of a PUT and answers with a Boolean payload. Code that handles both replies cannot treat
     * them as the same type.
     */
    @PUT("lms/RemoveLearnerTopic/{topicId}")
    fun putLearnerTopic(@Path("topicId") topicId: Int): Single<HrosResponseT<Boolean>>

    /**
     * Has no paging parameters, so the whole List<Topic> arrives in one response.
     */
    @GET("lms/GetLearningTopics")
    fun getLearningTopics(): Single<HrosResponseT<List<Topic>>>


    /**
     * isTrackAttendee is an optional query flag. true produces "?isTrackAttendee=true", and null
     * leaves the flag out of the URL. The reply is typed as the same SessionEnrollment class that
     * was posted.
     */
    @POST("lms/SessionEnroll")
    fun postSessionEnroll(@Body sessionEnrollment: SessionEnrollment,
                                @Query("isTrackAttendee") isTrackAttendee: Boolean?): Single<HrosResponseT<SessionEnrollment>>

    @POST("lms/selfEnrollEmployeesInLearningContent/{contentId}")
    fun postEnrollEmployeesInLearningContent(@Path("contentId") contentId: Int): Single<HrosResponseT<EnrollmentResult>>

    /**
     * Unlike the two content listings, this call has no page or pageSize query parameters. Its
     * result comes wrapped in PagedResponse<CourseEvent> inside the usual HrosResponseT.
     */
    @POST("lms/SearchLearningEvents")
    fun getSearchLearningEvents(@Body sessionSearchRequest: SessionSearchRequest): Single<HrosResponseT<PagedResponse<CourseEvent>>>


    //-----------------------------------------------------------------------------------------------------------------
    // TIMEOFF APIs
    //-----------------------------------------------------------------------------------------------------------------
    @POST("Leave/GetEmpSchedulingTimeOffCalendarView")
    fun getScheduleTimeOffCalendar(@Body scheduleRequest: ScheduleRequest): Single<HrosResponseT<ScheduleResponse>>

    /**
     * The leave list request goes entirely in the LeaveRequest body. Retrofit sends the path
     * exactly as written here, letter case included.
     */
    @POST("leave/GetEmpLeaveListView")
    fun getEmployeeLeaveList(@Body leaveRequest: LeaveRequest): Single<HrosResponseT<LeaveRequestDetailResponse>>

    /**
     * Returns a List<AccrualResponse>, so a single request can return more than one accrual
     * record.
     */
    @POST("accrual/GetEmployeeAccruals")
    fun getEmployeeAccruals(@Body accrualRequest: AccrualRequest): Single<HrosResponseT<List<AccrualResponse>>>


    //-----------------------------------------------------------------------------------------------------------------
    // INBOX APIs
    //-----------------------------------------------------------------------------------------------------------------
    @POST("inbox/GetInboxTasks")
    fun getInboxTasks(@Body inboxTasksRequest: InboxTasksRequest): Single<HrosResponseT<InboxTasksResponse>>

    /**
     * The body is typed as java.util.ArrayList, not the Kotlin List interface, so callers must
     * pass that concrete class. All items go in one request, and the reply is HrosResponseBasic,
     * which gives no typed result for each item.
     */
    @POST("inbox/SubmitBulkInboxTasks")
    fun postSubmitBulkInboxTasks(@Body requestList: ArrayList<BulkApprovalRequest>): Single<HrosResponseBasic>


    //-----------------------------------------------------------------------------------------------------------------
    // ADVANCED SEARCH APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("advancedsearch/getEmployeesAutoComplete")
    fun getEmployeesAutoComplete(@Query("searchPattern") searchPattern: String, @Query("pageSize") pageSize: Int?,
                                 @Query("currentPage") currentPage: Int?, @Query("sortField") sortField: String?,
                                 @Query("sortDirection") sortDirection: String?): Single<HrosResponseT<EmployeeSearchResult>>

    /**
     * managerId is a non-null String that is URL-encoded into the path. The reply is a
     * List<EmployeeBasic>, not the fuller EmployeeDetail type.
     */
    @GET("employeeprocess/GetEmployeesOfManager/{managerId}")
    fun getEmployeesByManagerId(@Path("managerId") managerId: String): Single<HrosResponseT<List<EmployeeBasic>>>


    //-----------------------------------------------------------------------------------------------------------------
    // EMPLOYEE APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("employeeprocess/EmployeeDetailsById/{employeeId}")
    fun getEmployeeDetailsById(@Path("employeeId") employeeId: String): Single<HrosResponseT<EmployeeDetail>>

    /**
     * Unlike getEmployeeDetailsById, this call sends no id at all. It still returns the same
     * EmployeeDetail type, so the same display code can use either result.
     */
    @GET("employeeprocess/EmployeeDetailByUserName")
    fun getEmployeeDetailByUsername(): Single<HrosResponseT<EmployeeDetail>>


    //-----------------------------------------------------------------------------------------------------------------
    // ORGANIZATION APIs
    //-----------------------------------------------------------------------------------------------------------------
    // Country APIs
    @GET("organizationprocess/GetCountriesWithHolidays")
    fun getCountriesWithHolidays(): Single<HrosResponseT<List<Country>>>

    /**
     * Returns the same List<Country> type as getCountriesWithHolidays. The two calls differ only
     * in path.
     */
    @GET("organizationprocess/GetCountryList")
    fun getCountryList(): Single<HrosResponseT<List<Country>>>

    /**
     * The date range goes in the HolidayRequest body of a POST, and the matching holidays come
     * back as a List<Holiday>.
     */
    @POST("organizationprocess/GetHolidayByStartAndEndDate")
    fun postHolidayRequest(@Body holidayRequest: HolidayRequest): Single<HrosResponseT<List<Holiday>>>

    // State APIs
    @GET("organizationprocess/GetStates/{countryCode}")
    fun getStateList(@Path("countryCode") countryCode: String): Single<HrosResponseT<List<State>>>

    // Location APIs
    @GET("organizationprocess/GetAllLocationCodesForRegionOrCountry")
    fun getAllLocationCodesForRegionOrCountry(@Query("regionCode") regionCode: String,
                                              @Query("countryCode") countryCode: String): Single<HrosResponseT<List<LocationsAndRegions>>>

    /**
     * Query names are sent exactly as written, so this call uses "SearchPattern" with a capital S,
     * while getEmployeesAutoComplete uses "searchPattern". The pattern is non-null and is always
     * sent. A null limit is left out of the URL.
     */
    @GET("organizationprocess/GetLocationForTypeAhead")
    fun getLocationForTypeAhead(@Query("SearchPattern") searchPattern: String,
                                @Query("limit") limit: Int?): Single<HrosResponseT<List<LocationTypeAhead>>>

    /**
     * locationCode is non-null, so every request carries a locationCode query value.
     */
    @GET("organizationprocess/GetCulinaryScheduleByLocationCode")
    fun getCulinarySchedule(@Query("locationCode") locationCode: String): Single<HrosResponseT<List<CulinarySchedule>>>

    /**
     * Returns the same LocationTypeAhead type as the type-ahead search but takes no pattern or
     * limit.
     */
    @GET("organizationprocess/GetLocationsForCulinarySchedule")
    fun getLocationsForCulinarySchedule(): Single<HrosResponseT<List<LocationTypeAhead>>>

    // Contact Link APIs
    @GET("organizationprocess/GetContactLinksByContextAndCountryCode")
    fun getContactLinksByContext(@Query("context") context: String,
                                 @Query("countryCode") countryCode: String): Single<HrosResponseT<List<ContactLink>>>

    // Feature Ability APIs
    @GET("organizationprocess/GetFeatureAbilityByPlatformCode")
    fun getFeatureAbility(@Query("platformCode") platformCode: String): Single<HrosResponseT<List<FeatureAbility>>>

    /**
     * When settingName is null, the request goes to the bare path with no query string. Either way
     * the reply is a single AppInformation, not a list.
     */
    @GET("organizationprocess/GetMobileAppSettings")
    fun getMobileAppSettings(@Query("settingName") settingName: String?): Single<HrosResponseT<AppInformation>>

    /**
     * Has no parameters and returns the whole List<MobileApplication> in one response.
     */
    @GET("organizationprocess/GetMobileApplicationList")
    fun getMobileApplicationList(): Single<HrosResponseT<List<MobileApplication>>>

    //-----------------------------------------------------------------------------------------------------------------
    // Workbench Queue Status API
    //-----------------------------------------------------------------------------------------------------------------
    @GET("push/getWorkbenchQueueStatus")
    fun getWorkbenchQueueStatus(@Query("locationName") locationName: String): Single<HrosResponseT<QueueStatusResponse>>

    /**
     * queueId is URL-encoded into the path of a PUT with no body. The reply is a QueueData, while
     * getWorkbenchQueueStatus answers with a QueueStatusResponse.
     */
    @PUT("push/exitQueue/{queueId}")
    fun putExitQueue(@Path("queueId") queueId: String): Single<HrosResponseT<QueueData>>

    //-----------------------------------------------------------------------------------------------------------------
    // Badge APIs
    //-----------------------------------------------------------------------------------------------------------------
    @GET("lenelprocess/GallagherEmployeePhoto")
    fun getEmployeePhotoIfExists(): Single<HrosResponseT<EmployeeGallagherBadgePhoto>>

    /**
     * This is a GET, so Retrofit sends no request body. The employeeId in the path is the only
     * input, and the reply is typed as EmployeeAddMobileBadge.
     */
    @GET("lenelprocess/RequestMobileBadge/{employeeId}")
    fun requestMobileBadgeById(@Path("employeeId") employeeId: String): Single<HrosResponseT<EmployeeAddMobileBadge>>

    /**
     * Removing a badge sends an EmployeeRemoveMobileBadge object as a POST body instead of an id
     * in the path, and the reply is only an HrosResponseBasic.
     */
    @POST("lenelprocess/RemoveMobileBadge")
    fun removeMobileBadge(@Body mobileBadge: EmployeeRemoveMobileBadge): Single<HrosResponseBasic>

    /**
     * The BadgePhotoRequest is serialized as the body, and the reply carries no typed payload.
     */
    @POST("badgeportal/SubmitBadgePortalRequest")
    fun submitBadgePortalRequest(@Body photoRequest: BadgePhotoRequest): Single<HrosResponseBasic>

    /**
     * Takes no employee id and returns a List<ParkingTier>, so the reply can hold more than one
     * tier.
     */
    @GET("employeeprocess/GetEmployeeParkingTier")
    fun getEmployeeParkingTier(): Single<HrosResponseT<List<ParkingTier>>>

    //-----------------------------------------------------------------------------------------------------------------
    // Device Registry API
    //-----------------------------------------------------------------------------------------------------------------
    @POST("employeeprocess/AddUpdateDeviceRegistry")
    fun addUpdateDeviceRegistry(@Body deviceRegistryEntry: DeviceRegistryEntry): Single<HrosResponseBasic>

    /**
     * The calendar options request goes in the POST body, and one CalendarOptionsResponse comes
     * back.
     */
    @POST("trackcommon/GetCalendarOptions")
    fun getCalendarOptions(@Body calendarOptionsRequest: CalendarOptionsRequest): Single<HrosResponseT<CalendarOptionsResponse>>

    /**
     * Returns a List<TimecardResponse>, so one TimecardRequest can get back several timecards at
     * once.
     */
    @POST("timecard/GetEmployeesTimeCard")
    fun getEmployeesTimeCard(@Body timecardRequest: TimecardRequest): Single<HrosResponseT<List<TimecardResponse>>>

    //-----------------------------------------------------------------------------------------------------------------
    // Logs API
    //-----------------------------------------------------------------------------------------------------------------
    @POST("NotificationCallback/processLogs")
    fun postProcessLogs(@Body analyticalLogs: AnalyticalLogs): Single<HrosResponseBasic>

    //-----------------------------------------------------------------------------------------------------------------
    // Email API
    //-----------------------------------------------------------------------------------------------------------------
    @POST("email/SendMobileAppFeedbackEmail")
    fun postMobileAppFeedbackEmail(@Body feedbackRequest: FeedbackRequest): Single<HrosResponseBasic>

}
