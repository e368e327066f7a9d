/*
 * Builds TimeOffRequestViewModel objects: get constructs one through newInstance, sets its
 * repository service and then its Application from the two stored providers via the base view
 * model's helpers, and returns it. The providers are only read inside get, never by create or the
 * constructor, so creating the factory does not call them.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeOffRequestViewModel_Factory implements Factory<TimeOffRequestViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimeOffRequestViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeOffRequestViewModel get() {
    TimeOffRequestViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TimeOffRequestViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimeOffRequestViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Returns an instance with neither base dependency set.
   */
  public static TimeOffRequestViewModel newInstance() {
    return new TimeOffRequestViewModel();
  }
}
