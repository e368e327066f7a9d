/*
 * Creates MapViewModel objects for Dagger, each with its inherited repository service and
 * Application set. get pairs the bare no-argument constructor from newInstance with the two
 * base-class injector helpers. The factory asks its providers for values on each call.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public MapViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a distinct MapViewModel per call, and both providers are queried every time.
   */
  @Override
  public MapViewModel get() {
    MapViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MapViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new MapViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static MapViewModel newInstance() {
    return new MapViewModel();
  }
}
