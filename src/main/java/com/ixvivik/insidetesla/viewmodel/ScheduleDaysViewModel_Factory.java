/*
 * Builds ready ScheduleDaysViewModel objects: get makes one through the no-argument constructor
 * and then sets the base view model's repository service and Application from the held providers
 * before returning it. create and newInstance are the static entry points; the first wraps the two
 * providers, and the second builds a bare instance with nothing injected.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleDaysViewModel_Factory implements Factory<ScheduleDaysViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleDaysViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScheduleDaysViewModel get() {
    // Each get call yields a new view model and queries both providers again.
    ScheduleDaysViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ScheduleDaysViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleDaysViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static ScheduleDaysViewModel newInstance() {
    return new ScheduleDaysViewModel();
  }
}
