/*
 * Produces TimecardViewModel instances. get calls newInstance, then passes the results of the
 * repository-service and application providers to the BaseViewModel_MembersInjector helpers, in
 * that order, before returning the object.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimecardViewModel_Factory implements Factory<TimecardViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimecardViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimecardViewModel get() {
    // Because construction comes before both helper calls, anything the constructor does runs
    // without the repository service or the application.
    TimecardViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Same result as the public constructor; both providers are stored unchanged.
   */
  public static TimecardViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimecardViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static TimecardViewModel newInstance() {
    return new TimecardViewModel();
  }
}
