/*
 * Creates TimeOffDatesViewModel instances: get calls newInstance for an object built with the
 * no-argument constructor, then fills its repository service and Application from the providers
 * held since construction, and returns it. create is the static route to a factory and calls
 * neither provider; newInstance returns an object with no dependencies injected.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeOffDatesViewModel_Factory implements Factory<TimeOffDatesViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimeOffDatesViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeOffDatesViewModel get() {
    // A new view model is built on every get; none is cached.
    TimeOffDatesViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TimeOffDatesViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimeOffDatesViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static TimeOffDatesViewModel newInstance() {
    return new TimeOffDatesViewModel();
  }
}
