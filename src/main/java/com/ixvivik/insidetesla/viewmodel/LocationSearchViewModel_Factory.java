/*
 * Produces LocationSearchViewModel objects with their inherited repository service and Application
 * already set. The factory holds two providers, and get uses them after calling the no-argument
 * constructor. create is a static shortcut to the constructor, and newInstance gives a bare object
 * for callers that inject separately.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchViewModel_Factory implements Factory<LocationSearchViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public LocationSearchViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call makes a fresh view model and queries both providers again, so the dependencies
   * follow whatever scope those providers apply.
   */
  @Override
  public LocationSearchViewModel get() {
    LocationSearchViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LocationSearchViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new LocationSearchViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static LocationSearchViewModel newInstance() {
    return new LocationSearchViewModel();
  }
}
