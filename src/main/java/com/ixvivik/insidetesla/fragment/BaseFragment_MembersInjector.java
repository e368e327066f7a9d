/*
 * Sets BaseFragment's two injected fields from providers. injectMembers asks each provider for a
 * value on every call, so each injection takes whatever that provider returns then. The static
 * setters write the package-private fields directly and are also used by subclasses' injectors.
 */
package com.ixvivik.insidetesla.fragment;

import com.ixvivik.insidetesla.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  // Supplies the view model factory read by getViewModel.
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  // Stores the providers only; no value is requested until injectMembers runs.
  public BaseFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new BaseFragment_MembersInjector(viewModelFactoryProvider, httpClientProvider);
  }

  // Sets the factory first, then the HTTP client.
  @Override
  public void injectMembers(BaseFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
  }

  public static void injectViewModelFactory(BaseFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectHttpClient(BaseFragment instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }
}
