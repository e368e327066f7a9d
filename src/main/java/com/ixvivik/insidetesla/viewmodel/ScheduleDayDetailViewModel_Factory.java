/*
 * Produces ScheduleDayDetailViewModel instances for Dagger with the repository service and
 * Application already injected. get creates the object through newInstance, then hands values from
 * the two stored providers to the BaseViewModel injector helpers. The constructor and create only
 * capture the providers, so no dependency is resolved until get runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleDayDetailViewModel_Factory implements Factory<ScheduleDayDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleDayDetailViewModel_Factory(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Each invocation builds a new view model and asks both providers again. The fields are set
  // after the constructor returns, so the constructor cannot use them.
  @Override
  public ScheduleDayDetailViewModel get() {
    ScheduleDayDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ScheduleDayDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleDayDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  // Returns an instance with no dependencies set by this method; callers that skip get must inject
  // the repository service and Application themselves.
  public static ScheduleDayDetailViewModel newInstance() {
    return new ScheduleDayDetailViewModel();
  }
}
