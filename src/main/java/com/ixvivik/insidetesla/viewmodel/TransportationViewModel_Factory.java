/*
 * Creates TransportationViewModel instances on demand. get builds a bare object through
 * newInstance, then passes it the current values of the repository-service and application
 * providers via BaseViewModel_MembersInjector. create is a static shortcut to the constructor.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransportationViewModel_Factory implements Factory<TransportationViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public TransportationViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TransportationViewModel get() {
    // The object exists before any value is fetched. An exception from either provider's get
    // propagates out of this method, and the instance is not returned.
    TransportationViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TransportationViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new TransportationViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Bypasses both providers entirely.
   */
  public static TransportationViewModel newInstance() {
    return new TransportationViewModel();
  }
}
