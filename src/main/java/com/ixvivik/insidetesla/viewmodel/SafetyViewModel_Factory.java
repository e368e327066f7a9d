/*
 * Creates SafetyViewModel objects through Dagger's Factory interface. It stores a
 * RepositoryService provider and an Application provider. On each get it builds a new instance
 * with newInstance, then injects the two base-class members using values fetched from those
 * providers right then.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafetyViewModel_Factory implements Factory<SafetyViewModel> {
  /**
   * Because a provider is kept rather than a service, the RepositoryService is fetched per get
   * call instead of once at construction.
   */
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public SafetyViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SafetyViewModel get() {
    SafetyViewModel instance = newInstance();
    // The repository service is set before the application. A caller using newInstance directly
    // gets neither injection.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static SafetyViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new SafetyViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static SafetyViewModel newInstance() {
    return new SafetyViewModel();
  }
}
