/*
 * Sets the repository service and Application on an existing ScheduleMonthViewModel by delegating
 * to the base view model's injector helpers, the step needed when the instance was not built by
 * ScheduleMonthViewModel_Factory. The providers are read on each injectMembers call, not once at
 * construction.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleMonthViewModel_MembersInjector implements MembersInjector<ScheduleMonthViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleMonthViewModel_MembersInjector(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ScheduleMonthViewModel> create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleMonthViewModel_MembersInjector(repositoryServiceProvider, applicationProvider);
  }

  @Override
  public void injectMembers(ScheduleMonthViewModel instance) {
    // The repository service is fetched and handed over before the Application provider is even
    // asked.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
