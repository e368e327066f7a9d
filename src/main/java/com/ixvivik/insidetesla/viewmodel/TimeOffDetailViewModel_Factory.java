/*
 * Supplies TimeOffDetailViewModel objects with base dependencies in place: get builds one with
 * newInstance, hands it the repository service and the Application fetched from the stored
 * providers through the base view model's injector helpers, and returns it. create wraps the two
 * providers in a new factory without reading them, and newInstance alone gives an object with
 * nothing injected.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeOffDetailViewModel_Factory implements Factory<TimeOffDetailViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimeOffDetailViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeOffDetailViewModel get() {
    // Every get builds and injects a separate instance.
    TimeOffDetailViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TimeOffDetailViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimeOffDetailViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static TimeOffDetailViewModel newInstance() {
    return new TimeOffDetailViewModel();
  }
}
