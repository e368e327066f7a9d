package com.ixvivik.insidetesla.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.App_MembersInjector;
import com.ixvivik.insidetesla.helper.NavigationManager;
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
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel;
import com.ixvivik.insidetesla.viewmodel.ContentDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.ContentDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel;
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel;
import com.ixvivik.insidetesla.viewmodel.HomeViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxAllTasksViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxAllTasksViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.InboxApprovalsViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxApprovalsViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.InboxViewModel;
import com.ixvivik.insidetesla.viewmodel.InboxViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.LoginViewModel;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel;
import com.ixvivik.insidetesla.viewmodel.MapViewModel;
import com.ixvivik.insidetesla.viewmodel.MapViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MediaPlayerViewModel;
import com.ixvivik.insidetesla.viewmodel.MediaPlayerViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MenuViewModel;
import com.ixvivik.insidetesla.viewmodel.MenuViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel;
import com.ixvivik.insidetesla.viewmodel.ParkingTierViewModel;
import com.ixvivik.insidetesla.viewmodel.ParkingTierViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ParkingViewModel;
import com.ixvivik.insidetesla.viewmodel.ParkingViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ProfileViewModel;
import com.ixvivik.insidetesla.viewmodel.RapidFireTestViewModel;
import com.ixvivik.insidetesla.viewmodel.RapidFireTestViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ReleaseNotesViewModel;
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
import com.ixvivik.insidetesla.viewmodel.TrackViewModel;
import com.ixvivik.insidetesla.viewmodel.TransportationViewModel;
import com.ixvivik.insidetesla.viewmodel.TransportationViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.VehicleDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.VehicleRegistrationViewModel;
import com.ixvivik.insidetesla.viewmodel.VehicleRegistrationViewModel_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient.Builder> provideOkhttpClient$app_prdAsStoreReleaseProvider;

  private Provider<ApprovalDetailViewModel> approvalDetailViewModelProvider;

  private Provider<ApprovalFilterViewModel> approvalFilterViewModelProvider;

  private Provider<BadgeTutorialViewModel> badgeTutorialViewModelProvider;

  private Provider<CmsViewModel> cmsViewModelProvider;

  private Provider<CoffeeEditorViewModel> coffeeEditorViewModelProvider;

  private Provider<ContactsAndLinksViewModel> contactsAndLinksViewModelProvider;

  private Provider<ContentDetailViewModel> contentDetailViewModelProvider;

  private Provider<CulinaryDetailViewModel> culinaryDetailViewModelProvider;

  private Provider<EmployeeSearchViewModel> employeeSearchViewModelProvider;

  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  private Provider<HolidayViewModel> holidayViewModelProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<InboxAllTasksViewModel> inboxAllTasksViewModelProvider;

  private Provider<InboxApprovalsViewModel> inboxApprovalsViewModelProvider;

  private Provider<InboxViewModel> inboxViewModelProvider;

  private Provider<ItAnswersBarQueueViewModel> itAnswersBarQueueViewModelProvider;

  private Provider<LearningViewModel> learningViewModelProvider;

  private Provider<LocationSearchViewModel> locationSearchViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<MainTabViewModel> mainTabViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<MapViewModel> mapViewModelProvider;

  private Provider<MediaPlayerViewModel> mediaPlayerViewModelProvider;

  private Provider<MenuViewModel> menuViewModelProvider;

  private Provider<MessagingViewModel> messagingViewModelProvider;

  private Provider<MobileBadgeViewModel> mobileBadgeViewModelProvider;

  private Provider<ParkingTierViewModel> parkingTierViewModelProvider;

  private Provider<ParkingViewModel> parkingViewModelProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<RapidFireTestViewModel> rapidFireTestViewModelProvider;

  private Provider<ReleaseNotesViewModel> releaseNotesViewModelProvider;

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

  private Provider<VehicleRegistrationViewModel> vehicleRegistrationViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Cache> provideHttpCache$app_prdAsStoreReleaseProvider;

  private Provider<Headers> provideHeadersProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private Provider<RepositoryService> provideRepositoryService$app_prdAsStoreReleaseProvider;

  // Creates the remaining view model providers, the view model factory map and the
  // header, HTTP client and analytics providers.
  private void initialize2(final AppModule appModuleParam, final DataModule dataModuleParam,
      final FirebaseModule firebaseModuleParam, final NetworkModule networkModuleParam,
      final App application) {
    // Every view model factory in this block takes the same two providers, the repository service
    // and the application; both fields must be assigned before this method runs, since the
    // factories keep the provider references.
    timecardDayDetailViewModelProvider =
        TimecardDayDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    scheduleViewModelProvider =
        ScheduleViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    scheduleMonthViewModelProvider =
        ScheduleMonthViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    scheduleDaysViewModelProvider =
        ScheduleDaysViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    scheduleDayDetailViewModelProvider =
        ScheduleDayDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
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
    itAnswersBarQueueViewModelProvider =
        ItAnswersBarQueueViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    settingsViewModelProvider =
        SettingsViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    rapidFireTestViewModelProvider =
        RapidFireTestViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    vehicleRegistrationViewModelProvider =
        VehicleRegistrationViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    vehicleDetailViewModelProvider =
        VehicleDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    inboxViewModelProvider =
        InboxViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    inboxApprovalsViewModelProvider =
        InboxApprovalsViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    inboxAllTasksViewModelProvider =
        InboxAllTasksViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    transportationViewModelProvider =
        TransportationViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    parkingViewModelProvider =
        ParkingViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    parkingTierViewModelProvider =
        ParkingTierViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    superHomeViewModelProvider =
        SuperHomeViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    badgeTutorialViewModelProvider =
        BadgeTutorialViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    approvalFilterViewModelProvider =
        ApprovalFilterViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    mapViewModelProvider =
        MapViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    approvalDetailViewModelProvider =
        ApprovalDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    contentDetailViewModelProvider =
        ContentDetailViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    mediaPlayerViewModelProvider =
        MediaPlayerViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    menuViewModelProvider =
        MenuViewModel_Factory.create(
            provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The map is built only after every view model provider above is assigned, because the builder
    // stores each provider reference as it is read here; a field still null at this point would be
    // stored as null and fail only when that view model is requested.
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
    // Headers are created once and cached through DoubleCheck; the local variable lets the same
    // instance be stored in the field and handed to the HTTP client provider right below.
    Provider<Headers> provideHeadersProvider =
        DoubleCheck.provider(NetworkModule_ProvideHeadersFactory.create(networkModuleParam));
    this.provideHeadersProvider = provideHeadersProvider;
    // The client provider depends on the cache, headers and builder providers, so those must
    // already be assigned when this runs; the cache and builder providers are read from fields,
    // and the headers provider was set just above.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                networkModuleParam,
                provideHttpCache$app_prdAsStoreReleaseProvider,
                provideHeadersProvider,
                provideOkhttpClient$app_prdAsStoreReleaseProvider));
    // Analytics is created from the application provider and cached, so every injection point gets
    // the same FirebaseAnalytics instance.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            FirebaseModule_ProvideFirebaseAnalyticsFactory.create(
                firebaseModuleParam, provideApplicationProvider));
  }

  /**
   * Fills the members of the App passed in, which the component does not construct itself.
   */
  @Override
  public void inject(App application) {
    injectApp(application);
  }

  /**
   * Used by view models that are not built by constructor injection, so they receive the
   * repository service and the application after they are created.
   */
  @Override
  public void inject(BaseViewModel viewModel) {
    injectBaseViewModel(viewModel);
  }

  /**
   * NavigationManager has no injected members here, so this call does nothing.
   */
  @Override
  public void inject(NavigationManager navigationManager) {
  }

  /**
   * Supplies the dispatching injector that App passes on to its Android components; the instance
   * is returned unchanged.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * The repository service comes from repositoryService(), while the application is taken from its
   * provider at the moment of injection.
   */
  private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryService());
    BaseViewModel_MembersInjector.injectApplication(instance, provideApplicationProvider.get());
    return instance;
  }
}
