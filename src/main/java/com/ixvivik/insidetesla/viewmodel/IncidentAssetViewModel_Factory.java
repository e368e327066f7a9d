/*
 * Supplies IncidentAssetViewModel objects: get() creates one with the no-argument constructor and
 * then sets a RepositoryService and an Application from the two providers kept in its fields. The
 * providers are stored by the constructor or by create() and are read only when an object is
 * built.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncidentAssetViewModel_Factory implements Factory<IncidentAssetViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public IncidentAssetViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new instance on every call rather than caching one. Both providers are queried each
   * time, in a fixed order: the repository service first, then the application.
   */
  @Override
  public IncidentAssetViewModel get() {
    IncidentAssetViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static IncidentAssetViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new IncidentAssetViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Only calls the constructor, so the returned object has neither dependency set; get() is the
   * path that also injects them.
   */
  public static IncidentAssetViewModel newInstance() {
    return new IncidentAssetViewModel();
  }
}
