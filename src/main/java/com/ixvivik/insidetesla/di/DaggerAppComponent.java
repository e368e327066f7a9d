package com.ixvivik.insidetesla.di;

import com.google.common.collect.ImmutableMap;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.fragment.AppSwitcherFragment;
import com.ixvivik.insidetesla.fragment.ApprovalDetailFragment;
import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment;
import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment;
import com.ixvivik.insidetesla.fragment.BadgeTutorialFragment;
import com.ixvivik.insidetesla.fragment.BaseLogFragment;
import com.ixvivik.insidetesla.fragment.BlankAppFragment;
import com.ixvivik.insidetesla.fragment.BrowserFragment;
import com.ixvivik.insidetesla.fragment.CareerFragment;
import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment;
import com.ixvivik.insidetesla.fragment.ComingSoonFragment;
import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment;
import com.ixvivik.insidetesla.fragment.ContentBuilderFragment;
import com.ixvivik.insidetesla.fragment.ContentDetailFragment;
import com.ixvivik.insidetesla.fragment.CourseDetailFragment;
import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment;
import com.ixvivik.insidetesla.fragment.DatePickerFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchDetailFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchFragment;
import com.ixvivik.insidetesla.fragment.FeedbackFragment;
import com.ixvivik.insidetesla.fragment.FlappyAvianFragment;
import com.ixvivik.insidetesla.fragment.FullBrowserFragment;
import com.ixvivik.insidetesla.fragment.HelpFragment;
import com.ixvivik.insidetesla.fragment.HolidayFragment;
import com.ixvivik.insidetesla.fragment.HomeFragment;
import com.ixvivik.insidetesla.fragment.InboxAllTasksFragment;
import com.ixvivik.insidetesla.fragment.InboxApprovalsFragment;
import com.ixvivik.insidetesla.fragment.InboxFragment;
import com.ixvivik.insidetesla.fragment.InfoKeyFragment;
import com.ixvivik.insidetesla.fragment.LearningBrowseTopicFragment;
import com.ixvivik.insidetesla.fragment.LearningContentFragment;
import com.ixvivik.insidetesla.fragment.LearningCourseFragment;
import com.ixvivik.insidetesla.fragment.LearningDashboardFragment;
import com.ixvivik.insidetesla.fragment.LearningFragment;
import com.ixvivik.insidetesla.fragment.LearningHistoryFragment;
import com.ixvivik.insidetesla.fragment.LocationSearchFragment;
import com.ixvivik.insidetesla.fragment.LoginFragment;
import com.ixvivik.insidetesla.fragment.MapFragment;
import com.ixvivik.insidetesla.fragment.MediaPlayerFragment;
import com.ixvivik.insidetesla.fragment.MenuFragment;
import com.ixvivik.insidetesla.fragment.MobileBadgeFragment;
import com.ixvivik.insidetesla.fragment.NewsFragment;
import com.ixvivik.insidetesla.fragment.ParkingFragment;
import com.ixvivik.insidetesla.fragment.ParkingTierFragment;
import com.ixvivik.insidetesla.fragment.ProfileFragment;
import com.ixvivik.insidetesla.fragment.RapidFireTestFragment;
import com.ixvivik.insidetesla.fragment.ReactionTestFragment;
import com.ixvivik.insidetesla.fragment.ReleaseNotesFragment;
import com.ixvivik.insidetesla.fragment.ScheduleDaysFragment;
import com.ixvivik.insidetesla.fragment.ScheduleFragment;
import com.ixvivik.insidetesla.fragment.ScheduleMonthFragment;
import com.ixvivik.insidetesla.fragment.SecretLevelFragment;
import com.ixvivik.insidetesla.fragment.SettingsFragment;
import com.ixvivik.insidetesla.fragment.SuperHomeFragment;
import com.ixvivik.insidetesla.fragment.TeslaOneDownloadFragment;
import com.ixvivik.insidetesla.fragment.TestFeedFragment;
import com.ixvivik.insidetesla.fragment.TestZoneFragment;
import com.ixvivik.insidetesla.fragment.TimeOffConfirmationFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDatesFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDetailFragment;
import com.ixvivik.insidetesla.fragment.TimeOffDialogFragment;
import com.ixvivik.insidetesla.fragment.TimeOffFragment;
import com.ixvivik.insidetesla.fragment.TimeOffRequestFragment;
import com.ixvivik.insidetesla.fragment.TimecardDayDetailFragment;
import com.ixvivik.insidetesla.fragment.TimecardFilterFragment;
import com.ixvivik.insidetesla.fragment.TimecardFragment;
import com.ixvivik.insidetesla.fragment.TraceFragment;
import com.ixvivik.insidetesla.fragment.TrackFragment;
import com.ixvivik.insidetesla.fragment.TransportationFragment;
import com.ixvivik.insidetesla.fragment.VehicleDetailFragment;
import com.ixvivik.insidetesla.fragment.VehicleRegistrationFragment;
import com.ixvivik.insidetesla.fragment.WordieFragment;
import com.ixvivik.insidetesla.fragment.WorkplaceFragment;
import com.ixvivik.insidetesla.service.NetworkService;
import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component that keeps one subcomponent factory provider per injectable Android class and
 * hands them to a DispatchingAndroidInjector, which picks the factory by the runtime class of the
 * object being injected.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field because networkService() and repositoryService() call provider methods on this
   * module instance each time they run, long after construction.
   */
  private final DataModule dataModule;

  /**
   * These provider fields are not final because they are assigned inside initialize and
   * initialize2, not directly in the constructor.
   */
  private Provider<FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory> appSwitcherFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory> fullBrowserFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory> blankAppFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent.Factory> badgePhotoBrowserFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent.Factory> contactsAndLinksFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory> baseLogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory> careerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.Factory> comingSoonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent.Factory> coffeeEditorFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory> helpFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory> holidayFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory> courseDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.Factory> badgeReaderListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.Factory> inboxFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.Factory> inboxAllTasksFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory> browserFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent.Factory> flappyAvianFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent.Factory> employeeSearchFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent.Factory> employeeSearchDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory> datePickerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory> contentDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory> culinaryDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory> badgeTutorialFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory> approvalDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory> contentBuilderFragmentSubcomponentFactoryProvider;

  /**
   * Private so that instances come only from builder(), which supplies the modules and the App
   * instance.
   */
  private DaggerAppComponent(AppModule appModuleParam, DataModule dataModuleParam,
      FirebaseModule firebaseModuleParam, NetworkModule networkModuleParam,
      App applicationParam) {
    // Stored first so the module is in place before any provider set up below can reach
    // networkService() or repositoryService().
    this.dataModule = dataModuleParam;

    // Initialization is split across two methods and must run in this order. Providers assigned in
    // initialize2 may read ones assigned in initialize, and a provider still null at that point
    // would be captured as null.
    initialize(appModuleParam, dataModuleParam, firebaseModuleParam, networkModuleParam, applicationParam);
    initialize2(appModuleParam, dataModuleParam, firebaseModuleParam, networkModuleParam, applicationParam);
  }

  /**
   * Entry point for building the component. The modules and the App instance are passed through
   * the Builder to the private constructor.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each injectable class to the provider of its subcomponent factory. It holds 1 activity
   * plus 73 fragments, so 74 entries, which matches the expected size hint. The hint only presizes
   * the builder; a wrong number does not break it. Guava's ImmutableMap rejects null values, so
   * every provider field named here must already be assigned before this runs, or build throws. A
   * class listed twice makes build throw as well, so adding a screen means one new put with a new
   * key. A class missing from the map cannot be injected through the dispatcher.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // A new map is built on every call, so any change to a provider field after construction is
    // picked up by later calls.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(74)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
        .put(BaseLogFragment.class, (Provider) baseLogFragmentSubcomponentFactoryProvider)
        .put(BrowserFragment.class, (Provider) browserFragmentSubcomponentFactoryProvider)
        .put(BadgePhotoBrowserFragment.class, (Provider) badgePhotoBrowserFragmentSubcomponentFactoryProvider)
        .put(ContactsAndLinksFragment.class, (Provider) contactsAndLinksFragmentSubcomponentFactoryProvider)
        .put(CulinaryDetailFragment.class, (Provider) culinaryDetailFragmentSubcomponentFactoryProvider)
        .put(MobileBadgeFragment.class, (Provider) mobileBadgeFragmentSubcomponentFactoryProvider)
        .put(EmployeeSearchDetailFragment.class, (Provider) employeeSearchDetailFragmentSubcomponentFactoryProvider)
        .put(EmployeeSearchFragment.class, (Provider) employeeSearchFragmentSubcomponentFactoryProvider)
        .put(HolidayFragment.class, (Provider) holidayFragmentSubcomponentFactoryProvider)
        .put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider)
        .put(LocationSearchFragment.class, (Provider) locationSearchFragmentSubcomponentFactoryProvider)
        .put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider)
        .put(MediaPlayerFragment.class, (Provider) mediaPlayerFragmentSubcomponentFactoryProvider)
        .put(ContentDetailFragment.class, (Provider) contentDetailFragmentSubcomponentFactoryProvider)
        .put(NewsFragment.class, (Provider) newsFragmentSubcomponentFactoryProvider)
        .put(ProfileFragment.class, (Provider) profileFragmentSubcomponentFactoryProvider)
        .put(ReleaseNotesFragment.class, (Provider) releaseNotesFragmentSubcomponentFactoryProvider)
        .put(LearningFragment.class, (Provider) learningFragmentSubcomponentFactoryProvider)
        .put(LearningDashboardFragment.class, (Provider) learningDashboardFragmentSubcomponentFactoryProvider)
        .put(LearningContentFragment.class, (Provider) learningContentFragmentSubcomponentFactoryProvider)
        .put(LearningHistoryFragment.class, (Provider) learningHistoryFragmentSubcomponentFactoryProvider)
        .put(LearningCourseFragment.class, (Provider) learningCourseFragmentSubcomponentFactoryProvider)
        .put(LearningBrowseTopicFragment.class, (Provider) learningBrowseTopicFragmentSubcomponentFactoryProvider)
        .put(CourseDetailFragment.class, (Provider) courseDetailFragmentSubcomponentFactoryProvider)
        .put(BadgeReaderListFragment.class, (Provider) badgeReaderListFragmentSubcomponentFactoryProvider)
        .put(ComingSoonFragment.class, (Provider) comingSoonFragmentSubcomponentFactoryProvider)
        .put(CareerFragment.class, (Provider) careerFragmentSubcomponentFactoryProvider)
        .put(WorkplaceFragment.class, (Provider) workplaceFragmentSubcomponentFactoryProvider)
        .put(HelpFragment.class, (Provider) helpFragmentSubcomponentFactoryProvider)
        .put(TestZoneFragment.class, (Provider) testZoneFragmentSubcomponentFactoryProvider)
        .put(InboxFragment.class, (Provider) inboxFragmentSubcomponentFactoryProvider)
        .put(InboxApprovalsFragment.class, (Provider) inboxApprovalsFragmentSubcomponentFactoryProvider)
        .put(InboxAllTasksFragment.class, (Provider) inboxAllTasksFragmentSubcomponentFactoryProvider)
        .put(TrackFragment.class, (Provider) trackFragmentSubcomponentFactoryProvider)
        .put(TimecardFragment.class, (Provider) timecardFragmentSubcomponentFactoryProvider)
        .put(InfoKeyFragment.class, (Provider) infoKeyFragmentSubcomponentFactoryProvider)
        .put(TimecardDayDetailFragment.class, (Provider) timecardDayDetailFragmentSubcomponentFactoryProvider)
        .put(TimeOffFragment.class, (Provider) timeOffFragmentSubcomponentFactoryProvider)
        .put(TimeOffDatesFragment.class, (Provider) timeOffDatesFragmentSubcomponentFactoryProvider)
        .put(TimeOffDialogFragment.class, (Provider) timeOffDialogFragmentSubcomponentFactoryProvider)
        .put(TimeOffRequestFragment.class, (Provider) timeOffRequestFragmentSubcomponentFactoryProvider)
        .put(TimeOffConfirmationFragment.class, (Provider) timeOffConfirmationFragmentSubcomponentFactoryProvider)
        .put(TimeOffDetailFragment.class, (Provider) timeOffDetailFragmentSubcomponentFactoryProvider)
        .put(TestFeedFragment.class, (Provider) testFeedFragmentSubcomponentFactoryProvider)
        .put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentFactoryProvider)
        .put(CoffeeEditorFragment.class, (Provider) coffeeEditorFragmentSubcomponentFactoryProvider)
        .put(WordieFragment.class, (Provider) wordieFragmentSubcomponentFactoryProvider)
        .put(ReactionTestFragment.class, (Provider) reactionTestFragmentSubcomponentFactoryProvider)
        .put(TimecardFilterFragment.class, (Provider) timecardFilterFragmentSubcomponentFactoryProvider)
        .put(ScheduleFragment.class, (Provider) scheduleFragmentSubcomponentFactoryProvider)
        .put(ScheduleMonthFragment.class, (Provider) scheduleMonthFragmentSubcomponentFactoryProvider)
        .put(ScheduleDaysFragment.class, (Provider) scheduleDaysFragmentSubcomponentFactoryProvider)
        .put(SecretLevelFragment.class, (Provider) secretLevelFragmentSubcomponentFactoryProvider)
        .put(FlappyAvianFragment.class, (Provider) flappyAvianFragmentSubcomponentFactoryProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
        .put(TraceFragment.class, (Provider) traceFragmentSubcomponentFactoryProvider)
        .put(RapidFireTestFragment.class, (Provider) rapidFireTestFragmentSubcomponentFactoryProvider)
        .put(DatePickerFragment.class, (Provider) datePickerFragmentSubcomponentFactoryProvider)
        .put(VehicleRegistrationFragment.class, (Provider) vehicleRegistrationFragmentSubcomponentFactoryProvider)
        .put(VehicleDetailFragment.class, (Provider) vehicleDetailFragmentSubcomponentFactoryProvider)
        .put(TransportationFragment.class, (Provider) transportationFragmentSubcomponentFactoryProvider)
        .put(ParkingFragment.class, (Provider) parkingFragmentSubcomponentFactoryProvider)
        .put(ParkingTierFragment.class, (Provider) parkingTierFragmentSubcomponentFactoryProvider)
        .put(AppSwitcherFragment.class, (Provider) appSwitcherFragmentSubcomponentFactoryProvider)
        .put(FullBrowserFragment.class, (Provider) fullBrowserFragmentSubcomponentFactoryProvider)
        .put(BlankAppFragment.class, (Provider) blankAppFragmentSubcomponentFactoryProvider)
        .put(SuperHomeFragment.class, (Provider) superHomeFragmentSubcomponentFactoryProvider)
        .put(BadgeTutorialFragment.class, (Provider) badgeTutorialFragmentSubcomponentFactoryProvider)
        .put(MapFragment.class, (Provider) mapFragmentSubcomponentFactoryProvider)
        .put(ApprovalDetailFragment.class, (Provider) approvalDetailFragmentSubcomponentFactoryProvider)
        .put(ContentBuilderFragment.class, (Provider) contentBuilderFragmentSubcomponentFactoryProvider)
        .put(MenuFragment.class, (Provider) menuFragmentSubcomponentFactoryProvider)
        .put(TeslaOneDownloadFragment.class, (Provider) teslaOneDownloadFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Builds a new dispatcher on each call from the class-keyed map above.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map is empty, so lookups only ever go through the class keys, never through
    // string keys.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Not cached: every call runs the module's provider method again and returns whatever it
   * creates. The Retrofit instance comes from its own provider, so whether it is shared across
   * calls depends on how that provider was set up in initialize.
   */
  private NetworkService networkService() {
    // The provider must be assigned before this runs. If it is still null, get() throws a
    // NullPointerException.
    return DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory.provideNetworkService$app_prdAsStoreRelease(dataModule, provideRetrofit$app_prdAsStoreReleaseProvider.get());
  }

  /**
   * Each call also builds a fresh NetworkService through networkService(), so two
   * RepositoryService instances obtained here do not share a NetworkService object through this
   * method.
   */
  private RepositoryService repositoryService() {
    return DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory.provideRepositoryService$app_prdAsStoreRelease(dataModule, networkService());
  }
}
