/*
 * Supplies TrackViewModel objects. Each get call makes a new instance with the no-argument
 * constructor, then passes it a RepositoryService and an Application from the stored providers, so
 * two calls return two distinct objects.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackViewModel_Factory implements Factory<TrackViewModel> {
  /**
   * Read on every get call rather than once, so each new view model receives whatever the provider
   * returns at that moment.
   */
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TrackViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrackViewModel get() {
    TrackViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TrackViewModel_Factory create(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TrackViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  public static TrackViewModel newInstance() {
    return new TrackViewModel();
  }
}
