package com.ixvivik.insidetesla.di;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.fragment.BadgeReaderListFragment;
import com.ixvivik.insidetesla.fragment.BaseFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BaseLogFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.CareerFragment;
import com.ixvivik.insidetesla.fragment.ComingSoonFragment;
import com.ixvivik.insidetesla.fragment.ContentDetailFragment;
import com.ixvivik.insidetesla.fragment.CourseDetailFragment;
import com.ixvivik.insidetesla.fragment.LearningBrowseTopicFragment;
import com.ixvivik.insidetesla.fragment.LearningContentFragment;
import com.ixvivik.insidetesla.fragment.LearningCourseFragment;
import com.ixvivik.insidetesla.fragment.LearningDashboardFragment;
import com.ixvivik.insidetesla.fragment.LearningFragment;
import com.ixvivik.insidetesla.fragment.LearningHistoryFragment;
import com.ixvivik.insidetesla.fragment.NewsFragment;
import com.ixvivik.insidetesla.fragment.ProfileFragment;
import com.ixvivik.insidetesla.fragment.ReleaseNotesFragment;
import com.ixvivik.insidetesla.fragment.WorkplaceFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger component for the app: each fragment type gets a factory that builds a per-fragment
 * subcomponent, and each subcomponent fills the fragment's injected fields from the three
 * providers below.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by every fragment subcomponent; each injection calls get() on it, so whether fragments
   * share one client depends on how this provider is built, not on the subcomponents.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * All fragment subcomponents read these provider fields directly from the outer component, so
   * they must be assigned before any subcomponent's inject runs, or get() fails on a null field.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The matching WorkplaceFragmentSubcomponentImpl is referenced here but defined elsewhere in the
   * class; like the others, it is built only after the null check passes.
   */
  private final class WorkplaceFragmentSubcomponentFactory implements FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeWorkplaceFragment.WorkplaceFragmentSubcomponent create(
        WorkplaceFragment instance) {
      // Rejects a null fragment before a subcomponent is built, so the subcomponent constructors
      // never see null.
      Preconditions.checkNotNull(instance);
      return new WorkplaceFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for CareerFragment. The constructor argument is not stored; the fragment actually
   * injected is the one passed to inject, which may differ from the one given to the factory.
   */
  private final class CareerFragmentSubcomponentImpl implements FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent {
    private CareerFragmentSubcomponentImpl(CareerFragment instance) {
    }

    @Override
    public void inject(CareerFragment instance) {
      injectCareerFragment(instance);
    }

    /**
     * Order matters only if the setters depend on one another: the view-model factory and HTTP
     * client go through the BaseFragment injector, then analytics through the BaseLogFragment
     * injector. Each call fetches a value from its provider at injection time, so a fragment
     * injected twice fetches all three again. Every other fragment subcomponent in this class
     * repeats these same three steps, so a new injected base field must be added to each of them.
     */
    private CareerFragment injectCareerFragment(CareerFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      // The return value is ignored by inject; it only allows chaining.
      return instance;
    }
  }

  /**
   * Factory that builds the CareerFragment subcomponent; it is created fresh per call and holds no
   * state.
   */
  private final class CareerFragmentSubcomponentFactory implements FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeCareerFragment.CareerFragmentSubcomponent create(
        CareerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CareerFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ComingSoonFragment; same three injections as the career subcomponent.
   */
  private final class ComingSoonFragmentSubcomponentImpl implements FragmentModule_ContributeComingSoonFragment.ComingSoonFragmentSubcomponent {
    private ComingSoonFragmentSubcomponentImpl(ComingSoonFragment instance) {
    }

    @Override
    public void inject(ComingSoonFragment instance) {
      injectComingSoonFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new ComingSoonFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for BadgeReaderListFragment; same three injections as the career subcomponent.
   */
  private final class BadgeReaderListFragmentSubcomponentImpl implements FragmentModule_ContributeBadgeReaderListFragment.BadgeReaderListFragmentSubcomponent {
    private BadgeReaderListFragmentSubcomponentImpl(BadgeReaderListFragment instance) {
    }

    @Override
    public void inject(BadgeReaderListFragment instance) {
      injectBadgeReaderListFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new BadgeReaderListFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for CourseDetailFragment; same three injections as the career subcomponent.
   */
  private final class CourseDetailFragmentSubcomponentImpl implements FragmentModule_ContributeCourseDetailFragment.CourseDetailFragmentSubcomponent {
    private CourseDetailFragmentSubcomponentImpl(CourseDetailFragment instance) {
    }

    @Override
    public void inject(CourseDetailFragment instance) {
      injectCourseDetailFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new CourseDetailFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningBrowseTopicFragment; same three injections as the career
   * subcomponent.
   */
  private final class LearningBrowseTopicFragmentSubcomponentImpl implements FragmentModule_ContributeLearningBrowseTopicFragment.LearningBrowseTopicFragmentSubcomponent {
    private LearningBrowseTopicFragmentSubcomponentImpl(LearningBrowseTopicFragment instance) {
    }

    @Override
    public void inject(LearningBrowseTopicFragment instance) {
      injectLearningBrowseTopicFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new LearningBrowseTopicFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningCourseFragment; same three injections as the career subcomponent.
   */
  private final class LearningCourseFragmentSubcomponentImpl implements FragmentModule_ContributeLearningCourseFragment.LearningCourseFragmentSubcomponent {
    private LearningCourseFragmentSubcomponentImpl(LearningCourseFragment instance) {
    }

    @Override
    public void inject(LearningCourseFragment instance) {
      injectLearningCourseFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new LearningCourseFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningHistoryFragment; same three injections as the career subcomponent.
   */
  private final class LearningHistoryFragmentSubcomponentImpl implements FragmentModule_ContributeLearningHistoryFragment.LearningHistoryFragmentSubcomponent {
    private LearningHistoryFragmentSubcomponentImpl(LearningHistoryFragment instance) {
    }

    @Override
    public void inject(LearningHistoryFragment instance) {
      injectLearningHistoryFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new LearningHistoryFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningContentFragment; same three injections as the career subcomponent.
   */
  private final class LearningContentFragmentSubcomponentImpl implements FragmentModule_ContributeLearningContentFragment.LearningContentFragmentSubcomponent {
    private LearningContentFragmentSubcomponentImpl(LearningContentFragment instance) {
    }

    @Override
    public void inject(LearningContentFragment instance) {
      injectLearningContentFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new LearningContentFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningDashboardFragment; same three injections as the career subcomponent.
   */
  private final class LearningDashboardFragmentSubcomponentImpl implements FragmentModule_ContributeLearningDashboardFragment.LearningDashboardFragmentSubcomponent {
    private LearningDashboardFragmentSubcomponentImpl(LearningDashboardFragment instance) {
    }

    @Override
    public void inject(LearningDashboardFragment instance) {
      injectLearningDashboardFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new LearningDashboardFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for LearningFragment; same three injections as the career subcomponent.
   */
  private final class LearningFragmentSubcomponentImpl implements FragmentModule_ContributeLearningFragment.LearningFragmentSubcomponent {
    private LearningFragmentSubcomponentImpl(LearningFragment instance) {
    }

    @Override
    public void inject(LearningFragment instance) {
      injectLearningFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new LearningFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ReleaseNotesFragment; same three injections as the career subcomponent.
   */
  private final class ReleaseNotesFragmentSubcomponentImpl implements FragmentModule_ContributeReleaseNotesFragment.ReleaseNotesFragmentSubcomponent {
    private ReleaseNotesFragmentSubcomponentImpl(ReleaseNotesFragment instance) {
    }

    @Override
    public void inject(ReleaseNotesFragment instance) {
      injectReleaseNotesFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new ReleaseNotesFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for ProfileFragment; same three injections as the career subcomponent.
   */
  private final class ProfileFragmentSubcomponentImpl implements FragmentModule_ContributeProfileFragment.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragment instance) {
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new ProfileFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for NewsFragment; same three injections as the career subcomponent.
   */
  private final class NewsFragmentSubcomponentImpl implements FragmentModule_ContributeNewsFragment.NewsFragmentSubcomponent {
    private NewsFragmentSubcomponentImpl(NewsFragment instance) {
    }

    @Override
    public void inject(NewsFragment instance) {
      injectNewsFragment(instance);
    }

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
      Preconditions.checkNotNull(instance);
      return new NewsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Declared under the module entry named for news detail, yet it injects ContentDetailFragment;
   * renaming either side means updating this pairing and its factory together.
   */
  private final class ContentDetailFragmentSubcomponentImpl implements FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent {
    private ContentDetailFragmentSubcomponentImpl(ContentDetailFragment instance) {
    }

    @Override
    public void inject(ContentDetailFragment instance) {
      injectContentDetailFragment(instance);
    }

    /**
     * Same three injections as the other fragment subcomponents, in the same order.
     */
    private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(instance, provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

}
