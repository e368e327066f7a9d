/*
 * Supplies ScheduleMonthViewModel instances: get constructs one with the no-argument constructor,
 * passes values from the repository service and Application providers to the base view model's
 * injector helpers, and returns it. The static create builds a factory from the two providers,
 * while newInstance returns an instance without any dependencies, so callers using it must inject
 * separately.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleMonthViewModel_Factory implements Factory<ScheduleMonthViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public ScheduleMonthViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScheduleMonthViewModel get() {
    // A fresh instance is made on every call; nothing is cached in this factory.
    ScheduleMonthViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ScheduleMonthViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new ScheduleMonthViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static ScheduleMonthViewModel newInstance() {
    return new ScheduleMonthViewModel();
  }
}
