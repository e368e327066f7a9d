/*
 * Produces SuperHomeViewModel objects: get first calls newInstance for a bare object, then takes
 * one value from the repository service provider and one from the Application provider and passes
 * each to the base view model's injector helper. It returns the instance once both are set. create
 * builds the factory from the providers without calling them.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuperHomeViewModel_Factory implements Factory<SuperHomeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public SuperHomeViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SuperHomeViewModel get() {
    SuperHomeViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static SuperHomeViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new SuperHomeViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * The result has neither base dependency set.
   */
  public static SuperHomeViewModel newInstance() {
    return new SuperHomeViewModel();
  }
}
