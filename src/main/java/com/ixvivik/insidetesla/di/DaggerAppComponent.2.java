package com.ixvivik.insidetesla.di;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel;
import com.ixvivik.insidetesla.viewmodel.CmsViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel;
import com.ixvivik.insidetesla.viewmodel.CoffeeEditorViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel;
import com.ixvivik.insidetesla.viewmodel.CulinaryDetailViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel;
import com.ixvivik.insidetesla.viewmodel.EmployeeSearchViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel;
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel;
import com.ixvivik.insidetesla.viewmodel.HolidayViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.HomeViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LocationSearchViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.LoginViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MainTabViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MessagingViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.MobileBadgeViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ProfileViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.ReleaseNotesViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TestFeedViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TimecardViewModel_Factory;
import com.ixvivik.insidetesla.viewmodel.TrackViewModel_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root component for the App. It holds one Provider per injectable binding. Every field is filled
 * once in initialize and never reassigned in the code shown, so the set of providers is fixed once
 * initialize returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Like the other subcomponent factory fields, this is filled by an anonymous Provider in
   * initialize. Holding a Provider rather than a factory instance means no factory object exists
   * until a fragment actually asks for one.
   */
  private Provider<FragmentModule_ContributeAppSwitcherFragment.AppSwitcherFragmentSubcomponent.Factory>
      appSwitcherFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeApprovalDetailFragment.ApprovalDetailFragmentSubcomponent.Factory>
      approvalDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent.Factory>
      badgePhotoBrowserFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent.Factory>
      badgeReaderListFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBadgeTutorialFragment.BadgeTutorialFragmentSubcomponent.Factory>
      badgeTutorialFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory>
      baseLogFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBlankAppFragment.BlankAppFragmentSubcomponent.Factory>
      blankAppFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory>
      browserFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory>
      careerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent.Factory>
      coffeeEditorFragmentSubcomponentFactoryProvider;

  /**
   * Unscoped view model provider. It is built from the repository and application providers, so it
   * can only be assigned after both of those fields are set in initialize.
   */
  private Provider<CoffeeEditorViewModel> coffeeEditorViewModelProvider;

  private Provider<FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent.Factory>
      comingSoonFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent.Factory>
      contactsAndLinksFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeContentBuilderFragment.ContentBuilderFragmentSubcomponent.Factory>
      contentBuilderFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory>
      contentDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory>
      courseDetailFragmentSubcomponentFactoryProvider;

  /**
   * Unscoped. It is assigned in the same statement that first creates the repository service
   * provider, so every later view model provider depends on that statement running first.
   */
  private Provider<ContactsAndLinksViewModel> contactsAndLinksViewModelProvider;

  private Provider<FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory>
      culinaryDetailFragmentSubcomponentFactoryProvider;

  private Provider<CulinaryDetailViewModel> culinaryDetailViewModelProvider;

  private Provider<FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent.Factory>
      employeeSearchDetailFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent.Factory>
      employeeSearchFragmentSubcomponentFactoryProvider;

  private Provider<EmployeeSearchViewModel> employeeSearchViewModelProvider;

  private Provider<FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory>
      holidayFragmentSubcomponentFactoryProvider;

  private Provider<HolidayViewModel> holidayViewModelProvider;

  /**
   * Assigned in initialize with the same two inputs as the other view model providers: repository
   * service and application.
   */
  private Provider<CmsViewModel> cmsViewModelProvider;

  private Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>
      feedbackFragmentSubcomponentFactoryProvider;

  private Provider<FeedbackViewModel> feedbackViewModelProvider;

  private Provider<FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent.Factory>
      flappyAvianFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory>
      datePickerFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeFullBrowserFragment.FullBrowserFragmentSubcomponent.Factory>
      fullBrowserFragmentSubcomponentFactoryProvider;

  private Provider<FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory>
      helpFragmentSubcomponentFactoryProvider;

  /**
   * Wires every provider field. Order matters only where one provider is passed into another's
   * create call. The application provider comes before the HTTP cache. The cache, Gson and OkHttp
   * providers come before Retrofit. Retrofit comes before the network service, which comes before
   * the repository service, which comes before every view model provider. Those inputs are read at
   * the moment create is called, so moving a consumer above its input would hand it an unset
   * field. The anonymous subcomponent factory providers have no inputs and can sit anywhere.
   */
  private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam,
      final FirebaseModule firebaseModuleParam, final NetworkModule networkModuleParam,
      final App applicationParam) {
    // Each get() returns a new LoginActivitySubcomponentFactory. Nothing is cached, so two callers
    // receive two distinct factory objects.
    this.loginActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    // This is the pattern every fragment subcomponent provider below repeats. An anonymous
    // Provider's get() builds a fresh factory on each call. Building one only allocates the nested
    // factory class and reads no other field, so these assignments do not depend on the order of
    // initialize.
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
    // Two things happen in this one statement. First, the application provider is assigned inline,
    // inside the argument list, so it exists before the cache provider that consumes it and before
    // every view model provider further down. Second, both providers are wrapped in
    // DoubleCheck.provider, so each yields one shared instance for the life of this component.
    // Splitting the statement must keep the application assignment first.
    this.provideHttpCache$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCache$app_prdAsStoreReleaseFactory.create(networkModuleParam, provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam))));
    // Memoized through DoubleCheck. The single Gson instance is the one later handed to the
    // Retrofit provider, so every consumer of Retrofit shares it. It takes only the network
    // module, so it has no ordering constraint except that it must be set before the Retrofit
    // statement.
    this.provideGson$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_prdAsStoreReleaseFactory.create(networkModuleParam));
    // Memoized through DoubleCheck, so the Retrofit provider and any other consumer get one shared
    // OkHttp client. It must be assigned before the Retrofit statement below reads it.
    this.provideOkhttpClient$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpClient$app_prdAsStoreReleaseFactory.create(networkModuleParam));
    // Fresh factory per get(). The field name says content detail while the module is
    // ContributeNewsDetailFragment. The binding goes by the type, not by the name.
    this.contentDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent.Factory get() {
        return new ContentDetailFragmentSubcomponentFactory();
      }
    };
    // The Retrofit provider is assigned inline and memoized, built from the cache, Gson and OkHttp
    // providers set in the three statements above. If any of those three moved below this line,
    // Retrofit would capture an unset field. The network service provider that wraps it is not
    // wrapped in DoubleCheck, so each of its get() calls goes back to the data module. The
    // Retrofit underneath still comes from one shared instance.
    this.provideNetworkService$app_prdAsStoreReleaseProvider = DataModule_ProvideNetworkService$app_prdAsStoreReleaseFactory.create(dataModuleParam, provideRetrofit$app_prdAsStoreReleaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_prdAsStoreReleaseFactory.create(networkModuleParam, provideHttpCache$app_prdAsStoreReleaseProvider, provideGson$app_prdAsStoreReleaseProvider, provideOkhttpClient$app_prdAsStoreReleaseProvider)));
    this.courseDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent.Factory get() {
        return new CourseDetailFragmentSubcomponentFactory();
      }
    };
    // The repository service provider is assigned inline here. It is not memoized, and it is built
    // on the network service provider from the statement above. It also reads
    // provideApplicationProvider, which was set in the first network statement. Every view model
    // provider after this line passes this same field, so this statement must stay above all of
    // them.
    this.contactsAndLinksViewModelProvider = ContactsAndLinksViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider = DataModule_ProvideRepositoryService$app_prdAsStoreReleaseFactory.create(dataModuleParam, provideNetworkService$app_prdAsStoreReleaseProvider), provideApplicationProvider);
    this.culinaryDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent.Factory get() {
        return new CulinaryDetailFragmentSubcomponentFactory();
      }
    };
    // Same inputs as the contacts view model. It relies on the repository provider already being
    // set by the previous view model statement.
    this.culinaryDetailViewModelProvider = CulinaryDetailViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The mobile badge view model is wired here, well before its fragment factory near the end of
    // initialize. Its only inputs are the repository and application providers, so it could move
    // anywhere after the repository assignment.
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
    // Unscoped. Each get() asks the factory for a new EmployeeSearchViewModel built from whatever
    // the repository and application providers return at that moment.
    this.employeeSearchViewModelProvider = EmployeeSearchViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.holidayFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory get() {
        return new HolidayFragmentSubcomponentFactory();
      }
    };
    this.holidayViewModelProvider = HolidayViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // Fresh factory per get(). The home view model in the next statement is wired separately, and
    // this factory does not read it.
    this.homeFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory get() {
        return new HomeFragmentSubcomponentFactory();
      }
    };
    // Repository and application inputs only. Like every view model here, it is not wrapped in
    // DoubleCheck.
    this.homeViewModelProvider = HomeViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.locationSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent.Factory get() {
        return new LocationSearchFragmentSubcomponentFactory();
      }
    };
    this.locationSearchViewModelProvider = LocationSearchViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory get() {
        return new LoginFragmentSubcomponentFactory();
      }
    };
    // It must follow the repository assignment. The login activity factory at the top of
    // initialize does not depend on it.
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
    this.profileViewModelProvider = ProfileViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.releaseNotesFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent.Factory get() {
        return new ReleaseNotesFragmentSubcomponentFactory();
      }
    };
    this.releaseNotesViewModelProvider = ReleaseNotesViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The messaging view model has no matching fragment factory in the fields shown. It is still
    // wired with the same two inputs as the others.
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
    // A single learning view model provider serves the whole group of learning fragment factories
    // above it. Those factories do not reference it directly.
    this.learningViewModelProvider = LearningViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // Assigned with the standard two inputs. Its placement among the learning and main tab
    // providers carries no ordering meaning beyond following the repository assignment.
    this.cmsViewModelProvider = CmsViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The main tab view model, again built only from the repository and application providers.
    this.mainTabViewModelProvider = MainTabViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.trackFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTrackFragment.TrackFragmentSubcomponent.Factory get() {
        return new TrackFragmentSubcomponentFactory();
      }
    };
    this.trackViewModelProvider = TrackViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    this.timecardFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTimecardFragment.TimecardFragmentSubcomponent.Factory get() {
        return new TimecardFragmentSubcomponentFactory();
      }
    };
    // Timecard view model. The timecard-related fragment factories that follow have no inputs, so
    // they could sit above or below this statement.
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
    // The test feed view model uses the same repository and application inputs as the production
    // screens.
    this.testFeedViewModelProvider = TestFeedViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // Fresh factory per get(). The feedback view model assigned next is independent of this
    // provider.
    this.feedbackFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent.Factory get() {
        return new FeedbackFragmentSubcomponentFactory();
      }
    };
    this.feedbackViewModelProvider = FeedbackViewModel_Factory.create(provideRepositoryService$app_prdAsStoreReleaseProvider, provideApplicationProvider);
    // The coffee editor view model is assigned here, far from its fragment factory near the top of
    // initialize. Only the repository and application ordering constraint applies.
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
    // The flappy avian factory field is declared among the view model fields. It is assigned here,
    // and like the other factory providers it has no inputs.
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
    // The date picker factory follows the same pattern: a new factory on every get(), with nothing
    // captured from the component.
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
    // The full browser factory is independent of the browser factory assigned earlier, and each
    // returns its own factory type.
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
    // The help fragment factory. Its field is declared last among the fields shown, but assignment
    // order does not matter because it has no inputs.
    this.helpFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeHelpFragment.HelpFragmentSubcomponent.Factory get() {
        return new HelpFragmentSubcomponentFactory();
      }
    };
    // The mobile badge fragment factory. The view model it pairs with was wired much earlier from
    // the repository provider.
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
    // The last assignment in initialize. All providers are set once this returns, and nothing
    // reassigns them afterwards.
    this.teslaOneDownloadFragmentSubcomponentFactoryProvider = new Provider<FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory>() {
      @Override
      public FragmentModule_ContributeTeslaOneDownloadFragment.TeslaOneDownloadFragmentSubcomponent.Factory get() {
        return new TeslaOneDownloadFragmentSubcomponentFactory();
      }
    };
  }

}
