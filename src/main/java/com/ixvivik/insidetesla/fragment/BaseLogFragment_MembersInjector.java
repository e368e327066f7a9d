/*
 * Fills a BaseLogFragment's injected fields from three providers. injectMembers sets the two
 * inherited fields through BaseFragment_MembersInjector's static setters, so they are assigned the
 * same way as for a plain BaseFragment, and then sets the analytics field. Each call asks every
 * provider for a value.
 */
package com.ixvivik.insidetesla.fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvivik.insidetesla.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseLogFragment_MembersInjector implements MembersInjector<BaseLogFragment> {
  // Supplies the factory for the inherited viewModelFactory field.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  // Supplies the analytics instance that BaseLogFragment.onCreate uses to log its view event.
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  // Holds the three providers; values are requested only when injectMembers runs.
  public BaseLogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.httpClientProvider = httpClientProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<BaseLogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new BaseLogFragment_MembersInjector(viewModelFactoryProvider, httpClientProvider, firebaseAnalyticsProvider);
  }

  // Sets the inherited fields before the one declared on BaseLogFragment.
  @Override
  public void injectMembers(BaseLogFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseFragment_MembersInjector.injectHttpClient(instance, httpClientProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  // Writes the package-private field directly, which works because this class is in the same
  // package.
  public static void injectFirebaseAnalytics(BaseLogFragment instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
