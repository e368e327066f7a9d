package com.ixvivik.insidetesla.di;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.fragment.BadgePhotoBrowserFragment;
import com.ixvivik.insidetesla.fragment.BaseFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BaseLogFragment;
import com.ixvivik.insidetesla.fragment.BaseLogFragment_MembersInjector;
import com.ixvivik.insidetesla.fragment.BrowserFragment;
import com.ixvivik.insidetesla.fragment.ContactsAndLinksFragment;
import com.ixvivik.insidetesla.fragment.ContentDetailFragment;
import com.ixvivik.insidetesla.fragment.CulinaryDetailFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchDetailFragment;
import com.ixvivik.insidetesla.fragment.EmployeeSearchFragment;
import com.ixvivik.insidetesla.fragment.HolidayFragment;
import com.ixvivik.insidetesla.fragment.HomeFragment;
import com.ixvivik.insidetesla.fragment.LocationSearchFragment;
import com.ixvivik.insidetesla.fragment.LoginFragment;
import com.ixvivik.insidetesla.fragment.MediaPlayerFragment;
import com.ixvivik.insidetesla.fragment.MobileBadgeFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds per-instance subcomponents that fill in a screen's injected fields. The three provider
 * fields are read only through the inner classes, so they must be set before any inject call runs;
 * a provider still unset at that point throws a NullPointerException on its first get().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fetched afresh in every fragment injection; whether each call yields one shared client or a
   * new one depends on the provider's scoping, which this class leaves as is.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Handed only to fragments, through BaseLogFragment_MembersInjector; LoginActivity never
   * receives it.
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Every fragment subcomponent reads this provider first, so the view-model factory is set before
   * the HTTP client and the analytics instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Each factory builds a new subcomponent for every screen instance it is asked about; nothing is
   * cached between calls.
   */
  private final class LoginActivitySubcomponentFactory
      implements ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent create(
        LoginActivity activity) {
      // A null activity fails here with a NullPointerException before any subcomponent exists,
      // rather than later inside inject.
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  private final class LoginFragmentSubcomponentFactory
      implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent create(
        LoginFragment fragment) {
      // Same null check as in every factory below, so a null fragment fails at create time, not at
      // injection.
      Preconditions.checkNotNull(fragment);
      return new LoginFragmentSubcomponentImpl(fragment);
    }
  }

  private final class HomeFragmentSubcomponentFactory
      implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class HolidayFragmentSubcomponentFactory
      implements FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent create(
        HolidayFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HolidayFragmentSubcomponentImpl(fragment);
    }
  }

  private final class LocationSearchFragmentSubcomponentFactory
      implements FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent create(
        LocationSearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocationSearchFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EmployeeSearchFragmentSubcomponentFactory
      implements FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent create(
        EmployeeSearchFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EmployeeSearchFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EmployeeSearchDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeEmployeeSearchDetailFragment
          .EmployeeSearchDetailFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeEmployeeSearchDetailFragment
        .EmployeeSearchDetailFragmentSubcomponent
        create(EmployeeSearchDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EmployeeSearchDetailFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MobileBadgeFragmentSubcomponentFactory
      implements FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent create(
        MobileBadgeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MobileBadgeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MediaPlayerFragmentSubcomponentFactory
      implements FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent create(
        MediaPlayerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MediaPlayerFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * The factory for ContentDetailFragment is registered under
   * FragmentModule_ContributeNewsDetailFragment; the two names differ, and both must stay in step
   * with the module.
   */
  private final class ContentDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeNewsDetailFragment.ContentDetailFragmentSubcomponent create(
        ContentDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContentDetailFragmentSubcomponentImpl(fragment);
    }
  }

  private final class CulinaryDetailFragmentSubcomponentFactory
      implements FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent create(
        CulinaryDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CulinaryDetailFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ContactsAndLinksFragmentSubcomponentFactory
      implements FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent create(
        ContactsAndLinksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContactsAndLinksFragmentSubcomponentImpl(fragment);
    }
  }

  private final class BadgePhotoBrowserFragmentSubcomponentFactory
      implements FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent
          .Factory {
    @Override
    public FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent create(
        BadgePhotoBrowserFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BadgePhotoBrowserFragmentSubcomponentImpl(fragment);
    }
  }

  private final class BrowserFragmentSubcomponentFactory
      implements FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent create(
        BrowserFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BrowserFragmentSubcomponentImpl(fragment);
    }
  }

  private final class BaseLogFragmentSubcomponentFactory
      implements FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent.Factory {
    @Override
    public FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent create(
        BaseLogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BaseLogFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Takes the activity only to match the factory signature; it keeps no reference to it.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityModule_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {}

    @Override
    public void inject(LoginActivity activity) {}
  }

  /**
   * Fragment subcomponents all share one shape: the constructor drops its argument, and the
   * fragment passed to inject is the one that gets its fields set. That argument may differ from
   * the one given to create.
   */
  private final class BaseLogFragmentSubcomponentImpl
      implements FragmentModule_ContributeBaseLogFragment.BaseLogFragmentSubcomponent {
    private BaseLogFragmentSubcomponentImpl(BaseLogFragment fragment) {}

    @Override
    public void inject(BaseLogFragment baseLogFragment) {
      // The returned instance is ignored; injection works by setting fields on the argument
      // itself.
      injectBaseLogFragment(baseLogFragment);
    }

    /**
     * Sets the two BaseFragment fields and then the BaseLogFragment field. Each value is fetched
     * from its provider at this moment, so injecting the same fragment twice overwrites the fields
     * with whatever the providers return then.
     */
    private BaseLogFragment injectBaseLogFragment(BaseLogFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      // Only valid because BaseLogFragment declares this field; every fragment type injected below
      // goes through this same injector, so each must be a BaseLogFragment or a subclass of it to
      // compile.
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  private final class BrowserFragmentSubcomponentImpl
      implements FragmentModule_ContributeBrowserFragment.BrowserFragmentSubcomponent {
    private BrowserFragmentSubcomponentImpl(BrowserFragment fragment) {}

    @Override
    public void inject(BrowserFragment browserFragment) {
      injectBrowserFragment(browserFragment);
    }

    /**
     * Same sequence as for BaseLogFragment. Adding a field to BaseFragment or BaseLogFragment
     * means adding the matching call here and in every fragment subcomponent below.
     */
    private BrowserFragment injectBrowserFragment(BrowserFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      // Setting this field needs BrowserFragment to be a BaseLogFragment; removing that
      // inheritance breaks this call.
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Its factory is registered under FragmentModule_ContributeBadgingWebViewFragment, yet the type
   * injected is BadgePhotoBrowserFragment; the module name and the fragment name differ here on
   * purpose.
   */
  private final class BadgePhotoBrowserFragmentSubcomponentImpl
      implements FragmentModule_ContributeBadgingWebViewFragment.BadgePhotoBrowserFragmentSubcomponent {
    private BadgePhotoBrowserFragmentSubcomponentImpl(BadgePhotoBrowserFragment fragment) {}

    @Override
    public void inject(BadgePhotoBrowserFragment badgePhotoBrowserFragment) {
      injectBadgePhotoBrowserFragment(badgePhotoBrowserFragment);
    }

    /**
     * Injects the same three fields, in the same order, as every other fragment subcomponent.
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
   * Gives ContactsAndLinksFragment the shared view-model factory, HTTP client and analytics
   * instance, with no extra fields of its own.
   */
  private final class ContactsAndLinksFragmentSubcomponentImpl
      implements FragmentModule_ContributeContactsAndLinksFragment.ContactsAndLinksFragmentSubcomponent {
    private ContactsAndLinksFragmentSubcomponentImpl(ContactsAndLinksFragment fragment) {}

    @Override
    public void inject(ContactsAndLinksFragment contactsAndLinksFragment) {
      injectContactsAndLinksFragment(contactsAndLinksFragment);
    }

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
   * CulinaryDetailFragment gets only the shared base fields; nothing specific to this screen is
   * injected.
   */
  private final class CulinaryDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeCulinaryDetailFragment.CulinaryDetailFragmentSubcomponent {
    private CulinaryDetailFragmentSubcomponentImpl(CulinaryDetailFragment fragment) {}

    @Override
    public void inject(CulinaryDetailFragment culinaryDetailFragment) {
      injectCulinaryDetailFragment(culinaryDetailFragment);
    }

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
   * MobileBadgeFragment receives the same three fields; no badge-specific dependency is supplied
   * here.
   */
  private final class MobileBadgeFragmentSubcomponentImpl
      implements FragmentModule_ContributeMobileBadgeFragment.MobileBadgeFragmentSubcomponent {
    private MobileBadgeFragmentSubcomponentImpl(MobileBadgeFragment fragment) {}

    @Override
    public void inject(MobileBadgeFragment mobileBadgeFragment) {
      injectMobileBadgeFragment(mobileBadgeFragment);
    }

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
   * The detail and list employee-search screens have separate subcomponents but inject the same
   * fields.
   */
  private final class EmployeeSearchDetailFragmentSubcomponentImpl
      implements FragmentModule_ContributeEmployeeSearchDetailFragment.EmployeeSearchDetailFragmentSubcomponent {
    private EmployeeSearchDetailFragmentSubcomponentImpl(EmployeeSearchDetailFragment fragment) {}

    @Override
    public void inject(EmployeeSearchDetailFragment employeeSearchDetailFragment) {
      injectEmployeeSearchDetailFragment(employeeSearchDetailFragment);
    }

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

  private final class EmployeeSearchFragmentSubcomponentImpl
      implements FragmentModule_ContributeEmployeeSearchFragment.EmployeeSearchFragmentSubcomponent {
    private EmployeeSearchFragmentSubcomponentImpl(EmployeeSearchFragment fragment) {}

    @Override
    public void inject(EmployeeSearchFragment employeeSearchFragment) {
      injectEmployeeSearchFragment(employeeSearchFragment);
    }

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
   * LocationSearchFragment follows the shared injection sequence with no further fields.
   */
  private final class LocationSearchFragmentSubcomponentImpl
      implements FragmentModule_ContributeLocationSearchFragment.LocationSearchFragmentSubcomponent {
    private LocationSearchFragmentSubcomponentImpl(LocationSearchFragment fragment) {}

    @Override
    public void inject(LocationSearchFragment locationSearchFragment) {
      injectLocationSearchFragment(locationSearchFragment);
    }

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
   * HolidayFragment follows the shared injection sequence with no further fields.
   */
  private final class HolidayFragmentSubcomponentImpl
      implements FragmentModule_ContributeHolidayFragment.HolidayFragmentSubcomponent {
    private HolidayFragmentSubcomponentImpl(HolidayFragment fragment) {}

    @Override
    public void inject(HolidayFragment holidayFragment) {
      injectHolidayFragment(holidayFragment);
    }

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
   * HomeFragment follows the shared injection sequence with no further fields.
   */
  private final class HomeFragmentSubcomponentImpl
      implements FragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent {
    private HomeFragmentSubcomponentImpl(HomeFragment fragment) {}

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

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
   * Unlike LoginActivity, which gets nothing, LoginFragment receives all three shared fields.
   */
  private final class LoginFragmentSubcomponentImpl
      implements FragmentModule_ContributeLoginFragment.LoginFragmentSubcomponent {
    private LoginFragmentSubcomponentImpl(LoginFragment fragment) {}

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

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
   * MediaPlayerFragment follows the shared injection sequence with no further fields.
   */
  private final class MediaPlayerFragmentSubcomponentImpl
      implements FragmentModule_ContributeMediaPlayerFragment.MediaPlayerFragmentSubcomponent {
    private MediaPlayerFragmentSubcomponentImpl(MediaPlayerFragment fragment) {}

    @Override
    public void inject(MediaPlayerFragment mediaPlayerFragment) {
      injectMediaPlayerFragment(mediaPlayerFragment);
    }

    private MediaPlayerFragment injectMediaPlayerFragment(MediaPlayerFragment instance) {
      BaseFragment_MembersInjector.injectViewModelFactory(
          instance, DaggerAppComponent.this.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectHttpClient(
          instance, DaggerAppComponent.this.provideOkHttpClientProvider.get());
      BaseLogFragment_MembersInjector.injectFirebaseAnalytics(
          instance, DaggerAppComponent.this.provideFirebaseAnalyticsProvider.get());
      return instance;
    }
  }
}
