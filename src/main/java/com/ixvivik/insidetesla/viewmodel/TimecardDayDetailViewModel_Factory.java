/*
 * Creates TimecardDayDetailViewModel objects. Each get call builds a new instance, then hands it a
 * RepositoryService and an Application fetched from the providers kept in the two final fields.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimecardDayDetailViewModel_Factory implements Factory<TimecardDayDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimecardDayDetailViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimecardDayDetailViewModel get() {
    // newInstance runs before any provider is touched, so the view model's constructor never sees
    // the repository service or the application; they arrive only through the two calls below.
    TimecardDayDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TimecardDayDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimecardDayDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Unlike get, this supplies neither value; the instance comes straight from the constructor.
   */
  public static TimecardDayDetailViewModel newInstance() {
    return new TimecardDayDetailViewModel();
  }
}
