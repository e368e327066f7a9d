/*
 * Creates ScheduleViewModel objects with their base dependencies in place: get calls newInstance
 * for a bare object, fills in a repository service and the Application taken from the stored
 * providers, and returns it. create only wraps the providers in a new factory and fetches nothing
 * until get runs.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScheduleViewModel get() {
    ScheduleViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ScheduleViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Gives an instance whose repository service and Application are not yet set.
   */
  public static ScheduleViewModel newInstance() {
    return new ScheduleViewModel();
  }
}
