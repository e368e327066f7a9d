/*
 * Registers each fragment screen with dagger.android so it can receive field injection from the
 * application graph. For each @ContributesAndroidInjector method, Dagger generates an unscoped
 * subcomponent of AppComponent and a factory, and enters them in the injector map under the
 * returned fragment class. At injection time, the dispatching injector looks up the fragment's
 * exact runtime class, builds a fresh subcomponent for that instance and fills its @Inject
 * members. Method names and their order play no part; only the return types matter.
 */
package com.ixvivik.insidetesla.di

import com.ixvivik.insidetesla.fragment.AppSwitcherFragment
import com.ixvivik.insidetesla.fragment.ApprovalDetailFragment
import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment
import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment
import com.ixvivik.insidetesla.fragment.BadgeTutorialFragment
import com.ixvivik.insidetesla.fragment.BaseLogFragment
import com.ixvivik.insidetesla.fragment.BlankAppFragment
import com.ixvivik.insidetesla.fragment.BrowserFragment
import com.ixvivik.insidetesla.fragment.CareerFragment
import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment
import com.ixvivik.insidetesla.fragment.ComingSoonFragment
import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment
import com.ixvivik.insidetesla.fragment.ContentBuilderFragment
import com.ixvivik.insidetesla.fragment.ContentDetailFragment
import com.ixvivik.insidetesla.fragment.CourseDetailFragment
import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment
import com.ixvivik.insidetesla.fragment.DatePickerFragment
import com.ixvivik.insidetesla.fragment.EmployeeSearchDetailFragment
import com.ixvivik.insidetesla.fragment.EmployeeSearchFragment
import com.ixvivik.insidetesla.fragment.FeedbackFragment
import com.ixvivik.insidetesla.fragment.FlappyAvianFragment
import com.ixvivik.insidetesla.fragment.FullBrowserFragment
import com.ixvivik.insidetesla.fragment.HelpFragment
import com.ixvivik.insidetesla.fragment.HolidayFragment
import com.ixvivik.insidetesla.fragment.HomeFragment
import com.ixvivik.insidetesla.fragment.InboxAllTasksFragment
import com.ixvivik.insidetesla.fragment.InboxApprovalsFragment
import com.ixvivik.insidetesla.fragment.InboxFragment
import com.ixvivik.insidetesla.fragment.InfoKeyFragment
import com.ixvivik.insidetesla.fragment.LearningBrowseTopicFragment
import com.ixvivik.insidetesla.fragment.LearningContentFragment
import com.ixvivik.insidetesla.fragment.LearningCourseFragment
import com.ixvivik.insidetesla.fragment.LearningDashboardFragment
import com.ixvivik.insidetesla.fragment.LearningFragment
import com.ixvivik.insidetesla.fragment.LearningHistoryFragment
import com.ixvivik.insidetesla.fragment.LocationSearchFragment
import com.ixvivik.insidetesla.fragment.LoginFragment
import com.ixvivik.insidetesla.fragment.MapFragment
import com.ixvivik.insidetesla.fragment.MediaPlayerFragment
import com.ixvivik.insidetesla.fragment.MenuFragment
import com.ixvivik.insidetesla.fragment.MobileBadgeFragment
import com.ixvivik.insidetesla.fragment.NewsFragment
import com.ixvivik.insidetesla.fragment.ParkingFragment
import com.ixvivik.insidetesla.fragment.ParkingTierFragment
import com.ixvivik.insidetesla.fragment.ItAnswersBarQueueFragment
import com.ixvivik.insidetesla.fragment.ProfileFragment
import com.ixvivik.insidetesla.fragment.RapidFireTestFragment
import com.ixvivik.insidetesla.fragment.ReactionTestFragment
import com.ixvivik.insidetesla.fragment.ReleaseNotesFragment
import com.ixvivik.insidetesla.fragment.ScheduleDaysFragment
import com.ixvivik.insidetesla.fragment.ScheduleFragment
import com.ixvivik.insidetesla.fragment.ScheduleMonthFragment
import com.ixvivik.insidetesla.fragment.SecretLevelFragment
import com.ixvivik.insidetesla.fragment.SettingsFragment
import com.ixvivik.insidetesla.fragment.SuperHomeFragment
import com.ixvivik.insidetesla.fragment.TeslaOneDownloadFragment
import com.ixvivik.insidetesla.fragment.TestFeedFragment
import com.ixvivik.insidetesla.fragment.TestZoneFragment
import com.ixvivik.insidetesla.fragment.TimeOffConfirmationFragment
import com.ixvivik.insidetesla.fragment.TimeOffDatesFragment
import com.ixvivik.insidetesla.fragment.TimeOffDetailFragment
import com.ixvivik.insidetesla.fragment.TimeOffDialogFragment
import com.ixvivik.insidetesla.fragment.TimeOffFragment
import com.ixvivik.insidetesla.fragment.TimeOffRequestFragment
import com.ixvivik.insidetesla.fragment.TimecardDayDetailFragment
import com.ixvivik.insidetesla.fragment.TimecardFilterFragment
import com.ixvivik.insidetesla.fragment.TimecardFragment
import com.ixvivik.insidetesla.fragment.TraceFragment
import com.ixvivik.insidetesla.fragment.TrackFragment
import com.ixvivik.insidetesla.fragment.TransportationFragment
import com.ixvivik.insidetesla.fragment.VehicleDetailFragment
import com.ixvivik.insidetesla.fragment.VehicleRegistrationFragment
import com.ixvivik.insidetesla.fragment.WordieFragment
import com.ixvivik.insidetesla.fragment.WorkplaceFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FragmentModule {

    /** Auth **/
    @ContributesAndroidInjector
    abstract fun contributeLoginFragment(): LoginFragment

    /** Home **/
    @ContributesAndroidInjector
    abstract fun contributeAppSwitcherFragment(): AppSwitcherFragment
    /**
     * This entry covers only instances whose runtime class is exactly BlankAppFragment; a subclass
     * of it would need its own method here, because the injector map is keyed by class name.
     */
    @ContributesAndroidInjector
    abstract fun contributeBlankAppFragment(): BlankAppFragment
    /**
     * No modules attribute is given, so the generated subcomponent adds no bindings of its own,
     * and ComingSoonFragment can inject only what AppComponent already provides.
     */
    @ContributesAndroidInjector
    abstract fun contributeComingSoonFragment(): ComingSoonFragment
    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment
    /**
     * Unscoped bindings such as NetworkService and RepositoryService from DataModule are created
     * anew each time a WordieFragment instance that requests them is injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeWordieFragment(): WordieFragment

    /** App/Rec **/
    @ContributesAndroidInjector
    abstract fun contributeBrowserFragment(): BrowserFragment
    /**
     * FullBrowserFragment and BrowserFragment are separate keys; listing either class twice would
     * produce a duplicate map key and fail the build.
     */
    @ContributesAndroidInjector
    abstract fun contributeFullBrowserFragment(): FullBrowserFragment
    /**
     * If this method were deleted while CoffeeEditorFragment still requests injection, no factory
     * would be bound for its class, and the dispatching injector would throw at runtime.
     */
    @ContributesAndroidInjector
    abstract fun contributeCoffeeEditorFragment(): CoffeeEditorFragment
    /**
     * The factory runs once per fragment instance, so a FlappyAvianFragment recreated after a
     * configuration change is injected again through a new subcomponent.
     */
    @ContributesAndroidInjector
    abstract fun contributeFlappyAvianFragment(): FlappyAvianFragment
    @ContributesAndroidInjector
    abstract fun contributeTestFeedFragment(): TestFeedFragment
    @ContributesAndroidInjector
    abstract fun contributeTrackFragment(): TrackFragment
    @ContributesAndroidInjector
    abstract fun contributeTraceFragment(): TraceFragment
    /**
     * No method in this module has a scope annotation, so no subcomponent here keeps objects from
     * one RapidFireTestFragment instance to the next.
     */
    @ContributesAndroidInjector
    abstract fun contributeRapidFireTestFragment(): RapidFireTestFragment
    @ContributesAndroidInjector
    abstract fun contributeReactionTestFragment(): ReactionTestFragment
    @ContributesAndroidInjector
    abstract fun contributeSecretLevelFragment(): SecretLevelFragment

    /** Badge **/
    @ContributesAndroidInjector
    abstract fun contributeBadgingWebViewFragment(): BadgePhotoBrowserFragment
    /**
     * Method names need not match their types: contributeBadgingWebViewFragment above returns
     * BadgePhotoBrowserFragment, and only that return type becomes the key.
     */
    @ContributesAndroidInjector
    abstract fun contributeMobileBadgeFragment(): MobileBadgeFragment
    @ContributesAndroidInjector
    abstract fun contributeBadgeReaderListFragment(): BadgeReaderListFragment
    @ContributesAndroidInjector
    abstract fun contributeBadgeTutorialFragment(): BadgeTutorialFragment

    /** Career **/
    @ContributesAndroidInjector
    abstract fun contributeCareerFragment(): CareerFragment

    /** Content **/
    @ContributesAndroidInjector
    abstract fun contributeContentBuilderFragment(): ContentBuilderFragment
    @ContributesAndroidInjector
    abstract fun contributeCulinaryDetailFragment(): CulinaryDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeHelpFragment(): HelpFragment
    @ContributesAndroidInjector
    abstract fun contributeNewsFragment(): NewsFragment
    /**
     * This method is named for news detail but registers ContentDetailFragment; renaming it
     * changes nothing, while changing its return type moves the registration to another class.
     */
    @ContributesAndroidInjector
    abstract fun contributeNewsDetailFragment(): ContentDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeReleaseNotesFragment(): ReleaseNotesFragment
    @ContributesAndroidInjector
    abstract fun contributeTestZoneFragment(): TestZoneFragment

    /** Forms/Inbox **/
    @ContributesAndroidInjector
    abstract fun contributeInboxFragment(): InboxFragment
    @ContributesAndroidInjector
    abstract fun contributeInboxApprovalsFragment(): InboxApprovalsFragment
    @ContributesAndroidInjector
    abstract fun contributeInboxAllTasksFragment(): InboxAllTasksFragment
    @ContributesAndroidInjector
    abstract fun contributeApprovalDetailFragment(): ApprovalDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeFeedbackFragment(): FeedbackFragment

    /** Learning/Learning History **/
    @ContributesAndroidInjector
    abstract fun contributeLearningFragment(): LearningFragment
    @ContributesAndroidInjector
    abstract fun contributeLearningDashboardFragment(): LearningDashboardFragment
    @ContributesAndroidInjector
    abstract fun contributeLearningBrowseTopicFragment(): LearningBrowseTopicFragment
    @ContributesAndroidInjector
    abstract fun contributeLearningCourseFragment(): LearningCourseFragment
    @ContributesAndroidInjector
    abstract fun contributeLearningContentFragment(): LearningContentFragment
    @ContributesAndroidInjector
    abstract fun contributeCourseDetailFragment(): CourseDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeLearningHistoryFragment(): LearningHistoryFragment

    /** Map **/
    @ContributesAndroidInjector
    abstract fun contributeContactsAndLinksFragment(): ContactsAndLinksFragment
    @ContributesAndroidInjector
    abstract fun contributeWorkplaceFragment(): WorkplaceFragment
    @ContributesAndroidInjector
    abstract fun contributeLocationSearchFragment(): LocationSearchFragment
    /**
     * Registration alone injects nothing: MapFragment's fields are filled only when its own code,
     * or a base class, calls the dispatching injector.
     */
    @ContributesAndroidInjector
    abstract fun contributeMapFragment(): MapFragment

    /** Media/Audio Player **/
    @ContributesAndroidInjector
    abstract fun contributeMediaPlayerFragment(): MediaPlayerFragment
    /** Menu **/
    @ContributesAndroidInjector
    abstract fun contributeMenuFragment(): MenuFragment
    /** Parking/Transportation **/
    @ContributesAndroidInjector
    abstract fun contributeParkingFragment(): ParkingFragment
    @ContributesAndroidInjector
    abstract fun contributeParkingTierFragment(): ParkingTierFragment
    /**
     * ItAnswersBarQueueFragment is listed under the parking group, but grouping and order here
     * have no effect on how it is injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeItAnswersBarQueueFragment(): ItAnswersBarQueueFragment
    @ContributesAndroidInjector
    abstract fun contributeVehicleDetailFragment(): VehicleDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeTransportationFragment(): TransportationFragment
    @ContributesAndroidInjector
    abstract fun contributeVehicleRegistrationFragment(): VehicleRegistrationFragment
    /**
     * Profile/Badge/Info Key
     **/
    @ContributesAndroidInjector
    abstract fun contributeInfoKeyFragment(): InfoKeyFragment
    @ContributesAndroidInjector
    abstract fun contributeProfileFragment(): ProfileFragment
    /** Schedule **/
    @ContributesAndroidInjector
    abstract fun contributeScheduleFragment(): ScheduleFragment
    @ContributesAndroidInjector
    abstract fun contributeScheduleDaysFragment(): ScheduleDaysFragment
    @ContributesAndroidInjector
    abstract fun contributeScheduleMonthFragment(): ScheduleMonthFragment
    @ContributesAndroidInjector
    abstract fun contributeHolidayFragment(): HolidayFragment
    /** Settings **/
    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment
    /** Super Home **/
    @ContributesAndroidInjector
    abstract fun contributeSuperHomeFragment(): SuperHomeFragment
    @ContributesAndroidInjector
    abstract fun contributeTeslaOneDownloadFragment(): TeslaOneDownloadFragment
    /** Time Off/TimeCard **/
    @ContributesAndroidInjector
    abstract fun contributeTimeOffDatesFragment(): TimeOffDatesFragment
    /**
     * Each time-off screen has its own subcomponent; the generated class names come from this
     * module and method name, so renaming a method changes the generated code but not the
     * behaviour.
     */
    @ContributesAndroidInjector
    abstract fun contributeTimeOffRequestFragment(): TimeOffRequestFragment
    @ContributesAndroidInjector
    abstract fun contributeTimeOffConfirmationFragment(): TimeOffConfirmationFragment
    @ContributesAndroidInjector
    abstract fun contributeTimeOffDialogFragment(): TimeOffDialogFragment
    @ContributesAndroidInjector
    abstract fun contributeTimeOffDetailFragment(): TimeOffDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeTimeOffFragment(): TimeOffFragment
    @ContributesAndroidInjector
    abstract fun contributeTimecardFragment(): TimecardFragment
    @ContributesAndroidInjector
    abstract fun contributeTimecardDayDetailFragment(): TimecardDayDetailFragment
    @ContributesAndroidInjector
    abstract fun contributeTimecardFilterFragment(): TimecardFilterFragment
    /** Base/UI/Webview **/
    @ContributesAndroidInjector
    abstract fun contributeBaseLogFragment(): BaseLogFragment
    /**
     * As with the BaseLogFragment entry above, this entry applies only to DatePickerFragment
     * instances, not to classes that extend it.
     */
    @ContributesAndroidInjector
    abstract fun contributeDatePickerFragment(): DatePickerFragment
    /** Search **/
    @ContributesAndroidInjector
    abstract fun contributeEmployeeSearchFragment(): EmployeeSearchFragment
    @ContributesAndroidInjector
    abstract fun contributeEmployeeSearchDetailFragment(): EmployeeSearchDetailFragment
}
