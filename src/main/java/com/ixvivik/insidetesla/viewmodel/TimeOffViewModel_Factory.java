/*
 * Builds ready-to-use TimeOffViewModel instances. get constructs one with the no-argument
 * constructor, then passes it a RepositoryService and an Application taken from the two stored
 * providers. newInstance returns a bare instance that has received neither value.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeOffViewModel_Factory implements Factory<TimeOffViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TimeOffViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeOffViewModel get() {
    // Construction comes first, so the TimeOffViewModel constructor runs before either value has
    // been passed in and cannot depend on them.
    TimeOffViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TimeOffViewModel_Factory create(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TimeOffViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static TimeOffViewModel newInstance() {
    return new TimeOffViewModel();
  }
}
