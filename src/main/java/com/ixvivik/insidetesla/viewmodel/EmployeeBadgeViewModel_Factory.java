/*
 * Supplies EmployeeBadgeViewModel instances to Dagger. Its get method pairs a plain constructor
 * call with two injections, the repository service and then the application, each drawn from a
 * provider the factory keeps from its constructor.
 */
package com.ixvivik.insidetesla.viewmodel;

import android.app.Application;

import com.ixvivik.insidetesla.service.RepositoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeeBadgeViewModel_Factory implements Factory<EmployeeBadgeViewModel> {
  private final Provider<RepositoryService> repositoryServiceProvider;

  private final Provider<Application> applicationProvider;

  public EmployeeBadgeViewModel_Factory(Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    this.repositoryServiceProvider = repositoryServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override 
  public EmployeeBadgeViewModel get() {
    // A new object is built on every get call. This class never reuses or caches a previous
    // instance.
    EmployeeBadgeViewModel instance = newInstance();
    // The order is repository first, then application. Both assignments happen only after
    // construction, so neither value is available while the constructor runs.
    BaseViewModel_MembersInjector.injectRepositoryService(instance, repositoryServiceProvider.get());
    BaseViewModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EmployeeBadgeViewModel_Factory create(
      Provider<RepositoryService> repositoryServiceProvider,
      Provider<Application> applicationProvider) {
    return new EmployeeBadgeViewModel_Factory(repositoryServiceProvider, applicationProvider);
  }

  /**
   * Static construction without injection: the returned object holds no repository or application
   * yet.
   */
  public static EmployeeBadgeViewModel newInstance() {
    return new EmployeeBadgeViewModel();
  }
}
