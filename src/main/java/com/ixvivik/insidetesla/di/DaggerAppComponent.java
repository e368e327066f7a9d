/*
 * Builds the app's object graph and serves its inject calls. The Builder collects the App and
 * three modules, and the constructor then runs initialize followed by initialize2 to create every
 * Provider field. The cache, Gson, OkHttpClient.Builder, Retrofit, headers, OkHttpClient, view
 * model factory and FirebaseAnalytics providers are memoized through DoubleCheck; the repository,
 * network service and view model providers are not cached here. injectApp gives the App a
 * DispatchingAndroidInjector whose 75-entry class map leads to per-class subcomponent factories,
 * and each factory's subcomponent either copies the shared view model factory, HTTP client and
 * analytics into the instance or sets nothing. injectBaseViewModel gives each BaseViewModel a
 * repository and the application.
 */
package com.ixvivik.insidetesla.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.App_MembersInjector;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.fragment.AppSwitcherFragment;
import com.ixvivik.insidetesla.fragment.ApprovalDetailFragment;
import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment;
import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment;
import com.ixvivik.insidetesla.fragment.BadgeTutorialFragment;
import com.ixvivik.insidetesla.fragment.BaseFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BaseLogFragment;
import com.ixvivik.insidetesla.fragment.BaseLogFragment_MembersInjector;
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
import com.ixvivik.insidetesla.fragment.ItAnswersBarQueueFragment;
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
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.service.NetworkService;
import com.ixvivik.insidetesla.service.RepositoryService;
import com.ixvivik.insidetesla.viewmodel.ApprovalDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.ApprovalDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ApprovalFilterViewModel;
import com.ixvivik.insidetesla.viewmodel.ApprovalFilterViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.BadgeTutorialViewModel;
import com.ixvivik.insidetesla.viewmodel.BadgeTutorialViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.BaseViewModel;
import com.ixvivik.insidetesla.viewmodel.BaseViewModel_MembersInjector;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel;
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ContentDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.ContentDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel;
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel;
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.HomeViewModel;
import com.ixvivik.insidetesla.viewmodel.HomeViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.InboxAllTasksViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxAllTasksViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.InboxApprovalsViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxApprovalsViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.InboxViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LoginViewModel;
import com.ixvivik.insidetesla.viewmodel.LoginViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MapViewModel;
import com.ixvivik.insidetesla.viewmodel.MapViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MediaPlayerViewModel;
import com.ixvivik.insidetesla.viewmodel.MediaPlayerViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MenuViewModel;
import com.ixvivik.insidetesla.viewmodel.MenuViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ParkingTierViewModel;
import com.ixvivik.insidetesla.viewmodel.ParkingTierViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ParkingViewModel;
import com.ixvivik.insidetesla.viewmodel.ParkingViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ProfileViewModel;
import com.ixvivik.insidetesla.viewmodel.ProfileViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.RapidFireTestViewModel;
import com.ixvivik.insidetesla.viewmodel.RapidFireTestViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ReleaseNotesViewModel;
import com.ixvivik.insidetesla.viewmodel.ReleaseNotesViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ScheduleDayDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.ScheduleDayDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ScheduleDaysViewModel;
import com.ixvivik.insidetesla.viewmodel.ScheduleDaysViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ScheduleMonthViewModel;
import com.ixvivik.insidetesla.viewmodel.ScheduleMonthViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ScheduleViewModel;
import com.ixvivik.insidetesla.viewmodel.ScheduleViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.SettingsViewModel;
import com.ixvivik.insidetesla.viewmodel.SettingsViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.SuperHomeViewModel;
import com.ixvivik.insidetesla.viewmodel.SuperHomeViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TestFeedViewModel;
import com.ixvivik.insidetesla.viewmodel.TestFeedViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimeOffDatesViewModel;
import com.ixvivik.insidetesla.viewmodel.TimeOffDatesViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimeOffDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.TimeOffDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel;
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimeOffViewModel;
import com.ixvivik.insidetesla.viewmodel.TimeOffViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimecardDayDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.TimecardDayDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimecardViewModel;
import com.ixvivik.insidetesla.viewmodel.TimecardViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TrackViewModel;
import com.ixvivik.insidetesla.viewmodel.TrackViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TransportationViewModel;
import com.ixvivik.insidetesla.viewmodel.TransportationViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.VehicleRegistrationViewModel;
import com.ixvivik.insidetesla.viewmodel.VehicleRegistrationViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component that keeps one subcomponent factory provider per injectable Android class and
 * hands them to a DispatchingAndroidInjector, which picks the factory by the runtime class of the
 * object being injected.
 *
 * Root component for the App. It holds one Provider per injectable binding. Every field is filled
 * once in initialize and never reassigned in the code shown, so the set of providers is fixed once
 * initialize returns.
 *
 * Root component. Its field providers are shared by every fragment subcomponent below, so all
 * injected fragments receive values from the same provider instances. Each provider must be
 * assigned before any subcomponent's inject runs; the providers are read lazily on each injection,
 * not when a subcomponent is created.
 *
 * Generated component. Its fragment subcomponents inject the view model factory,
 * HTTP client and analytics from the enclosing component's providers.
 *
 * Generated component class. Its nested subcomponent implementations and
 * factories inject fragments with the view model factory, HTTP client and
 * analytics held by the component's providers.
 *
 * Dagger component for the app: each fragment type gets a factory that builds a per-fragment
 * subcomponent, and each subcomponent fills the fragment's injected fields from the three
 * providers below.
 *
 * Builds per-instance subcomponents that fill in a screen's injected fields. The three provider
 * fields are read only through the inner classes, so they must be set before any inject call runs;
 * a provider still unset at that point throws a NullPointerException on its first get().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The only module kept after construction: networkService() calls its provider method directly
   * each time a BaseViewModel is injected. AppModule, FirebaseModule and NetworkModule are only
   * passed to provider factories inside initialize and initialize2.
   */
  private final DataModule dataModule;

  /**
   * Set in initialize. Each get returns a new AppSwitcherFragmentSubcomponentFactory, whose
   * subcomponents have an empty inject, so an AppSwitcherFragment is accepted by the dispatching
   * injector but receives no values.
   */
  private Provider<FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory> appSwitcherFragmentSubcomponentFactoryProvider;

  /**
   * Returns FullBrowserFragmentSubcomponentFactory instances, whose subcomponents set the view
   * model factory, HTTP client and analytics on a FullBrowserFragment. The field is read when the
   * dispatch map is assembled during injectApp.
   */
  private Provider<FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory> fullBrowserFragmentSubcomponentFactoryProvider;

  /**
   * Keyed by BlankAppFragment.class in the dispatch map. Its factory's subcomponents fill the same
   * three members as every other full injection in this class.
   */
  private Provider<FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory> blankAppFragmentSubcomponentFactoryProvider;

  /**
   * Typed with the nested interface of the ContributeBadgingWebViewFragment module but keyed by
   * BadgePhotoBrowserFragment.class, so the module name and the fragment class differ. The factory
   * it returns is BadgePhotoBrowserFragmentSubcomponentFactory.
   */
  private Provider<FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent.Factory> badgePhotoBrowserFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for ContactsAndLinksFragment. It is separate from
   * contactsAndLinksViewModelProvider, which is a view model binding kept in the view model map,
   * not in the dispatch map.
   */
  private Provider<FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent.Factory> contactsAndLinksFragmentSubcomponentFactoryProvider;

  /**
   * Lets an object whose exact class is BaseLogFragment be dispatched. Its subcomponent sets the
   * two BaseFragment members and the analytics member.
   */
  private Provider<FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory> baseLogFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for CareerFragment; its subcomponents do the full three-member injection.
   */
  private Provider<FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory> careerFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for ComingSoonFragment; the factory it returns keeps no state, so a new one
   * on every get behaves the same as a shared one.
   */
  private Provider<FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.Factory> comingSoonFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for CoffeeEditorFragment; its subcomponents do the full three-member
   * injection.
   */
  private Provider<FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent.Factory> coffeeEditorFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory> helpFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory> holidayFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for HomeFragment; the factory returns HomeFragmentSubcomponentImpl, whose
   * inject reads the component's three shared providers.
   */
  private Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory> courseDetailFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for BadgeReaderListFragment, registered in the dispatch map; its
   * subcomponents do the full injection.
   */
  private Provider<FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.Factory> badgeReaderListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.Factory> inboxFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.Factory> inboxAllTasksFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory> browserFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for FlappyAvianFragment; its subcomponents do the full three-member
   * injection.
   */
  private Provider<FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent.Factory> flappyAvianFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent.Factory> employeeSearchFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent.Factory> employeeSearchDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for DatePickerFragment. Its subcomponent's inject body is empty, so
   * dispatching a DatePickerFragment succeeds without setting anything.
   */
  private Provider<FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory> datePickerFragmentSubcomponentFactoryProvider;

  /**
   * Typed with the ContributeNewsDetailFragment module's interface, while the map key and the
   * factory class are for ContentDetailFragment.
   */
  private Provider<FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory> contentDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory> culinaryDetailFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for BadgeTutorialFragment, whose subcomponents inject nothing.
   * BadgeTutorialViewModel still has its own entry in the view model map.
   */
  private Provider<FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory> badgeTutorialFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory> approvalDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory> contentBuilderFragmentSubcomponentFactoryProvider;

  /**
   * Not wrapped in DoubleCheck, so this component caches no CoffeeEditorViewModel. The field is
   * read only as one entry of the view model map built in initialize2.
   */
  private Provider<CoffeeEditorViewModel> coffeeEditorViewModelProvider;

  private Provider<ContactsAndLinksViewModel> contactsAndLinksViewModelProvider;

  private Provider<CulinaryDetailViewModel> culinaryDetailViewModelProvider;

  private Provider<EmployeeSearchViewModel> employeeSearchViewModelProvider;

  private Provider<HolidayViewModel> holidayViewModelProvider;

  /**
   * Every view model provider here, this one included, is reached only through the map behind
   * viewModelFactoryProvider and is never injected into a field directly.
   */
  private Provider<CmsViewModel> cmsViewModelProvider;

  private Provider<FeedbackViewModel> feedbackViewModelProvider;
  /**
   * Memoized OkHttpClient.Builder. The same provider goes to both the Retrofit provider and the
   * OkHttpClient provider, so both receive the same Builder object.
   */
  private Provider<OkHttpClient.Builder> provideOkhttpClient$app_prdAsStoreReleaseProvider;

  /**
   * Created in initialize2. ApprovalDetailFragment's subcomponent factory and this view model are
   * registered in two separate maps: the dispatch map and the view model map.
   */
  private Provider<ApprovalDetailViewModel> approvalDetailViewModelProvider;

  /**
   * Created in initialize2 with the same two inputs as the other view models and reached only
   * through the view model factory's map.
   */
  private Provider<ApprovalFilterViewModel> approvalFilterViewModelProvider;

  private Provider<BadgeTutorialViewModel> badgeTutorialViewModelProvider;

  private Provider<ContentDetailViewModel> contentDetailViewModelProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<InboxAllTasksViewModel> inboxAllTasksViewModelProvider;

  private Provider<InboxApprovalsViewModel> inboxApprovalsViewModelProvider;

  private Provider<InboxViewModel> inboxViewModelProvider;

  private Provider<ItAnswersBarQueueViewModel> itAnswersBarQueueViewModelProvider;

  private Provider<LearningViewModel> learningViewModelProvider;

  private Provider<LocationSearchViewModel> locationSearchViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * Created in initialize, right after the LearningViewModel and CmsViewModel providers.
   */
  private Provider<MainTabViewModel> mainTabViewModelProvider;

  /**
   * Assigned inline inside the viewModelFactoryProvider statement in initialize2. The map has 47
   * entries, one per view model class, and each points at a provider field assigned before that
   * statement.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<MapViewModel> mapViewModelProvider;

  private Provider<MediaPlayerViewModel> mediaPlayerViewModelProvider;

  private Provider<MenuViewModel> menuViewModelProvider;

  /**
   * Set in initialize right after the ReleaseNotesViewModel provider. Like the other view model
   * providers, it takes the repository provider first and the application provider second.
   */
  private Provider<MessagingViewModel> messagingViewModelProvider;

  private Provider<MobileBadgeViewModel> mobileBadgeViewModelProvider;

  private Provider<ParkingTierViewModel> parkingTierViewModelProvider;

  private Provider<ParkingViewModel> parkingViewModelProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<RapidFireTestViewModel> rapidFireTestViewModelProvider;

  private Provider<ReleaseNotesViewModel> releaseNotesViewModelProvider;

  /**
   * One of the four schedule view model providers created at the start of initialize2.
   */
  private Provider<ScheduleDayDetailViewModel> scheduleDayDetailViewModelProvider;

  private Provider<ScheduleDaysViewModel> scheduleDaysViewModelProvider;

  private Provider<ScheduleMonthViewModel> scheduleMonthViewModelProvider;

  private Provider<ScheduleViewModel> scheduleViewModelProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<SuperHomeViewModel> superHomeViewModelProvider;

  private Provider<TestFeedViewModel> testFeedViewModelProvider;

  private Provider<TimeOffDatesViewModel> timeOffDatesViewModelProvider;

  private Provider<TimeOffDetailViewModel> timeOffDetailViewModelProvider;

  private Provider<TimeOffRequestViewModel> timeOffRequestViewModelProvider;

  private Provider<TimeOffViewModel> timeOffViewModelProvider;

  private Provider<TimecardDayDetailViewModel> timecardDayDetailViewModelProvider;

  private Provider<TimecardViewModel> timecardViewModelProvider;

  private Provider<TrackViewModel> trackViewModelProvider;

  private Provider<TransportationViewModel> transportationViewModelProvider;

  private Provider<VehicleDetailViewModel> vehicleDetailViewModelProvider;

  /**
   * Last of the view model fields declared here. Like the others it must hold a value before
   * initialize2 builds the map, because the map copies the field's value at that moment.
   */
  private Provider<VehicleRegistrationViewModel> vehicleRegistrationViewModelProvider;
  /**
   * Memoized, so every fragment injected by any subcomponent receives the same ViewModelFactory.
   * That factory is built from the view model map provider on the first get.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * First assigned inline inside the HTTP cache statement in initialize. Every later view model,
   * cache, analytics and BaseViewModel path reads it, so a use placed above that statement would
   * receive null.
   */
  private Provider<Application> provideApplicationProvider;
  /**
   * Built in initialize2 from the cache, headers and shared builder providers. Because it is
   * memoized, all injected fragments share one client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Memoized Cache built with the application provider. Retrofit and the OkHttpClient provider
   * both take this provider, so they share one Cache object.
   */
  private Provider<Cache> provideHttpCache$app_prdAsStoreReleaseProvider;

  /**
   * Memoized Headers, assigned in initialize2 from a local of the same name; that local is what
   * the OkHttpClient provider receives.
   */
  private Provider<Headers> provideHeadersProvider;
  /**
   * Memoized FirebaseAnalytics, built from the FirebaseModule that Builder.build creates and from
   * the application provider.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Not memoized by this component: each get asks the DataModule factory again, with the network
   * service provider as input. Every view model provider takes it as its first argument.
   */
  private Provider<RepositoryService> provideRepositoryService$app_prdAsStoreReleaseProvider;

  /**
   * Factory provider for LoginActivity. Its subcomponent's inject is empty, so LoginActivity can
   * be dispatched but receives nothing.
   */
  private Provider<ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  /**
   * Factory provider for MobileBadgeFragment; the MobileBadgeViewModel binding is set separately
   * in initialize and lives in the view model map.
   */
  private Provider<FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent.Factory> mobileBadgeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent.Factory> locationSearchFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent.Factory> mediaPlayerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent.Factory> newsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.Factory> releaseNotesFragmentSubcomponentFactoryProvider;

  /**
   * First of six learning fragment factory providers that initialize assigns one after another.
   */
  private Provider<FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent.Factory> learningFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent.Factory> learningDashboardFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent.Factory> learningContentFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent.Factory> learningHistoryFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent.Factory> learningCourseFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent.Factory> learningBrowseTopicFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent.Factory> workplaceFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent.Factory> testZoneFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent.Factory> inboxApprovalsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory> trackFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory> timecardFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for InfoKeyFragment; its subcomponents inject nothing.
   */
  private Provider<FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent.Factory> infoKeyFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for TimecardDayDetailFragment; its subcomponent's inject has an empty body.
   */
  private Provider<FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent.Factory> timecardDayDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent.Factory> timeOffFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for TimeOffDatesFragment. Its subcomponents inject nothing, unlike those for
   * TimeOffFragment, TimeOffRequestFragment, TimeOffConfirmationFragment and
   * TimeOffDetailFragment.
   */
  private Provider<FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent.Factory> timeOffDatesFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for TimeOffDialogFragment, the other time-off fragment whose subcomponent
   * leaves every member untouched.
   */
  private Provider<FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent.Factory> timeOffDialogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent.Factory> timeOffRequestFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent.Factory> timeOffConfirmationFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent.Factory> timeOffDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent.Factory> testFeedFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent.Factory> wordieFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent.Factory> reactionTestFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for TimecardFilterFragment; its subcomponent's inject is empty.
   */
  private Provider<FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent.Factory> timecardFilterFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory> scheduleFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent.Factory> scheduleMonthFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent.Factory> scheduleDaysFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent.Factory> secretLevelFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent.Factory> traceFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent.Factory> rapidFireTestFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for VehicleRegistrationFragment; full injection. VehicleDetailFragment's
   * subcomponent, in contrast, sets nothing.
   */
  private Provider<FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent.Factory> vehicleRegistrationFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for VehicleDetailFragment; its subcomponents inject nothing.
   */
  private Provider<FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent.Factory> vehicleDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent.Factory> transportationFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for ParkingFragment. Its subcomponent's inject is empty, while
   * ParkingTierFragment's subcomponent sets all three members.
   */
  private Provider<FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent.Factory> parkingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent.Factory> parkingTierFragmentSubcomponentFactoryProvider;

  /**
   * Assigned an anonymous provider whose factory is a lambda rather than a named factory class;
   * the lambda still injects the same three members.
   */
  private Provider<FragmentModule_ContributeItAnswersBarQueueFragment.ItAnswersBarQueueFragmentSubcomponent.Factory> itAnswersBarQueueFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent.Factory> superHomeFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.Factory> mapFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory> menuFragmentSubcomponentFactoryProvider;

  /**
   * Factory provider for TeslaOneDownloadFragment; its subcomponent's inject body is empty.
   */
  private Provider<FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory> teslaOneDownloadFragmentSubcomponentFactoryProvider;

  /**
   * Memoized Retrofit, assigned inline inside the network service statement and built from the
   * cache, Gson and shared builder providers. networkService() also reads it directly.
   */
  private Provider<Retrofit> provideRetrofit$app_prdAsStoreReleaseProvider;

  /**
   * Memoized Gson; its only reader is the Retrofit provider.
   */
  private Provider<Gson> provideGson$app_prdAsStoreReleaseProvider;

  /**
   * Not memoized: each get passes the one memoized Retrofit to the DataModule method. It feeds the
   * repository provider built in initialize.
   */
  private Provider<NetworkService> provideNetworkService$app_prdAsStoreReleaseProvider;

  /**
   * Private: only Builder.build calls it, after checking the four required inputs, so application,
   * appModule, dataModule and networkModule are non-null here.
   */
  private DaggerAppComponent(AppModule appModuleParam, DataModule dataModuleParam,
      FirebaseModule firebaseModuleParam, NetworkModule networkModuleParam,
      App applicationParam) {
    // Stored before the initialize calls because networkService() needs it whenever a
    // BaseViewModel is injected after construction.
    this.dataModule = dataModuleParam;

    // Must run before initialize2, which passes the repository, application, cache and builder
    // providers set here into its factories; with the calls swapped, those factories would receive
    // null.
    initialize(appModuleParam, dataModuleParam, firebaseModuleParam, networkModuleParam, applicationParam);
    // After this call every Provider field holds a value, so any inject on the returned component
    // can read them.
    initialize2(appModuleParam, dataModuleParam, firebaseModuleParam, networkModuleParam, applicationParam);
  }

  /**
   * Callers set the application and three modules on the returned Builder, then call build. Each
   * build makes an independent component with its own memoized singletons.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilt on each call. Its 75 puts match the expected size of 75, and
   * ImmutableMap.Builder.build throws IllegalArgumentException when two puts share a key, so an
   * entry for a class already listed fails here.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The raw Provider casts widen each field, typed with a specific subcomponent factory, to the
    // map's value type; the dispatching injector later calls get and then create on that factory.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(75)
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
        .put(ItAnswersBarQueueFragment.class, (Provider) itAnswersBarQueueFragmentSubcomponentFactoryProvider)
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
   * Called only from injectApp, so the App keeps the single injector built at that moment.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map, keyed by class name strings, is empty, so every binding comes from the
    // Class-keyed map above.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Builds the network service directly from the module with the memoized Retrofit, without going
   * through the network service provider field.
   */
  private NetworkService networkService() {
    // Retrofit comes from the DoubleCheck provider, so every network service built here receives
    // the same Retrofit instance.
    return DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory.provideNetworkService$app_prdAsStoreRelease(dataModule, provideRetrofit$app_prdAsStoreReleaseProvider.get());
  }

  /**
   * Used only by injectBaseViewModel, so each BaseViewModel injection calls both DataModule
   * methods again.
   */
  private RepositoryService repositoryService() {
    // Chains the two module calls: the repository receives a network service made just for it.
    return DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory.provideRepositoryService$app_prdAsStoreRelease(dataModule, networkService());
  }

  /**
   * Statements that create subcomponent factory providers can move freely, because their anonymous
   * classes read nothing until get. The network and view model statements cannot move, since each
   * hands the current values of earlier fields to a factory's create.
   */
  private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam,
      final FirebaseModule firebaseModuleParam, final NetworkModule networkModuleParam,
      final App applicationParam) {
    // Each get makes a new factory; the factory keeps no state, so not caching it changes nothing.
    this.loginActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory get() {
        // The factory is an inner class, so it and its subcomponents reach this component's
        // providers through the implicit outer reference.
        return new LoginActivitySubcomponentFactory();
      }
    };
    // AppSwitcherFragment's provider; its factory's subcomponents end up injecting nothing.
    this.appSwitcherFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory get() {
        return new AppSwitcherFragmentSubcomponentFactory();
      }
    };
    this.approvalDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory get() {
        return new ApprovalDetailFragmentSubcomponentFactory();
      }
    };
    this.badgePhotoBrowserFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent.Factory get() {
        return new BadgePhotoBrowserFragmentSubcomponentFactory();
      }
    };
    this.badgeReaderListFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.Factory get() {
        return new BadgeReaderListFragmentSubcomponentFactory();
      }
    };
    this.badgeTutorialFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory get() {
        return new BadgeTutorialFragmentSubcomponentFactory();
      }
    };
    // The provider for BaseLogFragment returns a factory like the others; its subcomponent fills
    // the two BaseFragment members plus analytics.
    this.baseLogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory get() {
        return new BaseLogFragmentSubcomponentFactory();
      }
    };
    this.blankAppFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory get() {
        return new BlankAppFragmentSubcomponentFactory();
      }
    };
    this.browserFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory get() {
        return new BrowserFragmentSubcomponentFactory();
      }
    };
    this.careerFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory get() {
        return new CareerFragmentSubcomponentFactory();
      }
    };
    this.coffeeEditorFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent.Factory get() {
        return new CoffeeEditorFragmentSubcomponentFactory();
      }
    };
    this.comingSoonFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.Factory get() {
        return new ComingSoonFragmentSubcomponentFactory();
      }
    };
    this.contactsAndLinksFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent.Factory get() {
        return new ContactsAndLinksFragmentSubcomponentFactory();
      }
    };
    this.contentBuilderFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory get() {
        return new ContentBuilderFragmentSubcomponentFactory();
      }
    };
    // Two assignments in one statement: the application provider is memoized from AppModule first,
    // then handed to the cache factory, whose result is memoized too. Example: the first cache get
    // calls the module once, and later gets from the Retrofit or OkHttpClient path return that
    // same Cache.
    this.provideHttpCache$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCache$app_prdAsStoreReleaseFactory.create(networkModuleParam, provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam))));
    // Independent of other fields, so its position only has to come before the Retrofit statement
    // that consumes it.
    this.provideGson$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_prdAsStoreReleaseFactory.create(networkModuleParam));
    // The Builder provider needs only NetworkModule; it has to be set before both Retrofit here
    // and the OkHttpClient provider in initialize2 capture it.
    this.provideOkhttpClient$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpClient$app_prdAsStoreReleaseFactory.create(networkModuleParam));
    // ContentDetailFragment's provider sits between network statements; it reads no network field,
    // so its position does not matter.
    this.contentDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory get() {
        return new ContentDetailFragmentSubcomponentFactory();
      }
    };
    // Retrofit is assigned inline before the network service factory receives it. Retrofit takes
    // the cache, Gson and builder providers set just above, so those three statements must stay
    // ahead of this one.
    this.provideNetworkService$app_prdAsStoreReleaseProvider = DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory.create(dataModuleParam, provideRetrofit$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_prdAsStoreReleaseFactory.create(networkModuleParam, provideHttpCache$app_prdAsStoreReleaseProvider, provideGson$app_prdAsStoreReleaseProvider, provideOkhttpClient$app_prdAsStoreReleaseProvider)));
    // CourseDetailFragment's factory provider, independent of the network chain around it.
    this.courseDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory get() {
        return new CourseDetailFragmentSubcomponentFactory();
      }
    };
    // Assigns the repository provider inline and uses it at once, with the application provider,
    // for ContactsAndLinksViewModel. Every later view model statement reuses the repository field,
    // so all of them must stay below this one.
    this.contactsAndLinksViewModelProvider = ContactsAndLinksViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider = DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory.create(dataModuleParam, provideNetworkService$app_prdAsStoreReleaseProvider), provideApplicationProvider);
    // CulinaryDetailFragment's factory provider; it can sit between view model statements because
    // it reads no view model field.
    this.culinaryDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory get() {
        return new CulinaryDetailFragmentSubcomponentFactory();
      }
    };
    // Same two inputs as the other view model providers; the CulinaryDetailFragment factory set
    // just above does not depend on it.
    this.culinaryDetailViewModelProvider = CulinaryDetailViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // MobileBadgeViewModel is bound here even though MobileBadgeFragment's factory provider is set
    // much later; neither reads the other.
    this.mobileBadgeViewModelProvider = MobileBadgeViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.employeeSearchDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent.Factory get() {
        return new EmployeeSearchDetailFragmentSubcomponentFactory();
      }
    };
    this.employeeSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent.Factory get() {
        return new EmployeeSearchFragmentSubcomponentFactory();
      }
    };
    // EmployeeSearchViewModel provider; both employee search fragment factories above read no view
    // model field directly.
    this.employeeSearchViewModelProvider = EmployeeSearchViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.holidayFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory get() {
        return new HolidayFragmentSubcomponentFactory();
      }
    };
    // HolidayViewModel provider, set before the map in initialize2 copies it.
    this.holidayViewModelProvider = HolidayViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.homeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    // HomeViewModel provider. Example: when the ViewModelFactory asks for HomeViewModel.class, the
    // map returns this provider, and its get builds a HomeViewModel from a repository and the
    // application.
    this.homeViewModelProvider = HomeViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.locationSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent.Factory get() {
        return new LocationSearchFragmentSubcomponentFactory();
      }
    };
    // LocationSearchViewModel provider, built from the same repository and application providers.
    this.locationSearchViewModelProvider = LocationSearchViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory get() {
        return new LoginFragmentSubcomponentFactory();
      }
    };
    // LoginViewModel provider; LoginFragment's subcomponent, set just above, reaches it only
    // through the view model factory.
    this.loginViewModelProvider = LoginViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.mediaPlayerFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent.Factory get() {
        return new MediaPlayerFragmentSubcomponentFactory();
      }
    };
    this.newsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent.Factory get() {
        return new NewsFragmentSubcomponentFactory();
      }
    };
    this.profileFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory get() {
        return new ProfileFragmentSubcomponentFactory();
      }
    };
    // ProfileViewModel provider, one of the 47 entries of the view model map.
    this.profileViewModelProvider = ProfileViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.releaseNotesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.Factory get() {
        return new ReleaseNotesFragmentSubcomponentFactory();
      }
    };
    // ReleaseNotesViewModel provider, assigned right after its fragment's factory provider.
    this.releaseNotesViewModelProvider = ReleaseNotesViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // MessagingViewModel has a map entry but no fragment factory assigned next to it; it is
    // reached only through the view model factory.
    this.messagingViewModelProvider = MessagingViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.learningFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent.Factory get() {
        return new LearningFragmentSubcomponentFactory();
      }
    };
    this.learningDashboardFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent.Factory get() {
        return new LearningDashboardFragmentSubcomponentFactory();
      }
    };
    this.learningContentFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent.Factory get() {
        return new LearningContentFragmentSubcomponentFactory();
      }
    };
    this.learningHistoryFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent.Factory get() {
        return new LearningHistoryFragmentSubcomponentFactory();
      }
    };
    this.learningCourseFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent.Factory get() {
        return new LearningCourseFragmentSubcomponentFactory();
      }
    };
    this.learningBrowseTopicFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent.Factory get() {
        return new LearningBrowseTopicFragmentSubcomponentFactory();
      }
    };
    // LearningViewModel provider, created once for all six learning fragment factories above; each
    // fragment reaches it only through the map.
    this.learningViewModelProvider = LearningViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // CmsViewModel provider, reached only through the view model map.
    this.cmsViewModelProvider = CmsViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // MainTabViewModel provider; like the others it must be set before initialize2 copies the
    // fields into the map.
    this.mainTabViewModelProvider = MainTabViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.trackFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory get() {
        return new TrackFragmentSubcomponentFactory();
      }
    };
    // TrackViewModel provider, paired in the map with TrackViewModel.class.
    this.trackViewModelProvider = TrackViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.timecardFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory get() {
        return new TimecardFragmentSubcomponentFactory();
      }
    };
    // TimecardViewModel provider. TimecardDayDetailViewModel's provider comes later, in
    // initialize2.
    this.timecardViewModelProvider = TimecardViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.infoKeyFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent.Factory get() {
        return new InfoKeyFragmentSubcomponentFactory();
      }
    };
    this.timecardDayDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent.Factory get() {
        return new TimecardDayDetailFragmentSubcomponentFactory();
      }
    };
    this.timeOffFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent.Factory get() {
        return new TimeOffFragmentSubcomponentFactory();
      }
    };
    this.timeOffDatesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent.Factory get() {
        return new TimeOffDatesFragmentSubcomponentFactory();
      }
    };
    this.timeOffDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent.Factory get() {
        return new TimeOffDialogFragmentSubcomponentFactory();
      }
    };
    this.timeOffRequestFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent.Factory get() {
        return new TimeOffRequestFragmentSubcomponentFactory();
      }
    };
    this.timeOffConfirmationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent.Factory get() {
        return new TimeOffConfirmationFragmentSubcomponentFactory();
      }
    };
    this.timeOffDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent.Factory get() {
        return new TimeOffDetailFragmentSubcomponentFactory();
      }
    };
    this.testFeedFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent.Factory get() {
        return new TestFeedFragmentSubcomponentFactory();
      }
    };
    // TestFeedViewModel provider, set right after TestFeedFragment's factory provider.
    this.testFeedViewModelProvider = TestFeedViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.feedbackFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory get() {
        return new FeedbackFragmentSubcomponentFactory();
      }
    };
    // FeedbackViewModel provider, built from the repository and application providers.
    this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // CoffeeEditorViewModel provider; the last view model binding created in initialize.
    this.coffeeEditorViewModelProvider = CoffeeEditorViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.wordieFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent.Factory get() {
        return new WordieFragmentSubcomponentFactory();
      }
    };
    this.reactionTestFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent.Factory get() {
        return new ReactionTestFragmentSubcomponentFactory();
      }
    };
    this.timecardFilterFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent.Factory get() {
        return new TimecardFilterFragmentSubcomponentFactory();
      }
    };
    this.scheduleFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory get() {
        return new ScheduleFragmentSubcomponentFactory();
      }
    };
    this.scheduleMonthFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent.Factory get() {
        return new ScheduleMonthFragmentSubcomponentFactory();
      }
    };
    this.scheduleDaysFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent.Factory get() {
        return new ScheduleDaysFragmentSubcomponentFactory();
      }
    };
    this.secretLevelFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent.Factory get() {
        return new SecretLevelFragmentSubcomponentFactory();
      }
    };
    this.flappyAvianFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent.Factory get() {
        return new FlappyAvianFragmentSubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.traceFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent.Factory get() {
        return new TraceFragmentSubcomponentFactory();
      }
    };
    this.rapidFireTestFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent.Factory get() {
        return new RapidFireTestFragmentSubcomponentFactory();
      }
    };
    this.datePickerFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory get() {
        return new DatePickerFragmentSubcomponentFactory();
      }
    };
    this.vehicleRegistrationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent.Factory get() {
        return new VehicleRegistrationFragmentSubcomponentFactory();
      }
    };
    this.vehicleDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent.Factory get() {
        return new VehicleDetailFragmentSubcomponentFactory();
      }
    };
    this.transportationFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent.Factory get() {
        return new TransportationFragmentSubcomponentFactory();
      }
    };
    this.parkingFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent.Factory get() {
        return new ParkingFragmentSubcomponentFactory();
      }
    };
    this.parkingTierFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent.Factory get() {
        return new ParkingTierFragmentSubcomponentFactory();
      }
    };
    // ItAnswersBarQueueFragment's provider, which builds its factory inline instead of naming a
    // factory class.
    this.itAnswersBarQueueFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeItAnswersBarQueueFragment.ItAnswersBarQueueFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeItAnswersBarQueueFragment.ItAnswersBarQueueFragmentSubcomponent.Factory get() {
        // create takes its argument without null-checking it, unlike the named factory classes,
        // and returns another lambda that serves as the subcomponent; the block below is that
        // subcomponent's inject body.
        return created -> fragment -> {
          // Reads viewModelFactoryProvider when inject runs, not when the lambda is made, so the
          // value assigned later in initialize2 is available by then.
          BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
          // Same memoized client that every other full injection receives.
          BaseFragment_MembersInjector.injectHttpClient(fragment, provideOkHttpClientProvider.get());
          // Analytics is set last, in the same order the named subcomponent classes use.
          BaseLogFragment_MembersInjector.injectFirebaseAnalytics(fragment, provideFirebaseAnalyticsProvider.get());
        };
      }
    };
    this.testZoneFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent.Factory get() {
        return new TestZoneFragmentSubcomponentFactory();
      }
    };
    this.inboxFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.Factory get() {
        return new InboxFragmentSubcomponentFactory();
      }
    };
    this.inboxApprovalsFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent.Factory get() {
        return new InboxApprovalsFragmentSubcomponentFactory();
      }
    };
    this.inboxAllTasksFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.Factory get() {
        return new InboxAllTasksFragmentSubcomponentFactory();
      }
    };
    this.fullBrowserFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory get() {
        return new FullBrowserFragmentSubcomponentFactory();
      }
    };
    this.superHomeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent.Factory get() {
        return new SuperHomeFragmentSubcomponentFactory();
      }
    };
    this.mapFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.Factory get() {
        return new MapFragmentSubcomponentFactory();
      }
    };
    this.workplaceFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent.Factory get() {
        return new WorkplaceFragmentSubcomponentFactory();
      }
    };
    this.helpFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory get() {
        return new HelpFragmentSubcomponentFactory();
      }
    };
    this.mobileBadgeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent.Factory get() {
        return new MobileBadgeFragmentSubcomponentFactory();
      }
    };
    this.menuFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory get() {
        return new MenuFragmentSubcomponentFactory();
      }
    };
    // Last factory provider created in initialize. After this, initialize2 adds the remaining view
    // models, the map and the three providers that the subcomponents read.
    this.teslaOneDownloadFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory get() {
        return new TeslaOneDownloadFragmentSubcomponentFactory();
      }
    };
  }

  // Creates the remaining view model providers, the view model factory map and the
  // header, HTTP client and analytics providers.
  private void initialize2(final AppModule appModuleParam, final DataModule dataModuleParam,
      final FirebaseModule firebaseModuleParam, final NetworkModule networkModuleParam,
      final App application) {
    // Every statement in this group passes the repository and application providers that
    // initialize set; if initialize2 ran first, both arguments would be null.
    timecardDayDetailViewModelProvider =
        TimecardDayDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The schedule, month and days view model providers are created together here, and the day
    // detail provider follows.
    scheduleViewModelProvider =
        ScheduleViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    scheduleMonthViewModelProvider =
        ScheduleMonthViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    scheduleDaysViewModelProvider =
        ScheduleDaysViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // ScheduleDayDetailViewModel provider; it has a map entry like the other schedule view models.
    scheduleDayDetailViewModelProvider =
        ScheduleDayDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // First of the four time-off view model providers, each built with the same two inputs.
    timeOffViewModelProvider =
        TimeOffViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    timeOffRequestViewModelProvider =
        TimeOffRequestViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    timeOffDatesViewModelProvider =
        TimeOffDatesViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    timeOffDetailViewModelProvider =
        TimeOffDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // ItAnswersBarQueueViewModel provider. The lambda factory for its fragment reaches it only
    // through the view model factory.
    itAnswersBarQueueViewModelProvider =
        ItAnswersBarQueueViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    settingsViewModelProvider =
        SettingsViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    rapidFireTestViewModelProvider =
        RapidFireTestViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // Vehicle registration and vehicle detail view model providers are both created here, although
    // only VehicleRegistrationFragment's subcomponent injects the view model factory.
    vehicleRegistrationViewModelProvider =
        VehicleRegistrationViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    vehicleDetailViewModelProvider =
        VehicleDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // Inbox, approvals and all-tasks view model providers are created in sequence.
    inboxViewModelProvider =
        InboxViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    inboxApprovalsViewModelProvider =
        InboxApprovalsViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    inboxAllTasksViewModelProvider =
        InboxAllTasksViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // Transportation, parking and parking tier view model providers follow, with the same two
    // inputs.
    transportationViewModelProvider =
        TransportationViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    parkingViewModelProvider =
        ParkingViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    parkingTierViewModelProvider =
        ParkingTierViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // SuperHomeViewModel provider.
    superHomeViewModelProvider =
        SuperHomeViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    badgeTutorialViewModelProvider =
        BadgeTutorialViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // ApprovalFilterViewModel provider; it becomes an entry of the view model map below.
    approvalFilterViewModelProvider =
        ApprovalFilterViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    mapViewModelProvider =
        MapViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // ApprovalDetailViewModel provider, assigned before the map that lists it.
    approvalDetailViewModelProvider =
        ApprovalDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    contentDetailViewModelProvider =
        ContentDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    mediaPlayerViewModelProvider =
        MediaPlayerViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // MenuViewModel provider, the last view model provider assigned; the map statement that
    // follows relies on it.
    menuViewModelProvider =
        MenuViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The map copies the current value of each of the 47 view model provider fields, all assigned
    // by this point. The map holds providers rather than view models, so a view model is created
    // only when its provider's get runs. The memoized factory wraps that map provider.
    viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(
                mapOfClassOfAndProviderOfViewModelProvider =
                    MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(47)
                        .put(ContactsAndLinksViewModel.class, (Provider) contactsAndLinksViewModelProvider)
                        .put(CulinaryDetailViewModel.class, (Provider) culinaryDetailViewModelProvider)
                        .put(MobileBadgeViewModel.class, (Provider) mobileBadgeViewModelProvider)
                        .put(EmployeeSearchViewModel.class, (Provider) employeeSearchViewModelProvider)
                        .put(HolidayViewModel.class, (Provider) holidayViewModelProvider)
                        .put(HomeViewModel.class, (Provider) homeViewModelProvider)
                        .put(LocationSearchViewModel.class, (Provider) locationSearchViewModelProvider)
                        .put(LoginViewModel.class, (Provider) loginViewModelProvider)
                        .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
                        .put(LearningViewModel.class, (Provider) learningViewModelProvider)
                        .put(CmsViewModel.class, (Provider) cmsViewModelProvider)
                        .put(MainTabViewModel.class, (Provider) mainTabViewModelProvider)
                        .put(TrackViewModel.class, (Provider) trackViewModelProvider)
                        .put(TestFeedViewModel.class, (Provider) testFeedViewModelProvider)
                        .put(ReleaseNotesViewModel.class, (Provider) releaseNotesViewModelProvider)
                        .put(MessagingViewModel.class, (Provider) messagingViewModelProvider)
                        .put(FeedbackViewModel.class, (Provider) feedbackViewModelProvider)
                        .put(CoffeeEditorViewModel.class, (Provider) coffeeEditorViewModelProvider)
                        .put(TimecardViewModel.class, (Provider) timecardViewModelProvider)
                        .put(TimecardDayDetailViewModel.class, (Provider) timecardDayDetailViewModelProvider)
                        .put(ScheduleViewModel.class, (Provider) scheduleViewModelProvider)
                        .put(ScheduleMonthViewModel.class, (Provider) scheduleMonthViewModelProvider)
                        .put(ScheduleDaysViewModel.class, (Provider) scheduleDaysViewModelProvider)
                        .put(ScheduleDayDetailViewModel.class, (Provider) scheduleDayDetailViewModelProvider)
                        .put(TimeOffViewModel.class, (Provider) timeOffViewModelProvider)
                        .put(TimeOffRequestViewModel.class, (Provider) timeOffRequestViewModelProvider)
                        .put(TimeOffDatesViewModel.class, (Provider) timeOffDatesViewModelProvider)
                        .put(TimeOffDetailViewModel.class, (Provider) timeOffDetailViewModelProvider)
                        .put(ItAnswersBarQueueViewModel.class, (Provider) itAnswersBarQueueViewModelProvider)
                        .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
                        .put(RapidFireTestViewModel.class, (Provider) rapidFireTestViewModelProvider)
                        .put(VehicleRegistrationViewModel.class, (Provider) vehicleRegistrationViewModelProvider)
                        .put(VehicleDetailViewModel.class, (Provider) vehicleDetailViewModelProvider)
                        .put(InboxViewModel.class, (Provider) inboxViewModelProvider)
                        .put(InboxApprovalsViewModel.class, (Provider) inboxApprovalsViewModelProvider)
                        .put(InboxAllTasksViewModel.class, (Provider) inboxAllTasksViewModelProvider)
                        .put(TransportationViewModel.class, (Provider) transportationViewModelProvider)
                        .put(ParkingViewModel.class, (Provider) parkingViewModelProvider)
                        .put(ParkingTierViewModel.class, (Provider) parkingTierViewModelProvider)
                        .put(SuperHomeViewModel.class, (Provider) superHomeViewModelProvider)
                        .put(BadgeTutorialViewModel.class, (Provider) badgeTutorialViewModelProvider)
                        .put(ApprovalFilterViewModel.class, (Provider) approvalFilterViewModelProvider)
                        .put(MapViewModel.class, (Provider) mapViewModelProvider)
                        .put(ApprovalDetailViewModel.class, (Provider) approvalDetailViewModelProvider)
                        .put(ContentDetailViewModel.class, (Provider) contentDetailViewModelProvider)
                        .put(MediaPlayerViewModel.class, (Provider) mediaPlayerViewModelProvider)
                        .put(MenuViewModel.class, (Provider) menuViewModelProvider)
                        .build()));
    // Memoized before use because the OkHttpClient factory needs it as an argument in the next
    // statements.
    Provider<Headers> provideHeadersProvider =
        DoubleCheck.provider(NetworkModule_ProvideHeadersFactory.create(networkModuleParam));
    // The field and the local refer to the same memoized provider.
    this.provideHeadersProvider = provideHeadersProvider;
    // Combines the shared cache, the headers and the shared builder. Because it is memoized, the
    // first fragment injection that asks for a client builds it, and later injections reuse it.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                networkModuleParam,
                provideHttpCache$app_prdAsStoreReleaseProvider,
                provideHeadersProvider,
                provideOkhttpClient$app_prdAsStoreReleaseProvider));
    // Takes the application provider set in initialize. Until a subcomponent's inject calls get,
    // nothing is built.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseAnalyticsFactory.create(
                firebaseModuleParam, provideApplicationProvider));
  }

  /**
   * Sets only the App's android injector. The dispatch map is built at this moment from the
   * factory provider fields.
   */
  @Override
  public void inject(App application) {
    // The returned instance is discarded, since inject is void.
    injectApp(application);
  }

  /**
   * Gives a BaseViewModel its repository and application; the view model map providers do not go
   * through this method.
   */
  @Override
  public void inject(BaseViewModel viewModel) {
    injectBaseViewModel(viewModel);
  }

  /**
   * Empty body, so a NavigationManager passed here is left unchanged.
   */
  @Override
  public void inject(NavigationManager navigationManager) {
  }

  /**
   * Builds a fresh DispatchingAndroidInjector for each call; calling inject(App) twice gives the
   * App a second injector with the same bindings.
   */
  private App injectApp(App instance) {
    // The injector looks up the factory by the injected object's class. A class with no key, such
    // as a fragment subclass not listed in the map, gets no factory.
    App_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Fills the two BaseViewModel members; the order between them does not matter, since neither
   * setter reads the other.
   */
  private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
    // repositoryService() builds a new network service and repository on every call, while
    // Retrofit below them is shared.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryService());
    // The application comes from the memoized provider, so every BaseViewModel gets the same App
    // object.
    BaseViewModel_MembersInjector.injectApplication(instance, provideApplicationProvider.get());
    return instance;
  }

    /**
     * Collects the four required inputs. FirebaseModule cannot be set from outside; build always
     * creates a new one.
     */
    private static final class Builder implements AppComponent.Builder {
        /**
         * Null until appModule is called; build rejects a null here.
         */
        private AppModule appModule;

        /**
         * Also becomes the component's stored dataModule field.
         */
        private DataModule dataModule;

        /**
         * Passed to every network provider factory in both initialize methods.
         */
        private NetworkModule networkModule;

        /**
         * Checked in build but not passed on to any provider in the shown code; the application
         * provider comes from AppModule instead.
         */
        private App application;

        /**
         * checkNotNull throws NullPointerException at once for a null argument, so null never
         * reaches build. Calling a setter twice keeps the last value.
         */
        @Override
        public Builder application(App application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Same null rule as the other setters; returns this so calls can be chained.
         */
        @Override
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Rejects null immediately; the module is later stored on the component.
         */
        @Override
        public Builder dataModule(DataModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }

        /**
         * Rejects null immediately; every network provider uses this module.
         */
        @Override
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Can be called more than once; each call makes a separate component with separate
         * memoized singletons.
         */
        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when an input
            // was never set. The checks run in this order, so a builder missing both application
            // and appModule reports App.
            Preconditions.checkBuilderRequirement(application, App.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            // FirebaseModule is created with its no-argument constructor on each build.
            return new DaggerAppComponent(appModule, dataModule, new FirebaseModule(), networkModule, application);
        }
    }




    /**
     * Subcomponent for TeslaOneDownloadFragment whose inject sets nothing. The dispatch map still
     * routes the fragment here, so its injection completes without error and without values.
     */
    private final class TeslaOneDownloadFragmentSubcomponentImpl implements FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent {
        /**
         * Receives the fragment only because the factory passes it; nothing is stored.
         */
        private TeslaOneDownloadFragmentSubcomponentImpl(TeslaOneDownloadFragment instance) {
        }

        /**
         * Empty body: no provider is read, so this path never triggers construction of the HTTP
         * client or analytics.
         */
        @Override
        public void inject(TeslaOneDownloadFragment instance) {
        }

    }

    /**
     * The factory keeps no state; teslaOneDownloadFragmentSubcomponentFactoryProvider makes a new
     * one on every get.
     */
    private final class TeslaOneDownloadFragmentSubcomponentFactory implements FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent create(TeslaOneDownloadFragment instance) {
            // A null fragment stops here with NullPointerException before any subcomponent exists.
            Preconditions.checkNotNull(instance);
            return new TeslaOneDownloadFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for MenuFragment with the full three-member injection.
     */
    private final class MenuFragmentSubcomponentImpl implements FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent {
        /**
         * Keeps no reference to the fragment, so the same subcomponent object could inject any
         * MenuFragment passed to inject.
         */
        private MenuFragmentSubcomponentImpl(MenuFragment instance) {
        }

        @Override
        public void inject(MenuFragment instance) {
            // Delegates to the private helper; the instance it returns is dropped because inject
            // is void.
            injectMenuFragment(instance);
        }

        private MenuFragment injectMenuFragment(MenuFragment instance) {
            // The first get of viewModelFactoryProvider builds the ViewModelFactory from the
            // 47-entry view model map, and every later fragment of any type receives that same
            // object.
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            // On first use, getting the client may build the cache, headers and shared builder
            // before the client itself; later fragments reuse the client.
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            // Analytics comes from BaseLogFragment's members injector and the first two members
            // from BaseFragment's, so the fragment type must fit both injectors' parameter types.
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            // Returned for chaining only; the caller ignores it.
            return instance;
        }
    }

    /**
     * The dispatching injector calls this factory with the MenuFragment being injected.
     */
    private final class MenuFragmentSubcomponentFactory implements FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeMenuFragment.MenuFragmentSubcomponent create(MenuFragment instance) {
            // Rejects a null fragment with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new MenuFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for ContentBuilderFragment with the full three-member injection.
     */
    private final class ContentBuilderFragmentSubcomponentImpl implements FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent {
        private ContentBuilderFragmentSubcomponentImpl(ContentBuilderFragment instance) {
        }

        @Override
        public void inject(ContentBuilderFragment instance) {
            injectContentBuilderFragment(instance);
        }

        /**
         * Example: injecting a ContentBuilderFragment and then a MenuFragment gives both the same
         * ViewModelFactory and the same OkHttpClient, because both providers are memoized.
         */
        private ContentBuilderFragment injectContentBuilderFragment(ContentBuilderFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class ContentBuilderFragmentSubcomponentFactory implements FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent create(
                ContentBuilderFragment instance) {
            // A null fragment fails here rather than inside the members injectors.
            Preconditions.checkNotNull(instance);
            return new ContentBuilderFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for ApprovalDetailFragment, with the full injection.
     */
    private final class ApprovalDetailFragmentSubcomponentImpl implements FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent {
        private ApprovalDetailFragmentSubcomponentImpl(ApprovalDetailFragment instance) {
        }

        @Override
        public void inject(ApprovalDetailFragment instance) {
            injectApprovalDetailFragment(instance);
        }

        /**
         * The three provider reads happen on every inject call, so re-injecting the same fragment
         * sets the same shared objects again.
         */
        private ApprovalDetailFragment injectApprovalDetailFragment(ApprovalDetailFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            // Analytics is set after the two BaseFragment members, in the same order as every
            // other full injection here.
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class ApprovalDetailFragmentSubcomponentFactory implements FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent create(
                ApprovalDetailFragment instance) {
            // Checks for null and then returns a new subcomponent on each call.
            Preconditions.checkNotNull(instance);
            return new ApprovalDetailFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for MapFragment, with the full injection.
     */
    private final class MapFragmentSubcomponentImpl implements FragmentModule_ContributeMapFragment.MapFragmentSubcomponent {
        private MapFragmentSubcomponentImpl(MapFragment instance) {
        }

        @Override
        public void inject(MapFragment instance) {
            injectMapFragment(instance);
        }

        /**
         * Uses the enclosing component's fields directly, since this is a non-static inner class.
         */
        private MapFragment injectMapFragment(MapFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class MapFragmentSubcomponentFactory implements FragmentModule_ContributeMapFragment.MapFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeMapFragment.MapFragmentSubcomponent create(MapFragment instance) {
            // A new subcomponent per create; nothing is cached between fragments.
            Preconditions.checkNotNull(instance);
            return new MapFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for BadgeTutorialFragment with an empty inject, although BadgeTutorialViewModel
     * has a map entry.
     */
    private final class BadgeTutorialFragmentSubcomponentImpl implements FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent {
        private BadgeTutorialFragmentSubcomponentImpl(BadgeTutorialFragment instance) {
        }

        /**
         * No setter runs, so whatever the fragment's injectable members held beforehand is left
         * unchanged.
         */
        @Override
        public void inject(BadgeTutorialFragment instance) {
        }

    }

    private final class BadgeTutorialFragmentSubcomponentFactory implements FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent create(BadgeTutorialFragment instance) {
            // The null check still runs even though inject does nothing.
            Preconditions.checkNotNull(instance);
            return new BadgeTutorialFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for SuperHomeFragment, with the full injection.
     */
    private final class SuperHomeFragmentSubcomponentImpl implements FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent {
        private SuperHomeFragmentSubcomponentImpl(SuperHomeFragment instance) {
        }

        @Override
        public void inject(SuperHomeFragment instance) {
            injectSuperHomeFragment(instance);
        }

        /**
         * The fragment receives the factory that can supply SuperHomeViewModel through the map, as
         * well as the shared client and analytics.
         */
        private SuperHomeFragment injectSuperHomeFragment(SuperHomeFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            // Firebase analytics is created on the first injection that reaches this line in any
            // subcomponent.
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class SuperHomeFragmentSubcomponentFactory implements FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeSuperHomeFragment.SuperHomeFragmentSubcomponent create(SuperHomeFragment instance) {
            // Null is rejected before construction.
            Preconditions.checkNotNull(instance);
            return new SuperHomeFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for BlankAppFragment, with the full injection.
     */
    private final class BlankAppFragmentSubcomponentImpl implements FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent {
        private BlankAppFragmentSubcomponentImpl(BlankAppFragment instance) {
        }

        @Override
        public void inject(BlankAppFragment instance) {
            injectBlankAppFragment(instance);
        }

        /**
         * Same three shared objects as every other full injection.
         */
        private BlankAppFragment injectBlankAppFragment(BlankAppFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class BlankAppFragmentSubcomponentFactory implements FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent create(BlankAppFragment instance) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(instance);
            return new BlankAppFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for FullBrowserFragment, with the full injection.
     */
    private final class FullBrowserFragmentSubcomponentImpl implements FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent {
        private FullBrowserFragmentSubcomponentImpl(FullBrowserFragment instance) {
        }

        @Override
        public void inject(FullBrowserFragment instance) {
            injectFullBrowserFragment(instance);
        }

        /**
         * The client set here is the memoized one built with the cache and headers, not the bare
         * shared builder.
         */
        private FullBrowserFragment injectFullBrowserFragment(FullBrowserFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class FullBrowserFragmentSubcomponentFactory implements FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent create(FullBrowserFragment instance) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(instance);
            return new FullBrowserFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for AppSwitcherFragment whose inject sets nothing.
     */
    private final class AppSwitcherFragmentSubcomponentImpl implements FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent {
        private AppSwitcherFragmentSubcomponentImpl(AppSwitcherFragment instance) {
        }

        /**
         * Empty body; neither the view model factory nor the client is read.
         */
        @Override
        public void inject(AppSwitcherFragment instance) {
        }

    }

    private final class AppSwitcherFragmentSubcomponentFactory implements FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent create(AppSwitcherFragment instance) {
            // Null is still rejected even though inject does nothing.
            Preconditions.checkNotNull(instance);
            return new AppSwitcherFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for ParkingTierFragment, with the full injection, unlike ParkingFragment's.
     */
    private final class ParkingTierFragmentSubcomponentImpl implements FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent {
        private ParkingTierFragmentSubcomponentImpl(ParkingTierFragment instance) {
        }

        @Override
        public void inject(ParkingTierFragment instance) {
            injectParkingTierFragment(instance);
        }

        /**
         * Sets the shared view model factory, client and analytics in that order.
         */
        private ParkingTierFragment injectParkingTierFragment(ParkingTierFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class ParkingTierFragmentSubcomponentFactory implements FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeParkingTierFragment.ParkingTierFragmentSubcomponent create(ParkingTierFragment instance) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(instance);
            return new ParkingTierFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for ParkingFragment with an empty inject.
     */
    private final class ParkingFragmentSubcomponentImpl implements FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent {
        private ParkingFragmentSubcomponentImpl(ParkingFragment instance) {
        }

        /**
         * Nothing is set on the ParkingFragment passed in.
         */
        @Override
        public void inject(ParkingFragment instance) {
        }

    }

    private final class ParkingFragmentSubcomponentFactory implements FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeParkingFragment.ParkingFragmentSubcomponent create(ParkingFragment instance) {
            // Rejects null before building the empty subcomponent.
            Preconditions.checkNotNull(instance);
            return new ParkingFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for TransportationFragment, with the full injection.
     */
    private final class TransportationFragmentSubcomponentImpl implements FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent {
        private TransportationFragmentSubcomponentImpl(TransportationFragment instance) {
        }

        @Override
        public void inject(TransportationFragment instance) {
            injectTransportationFragment(instance);
        }

        /**
         * Reads the three memoized providers each time inject is called.
         */
        private TransportationFragment injectTransportationFragment(TransportationFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TransportationFragmentSubcomponentFactory implements FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeTransportationFragment.TransportationFragmentSubcomponent create(TransportationFragment instance) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(instance);
            return new TransportationFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for VehicleDetailFragment whose inject sets nothing.
     */
    private final class VehicleDetailFragmentSubcomponentImpl implements FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent {
        private VehicleDetailFragmentSubcomponentImpl(VehicleDetailFragment instance) {
        }

        /**
         * Empty body, so a VehicleDetailFragment receives no view model factory from this
         * component.
         */
        @Override
        public void inject(VehicleDetailFragment instance) {
        }

    }

    private final class VehicleDetailFragmentSubcomponentFactory implements FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeVehicleDetailFragment.VehicleDetailFragmentSubcomponent create(VehicleDetailFragment instance) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(instance);
            return new VehicleDetailFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for VehicleRegistrationFragment, with the full injection.
     */
    private final class VehicleRegistrationFragmentSubcomponentImpl implements FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent {
        private VehicleRegistrationFragmentSubcomponentImpl(VehicleRegistrationFragment instance) {
        }

        @Override
        public void inject(VehicleRegistrationFragment instance) {
            injectVehicleRegistrationFragment(instance);
        }

        /**
         * Same three members as the other full injections.
         */
        private VehicleRegistrationFragment injectVehicleRegistrationFragment(VehicleRegistrationFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class VehicleRegistrationFragmentSubcomponentFactory implements FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent.Factory {

        @Override
        public FragmentModule_ContributeVehicleRegistrationFragment.VehicleRegistrationFragmentSubcomponent create(VehicleRegistrationFragment instance) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(instance);
            return new VehicleRegistrationFragmentSubcomponentImpl(instance);
        }
    }

    /**
     * Subcomponent for DatePickerFragment with an empty inject.
     */
    private final class DatePickerFragmentSubcomponentImpl implements FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent {
        private DatePickerFragmentSubcomponentImpl(DatePickerFragment instance) {
        }

        /**
         * No provider is read.
         */
        @Override
        public void inject(DatePickerFragment instance) {
        }

    }

  /**
   * Factory for DatePickerFragment; its create parameter is named arg0, but the checks match the
   * other factories.
   */
  private final class DatePickerFragmentSubcomponentFactory
      implements FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent create(
        DatePickerFragment arg0) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new DatePickerFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for RapidFireTestFragment, with the full injection.
   */
  private final class RapidFireTestFragmentSubcomponentImpl
      implements FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent {

    /**
     * Empty constructor body; the argument is not kept.
     */
    private RapidFireTestFragmentSubcomponentImpl(RapidFireTestFragment arg0) {}

    @Override
    public void inject(RapidFireTestFragment arg0) {
      injectRapidFireTestFragment(arg0);
    }

    /**
     * Delegated to from inject; sets the view model factory, client and analytics in order.
     */
    private RapidFireTestFragment injectRapidFireTestFragment(RapidFireTestFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class RapidFireTestFragmentSubcomponentFactory
      implements FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent create(
        RapidFireTestFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new RapidFireTestFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for TraceFragment, with the full injection.
   */
  private final class TraceFragmentSubcomponentImpl
      implements FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent {

    private TraceFragmentSubcomponentImpl(TraceFragment arg0) {}

    @Override
    public void inject(TraceFragment arg0) {
      injectTraceFragment(arg0);
    }

    /**
     * Reads the three memoized providers on each call.
     */
    private TraceFragment injectTraceFragment(TraceFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class TraceFragmentSubcomponentFactory
      implements FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent create(
        TraceFragment arg0) {
      // Rejects null before creating the subcomponent.
      Preconditions.checkNotNull(arg0);
      return new TraceFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for SettingsFragment, with the full injection.
   */
  private final class SettingsFragmentSubcomponentImpl
      implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {

    private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {}

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    /**
     * The view model factory set here is the same object every other full injection receives.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentFactory
      implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for FlappyAvianFragment, with the full injection.
   */
  private final class FlappyAvianFragmentSubcomponentImpl
      implements FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent {

    private FlappyAvianFragmentSubcomponentImpl(FlappyAvianFragment arg0) {}

    @Override
    public void inject(FlappyAvianFragment arg0) {
      injectFlappyAvianFragment(arg0);
    }

    /**
     * Sets the three shared members in the usual order.
     */
    private FlappyAvianFragment injectFlappyAvianFragment(FlappyAvianFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class FlappyAvianFragmentSubcomponentFactory
      implements FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent create(
        FlappyAvianFragment arg0) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new FlappyAvianFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for SecretLevelFragment, with the full injection.
   */
  private final class SecretLevelFragmentSubcomponentImpl
      implements FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent {

    private SecretLevelFragmentSubcomponentImpl(SecretLevelFragment arg0) {}

    @Override
    public void inject(SecretLevelFragment arg0) {
      injectSecretLevelFragment(arg0);
    }

    /**
     * Same three shared objects as the other full injections.
     */
    private SecretLevelFragment injectSecretLevelFragment(SecretLevelFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class SecretLevelFragmentSubcomponentFactory
      implements FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent create(
        SecretLevelFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new SecretLevelFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for ScheduleDaysFragment, with the full injection.
   */
  private final class ScheduleDaysFragmentSubcomponentImpl
      implements FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent {

    private ScheduleDaysFragmentSubcomponentImpl(ScheduleDaysFragment arg0) {}

    @Override
    public void inject(ScheduleDaysFragment arg0) {
      injectScheduleDaysFragment(arg0);
    }

    /**
     * The view model factory set here can reach ScheduleDaysViewModel through its map entry.
     */
    private ScheduleDaysFragment injectScheduleDaysFragment(ScheduleDaysFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ScheduleDaysFragmentSubcomponentFactory
      implements FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent create(
        ScheduleDaysFragment arg0) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(arg0);
      return new ScheduleDaysFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for ScheduleMonthFragment, with the full injection.
   */
  private final class ScheduleMonthFragmentSubcomponentImpl
      implements FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent {

    private ScheduleMonthFragmentSubcomponentImpl(ScheduleMonthFragment arg0) {}

    @Override
    public void inject(ScheduleMonthFragment arg0) {
      injectScheduleMonthFragment(arg0);
    }

    /**
     * Sets the three shared members on each inject call.
     */
    private ScheduleMonthFragment injectScheduleMonthFragment(ScheduleMonthFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ScheduleMonthFragmentSubcomponentFactory
      implements FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent create(
        ScheduleMonthFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new ScheduleMonthFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for ScheduleFragment, with the full injection.
   */
  private final class ScheduleFragmentSubcomponentImpl
      implements FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent {

    private ScheduleFragmentSubcomponentImpl(ScheduleFragment arg0) {}

    @Override
    public void inject(ScheduleFragment arg0) {
      injectScheduleFragment(arg0);
    }

    /**
     * Same order as the other full injections: view model factory, client, analytics.
     */
    private ScheduleFragment injectScheduleFragment(ScheduleFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ScheduleFragmentSubcomponentFactory
      implements FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent create(
        ScheduleFragment arg0) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new ScheduleFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for TimecardFilterFragment with an empty inject.
   */
  private final class TimecardFilterFragmentSubcomponentImpl
      implements FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent {
    private TimecardFilterFragmentSubcomponentImpl(TimecardFilterFragment arg0) {}

    /**
     * Nothing is set on the fragment.
     */
    @Override
    public void inject(TimecardFilterFragment arg0) {}
  }

  private final class TimecardFilterFragmentSubcomponentFactory
      implements FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent create(
        TimecardFilterFragment arg0) {
      // Null check even though inject does nothing.
      Preconditions.checkNotNull(arg0);
      return new TimecardFilterFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for ReactionTestFragment, with the full injection.
   */
  private final class ReactionTestFragmentSubcomponentImpl
      implements FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent {

    private ReactionTestFragmentSubcomponentImpl(ReactionTestFragment arg0) {}

    @Override
    public void inject(ReactionTestFragment arg0) {
      injectReactionTestFragment(arg0);
    }

    /**
     * Reads the three memoized providers each time.
     */
    private ReactionTestFragment injectReactionTestFragment(ReactionTestFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ReactionTestFragmentSubcomponentFactory
      implements FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent create(
        ReactionTestFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new ReactionTestFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for WordieFragment, with the full injection.
   */
  private final class WordieFragmentSubcomponentImpl
      implements FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent {

    private WordieFragmentSubcomponentImpl(WordieFragment arg0) {}

    @Override
    public void inject(WordieFragment arg0) {
      injectWordieFragment(arg0);
    }

    /**
     * Sets the shared view model factory, client and analytics.
     */
    private WordieFragment injectWordieFragment(WordieFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class WordieFragmentSubcomponentFactory
      implements FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent create(
        WordieFragment arg0) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(arg0);
      return new WordieFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for CoffeeEditorFragment, with the full injection.
   */
  private final class CoffeeEditorFragmentSubcomponentImpl
      implements FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent {

    private CoffeeEditorFragmentSubcomponentImpl(CoffeeEditorFragment arg0) {}

    @Override
    public void inject(CoffeeEditorFragment arg0) {
      injectCoffeeEditorFragment(arg0);
    }

    /**
     * The view model factory set here can produce CoffeeEditorViewModel through its map entry.
     */
    private CoffeeEditorFragment injectCoffeeEditorFragment(CoffeeEditorFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class CoffeeEditorFragmentSubcomponentFactory
      implements FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent create(
        CoffeeEditorFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new CoffeeEditorFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for FeedbackFragment, with the full injection.
   */
  private final class FeedbackFragmentSubcomponentImpl
      implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent {

    private FeedbackFragmentSubcomponentImpl(FeedbackFragment arg0) {}

    @Override
    public void inject(FeedbackFragment arg0) {
      injectFeedbackFragment(arg0);
    }

    /**
     * Same three shared members as the other full injections.
     */
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class FeedbackFragmentSubcomponentFactory
      implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent create(
        FeedbackFragment arg0) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(arg0);
      return new FeedbackFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Subcomponent for TestFeedFragment, with the full injection.
   */
  private final class TestFeedFragmentSubcomponentImpl
      implements FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent {

    private TestFeedFragmentSubcomponentImpl(TestFeedFragment arg0) {}

    @Override
    public void inject(TestFeedFragment arg0) {
      injectTestFeedFragment(arg0);
    }

    /**
     * Reads the memoized providers on each call.
     */
    private TestFeedFragment injectTestFeedFragment(TestFeedFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class TestFeedFragmentSubcomponentFactory
      implements FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent create(
        TestFeedFragment arg0) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(arg0);
      return new TestFeedFragmentSubcomponentImpl(arg0);
    }
  }

    /**
     * Subcomponent for TimeOffDetailFragment, with the full injection.
     */
    private final class TimeOffDetailFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent {
        private TimeOffDetailFragmentSubcomponentImpl(TimeOffDetailFragment fragment) {
        }

        @Override
        public void inject(TimeOffDetailFragment fragment) {
            // The explicit this only qualifies the call; it is the same helper call as elsewhere.
            this.injectTimeOffDetailFragment(fragment);
        }

        private TimeOffDetailFragment injectTimeOffDetailFragment(TimeOffDetailFragment instance) {
            // DaggerAppComponent.this names the same outer fields that the unqualified reads
            // elsewhere use.
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffDetailFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffDetailFragment.TimeOffDetailFragmentSubcomponent create(TimeOffDetailFragment fragment) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(fragment);
            return new TimeOffDetailFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimeOffConfirmationFragment, with the full injection.
     */
    private final class TimeOffConfirmationFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent {
        private TimeOffConfirmationFragmentSubcomponentImpl(TimeOffConfirmationFragment fragment) {
        }

        @Override
        public void inject(TimeOffConfirmationFragment fragment) {
            this.injectTimeOffConfirmationFragment(fragment);
        }

        /**
         * Sets the three shared members in the usual order.
         */
        private TimeOffConfirmationFragment injectTimeOffConfirmationFragment(TimeOffConfirmationFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffConfirmationFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffConfirmationFragment.TimeOffConfirmationFragmentSubcomponent create(TimeOffConfirmationFragment fragment) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimeOffConfirmationFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimeOffRequestFragment, with the full injection.
     */
    private final class TimeOffRequestFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent {
        private TimeOffRequestFragmentSubcomponentImpl(TimeOffRequestFragment fragment) {
        }

        @Override
        public void inject(TimeOffRequestFragment fragment) {
            this.injectTimeOffRequestFragment(fragment);
        }

        /**
         * Same shared objects as the other time-off fragments that are injected.
         */
        private TimeOffRequestFragment injectTimeOffRequestFragment(TimeOffRequestFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffRequestFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffRequestFragment.TimeOffRequestFragmentSubcomponent create(TimeOffRequestFragment fragment) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new TimeOffRequestFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimeOffDialogFragment with an empty inject.
     */
    private final class TimeOffDialogFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent {
        private TimeOffDialogFragmentSubcomponentImpl(TimeOffDialogFragment fragment) {
        }

        /**
         * No members are set on the dialog fragment.
         */
        @Override
        public void inject(TimeOffDialogFragment fragment) {
        }
    }

    private final class TimeOffDialogFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffDialogFragment.TimeOffDialogFragmentSubcomponent create(TimeOffDialogFragment fragment) {
            // Null check, then the empty subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimeOffDialogFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimeOffDatesFragment with an empty inject.
     */
    private final class TimeOffDatesFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent {
        private TimeOffDatesFragmentSubcomponentImpl(TimeOffDatesFragment fragment) {
        }

        /**
         * No provider is read.
         */
        @Override
        public void inject(TimeOffDatesFragment fragment) {
        }
    }

    private final class TimeOffDatesFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffDatesFragment.TimeOffDatesFragmentSubcomponent create(TimeOffDatesFragment fragment) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(fragment);
            return new TimeOffDatesFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimeOffFragment, with the full injection.
     */
    private final class TimeOffFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent {
        private TimeOffFragmentSubcomponentImpl(TimeOffFragment fragment) {
        }

        @Override
        public void inject(TimeOffFragment fragment) {
            this.injectTimeOffFragment(fragment);
        }

        /**
         * Sets the view model factory, client and analytics on each call.
         */
        private TimeOffFragment injectTimeOffFragment(TimeOffFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimeOffFragmentSubcomponentFactory implements FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimeOffFragment.TimeOffFragmentSubcomponent create(TimeOffFragment fragment) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TimeOffFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimecardDayDetailFragment with an empty inject, although
     * TimecardDayDetailViewModel is in the map.
     */
    private final class TimecardDayDetailFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent {
        private TimecardDayDetailFragmentSubcomponentImpl(TimecardDayDetailFragment fragment) {
        }

        /**
         * Nothing is set on the fragment.
         */
        @Override
        public void inject(TimecardDayDetailFragment fragment) {
        }
    }

    private final class TimecardDayDetailFragmentSubcomponentFactory implements FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimecardDayDetailFragment.TimecardDayDetailFragmentSubcomponent create(TimecardDayDetailFragment fragment) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new TimecardDayDetailFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for InfoKeyFragment with an empty inject.
     */
    private final class InfoKeyFragmentSubcomponentImpl
            implements FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent {
        private InfoKeyFragmentSubcomponentImpl(InfoKeyFragment fragment) {
        }

        /**
         * Empty body.
         */
        @Override
        public void inject(InfoKeyFragment fragment) {
        }
    }

    private final class InfoKeyFragmentSubcomponentFactory implements FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInfoKeyFragment.InfoKeyFragmentSubcomponent create(InfoKeyFragment fragment) {
            // Null check, then the empty subcomponent.
            Preconditions.checkNotNull(fragment);
            return new InfoKeyFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TimecardFragment, with the full injection.
     */
    private final class TimecardFragmentSubcomponentImpl
            implements FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent {
        private TimecardFragmentSubcomponentImpl(TimecardFragment fragment) {
        }

        @Override
        public void inject(TimecardFragment fragment) {
            this.injectTimecardFragment(fragment);
        }

        /**
         * The view model factory set here can supply TimecardViewModel through the map.
         */
        private TimecardFragment injectTimecardFragment(TimecardFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TimecardFragmentSubcomponentFactory implements FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent create(TimecardFragment fragment) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(fragment);
            return new TimecardFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TrackFragment, with the full injection.
     */
    private final class TrackFragmentSubcomponentImpl
            implements FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent {
        private TrackFragmentSubcomponentImpl(TrackFragment fragment) {
        }

        @Override
        public void inject(TrackFragment fragment) {
            this.injectTrackFragment(fragment);
        }

        /**
         * Same three shared members as the others.
         */
        private TrackFragment injectTrackFragment(TrackFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TrackFragmentSubcomponentFactory implements FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent create(TrackFragment fragment) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TrackFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for InboxAllTasksFragment, with the full injection.
     */
    private final class InboxAllTasksFragmentSubcomponentImpl
            implements FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent {
        private InboxAllTasksFragmentSubcomponentImpl(InboxAllTasksFragment fragment) {
        }

        @Override
        public void inject(InboxAllTasksFragment fragment) {
            this.injectInboxAllTasksFragment(fragment);
        }

        /**
         * Reads the memoized providers each time inject runs.
         */
        private InboxAllTasksFragment injectInboxAllTasksFragment(InboxAllTasksFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class InboxAllTasksFragmentSubcomponentFactory implements FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInboxAllTasksFragment.InboxAllTasksFragmentSubcomponent create(InboxAllTasksFragment fragment) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new InboxAllTasksFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for InboxApprovalsFragment, with the full injection.
     */
    private final class InboxApprovalsFragmentSubcomponentImpl
            implements FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent {
        private InboxApprovalsFragmentSubcomponentImpl(InboxApprovalsFragment fragment) {
        }

        @Override
        public void inject(InboxApprovalsFragment fragment) {
            this.injectInboxApprovalsFragment(fragment);
        }

        /**
         * Sets the three shared members in the usual order.
         */
        private InboxApprovalsFragment injectInboxApprovalsFragment(InboxApprovalsFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class InboxApprovalsFragmentSubcomponentFactory implements FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInboxApprovalsFragment.InboxApprovalsFragmentSubcomponent create(InboxApprovalsFragment fragment) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(fragment);
            return new InboxApprovalsFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for InboxFragment, with the full injection.
     */
    private final class InboxFragmentSubcomponentImpl
            implements FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent {
        private InboxFragmentSubcomponentImpl(InboxFragment fragment) {
        }

        @Override
        public void inject(InboxFragment fragment) {
            this.injectInboxFragment(fragment);
        }

        /**
         * Same shared view model factory, client and analytics.
         */
        private InboxFragment injectInboxFragment(InboxFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class InboxFragmentSubcomponentFactory implements FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent.Factory {
        public FragmentModule_ContributeInboxFragment.InboxFragmentSubcomponent create(InboxFragment fragment) {
            // Rejects a null fragment.
            Preconditions.checkNotNull(fragment);
            return new InboxFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for TestZoneFragment, with the full injection.
     */
    private final class TestZoneFragmentSubcomponentImpl
            implements FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent {
        private TestZoneFragmentSubcomponentImpl(TestZoneFragment fragment) {
        }

        @Override
        public void inject(TestZoneFragment fragment) {
            this.injectTestZoneFragment(fragment);
        }

        /**
         * Reads the three memoized providers.
         */
        private TestZoneFragment injectTestZoneFragment(TestZoneFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class TestZoneFragmentSubcomponentFactory implements FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent.Factory {
        public FragmentModule_ContributeTestZoneFragment.TestZoneFragmentSubcomponent create(TestZoneFragment fragment) {
            // Null check, then a new subcomponent.
            Preconditions.checkNotNull(fragment);
            return new TestZoneFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for HelpFragment, with the full injection.
     */
    private final class HelpFragmentSubcomponentImpl
            implements FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent {
        private HelpFragmentSubcomponentImpl(HelpFragment fragment) {
        }

        @Override
        public void inject(HelpFragment fragment) {
            this.injectHelpFragment(fragment);
        }

        /**
         * Sets the three shared members on each call.
         */
        private HelpFragment injectHelpFragment(HelpFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

    private final class HelpFragmentSubcomponentFactory implements FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory {
        public FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent create(HelpFragment fragment) {
            // Rejects null with NullPointerException.
            Preconditions.checkNotNull(fragment);
            return new HelpFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Subcomponent for WorkplaceFragment, with the full injection.
     */
    private final class WorkplaceFragmentSubcomponentImpl
            implements FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent {
        private WorkplaceFragmentSubcomponentImpl(WorkplaceFragment fragment) {
        }

        @Override
        public void inject(WorkplaceFragment fragment) {
            this.injectWorkplaceFragment(fragment);
        }

        /**
         * Same order as every other full injection.
         */
        private WorkplaceFragment injectWorkplaceFragment(WorkplaceFragment instance) {
            BaseFragment_MembersInjector.injectViewModelFactory(instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
            BaseFragment_MembersInjector.injectHttpClient(instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
            BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
            return instance;
        }
    }

  private final class WorkplaceFragmentSubcomponentFactory implements FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent create(
        WorkplaceFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new WorkplaceFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for CareerFragment, with the full injection.
   */
  private final class CareerFragmentSubcomponentImpl implements FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent {
    private CareerFragmentSubcomponentImpl(CareerFragment instance) {
    }

    @Override
    public void inject(CareerFragment instance) {
      injectCareerFragment(instance);
    }

    /**
     * Sets the shared view model factory, client and analytics.
     */
    private CareerFragment injectCareerFragment(CareerFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class CareerFragmentSubcomponentFactory implements FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent create(
        CareerFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new CareerFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ComingSoonFragment, with the full injection.
   */
  private final class ComingSoonFragmentSubcomponentImpl implements FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent {
    private ComingSoonFragmentSubcomponentImpl(ComingSoonFragment instance) {
    }

    @Override
    public void inject(ComingSoonFragment instance) {
      injectComingSoonFragment(instance);
    }

    /**
     * Reads the memoized providers on each call.
     */
    private ComingSoonFragment injectComingSoonFragment(ComingSoonFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ComingSoonFragmentSubcomponentFactory implements FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent create(
        ComingSoonFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new ComingSoonFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for BadgeReaderListFragment, with the full injection.
   */
  private final class BadgeReaderListFragmentSubcomponentImpl implements FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent {
    private BadgeReaderListFragmentSubcomponentImpl(BadgeReaderListFragment instance) {
    }

    @Override
    public void inject(BadgeReaderListFragment instance) {
      injectBadgeReaderListFragment(instance);
    }

    /**
     * Same three shared members as the others.
     */
    private BadgeReaderListFragment injectBadgeReaderListFragment(BadgeReaderListFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class BadgeReaderListFragmentSubcomponentFactory implements FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent create(
        BadgeReaderListFragment instance) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new BadgeReaderListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for CourseDetailFragment, with the full injection.
   */
  private final class CourseDetailFragmentSubcomponentImpl implements FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent {
    private CourseDetailFragmentSubcomponentImpl(CourseDetailFragment instance) {
    }

    @Override
    public void inject(CourseDetailFragment instance) {
      injectCourseDetailFragment(instance);
    }

    /**
     * Sets the three members in the usual order.
     */
    private CourseDetailFragment injectCourseDetailFragment(CourseDetailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class CourseDetailFragmentSubcomponentFactory implements FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent create(
        CourseDetailFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new CourseDetailFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningBrowseTopicFragment, with the full injection.
   */
  private final class LearningBrowseTopicFragmentSubcomponentImpl implements FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent {
    private LearningBrowseTopicFragmentSubcomponentImpl(LearningBrowseTopicFragment instance) {
    }

    @Override
    public void inject(LearningBrowseTopicFragment instance) {
      injectLearningBrowseTopicFragment(instance);
    }

    /**
     * Like the other learning fragments, it receives the shared ViewModelFactory, which can supply
     * LearningViewModel.
     */
    private LearningBrowseTopicFragment injectLearningBrowseTopicFragment(LearningBrowseTopicFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class LearningBrowseTopicFragmentSubcomponentFactory implements FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent create(
        LearningBrowseTopicFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new LearningBrowseTopicFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningCourseFragment, with the full injection.
   */
  private final class LearningCourseFragmentSubcomponentImpl implements FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent {
    private LearningCourseFragmentSubcomponentImpl(LearningCourseFragment instance) {
    }

    @Override
    public void inject(LearningCourseFragment instance) {
      injectLearningCourseFragment(instance);
    }

    /**
     * Reads the three memoized providers.
     */
    private LearningCourseFragment injectLearningCourseFragment(LearningCourseFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class LearningCourseFragmentSubcomponentFactory implements FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent create(
        LearningCourseFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new LearningCourseFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningHistoryFragment, with the full injection.
   */
  private final class LearningHistoryFragmentSubcomponentImpl implements FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent {
    private LearningHistoryFragmentSubcomponentImpl(LearningHistoryFragment instance) {
    }

    @Override
    public void inject(LearningHistoryFragment instance) {
      injectLearningHistoryFragment(instance);
    }

    /**
     * Same shared objects as the other learning fragments.
     */
    private LearningHistoryFragment injectLearningHistoryFragment(LearningHistoryFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class LearningHistoryFragmentSubcomponentFactory implements FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent create(
        LearningHistoryFragment instance) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new LearningHistoryFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningContentFragment, with the full injection.
   */
  private final class LearningContentFragmentSubcomponentImpl implements FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent {
    private LearningContentFragmentSubcomponentImpl(LearningContentFragment instance) {
    }

    @Override
    public void inject(LearningContentFragment instance) {
      injectLearningContentFragment(instance);
    }

    /**
     * Sets the three shared members on each call.
     */
    private LearningContentFragment injectLearningContentFragment(LearningContentFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class LearningContentFragmentSubcomponentFactory implements FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent create(
        LearningContentFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new LearningContentFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningDashboardFragment, with the full injection.
   */
  private final class LearningDashboardFragmentSubcomponentImpl implements FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent {
    private LearningDashboardFragmentSubcomponentImpl(LearningDashboardFragment instance) {
    }

    @Override
    public void inject(LearningDashboardFragment instance) {
      injectLearningDashboardFragment(instance);
    }

    /**
     * Same order as the other full injections.
     */
    private LearningDashboardFragment injectLearningDashboardFragment(LearningDashboardFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class LearningDashboardFragmentSubcomponentFactory implements FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent create(
        LearningDashboardFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new LearningDashboardFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningFragment, with the full injection.
   */
  private final class LearningFragmentSubcomponentImpl implements FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent {
    private LearningFragmentSubcomponentImpl(LearningFragment instance) {
    }

    @Override
    public void inject(LearningFragment instance) {
      injectLearningFragment(instance);
    }

    /**
     * Sets the shared view model factory, client and analytics.
     */
    private LearningFragment injectLearningFragment(LearningFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class LearningFragmentSubcomponentFactory implements FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent create(
        LearningFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new LearningFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ReleaseNotesFragment, with the full injection.
   */
  private final class ReleaseNotesFragmentSubcomponentImpl implements FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent {
    private ReleaseNotesFragmentSubcomponentImpl(ReleaseNotesFragment instance) {
    }

    @Override
    public void inject(ReleaseNotesFragment instance) {
      injectReleaseNotesFragment(instance);
    }

    /**
     * The view model factory set here can produce ReleaseNotesViewModel through its map entry.
     */
    private ReleaseNotesFragment injectReleaseNotesFragment(ReleaseNotesFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ReleaseNotesFragmentSubcomponentFactory implements FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent create(
        ReleaseNotesFragment instance) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(instance);
      return new ReleaseNotesFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ProfileFragment, with the full injection.
   */
  private final class ProfileFragmentSubcomponentImpl implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment instance) {
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }

    /**
     * Reads the three memoized providers each time.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentFactory implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent create(
        ProfileFragment instance) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(instance);
      return new ProfileFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for NewsFragment, with the full injection.
   */
  private final class NewsFragmentSubcomponentImpl implements FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent {
    private NewsFragmentSubcomponentImpl(NewsFragment instance) {
    }

    @Override
    public void inject(NewsFragment instance) {
      injectNewsFragment(instance);
    }

    /**
     * Same three shared members as the others.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class NewsFragmentSubcomponentFactory implements FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent create(
        NewsFragment instance) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(instance);
      return new NewsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ContentDetailFragment, with the full injection; its factory class is declared
   * further down.
   */
  private final class ContentDetailFragmentSubcomponentImpl implements FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent {
    private ContentDetailFragmentSubcomponentImpl(ContentDetailFragment instance) {
    }

    @Override
    public void inject(ContentDetailFragment instance) {
      injectContentDetailFragment(instance);
    }

    /**
     * Sets the shared view model factory, client and analytics.
     */
    private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * The factory behind loginActivitySubcomponentFactoryProvider; the subcomponent it returns
   * injects nothing.
   */
  private final class LoginActivitySubcomponentFactory
      implements ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent create(
        LoginActivity activity) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Factory for LoginFragment; its subcomponent does the full injection.
   */
  private final class LoginFragmentSubcomponentFactory
      implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent create(
        LoginFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new LoginFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for HomeFragment, called by the dispatching injector once the HomeFragment.class key
   * matches.
   */
  private final class HomeFragmentSubcomponentFactory
      implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment fragment) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for HolidayFragment.
   */
  private final class HolidayFragmentSubcomponentFactory
      implements FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent create(
        HolidayFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new HolidayFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for LocationSearchFragment.
   */
  private final class LocationSearchFragmentSubcomponentFactory
      implements FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent create(
        LocationSearchFragment fragment) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new LocationSearchFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for EmployeeSearchFragment.
   */
  private final class EmployeeSearchFragmentSubcomponentFactory
      implements FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent create(
        EmployeeSearchFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new EmployeeSearchFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for EmployeeSearchDetailFragment.
   */
  private final class EmployeeSearchDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeEmployeeSearchDetailFragment
          .EmployeeSearchDetailFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeEmployeeSearchDetailFragment
        .EmployeeSearchDetailFragmentSubcomponent
        create(EmployeeSearchDetailFragment fragment) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new EmployeeSearchDetailFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for MobileBadgeFragment.
   */
  private final class MobileBadgeFragmentSubcomponentFactory
      implements FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent create(
        MobileBadgeFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new MobileBadgeFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for MediaPlayerFragment.
   */
  private final class MediaPlayerFragmentSubcomponentFactory
      implements FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent create(
        MediaPlayerFragment fragment) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new MediaPlayerFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for ContentDetailFragment; its interface comes from the ContributeNewsDetailFragment
   * module.
   */
  private final class ContentDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent create(
        ContentDetailFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new ContentDetailFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for CulinaryDetailFragment.
   */
  private final class CulinaryDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent create(
        CulinaryDetailFragment fragment) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new CulinaryDetailFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for ContactsAndLinksFragment.
   */
  private final class ContactsAndLinksFragmentSubcomponentFactory
      implements FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent create(
        ContactsAndLinksFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new ContactsAndLinksFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for BadgePhotoBrowserFragment, declared under the ContributeBadgingWebViewFragment
   * module's interface.
   */
  private final class BadgePhotoBrowserFragmentSubcomponentFactory
      implements FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent create(
        BadgePhotoBrowserFragment fragment) {
      // Rejects null with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new BadgePhotoBrowserFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for BrowserFragment.
   */
  private final class BrowserFragmentSubcomponentFactory
      implements FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent create(
        BrowserFragment fragment) {
      // Null check, then a new subcomponent.
      Preconditions.checkNotNull(fragment);
      return new BrowserFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Factory for BaseLogFragment when that exact class is dispatched.
   */
  private final class BaseLogFragmentSubcomponentFactory
      implements FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent create(
        BaseLogFragment fragment) {
      // Rejects a null fragment.
      Preconditions.checkNotNull(fragment);
      return new BaseLogFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Subcomponent for LoginActivity whose inject sets nothing.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    /**
     * Empty body; the activity receives no members from this component.
     */
    @Override
    public void inject(LoginActivity activity) {}
  }

  /**
   * Subcomponent for BaseLogFragment itself, with the full injection.
   */
  private final class BaseLogFragmentSubcomponentImpl
      implements FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent {
    private BaseLogFragmentSubcomponentImpl(BaseLogFragment fragment) {}

    @Override
    public void inject(BaseLogFragment baseLogFragment) {
      injectBaseLogFragment(baseLogFragment);
    }

    /**
     * Sets the two BaseFragment members and then analytics, the same three members its subclasses
     * receive.
     */
    private BaseLogFragment injectBaseLogFragment(BaseLogFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BrowserFragment, with the full injection.
   */
  private final class BrowserFragmentSubcomponentImpl
      implements FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent {
    private BrowserFragmentSubcomponentImpl(BrowserFragment fragment) {}

    @Override
    public void inject(BrowserFragment browserFragment) {
      injectBrowserFragment(browserFragment);
    }

    /**
     * Reads the three memoized providers through the qualified outer reference.
     */
    private BrowserFragment injectBrowserFragment(BrowserFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for BadgePhotoBrowserFragment, with the full injection.
   */
  private final class BadgePhotoBrowserFragmentSubcomponentImpl
      implements FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent {
    private BadgePhotoBrowserFragmentSubcomponentImpl(BadgePhotoBrowserFragment fragment) {}

    @Override
    public void inject(BadgePhotoBrowserFragment badgePhotoBrowserFragment) {
      injectBadgePhotoBrowserFragment(badgePhotoBrowserFragment);
    }

    /**
     * Sets the shared view model factory, client and analytics.
     */
    private BadgePhotoBrowserFragment injectBadgePhotoBrowserFragment(
        BadgePhotoBrowserFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for ContactsAndLinksFragment, with the full injection.
   */
  private final class ContactsAndLinksFragmentSubcomponentImpl
      implements FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent {
    private ContactsAndLinksFragmentSubcomponentImpl(ContactsAndLinksFragment fragment) {}

    @Override
    public void inject(ContactsAndLinksFragment contactsAndLinksFragment) {
      injectContactsAndLinksFragment(contactsAndLinksFragment);
    }

    /**
     * The view model factory set here can supply ContactsAndLinksViewModel, the first entry of the
     * map.
     */
    private ContactsAndLinksFragment injectContactsAndLinksFragment(
        ContactsAndLinksFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for CulinaryDetailFragment, with the full injection.
   */
  private final class CulinaryDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent {
    private CulinaryDetailFragmentSubcomponentImpl(CulinaryDetailFragment fragment) {}

    @Override
    public void inject(CulinaryDetailFragment culinaryDetailFragment) {
      injectCulinaryDetailFragment(culinaryDetailFragment);
    }

    /**
     * Same three shared members as the others.
     */
    private CulinaryDetailFragment injectCulinaryDetailFragment(
        CulinaryDetailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MobileBadgeFragment, with the full injection.
   */
  private final class MobileBadgeFragmentSubcomponentImpl
      implements FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent {
    private MobileBadgeFragmentSubcomponentImpl(MobileBadgeFragment fragment) {}

    @Override
    public void inject(MobileBadgeFragment mobileBadgeFragment) {
      injectMobileBadgeFragment(mobileBadgeFragment);
    }

    /**
     * Sets the three members in the usual order.
     */
    private MobileBadgeFragment injectMobileBadgeFragment(MobileBadgeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for EmployeeSearchDetailFragment, with the full injection.
   */
  private final class EmployeeSearchDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent {
    private EmployeeSearchDetailFragmentSubcomponentImpl(EmployeeSearchDetailFragment fragment) {}

    @Override
    public void inject(EmployeeSearchDetailFragment employeeSearchDetailFragment) {
      injectEmployeeSearchDetailFragment(employeeSearchDetailFragment);
    }

    /**
     * Reads the memoized providers on each call.
     */
    private EmployeeSearchDetailFragment injectEmployeeSearchDetailFragment(
        EmployeeSearchDetailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for EmployeeSearchFragment, with the full injection.
   */
  private final class EmployeeSearchFragmentSubcomponentImpl
      implements FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent {
    private EmployeeSearchFragmentSubcomponentImpl(EmployeeSearchFragment fragment) {}

    @Override
    public void inject(EmployeeSearchFragment employeeSearchFragment) {
      injectEmployeeSearchFragment(employeeSearchFragment);
    }

    /**
     * Same shared view model factory, client and analytics.
     */
    private EmployeeSearchFragment injectEmployeeSearchFragment(EmployeeSearchFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for LocationSearchFragment, with the full injection.
   */
  private final class LocationSearchFragmentSubcomponentImpl
      implements FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent {
    private LocationSearchFragmentSubcomponentImpl(LocationSearchFragment fragment) {}

    @Override
    public void inject(LocationSearchFragment locationSearchFragment) {
      injectLocationSearchFragment(locationSearchFragment);
    }

    /**
     * Sets the three shared members.
     */
    private LocationSearchFragment injectLocationSearchFragment(
        LocationSearchFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for HolidayFragment, with the full injection.
   */
  private final class HolidayFragmentSubcomponentImpl
      implements FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent {
    private HolidayFragmentSubcomponentImpl(HolidayFragment fragment) {}

    @Override
    public void inject(HolidayFragment holidayFragment) {
      injectHolidayFragment(holidayFragment);
    }

    /**
     * Same order as the other full injections.
     */
    private HolidayFragment injectHolidayFragment(HolidayFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for HomeFragment, with the full injection.
   */
  private final class HomeFragmentSubcomponentImpl
      implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {}

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    /**
     * Example: after a HomeFragment and a LoginFragment are injected, both hold the same
     * OkHttpClient and FirebaseAnalytics objects.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for LoginFragment, with the full injection.
   */
  private final class LoginFragmentSubcomponentImpl
      implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment fragment) {}

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    /**
     * Sets the shared view model factory, client and analytics.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MediaPlayerFragment, with the full injection.
   */
  private final class MediaPlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent {
    private MediaPlayerFragmentSubcomponentImpl(MediaPlayerFragment fragment) {}

    @Override
    public void inject(MediaPlayerFragment mediaPlayerFragment) {
      injectMediaPlayerFragment(mediaPlayerFragment);
    }

    /**
     * Reads the three memoized providers each time inject runs.
     */
    private MediaPlayerFragment injectMediaPlayerFragment(MediaPlayerFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      // Analytics is set last, after both BaseFragment members.
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

}
