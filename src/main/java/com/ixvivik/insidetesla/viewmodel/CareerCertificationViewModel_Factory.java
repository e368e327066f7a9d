/*
 * Produces CareerCertificationViewModel instances through the Factory interface. The provider
 * references are fixed at construction, and get combines the no-argument constructor with two
 * member injections that run after the object exists.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareerCertificationViewModel_Factory implements Factory<CareerCertificationViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public CareerCertificationViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public CareerCertificationViewModel get() {
    // newInstance gives an empty object here, and the next two steps supply its dependencies.
    // Skipping them would leave both members unset when the instance is returned.
    CareerCertificationViewModel instance = newInstance();
    // The repository is injected before the application, and each provider's get runs once per
    // call. Whether repeated calls share one RepositoryService depends on that provider, not on
    // this class.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CareerCertificationViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new CareerCertificationViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * This is static and performs no injection, so the result has no repository or application until
   * they are injected separately.
   */
  public static CareerCertificationViewModel newInstance() {
    return new CareerCertificationViewModel();
  }
}
