package com.ixvivik.insidetesla.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.fragment.BaseFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BaseLogFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.CoffeeEditorFragment;
import com.ixvivik.insidetesla.fragment.DatePickerFragment;
import com.ixvivik.insidetesla.fragment.FeedbackFragment;
import com.ixvivik.insidetesla.fragment.FlappyAvianFragment;
import com.ixvivik.insidetesla.fragment.RapidFireTestFragment;
import com.ixvivik.insidetesla.fragment.ReactionTestFragment;
import com.ixvivik.insidetesla.fragment.ScheduleDaysFragment;
import com.ixvivik.insidetesla.fragment.ScheduleFragment;
import com.ixvivik.insidetesla.fragment.ScheduleMonthFragment;
import com.ixvivik.insidetesla.fragment.SecretLevelFragment;
import com.ixvivik.insidetesla.fragment.SettingsFragment;
import com.ixvivik.insidetesla.fragment.TestFeedFragment;
import com.ixvivik.insidetesla.fragment.TimecardFilterFragment;
import com.ixvivik.insidetesla.fragment.TraceFragment;
import com.ixvivik.insidetesla.fragment.WordieFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Generated component. Its fragment subcomponents inject the view model factory,
 * HTTP client and analytics from the enclosing component's providers.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Each injection below calls get() on this provider again. Whether every fragment then shares
   * one client or gets a new one depends on how the provider was built, not on the fragment code.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * This is read through get() on every inject call, so it must be assigned before any fragment
   * subcomponent injects. If it were still null, the first inject would throw a
   * NullPointerException.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The analytics instance is fetched once per injected fragment, the same way as the other two
   * providers.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  private final class DatePickerFragmentSubcomponentImpl
      implements FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent {
    /**
     * The fragment argument is accepted but never stored. The subcomponent keeps no reference to
     * it, so holding a subcomponent does not keep a fragment alive.
     */
    private DatePickerFragmentSubcomponentImpl(DatePickerFragment arg0) {}

    @Override
    public void inject(DatePickerFragment arg0) {}
  }

  private final class DatePickerFragmentSubcomponentFactory
      implements FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeDatePickerFragment.DatePickerFragmentSubcomponent create(
        DatePickerFragment arg0) {
      // A null fragment fails here with a NullPointerException, before any subcomponent exists.
      // inject is therefore never reached with a null created through this factory.
      Preconditions.checkNotNull(arg0);
      return new DatePickerFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RapidFireTestFragmentSubcomponentImpl
      implements FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent {

    /**
     * The fragment argument is ignored, so each subcomponent has no state and the same instance
     * would inject any fragment of this type.
     */
    private RapidFireTestFragmentSubcomponentImpl(RapidFireTestFragment arg0) {}

    @Override
    public void inject(RapidFireTestFragment arg0) {
      injectRapidFireTestFragment(arg0);
    }

    /**
     * This sets the two base-fragment members first and then the logging member. Each call writes
     * one field from its own provider, and no step reads another step's result, so swapping the
     * order changes nothing.
     */
    private RapidFireTestFragment injectRapidFireTestFragment(RapidFireTestFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, provideFirebaseAnalyticsProvider.get());
      // The return value is ignored by inject(). It is there so the method can also be used as an
      // expression.
      return instance;
    }
  }

  private final class RapidFireTestFragmentSubcomponentFactory
      implements FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeRapidFireTestFragment.RapidFireTestFragmentSubcomponent create(
        RapidFireTestFragment arg0) {
      // This null check runs once per create call. Passing null throws here rather than later
      // inside inject.
      Preconditions.checkNotNull(arg0);
      return new RapidFireTestFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TraceFragmentSubcomponentImpl
      implements FragmentModule_ContributeTraceFragment.TraceFragmentSubcomponent {

    private TraceFragmentSubcomponentImpl(TraceFragment arg0) {}

    @Override
    public void inject(TraceFragment arg0) {
      injectTraceFragment(arg0);
    }

    /**
     * Same three members as the other game and schedule fragments. A new base-class field needs a
     * matching line in every one of these methods.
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
      // A null fragment is rejected before the subcomponent is built.
      Preconditions.checkNotNull(arg0);
      return new TraceFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SettingsFragmentSubcomponentImpl
      implements FragmentModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {

    private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {}

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    /**
     * The provider values are taken at injection time, not when the subcomponent is created.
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
      // This throws a NullPointerException for a null fragment.
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class FlappyAvianFragmentSubcomponentImpl
      implements FragmentModule_ContributeFlappyAvianFragment.FlappyAvianFragmentSubcomponent {

    private FlappyAvianFragmentSubcomponentImpl(FlappyAvianFragment arg0) {}

    @Override
    public void inject(FlappyAvianFragment arg0) {
      injectFlappyAvianFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new FlappyAvianFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SecretLevelFragmentSubcomponentImpl
      implements FragmentModule_ContributeSecretLevelFragment.SecretLevelFragmentSubcomponent {

    private SecretLevelFragmentSubcomponentImpl(SecretLevelFragment arg0) {}

    @Override
    public void inject(SecretLevelFragment arg0) {
      injectSecretLevelFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new SecretLevelFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ScheduleDaysFragmentSubcomponentImpl
      implements FragmentModule_ContributeScheduleDaysFragment.ScheduleDaysFragmentSubcomponent {

    private ScheduleDaysFragmentSubcomponentImpl(ScheduleDaysFragment arg0) {}

    @Override
    public void inject(ScheduleDaysFragment arg0) {
      injectScheduleDaysFragment(arg0);
    }

    /**
     * The schedule fragments each get their own get() results, so they do not share a client
     * unless the provider returns the same instance.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new ScheduleDaysFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ScheduleMonthFragmentSubcomponentImpl
      implements FragmentModule_ContributeScheduleMonthFragment.ScheduleMonthFragmentSubcomponent {

    private ScheduleMonthFragmentSubcomponentImpl(ScheduleMonthFragment arg0) {}

    @Override
    public void inject(ScheduleMonthFragment arg0) {
      injectScheduleMonthFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new ScheduleMonthFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ScheduleFragmentSubcomponentImpl
      implements FragmentModule_ContributeScheduleFragment.ScheduleFragmentSubcomponent {

    private ScheduleFragmentSubcomponentImpl(ScheduleFragment arg0) {}

    @Override
    public void inject(ScheduleFragment arg0) {
      injectScheduleFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new ScheduleFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TimecardFilterFragmentSubcomponentImpl
      implements FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent {
    private TimecardFilterFragmentSubcomponentImpl(TimecardFilterFragment arg0) {}

    @Override
    public void inject(TimecardFilterFragment arg0) {}
  }

  private final class TimecardFilterFragmentSubcomponentFactory
      implements FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeTimecardFilterFragment.TimecardFilterFragmentSubcomponent create(
        TimecardFilterFragment arg0) {
      // The check applies even though inject does nothing for this fragment.
      Preconditions.checkNotNull(arg0);
      return new TimecardFilterFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ReactionTestFragmentSubcomponentImpl
      implements FragmentModule_ContributeReactionTestFragment.ReactionTestFragmentSubcomponent {

    private ReactionTestFragmentSubcomponentImpl(ReactionTestFragment arg0) {}

    @Override
    public void inject(ReactionTestFragment arg0) {
      injectReactionTestFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new ReactionTestFragmentSubcomponentImpl(arg0);
    }
  }

  private final class WordieFragmentSubcomponentImpl
      implements FragmentModule_ContributeWordieFragment.WordieFragmentSubcomponent {

    private WordieFragmentSubcomponentImpl(WordieFragment arg0) {}

    @Override
    public void inject(WordieFragment arg0) {
      injectWordieFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new WordieFragmentSubcomponentImpl(arg0);
    }
  }

  private final class CoffeeEditorFragmentSubcomponentImpl
      implements FragmentModule_ContributeCoffeeEditorFragment.CoffeeEditorFragmentSubcomponent {

    private CoffeeEditorFragmentSubcomponentImpl(CoffeeEditorFragment arg0) {}

    @Override
    public void inject(CoffeeEditorFragment arg0) {
      injectCoffeeEditorFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new CoffeeEditorFragmentSubcomponentImpl(arg0);
    }
  }

  private final class FeedbackFragmentSubcomponentImpl
      implements FragmentModule_ContributeFeedbackFragment.FeedbackFragmentSubcomponent {

    private FeedbackFragmentSubcomponentImpl(FeedbackFragment arg0) {}

    @Override
    public void inject(FeedbackFragment arg0) {
      injectFeedbackFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new FeedbackFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TestFeedFragmentSubcomponentImpl
      implements FragmentModule_ContributeTestFeedFragment.TestFeedFragmentSubcomponent {

    private TestFeedFragmentSubcomponentImpl(TestFeedFragment arg0) {}

    @Override
    public void inject(TestFeedFragment arg0) {
      injectTestFeedFragment(arg0);
    }

    /**
     * This injects the same three members as its siblings.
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
      // A null fragment is rejected here.
      Preconditions.checkNotNull(arg0);
      return new TestFeedFragmentSubcomponentImpl(arg0);
    }
  }
}
